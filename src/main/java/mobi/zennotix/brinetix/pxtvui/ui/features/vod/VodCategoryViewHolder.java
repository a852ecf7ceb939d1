/*
 * Shows one category tile: the thumbnail when the category has one, otherwise a placeholder image
 * with the display name as text. The holder is its own Glide RequestListener, so a failed
 * thumbnail load also falls back to showing the name.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;

public class VodCategoryViewHolder extends BaseViewHolder<VodCategory> implements RequestListener<Drawable> {

    protected final TextView title;
    protected final ImageView image;

    /**
     * Kept from the last bindData so that onLoadFailed can label the tile with the name of the
     * item being loaded.
     */
    private VodCategory item;

    public VodCategoryViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.textview_title);
        image = itemView.findViewById(R.id.imageview_category);
    }

    @Override
    public void bindData(VodCategory item) {
        this.item = item;

        String thumbnailUrl = item.getThumbnailUrl();
        if (thumbnailUrl != null) {
            // Visibility is set in both branches because a recycled holder keeps the state of its
            // previous item; a tile that showed a name must hide it again.
            title.setVisibility(View.GONE);
            ImageViewUtils.showImageViewWithUri(image, thumbnailUrl, ImageViewUtils.PlaceholderType.Landscape, this);
        } else {
            // Failsafe to label itself
            title.setVisibility(View.VISIBLE);
            title.setText(item.getDisplayName());

            ImageViewUtils.showImageViewWithResource(image, R.drawable.img_placeholder_swimlane_large);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failsafe to label itself
        title.setVisibility(View.VISIBLE);
        title.setText(item.getDisplayName());

        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    /**
     * Returning false lets Glide put the loaded drawable into the ImageView as usual.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // No implementation needed
        return false;
    }
}
