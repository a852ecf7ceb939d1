/*
 * Draws one content-wall tile. The label goes on tileButton, and the button first gets a default
 * background. If the tile has an image URL, Glide loads it as a bitmap, and it is swapped in as a
 * rounded drawable once ready. The pending Glide target is kept in imageTarget, so each rebind can
 * cancel the last load before starting a new one.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contentwallxlabelandbackground

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicTileContentWallXLabelAndBackgroundBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class ContentWallXLabelAndBackgroundViewHolder(val binding: ListItemDynamicTileContentWallXLabelAndBackgroundBinding) : BaseViewHolder<LabelAndBackgroundTile>(binding.root) {

    /**
     * Resolved once per holder and reused on every bind. It is the background while the image
     * loads and the one that stays when imageUrl is null.
     */
    private val defaultBackground = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_button_primary_all_corners_rounded)

    /**
     * Target of the load started by the last bind, or null when that bind started none.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    override fun bindData(tile: LabelAndBackgroundTile?) {
        // Cancel the earlier request first, or a slow load could finish after rebinding and paint
        // the old tile's image onto this one.
        imageTarget?.let { Glide.with(binding.tileButton).clear(it) }
        imageTarget = null
        // With a null tile only the pending load is dropped; text and background from the last
        // bind stay as they were.
        tile.notNull {
            binding.tileButton.text = it.label
            // Reset before loading so a recycled view does not show the previous tile's image
            // while the new one is fetched.
            binding.tileButton.background = defaultBackground

            // Replace the default background with the rounded tile image once it is loaded
            it.imageUrl.notNull { imageUrl ->
                imageTarget = Glide.with(binding.tileButton).asBitmap().load(imageUrl).into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val context = binding.root.context
                            val resources = context.resources
                            val drawable = RoundedBitmapDrawableFactory.create(resources, resource)
                            // getDimension returns the corner_4 size in pixels, so the rounding
                            // scales with screen density.
                            drawable.cornerRadius = resources.getDimension(R.dimen.corner_4)
                            binding.tileButton.background = drawable
                        }

                        // The current background is left in place here; bindData sets the default
                        // again on the next bind.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
            }
        }
    }
}
