package mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that hands each child a position relative to the view's size, so an ItemTransformer
 * can apply effects while items move.
 */
public class TransformerRecyclerView extends RecyclerView {

    /**
     * The interface that every {@link TransformerRecyclerView.ItemTransformer} should
     * implement.
     */
    public interface ItemTransformer {

        /**
         * axis is 0 for horizontal and 1 for vertical; position is the child's offset in multiples
         * of the view's width or height.
         */
        void transformItem(View item, float position, int axis);
    }

    /**
     * Integer.MIN_VALUE serves as "no previous value", so the next dispatch always differs and
     * runs.
     */
    private int scrollX = Integer.MIN_VALUE;
    private int scrollY = Integer.MIN_VALUE;
    private ItemTransformer itemTransformer;

    public TransformerRecyclerView(Context context) {
        this(context, null);
    }

    public TransformerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Use hardware layers on the children while scrolling.
        if (itemTransformer != null) {
            // Only children attached when the state changes get their layer type switched.
            // Children added mid-scroll keep whatever they had.
            enableLayers(state != RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // Dispatches with the scroll delta, then requestLayout dispatches again with zero offsets,
        // so the transformer runs twice per scroll event.
        dispatchScrolled(dx, dy);

        requestLayout();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // Clearing the last values forces the zero-offset dispatch below to run on every layout
        // request.
        scrollX = Integer.MIN_VALUE;
        scrollY = Integer.MIN_VALUE;
        // If this runs from the superclass constructor, fields are not yet initialized and
        // itemTransformer is null, so nothing is dispatched.
        dispatchScrolled(0, 0);
    }

    /**
     * Dispatches the onScrolled events into the ItemTransformer implementation.
     *
     * @param scrollX the scroll amount on the X axis of the RecyclerView.
     * @param scrollY the scroll amount on the Y axis of the RecyclerView.
     */
    private void dispatchScrolled(int scrollX, int scrollY) {

        if (itemTransformer != null && getLayoutManager() != null) {
            // Only transform when the scroll values changed.
            if (this.scrollX != scrollX || this.scrollY != scrollY) {
                this.scrollX = scrollX;
                this.scrollY = scrollY;

                final int childCount = getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    if (getLayoutManager().canScrollHorizontally()) {
                        // Example: left 540, delta 0 and width 1080 give 0.5. A zero measured
                        // width gives an infinite or NaN position.
                        float leftPosition = (child.getLeft() - scrollX) / (float) getMeasuredWidth();
                        itemTransformer.transformItem(child, leftPosition, 0);
                    }

                    if (getLayoutManager().canScrollVertically()) {
                        // Same as the horizontal case, using top and measured height.
                        float topPosition = (child.getTop() - scrollY) / (float) getMeasuredHeight();
                        itemTransformer.transformItem(child, topPosition, 1);
                    }
                }
            }
        }
    }

    /**
     * Enables hardware layers on child views
     *
     * @param enabled whether the hardware layers on the child views should be enabled.
     */
    private void enableLayers(boolean enabled) {
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Layers are on for any non-idle state (dragging or settling) and off when idle.
            int layerType = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
            View view = getChildAt(i);

            if (view != null) {
                view.setLayerType(layerType, null);
            }
        }
    }

    /**
     * Set a new {@link TransformerRecyclerView.ItemTransformer}
     *
     * @param itemTransformer the ItemTransformer that will handle the effect on movement of the
     *                        child views.
     */
    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;

        // Forces the next dispatch to transform all children with the new transformer.
        scrollX = Integer.MIN_VALUE;
        scrollY = Integer.MIN_VALUE;

        requestLayout();
    }
}
