/*
 * Hosts video output inside a centered inner FrameLayout, creating a SurfaceView or a TextureView
 * on demand and passing its Surface to the attached PlayerController. Video size reports from the
 * controller set an aspect ratio. The inner container's onMeasure then calls measureSize to fit,
 * crop or stretch the video into the space it is given. At construction, outside the layout
 * editor, plugin components are sorted by elevation and attached, and their views are registered
 * with each controller set later. One surface field is shared by both surface callbacks,
 * setPlayerController and removeSurface, so a controller gets the surface whether it is set before
 * or after the surface appears.
 */
package com.branovex.android.player;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;
import com.branovex.sdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlayerView extends FrameLayout implements IPlayerView {

    /**
     * When true, measureSize returns 0 by 0, which collapses the video container without changing
     * view visibility.
     */
    private boolean surfaceHidden;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScalingMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceType {
    }

    protected PlayerController playerController;
    /**
     * Holds a SurfaceView or a TextureView after createSurface has run, and null before that and
     * after removeSurface; createSurface checks it so a second view is never created.
     */
    protected View surfaceView;
    /**
     * Current drawing target, set by the surface callbacks and cleared when the surface goes away;
     * it is kept so that a controller set later still receives it.
     */
    protected Surface surface;

    protected FrameLayout videoContainer;
    private PlayerViewLifecycleDelegate lifecycleDelegate;
    // 0: keep aspect ratio, 1: keep aspect ratio and crop, 2: stretch
    private int scalingMode = 0;
    // 0: SurfaceView, 1: TextureView
    @SurfaceType
    private int surfaceType = 0;
    /**
     * Width divided by height of the video, including pixel aspect; 0 means unknown, in which case
     * measureSize uses the whole available area and the container is hidden when the surface
     * appears.
     */
    private float videoAspectRatio;
    private boolean disableAnalytics;
    /**
     * Views returned by the plugin components, in elevation order; getComponentView reads them by
     * index.
     */
    private List componentViews;
    private PlayerViewPluginProxy playerViewPluginProxy;

    final private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The surface is stored before the controller is told, so a controller set afterwards
            // also receives it through setPlayerController.
            PlayerView.this.surface = holder.getSurface();
            onSurfaceAvailable();
            if (playerController != null) {
                playerController.setSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The controller is detached before the field is cleared; the holder's Surface is not
            // released in this callback.
            if (playerController != null) {
                playerController.setSurface(null);
            }
            PlayerView.this.surface = null;
        }
    };

    private void onSurfaceAvailable() {
        // While no aspect ratio is known the container stays invisible; the container's onMeasure
        // makes it visible again once a ratio has been set.
        if (videoAspectRatio == 0) {
            videoContainer.setVisibility(INVISIBLE);
        }
    }

    private TextureView.SurfaceTextureListener textureListener = new TextureView
        .SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The new Surface wraps the texture and is owned by this view, which releases it in
            // onSurfaceTextureDestroyed or removeSurface.
            PlayerView.this.surface = new Surface(surface);
            onSurfaceAvailable();
            if (playerController != null) {
                playerController.setSurface(PlayerView.this.surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (playerController != null) {
                playerController.setSurface(null);
            }
            if (PlayerView.this.surface != null) {
                PlayerView.this.surface.release();
                PlayerView.this.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture right away.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private final AbstractPlayerListener videoSizeChangeListener = new AbstractPlayerListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            // Example: 1440x1080 with a pixel ratio of 1.333 gives 1920/1080 ≈ 1.78. A height of 0
            // falls back to a ratio of 1 instead of dividing by zero.
            setAspectRatio(height == 0 ? 1 : width * pixelWidthHeightRatio / height);
        }
    };

    @Override
    public ViewGroup getVideoView() {
        return videoContainer;
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
            .MATCH_PARENT));
        parseAttributeSet(context, attrs);
        // The inner container first measures normally, then remeasures with exact specs only when
        // measureSize asks for a different size.
        videoContainer = new FrameLayout(context, null, 0) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int parentWidth = getMeasuredWidth();
                int parentHeight = getMeasuredHeight();
                Pair<Integer, Integer> sizes = measureSize(parentWidth, parentHeight);
                if (parentWidth != sizes.first || parentHeight != sizes.second) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(sizes.first, MeasureSpec
                        .EXACTLY), MeasureSpec.makeMeasureSpec(sizes.second, MeasureSpec
                        .EXACTLY));
                }
                // update visibility if size is set correctly
                if (videoAspectRatio != 0 && videoContainer.getVisibility() == INVISIBLE) {
                    videoContainer.setVisibility(VISIBLE);
                }
            }
        };
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
            .MATCH_PARENT, Gravity.CENTER);
        // Index 0 keeps the video container as the bottom child, beneath the views that plugins
        // attach in init.
        addView(videoContainer, 0, params);
        // Plugin creation and attachment are skipped in the layout editor.
        if (!isInEditMode()) {
            init();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While an ad plays and no child holds focus, focus moves to this view before the key
        // event is dispatched.
        if (playerController != null && playerController.getAdInterface().isPlaying() &&
            getFocusedChild() == null) {
            requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle, boolean
        enableAnalytics) {
        this(context, attrs, defStyle);
        // Stored inverted, and passed to each controller assigned afterwards in
        // setPlayerController.
        disableAnalytics = !enableAnalytics;
    }

    private void init() {
        createPlayerViewPluginProxy();
        componentViews = new LinkedList();
        // order by elevation
        List<PlayerViewPlugin.PlayerViewComponent> plugins = new
            ArrayList<PlayerViewPlugin.PlayerViewComponent>(playerViewPluginProxy.getPlugins()
            .values());
        // Sorts by ascending elevation, so higher components attach later; for example, subtitles
        // at 0 attach before thumbnails at 100.
        Collections.sort(plugins, new Comparator<PlayerViewPlugin.PlayerViewComponent>() {
            @Override
            public int compare(PlayerViewPlugin.PlayerViewComponent lhs, PlayerViewPlugin
                .PlayerViewComponent rhs) {
                return lhs.getViewElevation() - rhs.getViewElevation();
            }
        });
        for (PlayerViewPlugin.PlayerViewComponent plugin : plugins) {
            // Each component adds its own views to this layout; the returned views are collected
            // so setPlayerController can register them by id.
            Collection<? extends View> result = plugin.attachToPlayerView(this);
            componentViews.addAll(result);
        }
    }

    private void parseAttributeSet(Context context, AttributeSet attributeSet) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, R.styleable
            .PlayerView, 0, 0);
        try {
            // Defaults to 0, the SurfaceView, when the attribute is absent; the TypedArray is
            // recycled even if reading fails.
            surfaceType = typedArray.getInt(R.styleable.PlayerView_surface, 0);
        } finally {
            typedArray.recycle();
        }
    }

    void createPlayerViewPluginProxy() {
        // The proxy is created at most once per view.
        if (playerViewPluginProxy == null) {
            playerViewPluginProxy = PlayerViewPluginProxy.create();
        }
    }

    private void createTextureView() {
        TextureView textureView = new TextureView(getContext(), null);
        textureView.setSurfaceTextureListener(textureListener);
        // The container is shown right away; onSurfaceAvailable hides it again if the ratio is
        // still unknown.
        videoContainer.setVisibility(VISIBLE);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoContainer.addView(textureView, 0, params);
        surfaceView = textureView;
    }

    /**
     * The surface is marked secure unless the SDK flag disables it. The holder's Surface is
     * recorded here only if already valid, and otherwise in surfaceCreated.
     */
    private void createSurfaceView() {
        SurfaceView surface = new SurfaceView(getContext());
        surface.getHolder().addCallback(surfaceHolderCallback);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
            .MATCH_PARENT, Gravity.CENTER);
        videoContainer.addView(surface, 0, params);

        if (!isInEditMode()) {
            surface.setSecure(!PlayerSDK.SECURE_SURFACE_VIEW_DISABLED);
        }
        surfaceView = surface;
        Surface holderSurface = surface.getHolder().getSurface();
        this.surface = holderSurface != null && holderSurface.isValid() ? holderSurface : null;
    }

    private void setAspectRatio(float videoAspectRatio) {
        // Layout is requested only when the ratio actually changes; the request reaches the
        // container, whose onMeasure applies measureSize again.
        if (this.videoAspectRatio != videoAspectRatio) {
            this.videoAspectRatio = videoAspectRatio;
            if (surfaceView != null) {
                surfaceView.requestLayout();
            }
        }
    }

    /**
     * Mode 0 letterboxes the video, mode 1 enlarges the fitted size until it covers the box, and
     * mode 2 or an unknown ratio returns the box unchanged.
     */
    public Pair<Integer, Integer> measureSize(int availableWidth, int availableHeight) {
        if (surfaceHidden) {
            return new Pair(0, 0);
        }
        // scaling mode 2 stretches the video to the available size
        if (videoAspectRatio != 0 && scalingMode != 2) {
            float screenAR = availableWidth / (float) availableHeight;
            float relation = videoAspectRatio / screenAR;
            // Ratios within 1% of each other count as equal, so near matches fill the box exactly.
            if (Math.abs(relation - 1.f) <= 0.01f) {
                //Equal
                return new Pair(availableWidth, availableHeight);
            }
            final int width;
            final int height;
            final float scaleFactor;
            // Video wider than the box keeps the full width; for example, a 1000x1000 box with
            // ratio 2 gives 1000x500 and a scaleFactor of 1000/500-1 = 1.
            if (relation > 1) {
                width = availableWidth;
                height = (int) (availableWidth / videoAspectRatio);
                scaleFactor = (availableHeight / (float) height) - 1.f;
            } else {
                width = (int) (availableHeight * videoAspectRatio);
                height = availableHeight;
                scaleFactor = (availableWidth / (float) width) - 1.f;
            }

            final int finalWidth;
            final int finalHeight;
            // scaling mode 1 crops the video to fill the available size
            if (scalingMode == 1) {
                // Both sides are scaled by 1+scaleFactor; in the wide example 1000x500 becomes
                // 2000x1000, which fills the height and overflows the width.
                finalWidth = (int) (width + scaleFactor * width);
                finalHeight = (int) (height + scaleFactor * height);
            } else {
                finalWidth = width;
                finalHeight = height;
            }
            return new Pair(finalWidth, finalHeight);
        } else {
            return new Pair(availableWidth, availableHeight);
        }
    }

    @Override
    public PlayerController getPlayerController() {
        // Creates a controller on first use; setPlayerController wires it to this view.
        if (playerController == null) {
            setPlayerController(new PlayerController(getContext()));
        }
        return playerController;
    }

    @Override
    public void setPlayerController(PlayerController playerController) {
        // An old controller is detached completely, so it stops reporting sizes here and drops the
        // surface and component views; passing the same controller skips this step.
        if (this.playerController != null && playerController != this.playerController) {
            this.playerController.removePlayerListener(videoSizeChangeListener);
            this.playerController.setPlayerView(null);
            this.playerController.setSurface(null);
            this.playerController.unsetComponentViews();
        }
        this.playerController = playerController;
        if (this.playerController != null) {
            this.playerController.setPlayerView(this);
            this.playerController.addPlayerListener(videoSizeChangeListener);
            this.playerController.setDisableAnalytics(disableAnalytics);

            for (View componentView : (Collection<View>) componentViews) {
                this.playerController.setComponentView(componentView.getId(),
                    componentView);
            }

            // Hands over an existing surface; otherwise the surface callbacks deliver it when it
            // appears.
            if (surface != null) {
                this.playerController.setSurface(surface);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window tears down the lifecycle delegate, but only if getLifecycleDelegate
        // has created one.
        if (lifecycleDelegate != null) {
            lifecycleDelegate.destroy();
        }
    }

    @Override
    public PlayerViewLifecycleDelegate getLifecycleDelegate() {
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new PlayerViewLifecycleDelegate(this);
        }
        return lifecycleDelegate;
    }

    @Override
    public void setScalingMode(@ScalingMode int scalingMode) {
        if (this.scalingMode != scalingMode) {
            this.scalingMode = scalingMode;
            if (surfaceView != null) {
                surfaceView.requestLayout();
            }
        }
    }

    @ScalingMode
    @Override
    public int getScalingMode() {
        return scalingMode;
    }

    public void setSurfaceType(@SurfaceType int type) {
        // Only 0 (SurfaceView) and 1 (TextureView) are accepted; the new type takes effect at the
        // next createSurface, not on an existing view.
        if (type == 0 || type == 1) {
            surfaceType = type;
        } else {
            throw new IllegalArgumentException(type + " is not a valid surface type!");
        }
    }

    protected void createSurface() {
        // At most one surface view exists; removeSurface must run before a different type can be
        // created.
        if (surfaceView != null) {
            return;
        }
        if (surfaceType == 1) {
            createTextureView();
        } else {
            // Set to surface view
            createSurfaceView();
        }
    }

    @Override
    public void removeSurface() {
        if (surfaceView != null) {
            if (surface != null) {
                // The controller is detached before the surface is released.
                if (playerController != null) {
                    playerController.setSurface(null);
                }
                surface.release();
                surface = null;
            }
            // The listener is removed so later surface events no longer change this view's state.
            if (surfaceView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) this.surfaceView;
                surfaceView.getHolder().removeCallback(surfaceHolderCallback);
            } else if (surfaceView instanceof TextureView) {
                TextureView textureView = (TextureView) surfaceView;
                textureView.setSurfaceTextureListener(null);
            }
            videoContainer.removeView(surfaceView);
            surfaceView = null;
        }
    }

    public void setSurfaceVisibility(boolean visibility) {
        surfaceHidden = !visibility;
        if (surfaceView != null) {
            surfaceView.requestLayout();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void prepareSurface() {
        createSurface();
    }

    @Override
    public ViewGroup getRootView() {
        return this;
    }

    @Override
    public PlayerController tryPlayerController() {
        return playerController;
    }

    public <T> T getComponent(Class<T> componentId) {
        // Null when init never ran, as in the layout editor.
        if (playerViewPluginProxy == null) {
            return null;
        }
        Map<Class<? extends PlayerViewPlugin>, PlayerViewPlugin.PlayerViewComponent> plugins =
            playerViewPluginProxy.getPlugins();
        for (Map.Entry<Class<? extends PlayerViewPlugin>, PlayerViewPlugin.PlayerViewComponent>
            entry : plugins.entrySet
            ()) {
            PlayerViewPlugin.PlayerViewComponent component = entry.getValue();
            Class<T> compId = (Class<T>) component.id();
            // Matches on the component's id() rather than on the map key, which is the plugin
            // class.
            if (compId != null && compId.equals(componentId)) {
                return (T) entry.getValue();
            }
        }
        return null;
    }

    public View getComponentView(int index) {
        // The index follows the elevation order built in init.
        return (View) componentViews.get(index);
    }
}
