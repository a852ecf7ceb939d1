/*
 * Keeps a horizontal, center-snapping strip of channel icons in step with a
 * ChannelInfiniteViewPager that shows the channel content. When an icon snaps to the center,
 * onSnap moves the pager. When the pager selects a page, the page listener smooth-scrolls the
 * strip, and the ignoreNextPageChange flag stops the pager move made by onSnap from scrolling the
 * strip back. lastPage holds the strip's raw adapter position, used for relative scrolling and
 * re-centering, while lastPosition holds the highlighted item and is the only value kept across
 * instance state. setViewPager must be called before the strip is scrolled or setPosition is used,
 * because those paths dereference the pager.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.epg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelIconAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelIconView;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelLayoutManager;
import mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.TransformerRecyclerView;
import mobi.zennotix.brinetix.pxtvui.utils.recyclerview.CenterSnapHelper;

public class ChannelIconCarousel extends TransformerRecyclerView implements ChannelIconView.ChannelIconClickListener, CenterSnapHelper.OnSnapListener, ChannelLayoutManager.OnLayoutListener {
    /**
     * Bundle keys for the wrapped state written by onSaveInstanceState and read back by
     * onRestoreInstanceState.
     */
    private static String EXTRA_LAST_POSITION = "last_position";
    private static String EXTRA_SUPER_STATE = "super_state";

    private final ChannelLayoutManager channelLayoutManager;
    private final SnapHelper centerSnapHelper;
    private final ChannelIconItemTransformer channelIconItemTransformer;
    private int restoreScrollX;
    /**
     * Pixel offset passed to scrollToPositionWithOffset to put lastPage at the center; it is
     * recomputed in every onLayout.
     */
    private int centerOffSet = 0;
    private int currentOrientation;
    /**
     * Raw adapter position the strip is centered on; centerSnapScrollToPosition scrolls by the
     * difference between it and the target.
     */
    private int lastPage = 0;
    /**
     * Position handed to the item transformer for highlighting; it survives instance state, so the
     * first layout after a restore highlights it again.
     */
    private int lastPosition = 0;

    private ChannelInfiniteViewPager viewPager;
    /**
     * Set by onSnap just before it moves the pager, so the resulting onPageSelected is swallowed
     * once instead of scrolling the strip again.
     */
    private boolean ignoreNextPageChange = false;

    public ChannelIconCarousel(@NonNull Context context) {
        this(context, null);
    }

    public ChannelIconCarousel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelIconCarousel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentOrientation = Configuration.ORIENTATION_PORTRAIT;

        // The layout manager reports each layout back through onLayout, which re-centers the
        // strip.
        this.channelLayoutManager = new ChannelLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false, this);
        setLayoutManager(this.channelLayoutManager);

        this.channelIconItemTransformer = new ChannelIconItemTransformer();
        setItemTransformer(channelIconItemTransformer);

        // The snap helper calls onSnap with the adapter position that ends up centered.
        this.centerSnapHelper = new CenterSnapHelper(this);
        this.centerSnapHelper.attachToRecyclerView(this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState is unwrapped; any other state goes to the
        // superclass unchanged.
        if (state instanceof Bundle) {
            lastPosition = ((Bundle) state).getInt(EXTRA_LAST_POSITION);
            state = ((Bundle) state).getParcelable(EXTRA_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SUPER_STATE, super.onSaveInstanceState());
        bundle.putInt(EXTRA_LAST_POSITION, lastPosition);

        return bundle;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Dims the pager to 40% while the user drags the icons and restores it when scrolling
        // stops; the settling state leaves alpha as it is. The ViewPager constants share the
        // values 0 and 1 with RecyclerView's idle and dragging states.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                viewPager.setAlpha(1.0f);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                viewPager.setAlpha(0.4f);
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Adapters other than ChannelIconAdapter, null included, are ignored, so the current
        // adapter stays attached.
        if(adapter instanceof ChannelIconAdapter) {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void onSnap(int position) {
        Context context = getContext();
        if(context == null) {
            return;
        }

        // Skips pager updates once the hosting activity is finishing or destroyed.
        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            if(activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // getCurrentPos is the pager's raw index, so raw positions are compared and a snap onto
        // the page already shown does nothing.
        if(viewPager != null && position != viewPager.getCurrentPos()) {
            ignoreNextPageChange = true;
            transformItem(position);
            viewPager.setCurrentItem(position, true);
            // Recording the snapped position makes later relative scrolls in
            // centerSnapScrollToPosition start from here.
            lastPage = position;
        }
    }

    public void setViewPager(ChannelInfiniteViewPager pager) {
        this.viewPager = pager;

        if(pager != null) {
            pager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    // Listener that will scroll the icon carousel when the user swipes the content
    final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Consumes the single page change caused by onSnap.
            if (ignoreNextPageChange) {
                ignoreNextPageChange = false;
                return;
            }

            centerSnapScrollToPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Highlights the pager's current real item only once its scroll has settled, not on
            // every selection.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                transformItem(viewPager.getCurrentItem());
            }
        }
    };

    /**
     * Start index in the middle of the repeated range, realCount * 25: for example 100 for four
     * real channels, a multiple of the real count, so it maps to real item 0.
     */
    private int getOffsetAmount() {
        if(getAdapter().getItemCount() == 0) {
            return 0;
        }

        if(getAdapter() instanceof ChannelIconAdapter) {
            return (((ChannelIconAdapter) getAdapter()).getRealCount() * 50) / 2;
        }
        return 0;
    }


    // ----------------------- Centering logic -----------------------
    private int getCenterOffset(int position) {
        // Left offset that centers a child: with a 1080 px wide strip and 200 px icons this is 540
        // - 100 = 440.
        final int childWidth = getChildWidth(channelLayoutManager, position);
        return getWidth() / 2 - childWidth / 2;
    }

    private int getDistanceToFinalSnap(int position) {
        ChannelLayoutManager layoutManager = channelLayoutManager;
        View view = layoutManager.findViewByPosition(position);

        if (view == null) {
            return 0;
        }

        // Only the horizontal component of the snap distance is used for this horizontal strip.
        int distance = centerSnapHelper.calculateDistanceToFinalSnap(channelLayoutManager, view)[0];
        if (distance != 0) {
            return distance;
        }
        return 0;
    }



    /**
     * Obtain the child item width. There might be null child when calling this method.
     *
     * @param layoutManager {@link #channelLayoutManager}
     * @param position      The position of view in adapter.
     * @return The actual width of the first child view. Might be 0 if there is no child view.
     */
    private int getChildWidth(ChannelLayoutManager layoutManager, int position) {
        // Treats position as an index among the currently attached children and falls back to the
        // first attached child; the width found is then used for every position.
        final int childCount = channelLayoutManager.getChildCount();
        View child = channelLayoutManager.getChildAt(position);
        if(child == null) {
            // find the first non-null visible view.
            for (int i = 0; i < childCount; i++) {
                child = channelLayoutManager.getChildAt(i);
                if (child != null) {
                    break;
                }
            }
        }
        if (child != null) {
            return child.getMeasuredWidth();
        }
        return 0;
    }

    // ----------------------- The public interface section -----------------------

    public void setPosition(int position) {
        if (getAdapter().getItemCount() == 0) {
            return;
        }
        // Maps position into the middle of the repeated range: with an offset of 100 and 200
        // items, position 6 becomes 106.
        int positionWithOffset = getOffsetAmount() + (position % getAdapter().getItemCount());
        channelLayoutManager.scrollToPositionWithOffset(positionWithOffset, centerOffSet);
        lastPage = positionWithOffset;
        // The pager converts position with its own offset logic, so it gets the value unmodified.
        viewPager.setCurrentItem(position, false);
        transformItem(position);
    }

    private void transformItem(int pos) {
        lastPosition = pos;
        if (channelIconItemTransformer != null) {
            channelIconItemTransformer.setPosition(pos);
            requestLayout();
        }
    }

    private void centerSnapScrollToPosition(int position) {
        restoreScrollX = -1;
        // Scrolls by whole icon widths relative to lastPage: from 100 to 102 with 120 px icons
        // this is 240 px.
        int diff = position - lastPage;
        final int childWidth = getChildWidth(channelLayoutManager, position);
        this.smoothScrollBy(diff * childWidth, 0);
        lastPage = position;
    }

    @Override
    public void onChannelIconClick(int pos) {
        if (viewPager == null) {
            return;
        }

        // Compares against the pager's real item; the pager's setCurrentItem turns pos into a
        // nearby matching page.
        if(pos != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(pos, true);
        }
    }

    @Override
    public void onLayout(RecyclerView.State state, boolean firstLayout) {
        // On the first layout the restored highlight is reapplied and the offset is the negated
        // snap distance of lastPage's view, or 0 if that view is not laid out; later layouts
        // compute the centering offset from widths.
        if (firstLayout) {
            transformItem(lastPosition);
            centerOffSet = -getDistanceToFinalSnap(lastPage);
        } else {
            centerOffSet = getCenterOffset(lastPage);
        }
        // Posted so the scroll runs after the current layout pass finishes instead of inside it.
        this.post(() ->  channelLayoutManager.scrollToPositionWithOffset(lastPage, centerOffSet));
    }
}
