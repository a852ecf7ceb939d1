/*
 * A NestedScrollView whose top and bottom fading edges can each be switched off through XML
 * attributes. Both flags start as true and are read once in init. Each strength override returns 0
 * for a disabled edge, which draws no fade on that side, and otherwise uses the normal strength.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Extend the existing NestedScrollView class, enabling enhanced functionalities:
 * <ul>
 * <li>Disable the top and/or bottom fading edge.</li>
 * </ul>
 */
public class NestedScrollViewExtended extends NestedScrollView {

    // Members.
    private boolean topFadingEdgeEnabled = true;
    private boolean bottomFadingEdgeEnabled = true;


    // Initialisation.
    public NestedScrollViewExtended(Context context) {
        // This constructor never calls init, so both edges stay enabled.
        super(context);
    }

    public NestedScrollViewExtended(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public NestedScrollViewExtended(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Retrieve the attributes and initialise the members.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.NestedScrollViewExtended);
        // A missing attribute falls back to true, the same as the field defaults, so only an
        // explicit false disables an edge.
        topFadingEdgeEnabled = typedArray.getBoolean(R.styleable.NestedScrollViewExtended_topFadingEdgeEnabled, true);
        bottomFadingEdgeEnabled = typedArray.getBoolean(R.styleable.NestedScrollViewExtended_bottomFadingEdgeEnabled, true);
        typedArray.recycle();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        if(topFadingEdgeEnabled)
            return super.getTopFadingEdgeStrength();
        // A strength of 0 means the fade on this edge is not drawn, whatever the scroll position.
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if(bottomFadingEdgeEnabled)
            return super.getBottomFadingEdgeStrength();
        return 0;
    }
}
