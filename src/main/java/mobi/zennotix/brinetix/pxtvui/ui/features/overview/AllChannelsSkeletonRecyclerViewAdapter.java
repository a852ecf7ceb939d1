/*
 * Sizes the placeholder channel tiles shown while the live TV grid loads, so they take the width
 * real tiles would. It keeps the holder created by SkeletonAdapter and changes only the width of
 * its item view.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.swimlane.SwimlaneItemWidthUtils;

public class AllChannelsSkeletonRecyclerViewAdapter extends SkeletonAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);

        final Context context = viewGroup.getContext();
        // Only a phone held in portrait takes the full-width branch. Tablets, and any device in
        // landscape, size tiles from the grid's span count in resources.
        final boolean justFitsFullWidthOnScreen = !DeviceUtils.isTablet(context) && !OrientationUtils.isLandscape(context);

        if (justFitsFullWidthOnScreen) {
            SwimlaneItemWidthUtils.setVerticalNowOnTvItemWidth(viewGroup, holder.itemView);
        } else {
            final int spanCount = context.getResources().getInteger(R.integer.all_channels_span_count);
            SwimlaneItemWidthUtils.setVerticalNowOnTvItemTabletWidth(viewGroup, holder.itemView, spanCount);
        }

        return holder;
    }
}
