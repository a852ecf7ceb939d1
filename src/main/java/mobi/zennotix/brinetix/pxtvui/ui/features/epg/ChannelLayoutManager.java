package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that reports a completed layout to its listener when the icons were laid out anew (the first
 * time, after a data change, or at a new width), telling whether it was the first one, so the channel carousel can
 * centre its icons once they are measured. The listener scrolls, and the layout that scroll makes is not reported again.
 */
public class ChannelLayoutManager extends LinearLayoutManager {

    private final OnLayoutListener onLayoutListener;
    private boolean firstLayout = true;
    private int reportedWidth;

    public ChannelLayoutManager(Context context, int orientation, boolean reverseLayout, OnLayoutListener onLayoutListener) {
        super(context, orientation, reverseLayout);
        this.onLayoutListener = onLayoutListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (onLayoutListener != null && getChildCount() > 0
                && (firstLayout || state.didStructureChange() || getWidth() != reportedWidth)) {
            reportedWidth = getWidth();
            onLayoutListener.onLayout(state, firstLayout);
            firstLayout = false;
        }
    }

    public interface OnLayoutListener {
        void onLayout(RecyclerView.State state, boolean firstLayout);
    }
}
