package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that reports each completed layout to its listener, telling whether it
 * was the first one (so the channel carousel can centre its icons once they are measured).
 */
public class ChannelLayoutManager extends LinearLayoutManager {

    private final OnLayoutListener onLayoutListener;
    private boolean firstLayout = true;

    public ChannelLayoutManager(Context context, int orientation, boolean reverseLayout, OnLayoutListener onLayoutListener) {
        super(context, orientation, reverseLayout);
        this.onLayoutListener = onLayoutListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (onLayoutListener != null && getChildCount() > 0) {
            onLayoutListener.onLayout(state, firstLayout);
            firstLayout = false;
        }
    }

    public interface OnLayoutListener {
        void onLayout(RecyclerView.State state, boolean firstLayout);
    }
}
