package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TopFadeRecyclerView
 * <br>
 * RecyclerView with a fading edge effect at the top only, drawn over its top padding.
 */
public class TopFadeRecyclerView extends RecyclerView {

    public TopFadeRecyclerView(Context context) {
        super(context);
    }

    public TopFadeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFadeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true makes the View apply the padding offsets below when it works out where fading
     * edges are drawn.
     */
    @Override
    protected boolean isPaddingOffsetRequired() {
        return true;
    }

    // Pretends to pad the top of this view with X amount of padding (negative value)
    @Override
    protected int getTopPaddingOffset() {
        // A negative offset moves the top fade up over the top padding, so items fade as they
        // scroll into the padded area.
        return -getPaddingTop();
    }

    // Pretends to pad the bottom of this view with X amount of padding (positive value)
    @Override
    protected int getBottomPaddingOffset() {
        return getPaddingBottom();
    }

    // Ensures the bottom edge of the view is not faded out.
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
