package com.branovex.android.player;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.KeyStore;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.android.utils.SelectorUtils;
import com.branovex.logutils.Log;
import com.branovex.utils.Codecs;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Controls the player.
 * <p>
 * Content is opened with {@link #open(Bundle)} or {@link #open(PlayerConfig)} and released with
 * {@link #release()}. A controller can still be used after a release. {@link #destroy()}
 * disposes the controller and notifies all of its components.
 */
@SuppressWarnings("WeakerAccess")
public class PlayerController {
    protected final PlayerListeners playerListeners;
    private final Context context;
    private final Handler mainHandler;
    /**
     * The current state of playback
     */
    public enum State {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }
    private final ExoPlayerEventListener exoPlayerEventListener = new ExoPlayerEventListener();
    private final TimelineManager timelineManager;
    private final AtomicReference loadControl;
    private final Semaphore openReleaseLock;
    protected AtomicReference originalPlayerConfig;
    private final BandwidthMeterWrapper bandwidthMeterWrapper;
    private AnalyticsMetaData analyticsMetaData;
    /**
     * Defines the HD content filter.
     *
     * @see PlayerSDK#PLAYBACK_HD_CONTENT
     */
    private int hdContentFilter = PlayerSDK.PLAYBACK_HD_CONTENT;
    private NetworkConfiguration networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
    private AtomicReference sslSocketFactory;
    private AtomicReference dataSourceFactory;
    private AtomicReference adLoader;
    private final CatchupManager catchupManager;
    private ExternalSourceSelector externalSourceSelector;
    private InternalSourceSelector.Factory internalSourceSelectorFactory;
    private DefaultMediaCodecSelector mediaCodecSelector;
    private Surface pendingSurface;
    private Surface surface;
    protected final List drmLicenseManagers;
    private Set failedDrms;
    private SubtitlesStyleObserver subtitlesStyleObserver;
    private boolean waitingForContentFinished;
    private float volume = 1.0f;
    private ConfigurationProvider configurationProvider;
    private AudioTrack selectedAudioTrackBeforeSpeedChange;
    private AudioTrack selectedAudioTrack;
    private SubtitleTrack selectedSubtitleTrack;
    private VideoTrack selectedVideoTrack;
    private AudioTrack activatedAudioTrack;
    private SubtitleTrack activatedSubtitleTrack;
    private VideoTrack activatedVideoTrack;
    private HlsClearKeyCache hlsKeyCache;
    private List pendingPlayerModelFilters;
    private int secondaryDisplay = 1;
    private List renderers;
    private PlayerModel playerModel;
    protected MediaSource mediaSource;
    private int analyticsSessionType = 0;
    private DisplayHelper.MediaRouterCallback mediaRouterCallback;
    private boolean seeking;
    private LiveConfiguration presetLiveConfiguration;
    private boolean recoveringHdmi;
    private Bundle openBundleOnHdmiConnected;
    private boolean waitingForHdmiToConnect;
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            // This posted task is removed on release, so no position reports follow a release.
            maybeReportContentPosition(getPlayerState());
        }
    };
    /**
     * -1 means no period is current.
     */
    private int currentPeriodIndex = -1;
    private AudioFocusManagerProxy audioFocusManagerProxy;
    private final BufferConfiguration bufferConfiguration = new BufferConfiguration();
    private final List playerControllerComponents;
    private SparseArray componentViews;
    private AtomicReference analyticsSession;
    private ControllerAPIDelegate apiDelegate;
    private IPlayerView playerView;
    private boolean disableAnalytics;
    private AtomicReference player;
    private AtomicReference dashCallbackListener;
    private AtomicReference trackSelector;
    private BaseRequestModifier baseRequestModifier;
    /* package */ AsyncPlayerLoader loader;
    private Boolean playWhenReady;


    /* package */
    void setNetworkConfiguration(NetworkConfiguration networkConfiguration) {
        // Null falls back to the default, so the network configuration is never null.
        if (networkConfiguration == null) {
            networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
        }
        this.networkConfiguration = networkConfiguration;
    }

    /* package */
    boolean isLiveEdgeLatencySet() {
        // A liveEdgeLatencyMs of -1 means no latency is configured.
        return getLiveConfiguration() != null &&
                getLiveConfiguration().liveEdgeLatencyMs != -1;
    }


    /**
     * Destroys this controller.
     * <p>
     * The content is released, the components are notified and the component views are removed.
     */
    public synchronized void destroy() {
        // Content is released before the components are told to destroy, so no component sees a
        // live player during onDestroy.
        release();
        onDestroyInternal();
        Log.i("PlayerController", "Destroying controller");
        componentViews.clear();
        notifyVisualComponents();
        final Iterator it = playerControllerComponents.iterator();
        while (it.hasNext()) {
            PlayerControllerPlugin.Component component =
                    (PlayerControllerPlugin.Component) it.next();
            // Analytics session components are skipped when analytics is disabled.
            if (component instanceof AnalyticsSession && disableAnalytics) {
                continue;
            }
            // A failing component is logged, and the remaining components still get onDestroy.
            try {
                component.onDestroy(this);
            } catch (Exception e) {
                Log.e("PlayerController", "Error while delegating onDestroy to player controller component: " +
                        "" + component.getClass() + ": " + e.getMessage(), e);
            }
        }
        this.dataSourceFactory.set(null);
        this.sslSocketFactory.set(null);
        this.mediaCodecSelector = null;
        this.volume = 1f;
        DisplayHelper.removeCallback(context.getApplicationContext(), mediaRouterCallback);
        mediaRouterCallback = null;
        externalSourceSelector = null;
        internalSourceSelectorFactory = null;
        configurationProvider = null;
        pendingPlayerModelFilters = null;
        hlsKeyCache = null;
        failedDrms.clear();
        maybeUnsetHdmiListener();
        playerListeners.fireOnDestroy(this);
        // The view is detached only if it still points to this controller, so a view already moved
        // to another controller keeps it.
        if (playerView != null && playerView.tryPlayerController() == this) {
            playerView.setPlayerController(null);
        }
        // Remove all listeners
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                playerListeners.clear();
            }
        });
    }

    /**
     * Use to clean up your derived controller. Is called from {@link #destroy()}.
     */
    protected synchronized void onDestroyInternal() { }

    /**
     * Releases the player and all resources opened for the current content.
     *
     * @see #releaseWithException(BranovexPlayerException)
     */
    public synchronized void release() {
        releaseInternal();
        analyticsSession.set(null);
        analyticsSessionType = 0;
        waitingForHdmiToConnect = false;
        openBundleOnHdmiConnected = null;
        recoveringHdmi = false;
    }

    /**
     * Fails the current playback with the given exception.
     * <p>
     * If {@code ex} is {@code null} it behaves like a <em>normal</em> call to {@link #release()}.
     *
     * @param ex The exception, may be {@code null}
     * @see #release()
     */
    public void releaseWithException(BranovexPlayerException ex) {
        if (null != ex) {
            // A non-null exception goes through the fatal error path instead of a plain release.
            onFatalPlayerException(ex);
        } else {
            release();
        }
    }

    /**
     * Internal release method for the player and the media source used by the player.
     */
    protected synchronized void releaseInternal() {
        try {
            // Teardown holds openReleaseLock for its whole length. If the wait is interrupted,
            // nothing is released and the controller keeps its current state.
            openReleaseLock.acquire();
        } catch (InterruptedException e) {
            Log.e("PlayerController", "Exception during release: " + e.getMessage());
            return;
        }
        apiDelegate.detach(this, true);
        // The state is captured before teardown so that onRelease fires only when something was
        // actually open, not on a repeated release of an idle controller.
        final State oldState = this.getPlayerState();
        Log.i("PlayerController", "Releasing player");

        PlayerConfig currentConfig = (PlayerConfig) this.originalPlayerConfig.get();
        // This must be read before the config is cleared two lines below, or the surface would
        // always be removed.
        final boolean preserveSurface = currentConfig != null &&
                currentConfig.preservePlayerViewSurface;
        this.originalPlayerConfig.set(null);
        this.mediaSource = null;
        waitingForContentFinished = false;
        seeking = false;
        // Audio focus is given up on every release. The proxy is created anew for the next
        // content.
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.release();
            audioFocusManagerProxy = null;
        }
        selectedAudioTrackBeforeSpeedChange = null;
        presetLiveConfiguration = null;
        bandwidthMeterWrapper.setDelegate(null);
        AnalyticsSession session = (AnalyticsSession) analyticsSession.get();
        if (null != session)
            session.stop();
        // Make sure we do not update the UI anymore once we close
        mainHandler.removeCallbacks(updateProgressAction);
        catchupManager.release();
        ExoPlayer player = (ExoPlayer) this.player.get();
        if (null != player) {
            // The listener is detached before the player is released, so events raised during the
            // release do not reach this controller.
            player.removeListener(exoPlayerEventListener);
            player.release();
            this.player.set(null);
        }
        if (null != loader) {
            loader.release();
            loader = null;
        }
        renderers.clear();
        subtitlesStyleObserver = null;
        if (playerView != null) {
            if (!preserveSurface) {
                // Remove the ad container from the root view before the surface is removed
                ViewGroup adContainer = null;
                if (adLoader.get() != null) {
                    adContainer = ((AdLoader) adLoader.get()).getAdContainer();
                }
                if (adContainer != null) {
                    playerView.getRootView().removeView(adContainer);
                }
                playerView.removeSurface();
                surface = null;
            } else if (surface != null) {
                Log.d("PlayerController", "Preserving player view surface");
                pendingSurface = surface;
            }
        }
        // The ad loader is unlinked from this controller before it is dropped.
        if (adLoader.get() != null) {
            ((AdLoader) adLoader.get()).setPlayerController(null);
        }
        setAdLoader(null);
        playerModel = new PlayerModel();
        timelineManager.reset();
        this.selectedVideoTrack = null;
        this.selectedAudioTrack = null;
        this.selectedSubtitleTrack = null;
        activatedVideoTrack = null;
        activatedAudioTrack = null;
        activatedSubtitleTrack = null;

        // This fires after the model and the selected and activated tracks have been reset, so
        // listeners see an empty model.
        playerListeners.firePlayerModelChanged();

        ExtendedTrackSelector selector =
                (ExtendedTrackSelector) this.trackSelector.get();
        if (selector != null) {
            removeDrmEventListener(selector);
        }
        this.trackSelector.set(null);
        playWhenReady = null;

        // Period-change listeners are told once, with null for both period types, and only if a
        // period was current.
        if (currentPeriodIndex != -1) {
            currentPeriodIndex = -1;
            if (!playerListeners.getTimelineListeners().isEmpty()) {
                playerListeners.firePeriodChanged((Timeline.Period) null);
                playerListeners.firePeriodChanged((com.branovex.android.player.models.Timeline.Period) null);
            }
        }
        // Every DRM license manager is closed before the list is cleared, so none stays open past
        // the release.
        Iterator it = drmLicenseManagers.iterator();
        while (it.hasNext()) {
            DrmLicenseManager manager = (DrmLicenseManager) it.next();
            manager.close();
        }
        drmLicenseManagers.clear();
        // The state is set to Idle before the load control and the DASH callback listener are
        // dropped.
        maybeChangePlayerState(State.Idle);
        this.loadControl.set(null);
        DashCallbackListener dashCallbackListener =
                (DashCallbackListener) this.dashCallbackListener.get();
        if (dashCallbackListener != null) {
            // The callback listener stops receiving metadata before it is released.
            removeMetadataListener(dashCallbackListener);
            dashCallbackListener.release();
            this.dashCallbackListener.set(null);
        }
        // The lock is given back before the release listeners run. The semaphore is not reentrant,
        // so a listener that acquires it again on this thread does not block.
        openReleaseLock.release();
        if (oldState != State.Idle) {
            playerListeners.fireOnRelease(this);
        }
        // The listeners are reset only after onRelease has been fired.
        playerListeners.reset();
    }

    /**
     * Retrieves a reference to the {@link KeyStore} that the player uses to store
     * (persistent) DRM licenses.
     *
     * @return The current key store instance as a reference.
     */
    public static KeyStore getKeyStore() {
        return PlayerSDK.DEFAULT_KEY_STORE;
    }

    /**
     * Checks if HD playback is enabled for the content opened on this player, based on the
     * HD content filter and the DRM configuration of the content.
     *
     * @return true if and only if content is opened and HD playback is enabled for it.
     * @see PlayerSDK#PLAYBACK_HD_CONTENT
     */
    public boolean isHdPlaybackEnabled() {
        PlayerConfig tmp = (PlayerConfig) originalPlayerConfig.get();
        return tmp != null && SelectorUtils.isHdPlaybackEnabled(
                hdContentFilter, tmp.drmConfiguration);
    }

    /**
     * Returns the live configuration currently active.
     *
     * @return Never {@code null}
     */
    public LiveConfiguration getLiveConfiguration() {
        // Precedence is the preset configuration, then the one from the open config, then the SDK
        // default. The result is never null.
        if (presetLiveConfiguration != null) {
            return presetLiveConfiguration;
        }
        PlayerConfig currentConfig = getCurrentConfig();
        if (currentConfig != null && currentConfig.liveConfiguration != null) {
            return currentConfig.liveConfiguration;
        }
        return SdkConsts.DEFAULT_LIVE_CONFIGURATION;
    }

    /**
     * Sets a buffer configuration. If one is already set it is replaced (or updated) by this
     * method.
     *
     * @param bufferConfiguration The configuration to use. If {@code null} a default configuration
     *                            is used.
     */
    public void setBufferConfiguration(BufferConfiguration bufferConfiguration) {
        if (bufferConfiguration == null) {
            bufferConfiguration = SdkConsts.DEFAULT_BUFFER_CONFIGURATION;
        }
        // The retained instance is updated in place, so a load control created later starts from
        // these values. An existing load control is updated at once.
        this.bufferConfiguration.apply(bufferConfiguration);
        BranovexLoadControl loadControl = (BranovexLoadControl) this.loadControl.get();
        if (loadControl != null) {
            loadControl.updateBufferConfiguration(bufferConfiguration);
        }
    }

    /**
     * Sets the live configuration. It is ignored once content is opened.
     *
     * @param liveConfiguration The configuration to use. If {@code null} the default configuration
     *                          is used.
     */
    public void setLiveConfiguration(LiveConfiguration liveConfiguration) {
        // Once content is open, only a release, which clears the config, allows a new preset.
        if (this.originalPlayerConfig.get() != null) {
            Log.w("PlayerController", "Ignoring live configuration after open");
            return;
        }
        // A null argument stores the default, which then still overrides any live configuration in
        // the later open config. The preset is cleared again on release.
        this.presetLiveConfiguration = liveConfiguration != null ? liveConfiguration :
                SdkConsts.DEFAULT_LIVE_CONFIGURATION;
    }

    /**
     * Sets the provider of the initial playback position.
     *
     * @param provider The provider
     */
    public void setInitialPositionProvider(InitialPositionProvider provider) {
        timelineManager.setPositionProviderDelegate(provider);
    }

    /**
     * Returns the network configuration.
     *
     * @return The network configuration, the default one if none is set.
     */
    public NetworkConfiguration getNetworkConfiguration() {
        if (networkConfiguration == null) {
            networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
        }
        return networkConfiguration;
    }

    /**
     * Will check if the video content currently opened is considered <em>live</em>.
     *
     * @return True if and only if the video content is considered to be live.
     */
    public boolean isLive() {
        ExoPlayer player = (ExoPlayer) this.player.get();
        if (player != null) {
            Object manifest = player.getCurrentManifest();
            // A DASH manifest flagged as joined is not treated as live, even if the window is
            // live.
            boolean joined = manifest instanceof DashManifest && ((DashManifest) manifest).joined;
            return player.isCurrentWindowLive() && !joined;
        } else {
            return false;
        }
    }

    /**
     * Helper method to return the live edge from config (if set) or calculated fallback 30 sec value
     * @return live edge for Live streams.
     */
    public int getLiveEdgeLatency() {
        // Precedence is the configured latency, then the DASH suggested presentation delay, then
        // 30000 ms. For example, a suggested delay of 8000 ms with no configured latency returns
        // 8000.
        if (isLiveEdgeLatencySet()) {
            return getLiveConfiguration().liveEdgeLatencyMs;
        }
        ExoPlayer player = (ExoPlayer) this.player.get();
        int FALLBACK_PRESENTATION_DELAY_MS = 30000;
        if (player != null) {
            Object manifest = player.getCurrentManifest();
            if (manifest instanceof DashManifest) {
                long delay = ((DashManifest) manifest).suggestedPresentationDelayMs;
                if (delay != C.TIME_UNSET) {
                    // The delay is a long in milliseconds and is narrowed to int here.
                    return (int) delay;
                }
            }
        }
        return FALLBACK_PRESENTATION_DELAY_MS;
    }

    /**
     * Opens the state that was stored with {@link #saveState(Bundle)}.
     * <p>
     * To re-create a {@code PlayerController} from the saved state simple call:
     * <code>
     *     controller.openState(bundle);
     * </code>
     *
     * @param bundle The parameter.
     */
    public void openState(Bundle bundle) {
        open(bundle);
    }

    /**
     * Store the parameter that are used to open this instance of a {@link PlayerController}.
     * <p>
     * <em>Note: The video surface that is opened will <em>not</em> be stored.</em>
     * <p>
     *
     * @param bundle The bundle to store the parameter in.
     * @return {@code true} if saving the opening parameter was successful.
     * @see #openState(Bundle)
     * @see #open(Bundle)
     * @see #open(PlayerConfig)
     */
    public boolean saveState(Bundle bundle) {
        PlayerConfig currentConfig = getPlayerConfig();
        // With no current config nothing is written to the bundle, and false is returned.
        if (currentConfig != null) {
            currentConfig.save(bundle);
            bundle.putInt("INTENT_HD_CONTENT_FILTER", hdContentFilter);
            bundle.putInt("INTENT_SECONDARY_DISPLAY", secondaryDisplay);
            bundle.putBoolean("INTENT_ENABLE_LOOPING", isLoopingEnabled());
            bundle.putParcelable("INTENT_BUFFER_CONFIGURATION", getBufferConfiguration());
            bundle.putParcelable("INTENT_LIVE_CONFIGURATION", getLiveConfiguration());
            DataSourceFactory dataSourceFactory = getDataSourceFactory();
            Map<String, String> queryParams = dataSourceFactory.getQueryParameter();
            // The query and header bundles are added only when non-empty, so an empty map leaves
            // no key in the bundle.
            if (queryParams.size() > 0) {
                Bundle queryParamsBundle = new Bundle();
                Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    queryParamsBundle.putString(entry.getKey(), entry.getValue());
                }
                bundle.putBundle("INTENT_QUERY_PARAMS_BUNDLE", queryParamsBundle);
            }
            Map<String, String> headerParams = dataSourceFactory.getHeaderParameter();
            if (headerParams.size() > 0) {
                Bundle headerParamsBundle = new Bundle();
                Iterator<Map.Entry<String, String>> iterator = headerParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    headerParamsBundle.putString(entry.getKey(), entry.getValue());
                }
                bundle.putBundle("INTENT_HEADER_PARAMS_BUNDLE", headerParamsBundle);
            }
            saveSideloadedSubtitleTracks(bundle, playerModel.getSideloadedSubtitleTracks());
            bundle.putParcelable("INTENT_ABR_CONFIGURATION", getAbrConfiguration());
            AnalyticsMetaData metaData = getAnalyticsMetaData();
            // Analytics data is stored only when present.
            if (metaData != null) {
                bundle.putParcelable("INTENT_ANALYTICS_DATA", metaData);
            }
            // The API delegate adds its own state after the controller's keys.
            apiDelegate.saveState(bundle);
            return true;
        }
        return false;
    }

    /**
     * Sets the {@link Surface} for video rendering in the player.
     * @param surface May be {@code null}.
     */
    public void setSurface(Surface surface) {
        ExoPlayer player = (ExoPlayer) this.player.get();
        // A change means an existing surface is being replaced by a different one. The first
        // surface, or setting the same one again, does not block.
        boolean change = this.surface != null && this.surface != surface;
        this.surface = surface;
        if (player != null) {
            List<PlayerMessage> messages = new ArrayList<>();
            // The surface goes only to renderers of the video track type. Other renderers never
            // receive it.
            for (Renderer renderer : (List<Renderer>) renderers) {
                if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
                    PlayerMessage playerMessage = player
                            .createMessage(renderer)
                            .setType(C.MSG_SET_SURFACE)
                            .setPayload(surface)
                            .send();
                    messages.add(playerMessage);
                }
            }
            boolean timedOut = false;
            // Blocking is needed only when replacing a surface, so that the old one is detached
            // from every video renderer before it is used elsewhere. Each message gets the full
            // timeout on its own.
            if (change) {
                // Wait until the previous surface is detached
                try {
                    for (PlayerMessage message : messages) {
                        message.blockUntilDelivered(PlayerSDK.SET_SURFACE_TIMEOUT_MS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (TimeoutException e) {
                    timedOut = true;
                }
            }
            // With a live player the surface has been handed over, so nothing is left pending,
            // even if the wait timed out.
            pendingSurface = null;
            // A timeout fails the whole playback through releaseWithException, rather than leaving
            // a half-attached surface.
            if (timedOut) {
                RuntimeException cause = new RuntimeException("Detaching surface timed out.");
                BranovexPlayerException exception = new BranovexPlayerException(
                        2,
                        11,
                        "Timed out while setting surface",
                        ExoPlaybackException.createForUnexpected(cause),
                        cause.getMessage());
                releaseWithException(exception);
            }
        } else {
            // Store it
            pendingSurface = surface;
        }
    }

    /**
     * Will check if the passed codec is supported by the underlying player. Codecs that are not
     * known to be unsupported are reported to be supported.
     *
     * @param codec The name of the RFC 6381 codec name.
     * @return {@code true} if it is supported.
     * @see <a href="https://www.iana.org/assignments/mp4-registration/mp4-registration
     * .xhtml#mp4-registration-2">https://www.iana.org/assignments/mp4-registration
     * /mp4-registration.xhtml#mp4-registration-2</a>
     */
    public static boolean isSupportedAudioCodec(String codec) {
        // A null codec counts as supported. Only codecs listed as unsupported are rejected.
        return codec == null || !Codecs.UNSUPPORTED_AUDIO_CODECS.contains(codec);
    }

    /**
     * Must be called to register a {@link DrmLicenseManager}.
     *
     * @param sessionManager The manager to register. It is registered only once.
     */
    public void registerDrmSession(DrmLicenseManager sessionManager) {
        // The manager is added only once. All registered managers are closed and cleared on
        // release.
        if (!drmLicenseManagers.contains(sessionManager)) {
            drmLicenseManagers.add(sessionManager);
        }
    }

    /**
     * Returns the load control and uses {@link #getBufferConfiguration()} to initialize it.
     *
     * @return same instance mentioned above.
     */
    /* package */
    BranovexLoadControl getLoadControl() {
        BranovexLoadControl loadControl1 = (BranovexLoadControl) this.loadControl.get();
        // The load control is created lazily from the current buffer configuration. Release sets
        // it back to null, so each open starts a new one.
        if (null == loadControl1) {
            loadControl1 = new BranovexLoadControl(getBufferConfiguration(), this.playerListeners);
            this.loadControl.set(loadControl1);
        }
        return loadControl1;
    }

    /* package */
    void setUpRequestModifier(PlayerConfig playerConfig) {
        // The previous base modifier is removed first, so at most one BaseRequestModifier is
        // registered at a time.
        if (baseRequestModifier != null) {
            removeRequestModifier(baseRequestModifier);
        }
        baseRequestModifier = new BaseRequestModifier(playerConfig);
        addRequestModifier(baseRequestModifier);
    }

    /**
     * Return the current live edge timestamp in microseconds.
     * <p>
     * This implies that the player is playing a live content.
     *
     * @param isPrecise passed to the media source to compute the live edge.
     * @return The current live edge timestamp in microseconds or {@link C#TIME_UNSET}.
     */
    public long getLiveEdgeUs(boolean isPrecise) {
        // Without a media source, or for content that is not live, there is no live edge.
        if (mediaSource != null && isLive()) {
            return mediaSource.getLiveEdge(isPrecise);
        } else {
            return C.TIME_UNSET;
        }
    }

    /**
     * Same as {@link #getLiveEdgeUs(boolean)} with isPrecise = {@code true}
     */
    public long getLiveEdgeUs() {
        return getLiveEdgeUs(true);
    }

    /**
     * Adds or updates a component view that is managed by a component of type
     * {@link PlayerControllerPlugin.VisualComponent}.
     *
     * @param componentId the id of the component view to manage.
     * @param view        this will be managed by the component.
     * @see #unsetComponentView(int)
     * @see #scanComponentViews(ViewGroup)
     */
    public void setComponentView(int componentId, View view) {
        // append replaces any view already set for the same id.
        componentViews.append(componentId, view);
        notifyVisualComponents();
    }

    /**
     * Clears a set component view.
     *
     * @see #setComponentView(int, View)
     * @see #scanComponentViews(ViewGroup)
     */
    public void unsetComponentView(int componentId) {
        componentViews.remove(componentId);
        notifyVisualComponents();
    }

    /**
     * Unsets all previously set component views.
     */

    public void unsetComponentViews() {
        componentViews.clear();
        notifyVisualComponents();
    }

    /**
     * This will search for components views in the given {@code ViewGroup}.
     * <p>
     * Views that are found replace the component views with the same id. Other component views
     * are not cleared.
     *
     * @param rootViewGroup The root {@code ViewGroup} to search.
     * @see #setComponentView(int, View)
     * @see #unsetComponentView(int)
     */
    public void scanComponentViews(ViewGroup rootViewGroup) {
        Iterator it = playerControllerComponents.iterator();
        while (it.hasNext()) {
            PlayerControllerPlugin.Component component =
                    (PlayerControllerPlugin.Component) it.next();
            if (component instanceof PlayerControllerPlugin.VisualComponent) {
                PlayerControllerPlugin.VisualComponent visualComponent =
                        (PlayerControllerPlugin.VisualComponent) component;
                Collection<Pair<Integer, View>> views =
                        visualComponent.scanComponentViews(rootViewGroup);
                if (views != null) {
                    Iterator<Pair<Integer, View>> viewIt = views.iterator();
                    while (viewIt.hasNext()) {
                        Pair<Integer, View> pair = viewIt.next();
                        // When several components report the same id, the view from the later
                        // component wins.
                        componentViews.put(pair.first, pair.second);
                    }
                }
            }
        }
        notifyVisualComponents();
    }

    public View getComponentView(int componentId) {
        return (View) componentViews.get(componentId);
    }

    public Map<String, String> queryKeyStatus(TrackRendererPlugin.Type type) {
        if (drmLicenseManagers.size() > 0) {
            Iterator it = drmLicenseManagers.iterator();
            while (it.hasNext()) {
                DrmLicenseManager manager = (DrmLicenseManager) it.next();
                if (manager instanceof BranovexDrmSessionManager) {
                    BranovexDrmSessionManager drmSessionManager =
                            (BranovexDrmSessionManager) manager;
                    // Only the first manager for the given track type is asked. A missing manager
                    // and a manager in the wrong state both give null.
                    if (type.equals(drmSessionManager.getTrackType())) {
                        try {
                            Map<String, String> map = drmSessionManager.queryKeyStatus();
                            return map;
                        } catch (IllegalStateException e) {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

    private interface ControllerAPIDelegate {
        void attach(PlayerController controller);
        void detach(PlayerController controller, boolean releasing);
        void saveState(Bundle state);
        void play();
        void pause();
        void setPosition(long position);
        void applyTrickPlayConfig(TrickplayConfiguration config);
    }
}
