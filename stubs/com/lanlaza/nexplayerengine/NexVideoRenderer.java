// Stand-in for the NexPlayer SDK's NexVideoRenderer (the proprietary engine's video surface, not served): a plain view that layouts can hold and code can find; it renders nothing.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The surface a {@link NexPlayer} would draw its video on. It renders nothing: it keeps the
 * player it is bound to and tells its listener when the view changes size.
 */
public class NexVideoRenderer extends FrameLayout {

    /**
     * Told when the video or the view changes size, and when the first frame is drawn.
     */
    public interface IListener {
        void onDisplayedRectChanged();
        void onFirstVideoRenderCreate();
        void onSizeChanged();
        void onVideoSizeChanged();
    }

    private IListener listener;
    private NexPlayer player;

    public NexVideoRenderer(Context context) {
        super(context);
    }

    public NexVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the surface to the player whose video it shows.
     */
    public void init(NexPlayer player) {
        this.player = player;
    }

    /**
     * The size of the bound player's video (0 x 0 before any is known).
     */
    public void getVideoSize(Point size) {
        NexContentInformation info = player != null ? player.getContentInfo() : null;
        size.set(info != null ? info.mVideoWidth : 0, info != null ? info.mVideoHeight : 0);
    }

    /**
     * Where in the view the video is drawn; nothing is drawn.
     */
    public void setOutputPos(int left, int top, int width, int height) {
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setActivityPaused(boolean paused) {
    }

    /**
     * Unbinds the surface from its player.
     */
    public void release() {
        player = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged();
        }
    }
}
