/*
 * Shows either a placeholder image loaded with Glide or a text message, plus a close button whose
 * click is forwarded to onCloseListener. Setting placeholder switches between the two, and the
 * layout is inflated in init so the child views exist before any placeholder is set.
 */
package com.galvimex.onrewind.ui.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.PlayerPlaceholder
import kotlinx.android.synthetic.main.onrewind_view_player_placeholder.view.*

class PlayerPlaceholderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var placeholder: PlayerPlaceholder? = null
        set(value) {
            field = value

            // A null placeholder or one without an image hides the image and shows text, falling
            // back to the default message string when the text is also null.
            if (value?.image != null) {
                placeholderImage.visibility = View.VISIBLE
                Glide.with(context).load(value.image).into(placeholderImage)
            } else {
                placeholderImage.visibility = View.GONE
            }

            if (value?.image == null) {
                placeholderText.visibility = View.VISIBLE
                placeholderText.text = value?.text
                        ?: context.getString(R.string.onrewind_placeholder_default_message)
            } else {
                placeholderText.visibility = View.GONE
            }
        }

    var onCloseListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.onrewind_view_player_placeholder, this)
        // The listener is read at click time, so it can be assigned after construction.
        closePlaceholder.setOnClickListener {
            onCloseListener?.invoke()
        }
    }


}
