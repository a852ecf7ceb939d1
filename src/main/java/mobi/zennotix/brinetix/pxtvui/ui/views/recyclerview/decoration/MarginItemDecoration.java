/*
 * Applies the same pixel offset on all four sides of each RecyclerView item, starting from a
 * dimension resource a subclass can pick and letting callers replace single sides afterwards. The
 * constructor resolves the default once, and getItemOffsets reads the four fields on each layout
 * pass.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.R;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    protected final Context context;

    private int leftMargin;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;

    public MarginItemDecoration(Context context) {
        this.context = context;

        // getMarginResourceId runs inside this constructor, before any subclass field
        // initialisers, so an override must return a constant and must not read subclass state.
        int margin = context.getResources().getDimensionPixelSize(getMarginResourceId());
        leftMargin = margin;
        rightMargin = margin;
        topMargin = margin;
        bottomMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftMargin;
        outRect.bottom = bottomMargin;
        outRect.right = rightMargin;
        outRect.top = topMargin;
    }

    /**
     * Each setter takes a dimension resource id, not pixels, and resolves it right away; the new
     * side shows on the next layout pass.
     */
    public void setLeftMargin(int marginResId) {
        this.leftMargin = context.getResources().getDimensionPixelSize(marginResId);
    }
    public void setRightMargin(int marginResId) {
        this.rightMargin = context.getResources().getDimensionPixelSize(marginResId);
    }
    public void setTopMargin(int marginResId) {
        this.topMargin = context.getResources().getDimensionPixelSize(marginResId);
    }
    public void setBottomMargin(int marginResId) {
        this.bottomMargin = context.getResources().getDimensionPixelSize(marginResId);
    }

    protected int getMarginResourceId() {
        return R.dimen.margin_0dp;
    }
}
