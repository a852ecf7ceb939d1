package com.branovex.android.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.adverts.AdLoader;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.AudioFocusCallback;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Collection;

import javax.net.ssl.SSLSocketFactory;

/**
 * Ties the player to the activity lifecycle. Release saves the player state and keeps the
 * collaborators that are not part of it. Resume reinstalls those collaborators and reopens the
 * saved state.
 */
public class PlayerViewLifecycleDelegate {

    @SuppressWarnings("WeakerAccess") //Public API
    public static final ResumeConfiguration DEFAULT_RESUME_CONFIGURATION = new ResumeConfiguration.Builder().get();

    private final IPlayerView playerView;
    private final Collection<LifecycleListener> lifecycleListeners;
    private Bundle savedState;
    /**
     * Set by releasePlayer so it runs once, and cleared by start and resume.
     */
    private boolean released;
    /**
     * True while the controller has been destroyed by a release and its collaborators are not yet
     * reinstalled.
     */
    private boolean controllerDestroyed;
    private ResumeConfiguration resumeConfiguration;

    private ExternalSourceSelector externalSourceSelector;
    private InternalSourceSelector.Factory internalSourceSelectorFactory;
    private SSLSocketFactory sslSocketFactory;
    private AudioFocusCallback audioFocusCallback;
    private AdLoader adLoader;
    private AnalyticsSession analyticsSession;
    SubtitlesStyle subtitlesStyle;


    /**
     * This class handles the player lifecycle to assure the states are handled correctly
     * and not over-and over-again by the player app.
     * <p>
     *     Usage inside your activity's lifecycle methods
     *     {@link android.app.Activity#onStart()} ()}
     *     {@link android.app.Activity#onResume()} ()}
     *     {@link android.app.Activity#onPause()} ()}
     *     {@link android.app.Activity#onStop()} ()}
     * </p>
     *
     * @param playerView the player instance abstracted by the player view
     */
    public PlayerViewLifecycleDelegate(IPlayerView playerView) {
        if (playerView == null) {
            throw new NullPointerException("NULL player view not permitted!");
        }
        this.playerView = playerView;
        lifecycleListeners = new ArrayList<>();
        resumeConfiguration = DEFAULT_RESUME_CONFIGURATION;
    }


    /**
     * Must be called in the {@link Activity#onStart()} lifecycle call.
     *
     * @param activity activity which is started and to apply the lifecycle
     */
    @SuppressWarnings("WeakerAccess") //Public API
    public void start(Activity activity) {
        Log.i("PlayerLifecycle", "Start");
        released = false;
        acquireScreensaverLock(activity);

        // notify listeners
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onPostStart();
        }
    }

    /**
     * Must be called in the {@link Activity#onResume()} lifecycle call.
     */
    @SuppressWarnings("WeakerAccess") //Public API
    public void resume() {
        Log.i("PlayerLifecycle", "Resume");
        released = false;

        // Does nothing unless a release saved a state, for example on the first resume after
        // construction.
        if (savedState != null) {
            PlayerController playerController = playerView.getPlayerController();
            if (controllerDestroyed) {
                controllerDestroyed = false;
                // adloader is not part of the state so it is restored separately
                playerController.setAdLoader(adLoader);
                // external source selector too
                playerController.setExternalSourceSelector(externalSourceSelector);
                // internal source selector
                playerController.setInternalSourceSelectorFactory(internalSourceSelectorFactory);
                // https
                playerController.setSSLSocketFactory(sslSocketFactory);
                // analytics
                if (analyticsSession != null) {
                    playerController.setAnalyticsSession(analyticsSession);
                }
                // audio
                playerController.setAudioFocusCallback(audioFocusCallback);
            }

            // While backgrounded, savedState is kept so a later resume can reopen it, though
            // listeners are still notified now.
            if (!playerController.isBackgrounded()) {
                // subtitles should not be set when we're in background
                playerController.setSubtitlesStyle(subtitlesStyle);
                try {
                    playerController.openState(savedState);
                } catch (Exception e) {
                    Log.e("PlayerLifecycle", "Unable to resume playback: " + e.getMessage(),
                        e);
                } finally {
                    // we nuke the saved state
                    savedState = null;
                }
            }

            // notify listeners
            for (LifecycleListener lifecycleListener : lifecycleListeners) {
                lifecycleListener.onPostResume(playerController);
            }
        }
    }

    /**
     * Must be called by the user, and be called when the UI is not visible anymore (e.g. the
     * player is put into the background). The call will save the state and release the player.
     *
     * @param trickPlayBackgroundTracks If true playback continues in the background and the
     *                                  player is not destroyed, otherwise it is destroyed.
     */
    @SuppressWarnings("WeakerAccess") //Public API
    public void releasePlayer(boolean trickPlayBackgroundTracks) {
        // Repeated calls without start or resume in between do nothing.
        if (released) {
            // Player was already released
            return;
        }

        Log.i("PlayerLifecycle", "Release [background playback: " + trickPlayBackgroundTracks +
            "]");
        released = true;

        // The state must be read before the controller is destroyed below.
        savePlayerState();
        // With background playback the controller stays alive and the collaborators are not copied
        // out.
        if (!trickPlayBackgroundTracks) {
            PlayerController playerController = playerView.getPlayerController();
            // retain adloader
            adLoader = playerController.getAdLoader();
            // retain selector
            externalSourceSelector = playerController.getExternalSourceSelector();
            // retain internal selector
            internalSourceSelectorFactory = playerController.getInternalSourceSelectorFactory();
            // retain https socket factory
            sslSocketFactory = playerController.getSSLSocketFactory();
            // retain analytics
            analyticsSession = playerController.getAnalyticsSession();
            // retain audio
            audioFocusCallback = playerController.getAudioFocusCallback();
            // destroy
            playerController.destroy();
            controllerDestroyed = true;
        }

        // notify listeners
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onPostRelease(trickPlayBackgroundTracks);
        }
    }

    /**
     * Final teardown, called when the PlayerView leaves the window. If the player was already
     * released and destroyed, only the retained ad loader and analytics session are released here.
     * Listeners are notified, then dropped.
     */
    void destroy() {
        if (released && !controllerDestroyed) {
            released = false;
        }
        releasePlayer(false);
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        externalSourceSelector = null;
        internalSourceSelectorFactory = null;
        sslSocketFactory = null;
        if (analyticsSession != null) {
            analyticsSession.release();
            analyticsSession = null;
        }
        // notify listeners
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onPostDestroy();
        }
        lifecycleListeners.clear();
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Sets the configuration regarding how to resume playback.
     *
     * @param resumeConfiguration the {@link ResumeConfiguration} to use for resuming
     */
    public void setResumeConfiguration(ResumeConfiguration resumeConfiguration) {
        // A null configuration is rejected.
        this.resumeConfiguration = Assertions.checkNotNull(resumeConfiguration);
    }

    /**
     * Records the player state if the controller could save it.
     * Call on resume to retrieve the player state prior releasing the player
     */
    private PlayerController savePlayerState() {
        Log.i("PlayerLifecycle", "Saving player state");

        Bundle bundle = new Bundle();
        PlayerController playerController = playerView.getPlayerController();
        if (playerController.saveState(bundle)) {
            savedState = bundle;
        }
        if (resumeConfiguration.disableTrickplay) {
            bundle.putBoolean("INTENT_TRICKPLAY_ENABLED", false);
        }
        if (resumeConfiguration.pause) {
            bundle.putBoolean("INTENT_START_PLAYING", false);
        }
        // subtitle styles are not part of the state
        subtitlesStyle = playerController.getSubtitlesStyle();
        return playerController;
    }


    /**
     * Adds the keep-screen-on flag; nothing in this class clears it.
     */
    private void acquireScreensaverLock(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public interface LifecycleListener {
        void onPostStart();

        void onPostResume(PlayerController playerController);

        void onPostRelease(boolean trickPlayBackgroundTracks);

        void onPostDestroy();
    }

    /**
     * Configuration how to resume the playback.
     * <p>
     *     Determines if trickplay configuration is performed and if the playback
     *     is started immediately (e.g. when switching screens) or start paused.
     * </p>
     */
    public static final class ResumeConfiguration {
        public final boolean pause;
        public final boolean disableTrickplay;

        private ResumeConfiguration(Builder builder) {
            pause = builder.pause;
            disableTrickplay = builder.disableTrickplay;
        }

        /**
         * Defaults are pause false and disableTrickplay true.
         */
        public static final class Builder {

            private boolean pause;
            private boolean disableTrickplay;

            public Builder() {
                pause = false;
                disableTrickplay = true;
            }

            public ResumeConfiguration get() {
                return new ResumeConfiguration(this);
            }

            public Builder disableTrickplay(boolean disable) {
                disableTrickplay = disable;
                return this;
            }

            public Builder pause(boolean pause) {
                this.pause = pause;
                return this;
            }
        }
    }
}
