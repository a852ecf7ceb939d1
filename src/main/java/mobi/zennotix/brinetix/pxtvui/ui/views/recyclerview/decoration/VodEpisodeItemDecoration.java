/*
 * Splits a gap between two item columns: even adapter positions get half of it on the right, odd
 * positions get half on the left.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VodEpisodeItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public VodEpisodeItemDecoration(int space) {
        // This is integer division, so an odd space such as 15 gives 7 on each side.
        this.space = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            outRect.right = space;
        } else {
            outRect.left = space;
        }
    }
}
