/*
 * Drives one ExoPlayer playback at a time. open stores a PlayerConfig and applies its settings,
 * preparePlayer picks a PlayerPlugin and starts an AsyncPlayerLoader, and onRenderers then builds
 * the track selector, the player and the media source. Player events return through
 * ExoPlayerEventListener into the protected Internal hooks. Those hooks move the State machine,
 * report periods and timelines, follow ads, and turn failures into BranovexPlayerException,
 * releasing the playback on fatal ones. Play, pause, seek and speed calls go through a
 * ControllerAPIDelegate that updateTrickplayMode swaps. The one-permit openReleaseLock serializes
 * open, loader completion and release, and a non-null originalPlayerConfig marks an open playback,
 * so release must come before the next open.
 */
package com.branovex.android.player;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.MediaCodec;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import com.branovex.LicenseLoader;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.analytics.AnalyticsSession;
import com.branovex.analytics.AnalyticsSessionProxy;
import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdApi;
import com.branovex.android.adverts.AdClientInterface;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.adverts.AdRequest;
import com.branovex.android.adverts.Adverts;
import com.branovex.android.downloader.DownloadInfo;
import com.branovex.android.drm.BranovexMediaDrm;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.KeyStatus;
import com.branovex.android.drm.KeyStore;
import com.branovex.android.drm.ProvisioningManager;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.network.DefaultDataSourceFactory;
import com.branovex.android.network.HttpListener;
import com.branovex.android.network.ModifierDataSourceFactory;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.ResponseModifier;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.exceptions.FilterException;
import com.branovex.android.player.exceptions.TunnelingException;
import com.branovex.android.player.filter.PlayerModelFilter;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SideloadedTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.subtitles.ExoSubtitlesStyleObserver;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.android.utils.SelectorUtils;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.branovex.utils.Codecs;
import com.branovex.utils.IOUtils;
import com.branovex.utils.StringUtils;
import com.branovex.utils.TimeUtils;
import com.branovex.utils.Validate;
import com.google.android.exoplayer2.AudioFocusCallback;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoConfiguration;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioMismatchListener;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ManifestFallbackException;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashPeriodNotFoundException;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import org.json.JSONObject;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.ssl.SSLSocketFactory;

/**
 * Subclasses hook in through onDestroyInternal, createMediaSource, resolvePlayerConfig,
 * createContentMediaSourceInternal, getPlayerConfigInternal and onCreateRendererContainers. The
 * protected Internal event methods must be reached from whatever receives player callbacks, as
 * ExoPlayerEventListener does here, or states, periods and errors are never reported.
 */
public class PlayerController {
	private static final String TAG = "PlayerController";
	/**
	 * False when PlayerSDK.FORCE_HDCP_EXCEPTION is set. In that case no HDMI plug receiver is
	 * registered, and a MediaCodec.CryptoException goes straight to the decrypt error instead of
	 * the HDMI recovery path in the crypto handler.
	 */
	private static final boolean ENABLED_HDCP_HANDLING = !PlayerSDK.FORCE_HDCP_EXCEPTION;

	// Trick Mode related fields
	private float playbackSpeed = 1f;
	private float catchupSpeed = 1f;

	// The current period index
	private int currentPeriodIndex = -1;
	/**
	 * 0 starts analytics sessions in preparePlayer. 1, the same value as
	 * TELEMETRY_SESSION_WAITING_FOR_PLAY, defers them until DefaultAPI.play switches the value
	 * back to 0. setPosition sets it when seeking from Finished, and getPlayerConfig saves it, so
	 * a reopened state keeps the choice.
	 */
	private int analyticsSessionType = 0;

	// If set this will enable looping of content
	private boolean loopingEnabled;

	/**
	 * Stored as the application context, so the controller does not hold on to an Activity, and
	 * the HDMI receiver and the media router callback are bound to the application.
	 */
	private final Context context;


	/**
	 * The surface currently handed to the video renderers. setSurface compares the new surface
	 * against it to decide whether it must block until the old one is detached.
	 */
	private Surface surface;
	/**
	 * Surface waiting for a player. setSurface stores it when no player exists, onRenderers
	 * applies it once the player is built, and releaseInternal parks the current surface here when
	 * the config asks to preserve the view surface.
	 */
	private Surface pendingSurface;
	private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
	/**
	 * Changed only through maybeChangePlayerState, which checks isValidPlayerStateTransition; it
	 * starts at Idle and returns to Idle on every release.
	 */
	private State playerState = State.Idle;
	private boolean backgrounded;

	private IPlayerView playerView;
	/**
	 * When true, plugin components that are AnalyticsSession instances get no onOpenBundle,
	 * onOpenState or onDestroy calls and are not collected into the analytics proxy. The flag is
	 * read at each of those calls, so it should be set before open.
	 */
	private boolean disableAnalytics = false;


	private final AdInterfaceImpl adInterfaceImpl;
	private final AdHelper adHelper;
	private final AdClientInterfaceImpl adClientInterfaceImpl;

	/**
	 * Set together with waitingForHdmiToConnect when a crypto error starts HDMI recovery;
	 * onPlayerStateChangeRequested clears it once the state reaches Pausing or Playing. While it
	 * is set, a further crypto error restarts recovery even if the HDCP level did not change.
	 * release clears it, releaseInternal does not.
	 */
	private boolean recoveringHdmi;
	/**
	 * Saved state from the moment a secondary display stopped being allowed. onDisplayInfoChanged
	 * reopens it when the display is allowed again and keeps it if that reopen throws.
	 */
	private Bundle secondaryDisplayPlayerConfig;

	private enum HdmiState {Unknown, Connected, Disconnected}

	/**
	 * Last HDMI plug state applied by the receiver; reset to Unknown when the receiver is set or
	 * unset. setHdmiState pauses only on a change from Connected to Disconnected.
	 */
	private HdmiState hdmiState = HdmiState.Unknown;

	/**
	 * True between a crypto error that saved the playback for recovery and the next Connected
	 * report, which reopens openBundleOnHdmiConnected. While true, the receiver delays each plug
	 * state by PlayerSDK.HDMI_CONNECTION_DELAY_MS.
	 */
	private boolean waitingForHdmiToConnect;
	private Bundle openBundleOnHdmiConnected;
	/**
	 * Optional hook that may replace the PlayerConfig before an HDMI reopen and the
	 * DrmConfiguration before a DRM fallback reopen; destroy clears it.
	 */
	private ConfigurationProvider configurationProvider;

	private PeriodAdListener periodAdListener;
	/**
	 * Registered once per controller by AsyncPlayerLoader unless bit 8 of secondaryDisplay is set.
	 * Only destroy removes it, so it spans several open and release cycles.
	 */
	private DisplayHelper.MediaRouterCallback mediaRouterCallback;
	private AudioMismatchListener audioMismatchListener;

	protected final PlayerListeners playerListeners;
	/**
	 * Non-null only between onRenderers and releaseInternal. While it is null, setters that need
	 * it either keep only a field, queue their input (model filters) or do nothing, so track
	 * overrides must be made after open has built the player.
	 */
	private AtomicReference<ExtendedTrackSelector> trackSelector;
	/**
	 * Tracks and qualities of the current content. It is replaced by the selector's model on each
	 * non-ad activation, keeping sideloaded thumbnails, and by a fresh empty model in
	 * releaseInternal; sideloaded subtitles are added to it during open.
	 */
	private PlayerModel playerModel;


	/**
	 * Created lazily by getLoadControl from bufferConfiguration and dropped in releaseInternal, so
	 * each open gets a new load control seeded with the buffer settings current at that moment.
	 */
	private final AtomicReference<BranovexLoadControl> loadControl;
	private final AtomicReference<AbrConfiguration> abrConfiguration;
	/**
	 * The ExoPlayer built in onRenderers and cleared in releaseInternal. Most public getters read
	 * it once into a local and return a fallback such as 0, -1 or C.TIME_UNSET when it is null.
	 */
	private AtomicReference<ExoPlayer> player;
	/**
	 * Loader of the current open. releaseInternal marks it released, so its later onPostExecute
	 * stops instead of building a player for a controller that was released meanwhile.
	 */
	AsyncPlayerLoader loader;
	/**
	 * True from a seekStart sent to analytics until the state next reaches Playing or Pausing,
	 * where seekEnd is sent. prepareAnalyticsSession resets it when it installs a new session
	 * proxy.
	 */
	private boolean analyticsSeekRequested;

	private AudioFocusCallback audioFocusCallback;
	private AudioFocusManagerProxy audioFocusManagerProxy;
	private DefaultMediaCodecSelector mediaCodecSelector;
	private BroadcastReceiver broadcastReceiver;
	private BaseRequestModifier baseRequestModifier;
	/**
	 * Handler on the main looper. Fatal errors raised on other threads are reposted here, content
	 * and ad position updates and HDMI plug states are scheduled here, and destroy clears the
	 * listeners through it.
	 */
	private final Handler mainHandler;
	/**
	 * The strategy that play, pause, setPosition, applyTrickPlayConfig and saveState delegate to.
	 * open resets it to a DefaultAPI, and updateTrickplayMode swaps it with detach and attach
	 * calls when trickplay or catch-up changes.
	 */
	private ControllerAPIDelegate apiDelegate;
	/**
	 * HDCP level recorded by updateHdcpLevel. A crypto error compares the current level against it
	 * to decide whether to try HDMI recovery. It starts null and release does not reset it.
	 */
	private String lastHdcpLevel;

	/**
	 * Tracks last reported to listeners by onTrackSelectionActivated. Change events fire only when
	 * a new activation differs from these, and releaseInternal nulls them, so the first activation
	 * after an open reports every non-null track.
	 */
	private AudioTrack activatedAudioTrack;
	private SubtitleTrack activatedSubtitleTrack;
	private VideoTrack activatedVideoTrack;

	private VideoFilterConfiguration adsFilterConfiguration;
	private AnalyticsMetaData analyticsMetaData;
	/**
	 * Non-null while catch-up is active. It then takes precedence over trickplayConfiguration in
	 * getCatchupOrTrickplayConfiguration and makes isCatchingUp true.
	 */
	private TrickplayConfiguration catchupTrickplayConfiguration;
	private ExternalSourceSelector externalSourceSelector;
	/**
	 * Set by the first non-ad track activation after open. From then on getPlayerConfig saves a
	 * missing track as -1, meaning no track, rather than falling back to the config's original
	 * indices.
	 */
	private boolean firstTrackSelectionCompleted;
	private HlsClearKeyCache hlsKeyCache;
	private InternalSourceSelector.Factory internalSourceSelectorFactory;
	protected MediaSource mediaSource;
	/**
	 * Model filters added while no track selector exists. onRenderers hands them to the new
	 * selector and drops the list.
	 */
	private List<PlayerModelFilter> pendingPlayerModelFilters;
	/**
	 * Null after construction and after releaseInternal, in which case isPlayWhenReady falls back
	 * to the config's autoPlay. DefaultAPI.play and pause set it, even without a player.
	 */
	private Boolean playWhenReady;
	/**
	 * Live settings given by setLiveConfiguration before open. They win over the config's own live
	 * settings and releaseInternal clears them.
	 */
	private LiveConfiguration presetLiveConfiguration;
	/**
	 * Makes the seek to the content end after an ad happen only once per ad end; it is reset each
	 * time an ad reaches STATE_ENDED.
	 */
	private boolean seekToEndRequested;
	/**
	 * Set by setPosition and kept by maybeChangePlayerState only while the new state is Buffering,
	 * so it turns false at the first other state after the seek.
	 */
	private boolean seeking;
	private AudioTrack selectedAudioTrack;
	/**
	 * Audio track remembered when leaving normal mode or when a trick mode disables the audio
	 * renderers. getPlayerConfig prefers it, so a saved state keeps the real audio choice, and its
	 * presence decides whether audio renderers need re-enabling.
	 */
	private AudioTrack selectedAudioTrackBeforeSpeedChange;
	private SubtitleTrack selectedSubtitleTrack;
	private VideoTrack selectedVideoTrack;
	private SubtitlesStyle subtitlesStyle;
	/**
	 * Receives subtitle style changes. onRenderers picks it from the text renderer or its
	 * SubtitleView and releaseInternal clears it, while subtitlesStyle itself survives so it can
	 * be re-applied.
	 */
	private SubtitlesStyleObserver subtitlesStyleObserver;
	private boolean trickplayMode;
	/**
	 * True from the moment an ad reaches STATE_ENDED until the content ends or goes idle. While
	 * true, onPlayerStateChangedInternal passes no state changes on. DefaultAPI play and pause,
	 * setPosition and open clear it.
	 */
	private boolean waitingForContentFinished;
	private final ExoPlayerEventListener exoPlayerEventListener = new ExoPlayerEventListener();
	/**
	 * HD filter value passed to SelectorUtils.isHdPlaybackEnabled together with the DRM
	 * configuration. open(Bundle) reads it from INTENT_HD_CONTENT_FILTER and saveState writes it
	 * back.
	 */
	private int hdContentFilter = PlayerSDK.PLAYBACK_HD_CONTENT;
	/**
	 * Volume set by setVolume or the config. Audio renderers receive it multiplied by the audio
	 * focus multiplier; destroy resets it to 1.
	 */
	private float volume = 1f;
	/**
	 * Bit mask from PlayerSDK.SECONDARY_DISPLAY or the INTENT_SECONDARY_DISPLAY extra. Bit 8 skips
	 * the media router callback, and the whole value goes to
	 * DisplayHelper.secondaryDisplayAllowed.
	 */
	private int secondaryDisplay = 1;
	/**
	 * One instance for the controller's life. setBufferConfiguration copies values into it with
	 * apply, so references handed out by getBufferConfiguration see later changes.
	 */
	private final BufferConfiguration bufferConfiguration = new BufferConfiguration();
	private NetworkConfiguration networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
	private TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();
	/**
	 * Repeats the content position report. While the state is Playing, maybeReportContentPosition
	 * fires the position and reposts this action a second later, so the chain ends at the first
	 * run that finds another state. releaseInternal removes any pending run.
	 */
	private final Runnable updateProgressAction = new Runnable() {
		@Override
		public void run() {
			maybeReportContentPosition(getPlayerState());
		}
	};
	/**
	 * Makes the ViewLoader start at most once per open, on the first change from Buffering to
	 * Playing or Pausing; open resets it.
	 */
	private boolean isViewDataReported = false;
	private boolean isAudioFocusDisabled = false;
	/**
	 * Only logged when onRenderers builds the player; the player is not given this value.
	 */
	private int videoChangeFrameRateStrategy = 0;
	/**
	 * One permit shared by open, preparePlayer, AsyncPlayerLoader.onPostExecute, onRenderers and
	 * releaseInternal. open takes it with tryAcquire and gives up when it is busy, while
	 * releaseInternal blocks for it. open holds it until preparePlayer starts the loader;
	 * onPostExecute takes it again and onRenderers releases it once the player exists.
	 */
	private final Semaphore openReleaseLock;
	/**
	 * Renderers of the current player in the order the plugin returned them. setRenderersEnabled
	 * uses positions in this list as renderer indices, so it must match the array given to
	 * ExoPlayer.Builder.
	 */
	private List<Renderer> renderers;
	private final TimelineManager timelineManager;
	private AtomicReference<DataSourceFactory> dataSourceFactory;
	private AtomicReference<SSLSocketFactory> sslSocketFactory;
	private AtomicReference<AdLoader> adLoader;
	private AtomicReference<DashCallbackListener> dashCallbackListener;
	private AtomicReference<AnalyticsSession> analyticsSession;
	protected AtomicReference<PlayerConfig> originalPlayerConfig;
	protected final List<DrmLicenseManager> drmLicenseManagers;
	/**
	 * DRMs that already failed with a media DRM error. It grows across fallback reopens, is passed
	 * to the DRM selection each time a fallback is chosen, and only destroy empties it.
	 */
	private Set<Drm> failedDrms;
	private final List<PlayerControllerPlugin.Component> playerControllerComponents;
	/**
	 * Copy-on-write lists let data sources iterate the modifiers while callers add or remove them,
	 * with no lock and no ConcurrentModificationException.
	 */
	private final List<RequestModifier> requestModifiers;
	private final List<ResponseModifier> responseModifiers;
	/**
	 * Views keyed by component id, managed for visual plugin components; every change to it is
	 * followed by notifyVisualComponents.
	 */
	private SparseArray componentViews;
	private final BandwidthMeterWrapper bandwidthMeterWrapper;
	private final CatchupManager catchupManager;

	public PlayerController(Context context) {
		this.context = context.getApplicationContext();
		mainHandler = new Handler(Looper.getMainLooper());
		openReleaseLock = new Semaphore(1);
		playerListeners = new PlayerListeners(mainHandler);
		trackSelector = new AtomicReference<>();
		renderers = new ArrayList<>();
		playerModel = new PlayerModel();
		// The config provider calls getCurrentConfig at call time, so the timeline manager sees
		// the config of the current open rather than one captured at construction.
		timelineManager = new TimelineManager(null, new TimelineManager.ConfigProvider() {
			@Override
			public PlayerConfig getCurrentConfig() {
				return PlayerController.this.getCurrentConfig();
			}
		});
		dataSourceFactory = new AtomicReference<>();
		sslSocketFactory = new AtomicReference<>();
		adLoader = new AtomicReference<>();
		dashCallbackListener = new AtomicReference<>();
		analyticsSession = new AtomicReference<>();
		loadControl = new AtomicReference<>();
		abrConfiguration = new AtomicReference<>();
		player = new AtomicReference<>();
		originalPlayerConfig = new AtomicReference<>();
		secondaryDisplay = PlayerSDK.SECONDARY_DISPLAY;
		drmLicenseManagers = new ArrayList<>();
		failedDrms = new HashSet<>();
		playerControllerComponents = new ArrayList<>();
		requestModifiers = new CopyOnWriteArrayList<>();
		responseModifiers = new CopyOnWriteArrayList<>();
		adInterfaceImpl = new AdInterfaceImpl();
		adHelper = new AdHelper();
		adClientInterfaceImpl = new AdClientInterfaceImpl();
		componentViews = new SparseArray<>();
		apiDelegate = new DefaultAPI();
		bandwidthMeterWrapper = new BandwidthMeterWrapper(mainHandler);
		catchupManager = new CatchupManager(this, mainHandler);
		audioMismatchListener = new AudioMismatchListenerImpl();
		// Each registered plugin gets one chance to create a component. A null result is logged
		// and skipped, and an exception from one plugin is logged without stopping the others.
		for (PlayerControllerPlugin plugin : PlayerSDK.getPlayerControllerPlugins()) {
			try {
				PlayerControllerPlugin.Component component = plugin.create(this);
				if (component == null) {
					Log.i(TAG, "Component is null: " + plugin.getClass().getName());
					continue;
				}
				playerControllerComponents.add(component);
			} catch (Exception e) {
				Log.e(TAG, "Error while creating player controller component for " + plugin.getClass() + ": " + e.getMessage(), e);
			}
		}
		// Registers the HDMI plug receiver for the life of the controller; destroy unregisters it.
		maybeSetHdmiListener();
		// Passes each new video input format to whichever track selector exists when the event
		// arrives, and does nothing when none exists.
		playerListeners.addListener(new AbstractVideoRendererListener() {
			@Override
			public void onVideoInputFormatChanged(Format format) {
				ExtendedTrackSelector selector = (ExtendedTrackSelector) trackSelector.get();
				if (selector != null) {
					selector.onInputVideoFormatChanged(format);
				}
			}
		});
	}

	/**
	 * Read-only view of the live list, so it reflects later changes such as those made by
	 * setAnalyticsSession.
	 */
	protected List<PlayerControllerPlugin.Component> getPlayerControllerComponents() {
		return Collections.unmodifiableList(playerControllerComponents);
	}

	/**
	 * Registers the receiver only once per controller; later calls only reset hdmiState to
	 * Unknown. A plug report is applied after PlayerSDK.HDMI_CONNECTION_DELAY_MS while an HDMI
	 * recovery is waiting, and at once otherwise.
	 */
	private void maybeSetHdmiListener() {
		hdmiState = HdmiState.Unknown;
		if (ENABLED_HDCP_HANDLING && broadcastReceiver == null) {
			broadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
						// A missing extra reads as -1 and the intent is ignored; 1 means connected
						// and any other value disconnected.
						int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
						if (plugState != -1) {
							final HdmiState state = plugState == 1 ? HdmiState.Connected : HdmiState.Disconnected;
							// Give the connection some time to settle while a pending open waits for it
							mainHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									setHdmiState(state);
								}
							}, waitingForHdmiToConnect ? PlayerSDK.HDMI_CONNECTION_DELAY_MS : 0L);
						}
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.media.action.HDMI_AUDIO_PLUG");
			// Registered on the application context, matching the unregister call in
			// maybeUnsetHdmiListener.
			context.registerReceiver(broadcastReceiver, filter);
		}
	}

	/**
	 * Unregisters and forgets the receiver, so a later maybeSetHdmiListener can register a new
	 * one.
	 */
	private void maybeUnsetHdmiListener() {
		if (ENABLED_HDCP_HANDLING) {
			if (broadcastReceiver != null) {
				context.unregisterReceiver(broadcastReceiver);
				broadcastReceiver = null;
			}
		}
		hdmiState = HdmiState.Unknown;
	}

	/**
	 * Synchronized with the crypto error handler that sets up recovery. Connected while waiting
	 * reopens the saved bundle once and clears the wait. Disconnected pauses only when the
	 * previous state was Connected and the config asks for it, so Unknown to Disconnected does not
	 * pause. The new state is stored last, after the comparison.
	 */
	private synchronized void setHdmiState(HdmiState hdmiState) {
		Log.d(TAG, "HDMI state changed from " + this.hdmiState + " to " + hdmiState);
		if (hdmiState == HdmiState.Connected) {
			if (waitingForHdmiToConnect) {
				if (openBundleOnHdmiConnected != null) {
					openOnHdmiConnected(openBundleOnHdmiConnected, configurationProvider);
					openBundleOnHdmiConnected = null;
				}
				waitingForHdmiToConnect = false;
			}
		} else if (hdmiState == HdmiState.Disconnected && this.hdmiState == HdmiState.Connected) {
			PlayerConfig config = originalPlayerConfig.get();
			if (config != null && config.pauseOnHdmiDisconnected) {
				Log.d(TAG, "Pausing on HDMI disconnected");
				pause();
			}
		}
		this.hdmiState = hdmiState;
	}

	/**
	 * Rebuilds the config from the saved bundle, lets the provider replace it, and opens with
	 * ExtraParameters(true); onRenderers then skips autoplay when the config pauses on HDMI
	 * disconnect.
	 */
	protected void openOnHdmiConnected(Bundle bundle, ConfigurationProvider provider) {
		PlayerConfig config = new PlayerConfig.Builder(bundle).get();
		if (provider != null) {
			PlayerConfig playerConfig = provider.getPlayerConfig(config);
			if (playerConfig != null) {
				Log.d(TAG, "Updated config before open");
				config = playerConfig;
			}
		}
		Log.d(TAG, "Open playback on HDMI connected");
		open(config, new ExtraParameters(true));
	}


	/**
	 * Returns the first component whose id() equals the given class, cast unchecked to T, or null
	 * when none matches; a component whose id does not match its real type fails only where the
	 * caller uses the result.
	 */
	public <T> T getComponent(Class<T> id) {
		for (PlayerControllerPlugin.Component component : playerControllerComponents) {
			if (component.id().equals(id)) {
				return (T) component;
			}
		}
		return null;
	}


	/**
	 * These add and remove methods register with the shared PlayerListeners, which dispatches by
	 * listener type; they can be called before open.
	 */
	public void addPlayerListener(PlayerListener listener) {
		playerListeners.addListener(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		playerListeners.removeListener(listener);

	}

	public void addDrmEventListener(DrmEventListener drmEventListener) {
		playerListeners.addListener(drmEventListener);
	}

	public void addLoadControlListener(LoadControlListener loadControlListener) {
		playerListeners.addListener(loadControlListener);
	}

	public void removeLoadControlListener(LoadControlListener loadControlListener) {
		playerListeners.removeListener(loadControlListener);
	}

	public void removeDrmEventListener(DrmEventListener drmEventListener) {
		playerListeners.removeListener(drmEventListener);
	}

	public void addStreamingEventListener(StreamingEventListener streamingEventListener) {
		playerListeners.addListener(streamingEventListener);
	}

	public void removeStreamingEventListener(StreamingEventListener streamingEventListener) {
		playerListeners.removeListener(streamingEventListener);
	}

	public void addFormatChangeListener(FormatChangeListener formatChangeListener) {
		playerListeners.addListener(formatChangeListener);
	}

	public void removeFormatChangeListener(FormatChangeListener formatChangeListener) {
		playerListeners.removeListener(formatChangeListener);
	}


	public void addMetadataListener(MetadataListener metadataListener) {
		playerListeners.addListener(metadataListener);
	}

	public void addCustomDashEventListener(CustomDashEventListener listener) {
		playerListeners.addListener(listener);
	}

	public void addPeriodChangedListener(PeriodChangedListener listener) {
		playerListeners.addListener(listener);
	}

	public void addTrackSelectionListener(TrackSelectionListener listener) {
		playerListeners.addListener(listener);
	}

	public void removeMetadataListener(MetadataListener metadataListener) {
		playerListeners.removeListener(metadataListener);
	}

	public void removePeriodChangedListener(PeriodChangedListener listener) {
		playerListeners.removeListener(listener);

	}

	public void addPlayerControllerListener(PlayerControllerListener listener) {
		playerListeners.addListener(listener);
	}

	public void removePlayerControllerListener(PlayerControllerListener listener) {
		playerListeners.removeListener(listener);
	}

	public void removeTrackSelectionListener(TrackSelectionListener listener) {
		playerListeners.removeListener(listener);
	}

	public void addVideoRendererListener(VideoRendererListener videoRendererListener) {
		playerListeners.addListener(videoRendererListener);
	}

	public void removeVideoRendererListener(VideoRendererListener videoRendererListener) {
		playerListeners.removeListener(videoRendererListener);
	}

	public void addAudioRendererListener(AudioRendererListener audioRendererListener) {
		playerListeners.addListener(audioRendererListener);
	}

	public void removeAudioRendererListener(AudioRendererListener audioRendererListener) {
		playerListeners.removeListener(audioRendererListener);
	}

	public void addCatchupListener(CatchupListener listener) {
		playerListeners.addListener(listener);
	}

	public void removeCatchupListener(CatchupListener listener) {
		playerListeners.removeListener(listener);
	}

	public void addHttpListener(HttpListener listener) {
		playerListeners.addListener(listener);
	}

	public void removeHttpListener(HttpListener listener) {
		playerListeners.removeListener(listener);
	}

	/**
	 * The list accepts the same modifier twice, and remove drops one occurrence at a time.
	 */
	public void addRequestModifier(RequestModifier requestModifier) {
		requestModifiers.add(requestModifier);
	}

	public void removeRequestModifier(RequestModifier requestModifier) {
		requestModifiers.remove(requestModifier);
	}

	public List<RequestModifier> getRequestModifiers() {
		return Collections.unmodifiableList(requestModifiers);
	}

	public void addResponseModifier(ResponseModifier responseModifier) {
		responseModifiers.add(responseModifier);
	}

	public void removeResponseModifier(ResponseModifier responseModifier) {
		responseModifiers.remove(responseModifier);
	}

	public List<ResponseModifier> getResponseModifiers() {
		return Collections.unmodifiableList(responseModifiers);
	}


	/**
	 * Creates a DefaultDataSourceFactory on first use whose transfer and redirect callbacks fan
	 * out to the player listeners, and keeps it until setDataSourceFactory replaces it or destroy
	 * clears it.
	 */
	public DataSourceFactory getDataSourceFactory() {
		DataSourceFactory factory = dataSourceFactory.get();
		if (factory == null) {
			factory = new DefaultDataSourceFactory(this.getContext(), new TransferListener() {
				@Override
				public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
					playerListeners.fireOnTransferStart(source, dataSpec, isNetwork);
				}

				@Override
				public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
					playerListeners.fireOnBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
				}

				@Override
				public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
					playerListeners.fireOnTransferEnd(source, dataSpec, isNetwork);
				}

				// Transfer initialization is not reported to listeners.
				@Override
				public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

				}
			}, new HttpListener() {
				@Override
				public void onRedirect(int responseCode,
									   int redirectCount, URL location, URL originalUrl) {
					playerListeners.fireOnHttpRedirect(responseCode, redirectCount, location, originalUrl);
				}
			}, this);
			dataSourceFactory.set(factory);
		}
		return factory;
	}

	/**
	 * Setting null makes the next getDataSourceFactory build a new default factory.
	 */
	public void setDataSourceFactory(DataSourceFactory dataSourceFactory) {
		this.dataSourceFactory.set(dataSourceFactory);
	}

	public SSLSocketFactory getSSLSocketFactory() {
		return sslSocketFactory.get();
	}

	public void setSSLSocketFactory(SSLSocketFactory socketFactory) {
		this.sslSocketFactory.set(socketFactory);
	}

	@Deprecated
	public void setSourceSelector(SourceSelector sourceSelector) {
		setExternalSourceSelector(sourceSelector);
	}

	/**
	 * Falls back to the SDK default factory on first use; destroy clears the field, so the default
	 * is chosen again afterwards.
	 */
	InternalSourceSelector.Factory getInternalSourceSelectorFactory() {
		if (this.internalSourceSelectorFactory == null) {
			this.internalSourceSelectorFactory = PlayerSDK.DEFAULT_INTERNAL_SOURCE_SELECTOR_FACTORY;
		}
		return this.internalSourceSelectorFactory;
	}


	/**
	 * Keeps at most one PeriodAdListener registered: a new provider replaces the old listener and
	 * null removes it.
	 */
	public void setPeriodInfoProvider(PeriodInfoProvider infoProvider) {
		if (infoProvider != null) {
			if (periodAdListener != null) {
				playerListeners.removeListener(periodAdListener);
			}
			periodAdListener = new PeriodAdListener(adInterfaceImpl, infoProvider);
			playerListeners.addListener(periodAdListener);
		} else {
			if (periodAdListener != null) {
				playerListeners.removeListener(periodAdListener);
				periodAdListener = null;
			}
		}
	}

	AdLoader getAdLoader() {
		return adLoader.get();
	}

	/**
	 * Also points the ad API proxy at the new loader's AdApi, or at nothing for null, so
	 * getAdInterface().getAdApi() stays the same object across loaders.
	 */
	void setAdLoader(AdLoader adLoader) {
		this.adLoader.set(adLoader);
		adInterfaceImpl.onLoaderSet(adLoader);
	}


	/**
	 * Holds the one client listener set by the app; setting another replaces it.
	 */
	private final class AdClientInterfaceImpl implements AdClientInterface {
		private Listener clientListener;

		@Override
		public AdClientInterface.Listener getClientListener() {
			return clientListener;
		}

		@Override
		public void setClientListener(AdClientInterface.Listener listener) {
			this.clientListener = listener;
		}
	}

	/**
	 * Strategy behind play, pause and setPosition. attach and detach run when updateTrickplayMode
	 * swaps strategies; releaseInternal calls detach with true, where SeekMode skips resuming
	 * playback.
	 */
	private interface ControllerAPIDelegate {
		void applyTrickPlayConfig(TrickplayConfiguration configuration);

		void attach(PlayerController controller);

		void detach(PlayerController controller, boolean disableAnalytics);

		void pause();

		void play();

		void saveState(Bundle out);

		void setPosition(long position);
	}

	private class AudioMismatchListenerImpl implements AudioMismatchListener {
		@Override
		public void onPositionFramesMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs) {
			playerListeners.firePositionFramesMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
		}

		@Override
		public void onSystemTimeUsMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs) {
			playerListeners.fireSystemTimeUsMismatch(audioTimestampPositionFrames, audioTimestampSystemTimeUs, systemTimeUs, playbackPositionUs);
		}
	}

	/**
	 * Passed from open through preparePlayer and the loader into onRenderers; hdmiStateChanged
	 * marks an open triggered by HDMI reconnection.
	 */
	protected static final class ExtraParameters {
		protected final boolean hdmiStateChanged;


		protected ExtraParameters(boolean hdmiStateChanged) {
			this.hdmiStateChanged = hdmiStateChanged;
		}

	}

	/**
	 * Controller playback states. The moves allowed between them are listed in
	 * isValidPlayerStateTransition, and release returns to Idle.
	 */
	public enum State {Idle, Preparing, Buffering, Pausing, Playing, Finished}


    /**
     * The type reaches the modifiers with each request: BaseRequestModifier treats 0 as content
     * and 1 as segment requests, and sideloaded subtitles load with type 1.
     */
    DataSourceFactory getModifierDataSourceFactory(int type) {
        return new ModifierDataSourceFactory(getDataSourceFactory(), type, requestModifiers, responseModifiers, getNetworkConfiguration());
    }

    /**
     * Does nothing when the flag is unchanged or no track selector exists, and in the latter case
     * the flag is not stored either. Backgrounding disables every video renderer through the
     * selector, drops the surface and reports a video format with no size or bitrate.
     * Foregrounding re-enables them and reports duration, seek range and state once the player has
     * updated.
     */
    public void setBackgrounded(boolean backgrounded) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (this.backgrounded == backgrounded || trackSelector == null) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            setRenderersEnabled(trackSelector, renderers, C.TRACK_TYPE_VIDEO, false);
            setSurface(null);

            // A placeholder format whose fields are all Format.NO_VALUE tells format listeners
            // that no video is shown.
            Format format = Format.createVideoSampleFormat("", MimeTypes.VIDEO_MP4, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, null, null);
            playerListeners.fireVideoFormatChanged(format, C.TRACK_TYPE_VIDEO, TimeUtils.us2ms(getPosition()), null);
        } else {
            setRenderersEnabled(trackSelector, renderers, C.TRACK_TYPE_VIDEO, true);

            // Wait for internal player state change to happen, then inform player listeners
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // we need to pick actual duration of the clip
                    ExoPlayer currentPlayer = player.get();
                    if (currentPlayer != null) {
                        Timeline timeline = currentPlayer.getCurrentTimeline();
                        if (!timeline.isEmpty()) {
                            Timeline.Window window = new Timeline.Window();
                            long duration = timeline.getWindow(currentPlayer.getCurrentWindowIndex(), window).getDurationUs();

                            // The window duration is C.TIME_UNSET, a negative value, when unknown,
                            // so only known durations are reported; the seek range still goes out.
                            if (duration >= 0) {
                                playerListeners.fireDurationChanged(duration);
                            }

                            // now fire off the seek range change
                            playerListeners.fireSeekRangeChanged(0, window.getDurationMs());
                        }
                    }

                    playerListeners.fireStateChanged(playerState);
                }
            });

        }
    }

    /**
     * Window start time in microseconds when the timeline gives one, otherwise the smallest DASH
     * presentation time offset of the current period, and -1 without a player or timeline. For
     * example a window start of 5000 ms returns 5,000,000.
     */
    public long getLiveStartTime() {
        ExoPlayer player = this.player.get();
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                timeline.getWindow(player.getCurrentWindowIndex(), window);
                long res = window.windowStartTimeMs;
                if (res != C.TIME_UNSET) {
                    return TimeUtils.ms2us(res);
                } else {
                    return getPresentationTimeUs(player);
                }
            }
        }
        return -1;
    }

    /**
     * Used to enable Catchup mode with the given configuration.
     */
    void enableCatchup(TrickplayConfiguration trickplayConfiguration) {
        // A second call while catch-up is active keeps the first configuration and fires nothing.
        if (catchupTrickplayConfiguration != null) {
            return;
        }

        catchupTrickplayConfiguration = trickplayConfiguration;
        updateTrickplayMode();

        playerListeners.fireCatchupStarted(trickplayConfiguration.speed);
    }

    /**
     * Used to disable Catchup mode.
     * Make sure to disable catchup or else the controller may remain in catchup mode for the duration of its lifetime.
     */
    void disableCatchup() {
        // Without an active catch-up nothing happens and no ended event fires.
        if (catchupTrickplayConfiguration == null) {
            return;
        }

        catchupTrickplayConfiguration = null;
        updateTrickplayMode();

        playerListeners.fireCatchupEnded();
    }

    /**
     * Used to perform seek in Catchup mode.
     */
    void performSeekCatchup(long seekTo, CatchupConfiguration.Type seekType) {
        // seekTo is given in milliseconds
        setPosition(C.msToUs(seekTo));
        // The seek goes through setPosition(long), so the ad loader may adjust the target and
        // analytics get a seek start before the catch-up seek event fires.
        playerListeners.fireCatchupSeek(seekType);
    }

    protected PlayerConfig getCurrentConfig() {
        return originalPlayerConfig.get();
    }

    /**
     * Player period indices count across the whole timeline; subtracting the window's first period
     * gives the index inside the current window. For example first period 3 and current period 5
     * give 2.
     */
    private static int getCurrentPeriodIndexInCurrentWindow(ExoPlayer player) {
        Timeline timeline = player.getCurrentTimeline();
        int windowIndex = player.getCurrentWindowIndex();
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(windowIndex, window);
        return player.getCurrentPeriodIndex() - window.firstPeriodIndex;
    }

    /**
     * Scans every representation of every adaptation set in the current period and returns the
     * smallest presentationTimeOffsetUs; offsets 4000 and 2500 give 2500. The result is -1 when
     * the manifest is not DASH or the index falls outside the manifest's periods.
     */
    private long getPresentationTimeUs(ExoPlayer player) {
        Object manifest = player.getCurrentManifest();
        if (!(manifest instanceof DashManifest)) {
            return -1;
        }
        DashManifest dashManifest = (DashManifest) manifest;
        long presentationTimeOffsetUs = -1;
        int currentPeriod = getCurrentPeriodIndexInCurrentWindow(player);
        if (currentPeriod != C.INDEX_UNSET && currentPeriod < dashManifest.getPeriodCount()) {
            List<AdaptationSet> sets = dashManifest.getPeriod(currentPeriod).adaptationSets;
            for (AdaptationSet adaptationSet : sets) {
                List<Representation> representations = adaptationSet.representations;
                for (Representation representation : representations) {
                    long currOffset = representation.presentationTimeOffsetUs;
                    if (presentationTimeOffsetUs != -1)
                        presentationTimeOffsetUs = Math.min(currOffset, presentationTimeOffsetUs);
                    else
                        presentationTimeOffsetUs = currOffset;
                }
            }
        }
        return presentationTimeOffsetUs;
    }


    /**
     * Gets the time in microseconds that is associated to the period containing the current window.
     * For example, a multi period dash manifest MPD with 5 periods:
     *
     * <OL>
     * <LI> ... </LI>
     * <LI> 265 seconds old period Video/Audio A & B are present</LI>
     * <LI> 255 seconds old period VideoA and AudioA are present and Modloop video B is present</LI>
     * <LI> 15 seconds old period VideoA and AudioA</LI>
     * <LI> current ... </LI>
     * </OL>
     * <p>
     * Since "window" start on 255 seconds old period getWindowPosition would return 255 seconds.
     *
     * @return -1 if it can not calculate it, a valid time otherwise
     */
    public long getWindowPositionInFirstPeriod() {
        // Reads positionInFirstPeriodUs of the current window and maps C.TIME_UNSET, an empty
        // timeline or a missing player to -1.
        Player player = this.player.get();
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                timeline.getWindow(player.getCurrentWindowIndex(), window);

                long value = window.positionInFirstPeriodUs;
                if (value != C.TIME_UNSET) {
                    return value;
                }
            }
        }
        return -1;
    }

    /***
     * Returns the current playing position in microseconds.
     * <br/>
     * Use {@link #getPositionInPeriod()} to get the position in the current period.
     *
     * @return the current position in microseconds
     */
    public long getPosition() {
        // Before a player exists this is the configured start position. With a player it is the
        // content position, so ad time is not counted, converted from milliseconds and clamped at
        // zero; for example 12,345 ms gives 12,345,000.
        ExoPlayer player = this.player.get();

        long position = 0;

        if (player == null) {
            PlayerConfig config = originalPlayerConfig.get();
            if (config != null) {
                position = config.positionUs;
            }
        } else {
            long p = player.getContentPosition();
            // Convert to microseconds
            position = p * 1000L;
            if (position < 0) {
                position = 0;
            }
        }
        return position;
    }

    /***
     * Returns the current playing position in the current timeline/period in microseconds.
     *
     * @return the current position in microseconds
     */
    public long getPositionInPeriod() {
        // Position relative to the start of the current period: 20,000 ms into the window with a
        // period that starts 15,000 ms into it gives 5,000,000 us. Without a player the configured
        // start position is returned as it is.
        ExoPlayer player = this.player.get();

        long position = 0;

        if (player == null) {
            PlayerConfig config = originalPlayerConfig.get();
            if (config != null) {
                position = config.positionUs;
            }
        } else {
            // 2.14.2 tells the position in the window; the period starts getPositionInWindowMs into it
            long p = player.getCurrentPosition() - (player.getCurrentTimeline().isEmpty() ? 0
                    : player.getCurrentTimeline().getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs());
            // Convert to microseconds
            position = p * 1000L;
            if (position < 0) {
                position = 0;
            }
        }
        return position;
    }

    /**
     * Sets the current playing position in microseconds according to the time in the current timeline/period.
     *
     * @param position the new position in microseconds in the current timeline/period
     */
    public void setPositionInPeriod(long position) {
        // Applies the requested period offset as a delta on the absolute position: at 5 s into the
        // period and 65 s overall, asking for 8 s seeks to 68 s.
        long delta = position - getPositionInPeriod();
        setPosition(getPosition() + delta);
    }

    /**
     * @param position the new playing position in microseconds according to the time in the timeline
     *                 (epoch-based for live or seconds-based for VOD).
     */
    public void setPosition(long position) {
        // The ad loader may rewrite the target here; the two-argument overload skips this step.
        AdLoader adLoader = this.adLoader.get();
        if (adLoader != null) {
            position = adLoader.onSetPosition(position);
        }
        setPosition(position, true);
    }

    /**
     * @param newPositionUs   the new position in microseconds
     * @param fireAnalyticsEvent If we must fire the seek start analytics event.
     */
    public void setPosition(long newPositionUs, boolean fireAnalyticsEvent) {
        // The state is read before seeking, so a seek away from Finished can be detected after the
        // delegate has run.
        State playerState = getPlayerState();
        ExoPlayer player = this.player.get();
        // Without a player the seek is dropped silently, and no listener or analytics event fires.
        if (player == null) {
            return;
        }

        Log.i(TAG, "Seek to position " + newPositionUs);

        seeking = true;

        // Fire player listener event
        playerListeners.fireSeekTo(newPositionUs);

        AnalyticsSession analyticsSession = this.analyticsSession.get();
        if (fireAnalyticsEvent && analyticsSession != null) {
            analyticsSession.seekStart(newPositionUs);
            analyticsSeekRequested = true;
        }

        // When we seek we reset the flag - this means if we were waiting for the player to stop after the content finished we
        // won't anymore!
        waitingForContentFinished = false;
        // The active delegate performs the seek, so SeekMode also moves its own step position.
        apiDelegate.setPosition(newPositionUs);

        // Seeking away from Finished restarts analytics at once if the player is set to play,
        // otherwise defers it to the next play through analyticsSessionType 1.
        if (playerState == State.Finished) {
            if (player.getPlayWhenReady()) {
                analyticsSessionType = 0;
                maybeStartAnalyticsSessions();
            } else {
                analyticsSessionType = 1;
            }
        }
    }

    /**
     * Seek forward or backward. The target position will be adjusted to fit within the supported
     * timeline range.
     * This function is equivalent to calling setPosition(getPosition() + delta);
     *
     * @param delta The delta value in microseconds.
     */
    public void seekWith(long delta) {
        // Clamps before seeking: at 10 s a delta of -20 s goes to 0, and with a 60 s duration a
        // delta of +90 s stops at 60 s. An unknown duration (-1) leaves the upper end open. The
        // seek then passes through the ad loader in setPosition(long).
        long target = getPosition() + delta;
        long duration = getDuration();
        if (target < 0) {
            target = 0;
        } else if (duration >= 0 && target > duration) {
            target = duration;
        }
        setPosition(target);
    }


    /**
     * Sets the trickplay / catch-up player controller configuration using a custom configuration.
     * Make sure that the configuration is valid otherwise it will not be applied.
     */
    public boolean setTrickplayConfiguration(TrickplayConfiguration trickplayConfiguration) {
        // A rejected configuration leaves the previous one in place and the mode unchanged.
        if (trickplayConfiguration == null || !trickplayConfiguration.isValid()) {
            Log.w(TAG, "Refusing to apply invalid TrickplayConfiguration: " + trickplayConfiguration);
            return false;
        }
        this.trickplayConfiguration = trickplayConfiguration;
        updateTrickplayMode();
        return true;
    }

    /**
     * Places the controller in or out of trickplay mode.
     */
    public void enableTrickplayMode(boolean mode) {
        // Any catch-up speed-up is stopped first; the delegate is then chosen from the updated
        // flag.
        trickplayMode = mode;

        // Stop catching up
        catchupManager.stopSpeeding();
        updateTrickplayMode();
    }

    /**
     * Picks the delegate from trickplayMode and catch-up: DefaultAPI when neither is active,
     * otherwise SeekMode or DecoderMode from speedupMode of the active configuration. The delegate
     * is replaced only when its class changes, with detach on the old and attach on the new, and
     * the configuration is applied to the delegate in every case.
     */
    private void updateTrickplayMode() {
        ControllerAPIDelegate delegate = null;

        TrickplayConfiguration config = getCatchupOrTrickplayConfiguration();

        // Check if no other trickplay mode is active
        if (!trickplayMode && !isCatchingUp()) {
            if (!(apiDelegate instanceof DefaultAPI)) {
                delegate = new DefaultAPI();
            }
        } else {
            // Catch-up's configuration decides here when both modes are active, because
            // getCatchupOrTrickplayConfiguration returns it first.
            switch (config.speedupMode) {
                case SEEK:
                    if (!(apiDelegate instanceof SeekMode)) {
                        delegate = new SeekMode(apiDelegate);
                    }
                    break;
                case DECODER:
                    if (!(apiDelegate instanceof DecoderMode)) {
                        delegate = new DecoderMode(apiDelegate);
                    }
                    break;
            }
        }

        if (delegate != null) {
            apiDelegate.detach(this, false);
            apiDelegate = delegate;
            apiDelegate.attach(this);
        }

        // The selector receives the configuration only in trickplay mode; catch-up alone leaves it
        // with null.
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.setTrickplayConfiguration(trickplayMode ? config : null);
        }

        // DefaultAPI resets the speed to 1, DecoderMode changes the playback parameters and
        // SeekMode sets up its step parameters.
        apiDelegate.applyTrickPlayConfig(config);
    }

    /**
     * Sets a maximum width and height for video. Consider using {@link PlayerController#setVideoFilterConfiguration(VideoFilterConfiguration, VideoFilterConfiguration)} instead.
     */
    public void setMaxVideoSizeFilter(Point maxSize) {
        // Null clears both filters, restoring the SDK default for content and none for ads.
        // Otherwise both current filters are copied with the new maximum size and viewport
        // filtering off; an absent ad filter stays absent.
        if (maxSize == null) {
            setVideoFilterConfiguration(null, null);
        } else {
            VideoFilterConfiguration newAdFilterConfiguration = adsFilterConfiguration;
            if (newAdFilterConfiguration != null) {
                newAdFilterConfiguration = new VideoFilterConfiguration.Builder(newAdFilterConfiguration).maxWidth(maxSize.x).maxHeight(maxSize.y).enableViewportFilter(false).get();
            }

            VideoFilterConfiguration newFilterConfiguration = new VideoFilterConfiguration.Builder(videoFilterConfiguration).maxWidth(maxSize.x).maxHeight(maxSize.y).enableViewportFilter(false).get();

            setVideoFilterConfiguration(newFilterConfiguration, newAdFilterConfiguration);
        }
    }

    /**
     * Sets a maximum width and height filters used for the video and optionally for advertisements.
     */
    public void setVideoFilterConfiguration(VideoFilterConfiguration filterConfiguration, VideoFilterConfiguration adFilterConfiguration) {
        // The fields are kept even without a selector, and onRenderers pushes them into the
        // selector it builds.
        videoFilterConfiguration = filterConfiguration == null ? PlayerSDK.VIDEO_FILTER : filterConfiguration;
        adsFilterConfiguration = adFilterConfiguration;
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.setVideoFilter(videoFilterConfiguration, adsFilterConfiguration);
        }
    }

    public void addPlayerModelFilter(PlayerModelFilter filter) {
        // Without a selector the filter waits in pendingPlayerModelFilters, and
        // removePlayerModelFilter can take it out of that queue.
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.addPlayerModelFilter(filter);
        } else {
            if (pendingPlayerModelFilters == null) {
                pendingPlayerModelFilters = new LinkedList<>();
            }
            pendingPlayerModelFilters.add(filter);
        }
    }

    public void removePlayerModelFilter(PlayerModelFilter filter) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null) {
            trackSelector.removePlayerModelFilter(filter);
        } else if (pendingPlayerModelFilters != null) {
            pendingPlayerModelFilters.remove(filter);
        }
    }

    /**
     * Sets the playback speed of the player.
     * NOTE: this method is a convenience method that configures the {@link TrickplayConfiguration}
     */
    public void setSpeed(float speed) {
        // Builds a copy of the trickplay configuration with the new speed; an invalid result
        // aborts without changing the mode or the DASH callback.
        if (!setTrickplayConfiguration(
                new TrickplayConfiguration.Builder(trickplayConfiguration)
                        .speed(speed)
                        .get())) {
            return;
        }

        // Speed 1 returns to normal playback, any other speed enables trickplay mode.
        enableTrickplayMode(speed != 1);

        // The DASH event callback stays on at normal speed and follows
        // keepDashEventCallbackEnabled otherwise; getSpeed reports the speed the delegate just
        // applied.
        final DashCallbackListener callback = dashCallbackListener.get();
        if (callback != null) {
            if (getSpeed() == 1) {
                callback.setEnabled(true);
            } else {
                callback.setEnabled(trickplayConfiguration.keepDashEventCallbackEnabled);
            }
        }
    }

    public void addSubtitleTrack(String url, String mimeType, String language, String label) {
        // The track only joins the model here; it reaches playback when a content media source is
        // built from the model's sideloaded subtitle tracks.
        SubtitleTrack subtitleTrack = new SubtitleTrack();
        subtitleTrack.setUrl(url);
        subtitleTrack.setMimeType(mimeType);
        subtitleTrack.setLanguage(language);
        subtitleTrack.setName(label);

        addSubtitleTrack(subtitleTrack);
    }

    private void addSubtitleTrack(SubtitleTrack subtitleTrack) {
        // Marking it sideloaded is what makes getSideloadedSubtitleTracks return it for media
        // source creation and saveState.
        subtitleTrack.setSideloaded(true);
        playerModel.addSubtitleTrack(subtitleTrack);
    }

    public void addThumbnailTrack(ThumbnailDataTrack thumbnailDataTrack) {
        playerModel.addThumbnailTrack(thumbnailDataTrack);
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return playerModel.getSubtitleTracks();
    }

    public void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        // Ignored while an ad plays or before a selector exists; selectedSubtitleTrack changes
        // only when the override is applied, and the log line shows whichever selection is
        // current.
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setSubtitleTrackOverride(subtitleTrack);
            selectedSubtitleTrack = subtitleTrack;
        }
        if (selectedSubtitleTrack != null) {
            Log.i(TAG, "Subtitle :  Mime Type:" + selectedSubtitleTrack.getMimeType() + " Language:" + selectedSubtitleTrack.getLanguage() + " Label:" + selectedSubtitleTrack.getLabel());
        }
    }

    public void setSubtitlesStyle(SubtitlesStyle subtitlesStyle) {
        // Kept even with no observer, so onRenderers can apply it to the observer it picks.
        this.subtitlesStyle = subtitlesStyle;
        SubtitlesStyleObserver subtitlesStyleObserver = this.subtitlesStyleObserver;
        if (subtitlesStyleObserver != null) {
            subtitlesStyleObserver.onStyleChange(subtitlesStyle);
        }
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        // As with subtitles, the override is skipped during ads and before a selector exists.
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setAudioTrackOverride(audioTrack);
            selectedAudioTrack = audioTrack;
        }
    }

    public List<AudioTrack> getAudioTracks() {
        return playerModel.getAudioTracks();
    }

    public List<ThumbnailDataTrack> getThumbnailTracks() {
        return playerModel.getThumbnailDataTracks();
    }

    public void setVideoTrack(VideoTrack videoTrack) {
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            trackSelector.setVideoTrackOverride(videoTrack);
            selectedVideoTrack = videoTrack;
        }
     }

    /**
     * @param videoTrack The video track to select.
     * @param quality    The quality of the video track or null if the constraints must be removed.
     */
    public void setVideoTrack(VideoTrack videoTrack, VideoTrackQuality quality) {
        setVideoTrack(videoTrack, quality, false);
    }

    private void setupDashCallback(PlayerConfig config) {
        // A DASH metadata callback exists only when the config enables it and contentType is 0. It
        // is created once with the config's callback timeouts and then reused, and any other
        // config removes it.
        if (config.enableDashEventCallback && config.contentType == 0) {
            DashCallbackListener callback = dashCallbackListener.get();
            if (callback == null) {
                NetworkConfiguration configuration = config.networkConfiguration;
                callback = new DashCallbackListener(configuration.dashCallbackConnectionTimeoutMs,
                        configuration.dashCallbackReadTimeoutMs,
                        this);
                addMetadataListener(callback);
                dashCallbackListener.set(callback);
            }
        } else {
            DashCallbackListener callback = dashCallbackListener.get();
            if (callback != null) {
                removeMetadataListener(callback);
                dashCallbackListener.set(null);
            }
        }
    }

    private void setVideoTrack(VideoTrack videoTrack, VideoTrackQuality quality, boolean initialSelection) {
        // Updates the ABR configuration before the override so the selector sees both together. An
        // initial selection stores the quality's index in the track, or C.INDEX_UNSET when the
        // quality is not in it, without keeping it; otherwise the quality's format becomes the
        // manual selection and null clears it.
        ExtendedTrackSelector trackSelector = this.trackSelector.get();
        if (trackSelector != null && !adInterfaceImpl.isPlaying()) {
            AbrConfiguration.Builder configBuilder = getAbrConfiguration().update();
            if (initialSelection) {
                int index = videoTrack.getQualities().indexOf(quality);
                configBuilder.initialTrackSelection(index == -1 ? C.INDEX_UNSET : index, false);
            } else {
                configBuilder.manualSelection(quality == null ? null : quality.getFormat());
            }
            setAbrConfiguration(configBuilder.get());
            trackSelector.setVideoTrackOverride(videoTrack);
            selectedVideoTrack = videoTrack;
        }
    }

    public com.branovex.android.player.models.Timeline getTimeline() {
        return timelineManager.getPrestoTimeline();
    }

    public List<VideoTrack> getVideoTracks() {
        return playerModel.getVideoTracks();
    }

    public List<VideoTrackQuality> getVideoQualities() {
        VideoTrack track = getVideoTrack();
        if (track == null) {
            return Collections.emptyList();
        }
        return track.getQualities();
    }

    public VideoTrackQuality getVideoQuality() {
        return playerModel.getCurrentVideoQuality();
    }


    public void setVideoQuality(VideoTrackQuality quality) {
        // Clears any initial selection (-1), pins the manual format or clears it for null, and
        // asks the selector to re-evaluate. Skipped during ads and before a selector exists.
        ExtendedTrackSelector selector = trackSelector.get();
        if (selector != null && !adInterfaceImpl.isPlaying()) {
            setAbrConfiguration(getAbrConfiguration().update()
                    .initialTrackSelection(-1, false)
                    .manualSelection(quality == null ? null : quality.getFormat())
                    .get());
            selector.refresh();
        }
    }

    public int getVideoQualityMode() {
        // -2: a fixed quality is selected, -1: adaptive selection
        AbrConfiguration configuration = getAbrConfiguration();
        // -2 means a fixed quality: either an initial selection that is kept, or a manual format
        // matching one quality of the current video track. A manual format that matches none, for
        // example after the track changed, counts as adaptive (-1).
        if (configuration.keepInitialSelection && configuration.initialTrackSelection != -1) {
            return -2;
        }
        Format manualSelection = configuration.manualSelection;
        if (manualSelection != null) {
            for (VideoTrackQuality quality : getVideoQualities()) {
                if (VideoTrackSelection.matches(manualSelection, quality.getFormat())) {
                    return -2;
                }
            }
        }
        return -1;
    }

    public AbrConfiguration getAbrConfiguration() {
        // A default configuration is created on first use and kept.
        AbrConfiguration configuration = abrConfiguration.get();
        if (configuration == null) {
            configuration = new AbrConfiguration.Builder().get();
            abrConfiguration.set(configuration);
        }
        return configuration;
    }

    public Point getVideoSizeFilter() {
        VideoFilterConfiguration filterConfiguration = this.videoFilterConfiguration;
        return new Point(filterConfiguration.maxWidth, filterConfiguration.maxHeight);
    }

    public void setAbrConfiguration(AbrConfiguration configuration) {
        abrConfiguration.set(configuration);
    }

    public MediaCodecSelector getMediaCodecSelector() {
        DefaultMediaCodecSelector selector = this.mediaCodecSelector;
        if (selector == null) {
            selector = new DefaultMediaCodecSelector();
            this.mediaCodecSelector = selector;
        }
        return selector;
    }

    private int getSelectedGroupIndex(Track track, int defaultIndex) {
        // A selected track gives its original group index. With no track after the first
        // activation the result is -1, meaning none selected; before it the config's index is
        // kept. For example a null subtitle track with config index 2 saves 2 before activation
        // and -1 after.
        if (track != null) {
            return track.getOriginalGroupIndex();
        }
        if (firstTrackSelectionCompleted) {
            return -1;
        }
        return defaultIndex;
    }

    private int getSelectedTrackIndex(Track track, int defaultIndex) {
        if (track != null) {
            return track.getOriginalTrackIndex();
        }
        if (firstTrackSelectionCompleted) {
            return -1;
        }
        return defaultIndex;
    }

    public PlayerConfig getPlayerConfig() {
        // Builds a snapshot of the current playback as a new PlayerConfig for saveState and the
        // reopen paths, or null when nothing is open. Position, selections, play state, volume and
        // every configuration come from live state, not from the config given to open.
        PlayerConfig playerConfig = originalPlayerConfig.get();
        if (playerConfig == null) {
            return null;
        }
        // the audio track chosen before a playback speed change takes precedence
        AudioTrack audioTrack = this.selectedAudioTrack;
        AudioTrack audioTrackBeforeSpeedChange = this.selectedAudioTrackBeforeSpeedChange;
        if (audioTrackBeforeSpeedChange != null) {
            audioTrack = audioTrackBeforeSpeedChange;
        }
        VideoTrack videoTrack = this.selectedVideoTrack;
        // The video group index comes from the selection only when some video track allows output,
        // so blocked output is not saved as an empty selection.
        int videoGroupIndex = isVideoOutputAllowed(playerModel)
                ? getSelectedGroupIndex(videoTrack, playerConfig.videoTrackGroupIndex)
                : playerConfig.videoTrackGroupIndex;
        PlayerConfig.Builder builder = playerConfig.buildUpon()
                .positionUs(getPosition())
                .audioTrackGroupIndex(getSelectedGroupIndex(audioTrack, playerConfig.audioTrackGroupIndex))
                .audioTrackIndex(getSelectedTrackIndex(audioTrack, playerConfig.audioTrackIndex))
                .subtitlesTrackGroupIndex(getSelectedGroupIndex(selectedSubtitleTrack, playerConfig.subtitlesTrackGroupIndex))
                .subtitlesTrackIndex(getSelectedTrackIndex(selectedSubtitleTrack, playerConfig.subtitlesTrackIndex))
                .autoPlay(isPlaying())
                .volume(getVolume())
                .videoTrackGroupIndex(videoGroupIndex)
                .analyticsSessionType(analyticsSessionType)
                .abrConfiguration(getAbrConfiguration())
                .bufferConfiguration(getBufferConfiguration())
                .liveConfiguration(getLiveConfiguration())
                .networkConfiguration(getNetworkConfiguration())
                .videoFilterConfiguration(getVideoFilterConfiguration())
                .enableTrickplayMode(trickplayMode)
                .trickplayConfiguration(getTrickplayConfiguration());
        // The size filter is saved only when the original config had a fixed size, so an automatic
        // filter stays automatic.
        if (!SdkConsts.VIDEO_SIZE_FILTER_AUTO.equals(playerConfig.videoSizeFilter)) {
            builder.videoSizeFilter(getVideoSizeFilter());
        }
        return builder.get();
    }

    public String getOfflinePath() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        String offlinePath = null;
        if (playerConfig != null) {
            String downloadFolder = playerConfig.downloadFolder;
            if (downloadFolder != null && playerConfig.contentUrl != null) {
                String folderUrl;
                if (downloadFolder.startsWith("file://")) {
                    folderUrl = playerConfig.downloadFolder;
                } else {
                    folderUrl = "file://" + playerConfig.downloadFolder;
                }
                if (playerConfig.contentUrl.startsWith(folderUrl)) {
                    offlinePath = folderUrl;
                }
            }
        }
        return offlinePath;
    }

    //Misc methods
    public String getPath() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        return playerConfig == null ? null : playerConfig.contentUrl;
    }

    public ExoPlayer getPlayer() {
        return player.get();
    }

    public long getDuration() {
        Player player = this.player.get();
        if (player == null) {
            return -1;
        }

        long contentDuration = player.getContentDuration();
        // Content duration excludes ads. C.TIME_UNSET is negative and maps to -1; a known value
        // goes from milliseconds to microseconds.
        return contentDuration >= 0 ? contentDuration * 1000 : -1;
    }

    public boolean isPlaying() {
        Player player = this.player.get();
        // True while the player is set to play and has not ended, which includes buffering.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public boolean isPlayWhenReady() {
        PlayerConfig playerConfig = originalPlayerConfig.get();
        Boolean playWhenReady = this.playWhenReady;
        // A play or pause since the last release wins; otherwise the config's autoPlay decides,
        // and the result is false when nothing is open.
        return playWhenReady != null ? playWhenReady
                : playerConfig != null && playerConfig.autoPlay;
    }

    public long getBufferedPosition() {
        Player player = this.player.get();
        return player == null ? 0 : TimeUtils.ms2us(player.getBufferedPosition());
    }

    public long getBackBufferTime() {
        // The result is in microseconds, clamped at zero: at 10,000 ms with a 30 s back buffer it
        // returns 0, at 50,000 ms it returns 20,000,000.
        Player player = this.player.get();
        // 2.14.2 tells no back-buffered position: the load control keeps its back buffer duration behind the playback position
        return player == null ? 0 : Math.max(0, player.getCurrentPosition() - C.usToMs(getLoadControl().getBackBufferDurationUs())) * 1000;
    }

    public AudioAttributes getAudioAttributes() {
        Player player = this.player.get();
        if (player == null) {
            return AudioAttributes.DEFAULT;
        }
        return player.getAudioAttributes();
    }

    public long getBufferSizeTime() {
        Player player = this.player.get();
        // Buffered position and content position both in microseconds, so 40,000 ms buffered while
        // playing at 30 s gives 10,000,000.
        return player == null ? 0 : player.getBufferedPosition() * 1000 - getPosition();
    }

    public long getPreBufferTime() {
        Player player = this.player.get();
        return player == null ? 0 : player.getBufferedPosition() * 1000;
    }

    public long getSeekRangeEndUs() {
        Player player = this.player.get();
        if (player != null) {
            Timeline currentTimeline = player.getCurrentTimeline();
            if (!currentTimeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                currentTimeline.getWindow(player.getCurrentWindowIndex(), window);
                return window.getDurationUs();
            }
        }
        return C.TIME_UNSET;
    }

    public int getBufferSizeBytes() {
        BranovexLoadControl loadControl = this.loadControl.get();
        if (loadControl != null) {
            // -1 when no load control or allocator exists yet; otherwise the bytes currently
            // allocated.
            return loadControl.getAllocator() == null ? -1
                    : loadControl.getAllocator().getTotalBytesAllocated();
        }
        return -1;
    }

    public int getMaxBufferSizeBytes() {
        BranovexLoadControl loadControl = this.loadControl.get();
        if (loadControl != null) {
            return loadControl.getAllocator() == null ? -1
                    : loadControl.getTargetBufferSize();
        }
        return -1;
    }

    public void setVolume(float volume) {
        // The value is stored first so it applies once a player exists. Each audio renderer gets
        // it times the audio focus multiplier, for example 0.5 times a multiplier of 0.2 gives
        // 0.1. Without a player or focus proxy only the field changes.
        this.volume = volume;

        ExoPlayer player = this.player.get();
        if (player != null && audioFocusManagerProxy != null) {
            float actualVolume = audioFocusManagerProxy.getVolumeMultiplier() * volume;
            List<Renderer> renderers = this.renderers;
            for (Renderer renderer : renderers) {
                if (renderer.getTrackType() != C.TRACK_TYPE_AUDIO) {
                    continue;
                }
                player.createMessage(renderer)
                        .setType(C.MSG_SET_VOLUME)
                        .setPayload(actualVolume)
                        .send();
            }
        }
    }

    public int getBufferedPercentage() {
        final Player player = this.player.get();
        if (player == null) {
            return 0;
        }
        return player.getBufferedPercentage();
    }

    DrmLicenseManager getDrmSessionManager(TrackRendererPlugin.Type trackType) {
        // Returns the first session manager whose type equals the requested one or is Other, so a
        // shared Other manager serves audio and video alike; null when none is registered.
        List<DrmLicenseManager> list = this.drmLicenseManagers;
        for (DrmLicenseManager drmLicenseManager : list) {
            if (drmLicenseManager instanceof BranovexDrmSessionManager) {
                BranovexDrmSessionManager branovexDrmSessionManager = (BranovexDrmSessionManager) drmLicenseManager;
                TrackRendererPlugin.Type type = branovexDrmSessionManager.getTrackType();
                if (type == trackType || type == TrackRendererPlugin.Type.Other) {
                    return drmLicenseManager;
                }

            }
        }
        return null;
    }

    public AnalyticsSession getAnalyticsSession() {
        return this.analyticsSession.get();
    }

    public void setAnalyticsSession(AnalyticsSession newSession) {
        // A session replaces every AnalyticsSession component, with a proxy unpacked into its
        // member sessions. Null keeps the components but detaches each from the controller. The
        // active session is stored last in both cases.
        if (newSession != null) {
            // remove all analytics sessions
            for (int ii = playerControllerComponents.size() - 1; ii >= 0; ii--) {
                if (!(playerControllerComponents.get(ii) instanceof AnalyticsSession)) {
                    continue;
                }
                playerControllerComponents.remove(ii);
            }
            if (newSession instanceof AnalyticsSessionProxy) {
                AnalyticsSessionProxy proxy = (AnalyticsSessionProxy) newSession;
                playerControllerComponents.addAll(proxy.getSessions());
            } else {
                playerControllerComponents.add(newSession);
            }

        } else {
            // detach all analytics sessions
            for (int jj = playerControllerComponents.size() - 1; jj >= 0; jj--) {
                PlayerControllerPlugin.Component component = playerControllerComponents.get(jj);
                if (!(component instanceof AnalyticsSession)) {
                    continue;
                }
                ((AnalyticsSession) component).detachFromController();
            }
        }
        this.analyticsSession.set(newSession);
    }

    public void open(Bundle bundle) {
        // A bundle needs a content URL or advert data. Components see the raw bundle before it is
        // parsed, secondary display and HD filter fall back to the current values when absent, and
        // open(PlayerConfig) then runs its own checks.
        if (bundle == null || (bundle.getString("INTENT_URL", "").isEmpty() && bundle.getParcelable("INTENT_ADVERTS_DATA") == null)) {
            throw new IllegalArgumentException("Bundle is null or no content url has been provided");
        }

        List<PlayerControllerPlugin.Component> components = playerControllerComponents;
        for (PlayerControllerPlugin.Component component : components) {
            if (component instanceof AnalyticsSession && disableAnalytics) {
                continue;
            }
            try {
                component.onOpenBundle(this, bundle);
            } catch (Exception ex) {
                Log.e("PlayerController", "Error while delegating open bundle to player controller component for " + component.getClass() + ": " + ex.getMessage(), ex);
            }
        }
        PlayerConfig config = new PlayerConfig.Builder(bundle).get();
        setSecondaryDisplay(bundle.getInt("INTENT_SECONDARY_DISPLAY", getSecondaryDisplay()));
        setHdPlaybackEnabled(bundle.getInt("INTENT_HD_CONTENT_FILTER", hdContentFilter));
        open(config);
    }

    public void open(PlayerConfig config) {
        open(config, null);
    }

    private static void setDrmCrashlogInfo(PlayerConfig config) {
        // Only DrmTodayConfiguration carries resolved DRMs. This runs in the loader after the
        // supported DRMs are queried, replacing the type and the unknown security level that open
        // logged.
        DrmConfiguration drmConfiguration = config.drmConfiguration;
        if (!(drmConfiguration instanceof DrmTodayConfiguration)) {
            return;
        }
        DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
        Drm videoDrm = drmTodayConfiguration.resolvedDrm();
        Drm audioDrm = drmTodayConfiguration.resolvedAudioDrm();
        Crashlog.set("CL-DRM-Type", videoDrm != null ? videoDrm.toString() : null);
        Crashlog.set("CL-DRM-Audio-Type", audioDrm != null ? drmTodayConfiguration.resolvedAudioDrm().toString() : null);
        Crashlog.set("CL-DRM-Device-Level", drmTodayConfiguration.getSecurityLevel().toString());
    }

    void open(PlayerConfig config, ExtraParameters extraParameters) {
        // A busy lock means a release, a loader step or another open is in progress, and this open
        // is dropped with a warning, not an exception.
        if (!openReleaseLock.tryAcquire()) {
            Log.w("PlayerController", "The current controller should be released first");
            return;
        }
        // A config still set means the previous content was not released; the lock is given back
        // and the open dropped.
        if (originalPlayerConfig.get() != null) {
            Log.w("PlayerController", "The current controller should be released first");
            openReleaseLock.release();
            return;
        }
        // Needs a content URL or an ad request, and an empty URL is rejected even with an ad
        // request; the lock is released before throwing.
        if (config == null || (config.contentUrl == null && config.adRequest == null) || (config.contentUrl != null && config.contentUrl.isEmpty())) {
            openReleaseLock.release();
            throw new IllegalArgumentException("Player Configuration is null or no content url has been provided");
        }


        // Storing the config marks the controller as open. From here the lock stays held until
        // preparePlayer releases it on every path.
        this.originalPlayerConfig.set(config);
        // The previous delegate is replaced without detach, so no mode state carries into the new
        // playback.
        this.apiDelegate = new DefaultAPI();
        // Looping once enabled stays on across opens until setLoopingEnabled(false), since the
        // config can only turn it on.
        setLoopingEnabled(config.enableLooping || isLoopingEnabled());
        // Replaces the previous base modifier, so headers and query parameters of the old config
        // do not carry over.
        setUpRequestModifier(config);
        loadSideloadedSubtitles(config);
        waitingForContentFinished = false;
        // Resets the speed to 1, firing a speed change only if it differed.
        this.setPlaybackSpeed(1.0f);
        catchupSpeed = 1.0f;
        volume = config.volume;
        firstTrackSelectionCompleted = false;

        // Crash log entries describe the playback being opened; setDrmCrashlogInfo refines the DRM
        // type and level later in the loader.
        Crashlog.set("CL-Playback-URL", config.contentUrl);
        DrmConfiguration drmConfiguration = config.drmConfiguration;
        if (drmConfiguration != null) {
            Crashlog.set("CL-DRM-URL", drmConfiguration.url);
            Crashlog.set("CL-DRM-Offline-Id", config.drmConfiguration.offlineId);
            drmConfiguration = config.drmConfiguration;
            if (drmConfiguration instanceof DrmTodayConfiguration) {
                DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
                Crashlog.set("CL-DRM-RequestID", drmTodayConfiguration.requestId);
                Crashlog.set("CL-DRM-AssetID", drmTodayConfiguration.assetId);
                Crashlog.set("CL-DRM-VariantID", drmTodayConfiguration.variantId);
                Crashlog.set("CL-DRM-Type", drmTodayConfiguration.drm.toString());
                Drm audioDrm = drmTodayConfiguration.audioDrm;
                Crashlog.set("CL-DRM-Audio-Type", audioDrm != null ? audioDrm.toString() : null);
                Crashlog.set("CL-DRM-Device-Level", "unknown");
            }
        }
        if (config.analyticsMetaData != null) {
            this.setAnalyticsMetaData(config.analyticsMetaData);
        }

        // Components get onOpenState before analyticsSessionType and the configurations below are
        // read from the config.
        prepareAnalyticsSession(config);

        analyticsSessionType = config.analyticsSessionType;
        videoFilterConfiguration = config.videoFilterConfiguration;
        // A fixed video size in the config overrides the filter's maximum size and turns viewport
        // filtering off.
        if (!SdkConsts.VIDEO_SIZE_FILTER_AUTO.equals(config.videoSizeFilter)) {
            Log.d("PlayerController", "Using video size filter with width = " + config.videoSizeFilter.x + " height = " + config.videoSizeFilter.y);
            videoFilterConfiguration = new VideoFilterConfiguration.Builder(videoFilterConfiguration)
                    .maxWidth(config.videoSizeFilter.x)
                    .maxHeight(config.videoSizeFilter.y)
                    .enableViewportFilter(false)
                    .get();
        }
        setAbrConfiguration(config.abrConfiguration);
        setBufferConfiguration(config.bufferConfiguration);
        setNetworkConfiguration(config.networkConfiguration);
        // trickplayMode is set before setTrickplayConfiguration, so updateTrickplayMode chooses
        // the delegate for this open; an invalid configuration keeps the previous one.
        trickplayMode = config.enableTrickplayMode;
        setTrickplayConfiguration(config.trickplayConfiguration);
        setupDashCallback(config);

        isViewDataReported = false;

        // preparePlayer takes over the lock held since tryAcquire.
        preparePlayer(extraParameters);
    }

    public void prepareAnalyticsSession(PlayerConfig config) {
        // Collects analytics components into a new proxy only when no session was set explicitly.
        // Every component gets onOpenState except analytics ones while analytics is disabled, and
        // an exception from one component is logged without stopping the rest.
        List<AnalyticsSession> analyticsSessions = null;
        if (this.analyticsSession.get() == null) {
            analyticsSessions = new ArrayList<>();
        }
        List<PlayerControllerPlugin.Component> components = playerControllerComponents;
        for (PlayerControllerPlugin.Component controllerComponent : components) {
            boolean analyticsComponent = controllerComponent instanceof AnalyticsSession;

            if (analyticsComponent && !disableAnalytics && analyticsSessions != null) {
                analyticsSessions.add((AnalyticsSession) controllerComponent);
            }

            if (analyticsComponent && disableAnalytics) {
                continue;
            }

            try {
                controllerComponent.onOpenState(this, config);
            } catch (Exception ex) {
                Log.e("PlayerController", "Error while delegating open state to player controller component for " + controllerComponent.getClass() + ": " + ex.getMessage(), ex);
            }
        }

        // An empty list leaves the analytics session unset.
        if (analyticsSessions != null && !analyticsSessions.isEmpty()) {
            analyticsSeekRequested = false;
            this.analyticsSession.set(new AnalyticsSessionProxy(analyticsSessions));
        }
    }

    public void play() {
        // Both calls go to the current delegate, so in SeekMode play drives stepwise seeking
        // rather than normal playback.
        apiDelegate.play();
    }

    public void pause() {
        apiDelegate.pause();
    }



    /* package */
    void setNetworkConfiguration(NetworkConfiguration networkConfiguration) {
        if (networkConfiguration == null) {
            networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
        }
        this.networkConfiguration = networkConfiguration;
    }

    /* package */
    boolean isLiveEdgeLatencySet() {
        // -1 is the unset marker for liveEdgeLatencyMs.
        return getLiveConfiguration() != null &&
                getLiveConfiguration().liveEdgeLatencyMs != -1;
    }


    /**
     * Destroys this controller.
     * <p>
     * The content is released, the components are notified and the component views are removed.
     */
    public synchronized void destroy() {
        // Releases first so the player is gone before components and listeners hear of the
        // destroy; the subclass hook runs next.
        release();
        onDestroyInternal();
        Log.i("PlayerController", "Destroying controller");
        // Views are dropped and visual components told before they get onDestroy.
        componentViews.clear();
        notifyVisualComponents();
        final Iterator it = playerControllerComponents.iterator();
        while (it.hasNext()) {
            PlayerControllerPlugin.Component component =
                    (PlayerControllerPlugin.Component) it.next();
            if (component instanceof AnalyticsSession && disableAnalytics) {
                continue;
            }
            try {
                component.onDestroy(this);
            } catch (Exception e) {
                Log.e("PlayerController", "Error while delegating onDestroy to player controller component: " +
                        "" + component.getClass() + ": " + e.getMessage(), e);
            }
        }
        // Factories, selectors and providers are cleared so a reused controller starts from
        // defaults.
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
        // The HDMI receiver and the media router callback are removed only here, since release
        // keeps them.
        maybeUnsetHdmiListener();
        playerListeners.fireOnDestroy(this);
        if (playerView != null && playerView.tryPlayerController() == this) {
            playerView.setPlayerController(null);
        }
        // Remove all listeners
        getMainHandler().post(new Runnable() {
            // Listener removal is posted to the main thread, so events queued there before it
            // still reach listeners.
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
        // After the internal release, analytics and HDMI recovery state are cleared, which drops a
        // saved recovery bundle; the crypto error path calls releaseInternal directly to keep it.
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
        // A non-null exception goes through the fatal path, which reports it and then releases.
        if (null != ex) {
            onFatalPlayerException(ex);
        } else {
            release();
        }
    }

    /**
     * Internal release method for the player and the media source used by the player.
     */
    protected synchronized void releaseInternal() {
        // Blocks until any open or loader step holding the lock finishes; an interrupt aborts the
        // release with only a log entry.
        try {
            openReleaseLock.acquire();
        } catch (InterruptedException e) {
            Log.e("PlayerController", "Exception during release: " + e.getMessage());
            return;
        }
        // The delegate detaches in unload mode first, so SeekMode cancels its step loop without
        // restarting playback.
        apiDelegate.detach(this, true);
        final State oldState = this.getPlayerState();
        Log.i("PlayerController", "Releasing player");

        // The preserve flag must be read before the config is cleared.
        PlayerConfig currentConfig = (PlayerConfig) this.originalPlayerConfig.get();
        final boolean preserveSurface = currentConfig != null &&
                currentConfig.preservePlayerViewSurface;
        // Clearing the config first marks the controller as closed for open and for the getters.
        this.originalPlayerConfig.set(null);
        this.mediaSource = null;
        waitingForContentFinished = false;
        seeking = false;
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.release();
            audioFocusManagerProxy = null;
        }
        selectedAudioTrackBeforeSpeedChange = null;
        presetLiveConfiguration = null;
        bandwidthMeterWrapper.setDelegate(null);
        // The session stops but stays set; release clears it afterwards.
        AnalyticsSession session = (AnalyticsSession) analyticsSession.get();
        if (null != session)
            session.stop();
        // Make sure we do not update the UI anymore once we close
        mainHandler.removeCallbacks(updateProgressAction);
        catchupManager.release();
        ExoPlayer player = (ExoPlayer) this.player.get();
        // The listener is removed before the player is released, so no further player callbacks
        // reach this controller.
        if (null != player) {
            player.removeListener(exoPlayerEventListener);
            player.release();
            this.player.set(null);
        }
        // Marks the loader released so its onPostExecute stops instead of building a player.
        if (null != loader) {
            loader.release();
            loader = null;
        }
        renderers.clear();
        subtitlesStyleObserver = null;
        // Without preservePlayerViewSurface the ad container is removed and the view's surface
        // dropped; with it, the surface becomes pending and is handed to the next player.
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
        if (adLoader.get() != null) {
            ((AdLoader) adLoader.get()).setPlayerController(null);
        }
        setAdLoader(null);
        // A fresh model drops every track, including sideloaded subtitles; the next open loads the
        // config's sideloaded tracks again.
        playerModel = new PlayerModel();
        timelineManager.reset();
        this.selectedVideoTrack = null;
        this.selectedAudioTrack = null;
        this.selectedSubtitleTrack = null;
        activatedVideoTrack = null;
        activatedAudioTrack = null;
        activatedSubtitleTrack = null;

        playerListeners.firePlayerModelChanged();

        // The selector was registered as a DRM event listener in onRenderers and is unregistered
        // before being dropped.
        ExtendedTrackSelector selector =
                (ExtendedTrackSelector) this.trackSelector.get();
        if (selector != null) {
            removeDrmEventListener(selector);
        }
        this.trackSelector.set(null);
        playWhenReady = null;

        // Only when a period had been reported, timeline listeners get a null period for both
        // timeline kinds.
        if (currentPeriodIndex != -1) {
            currentPeriodIndex = -1;
            if (!playerListeners.getTimelineListeners().isEmpty()) {
                playerListeners.firePeriodChanged((Timeline.Period) null);
                playerListeners.firePeriodChanged((com.branovex.android.player.models.Timeline.Period) null);
            }
        }
        // License managers are closed and forgotten.
        Iterator it = drmLicenseManagers.iterator();
        while (it.hasNext()) {
            DrmLicenseManager manager = (DrmLicenseManager) it.next();
            manager.close();
        }
        drmLicenseManagers.clear();
        // Idle is reachable from every other state, and the call does nothing when already Idle.
        maybeChangePlayerState(State.Idle);
        this.loadControl.set(null);
        DashCallbackListener dashCallbackListener =
                (DashCallbackListener) this.dashCallbackListener.get();
        if (dashCallbackListener != null) {
            removeMetadataListener(dashCallbackListener);
            dashCallbackListener.release();
            this.dashCallbackListener.set(null);
        }
        // The lock is released before onRelease fires, so a listener may open again from that
        // callback.
        openReleaseLock.release();
        // onRelease fires only when the playback had left Idle.
        if (oldState != State.Idle) {
            playerListeners.fireOnRelease(this);
        }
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
        // False whenever nothing is open.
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
        // Precedence: preset before open, then the config's own, then the SDK default, so the
        // result is not null.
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
        // Null restores the SDK default. Values go into the controller's own instance and, when a
        // load control exists, into it as well.
        if (bufferConfiguration == null) {
            bufferConfiguration = SdkConsts.DEFAULT_BUFFER_CONFIGURATION;
        }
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
        // Takes effect only before open, and releaseInternal clears the preset, so it must be set
        // again before each open.
        if (this.originalPlayerConfig.get() != null) {
            Log.w("PlayerController", "Ignoring live configuration after open");
            return;
        }
        this.presetLiveConfiguration = liveConfiguration != null ? liveConfiguration :
                SdkConsts.DEFAULT_LIVE_CONFIGURATION;
    }

    /**
     * Sets the provider of the initial playback position.
     *
     * @param provider The provider
     */
    public void setInitialPositionProvider(InitialPositionProvider provider) {
        // When the timeline manager reports a provider, onRenderers ignores the config's
        // positionUs for content playback.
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
        // False before a player exists; otherwise ExoPlayer's live flag for the current window.
        if (player != null) {
            Object manifest = player.getCurrentManifest();
            boolean joined = false; // 2.14.2's DashManifest has no joined flag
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
        // Configured latency first, then the DASH suggested presentation delay, then 30,000 ms;
        // for example a manifest delay of 12,000 ms returns 12000.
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
        // Reopening from a saved bundle goes through open(Bundle) and all its checks.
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
        // Saves only when content is open. The snapshot from getPlayerConfig carries position,
        // selections and configurations, and the extras below add controller settings.
        PlayerConfig currentConfig = getPlayerConfig();
        if (currentConfig != null) {
            currentConfig.save(bundle);
            bundle.putInt("INTENT_HD_CONTENT_FILTER", hdContentFilter);
            bundle.putInt("INTENT_SECONDARY_DISPLAY", secondaryDisplay);
            bundle.putBoolean("INTENT_ENABLE_LOOPING", isLoopingEnabled());
            bundle.putParcelable("INTENT_BUFFER_CONFIGURATION", getBufferConfiguration());
            bundle.putParcelable("INTENT_LIVE_CONFIGURATION", getLiveConfiguration());
            // Getting the factory creates a default one if none exists; its query and header
            // parameters are saved as nested bundles only when non-empty.
            DataSourceFactory dataSourceFactory = getDataSourceFactory();
            Map<String, String> queryParams = dataSourceFactory.getQueryParameter();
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
            // Subtitle tracks added after open are saved with the config's sideloaded tracks.
            saveSideloadedSubtitleTracks(bundle, playerModel.getSideloadedSubtitleTracks());
            bundle.putParcelable("INTENT_ABR_CONFIGURATION", getAbrConfiguration());
            AnalyticsMetaData metaData = getAnalyticsMetaData();
            if (metaData != null) {
                bundle.putParcelable("INTENT_ANALYTICS_DATA", metaData);
            }
            // The delegate writes last, so SeekMode records whether playback should resume and
            // trick modes their previous group indices.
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
        // A change means a previous non-null surface is being replaced by a different one; only
        // then does the call wait for delivery.
        boolean change = this.surface != null && this.surface != surface;
        this.surface = surface;
        // With no player the surface waits as pendingSurface; with one, each video renderer gets
        // it by message.
        if (player != null) {
            List<PlayerMessage> messages = new ArrayList<>();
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
            // Waits up to PlayerSDK.SET_SURFACE_TIMEOUT_MS for each message, so the old surface is
            // detached before this call returns; an interrupt is re-flagged on the thread and ends
            // the wait.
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
            pendingSurface = null;
            // A timeout fails the playback with error 2/11 and releases it.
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
        // Null counts as supported; only codecs in the unsupported list are refused.
        return codec == null || !Codecs.UNSUPPORTED_AUDIO_CODECS.contains(codec);
    }

    /**
     * Must be called to register a {@link DrmLicenseManager}.
     *
     * @param sessionManager The manager to register. It is registered only once.
     */
    public void registerDrmSession(DrmLicenseManager sessionManager) {
        // Duplicates by equals are ignored; releaseInternal closes and clears the list.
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
        // Created on first use with the current buffer configuration and the player listeners.
        BranovexLoadControl loadControl1 = (BranovexLoadControl) this.loadControl.get();
        if (null == loadControl1) {
            loadControl1 = new BranovexLoadControl(getBufferConfiguration(), this.playerListeners);
            this.loadControl.set(loadControl1);
        }
        return loadControl1;
    }

    /* package */
    void setUpRequestModifier(PlayerConfig playerConfig) {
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
        // The live edge is the end of the current window in the time of its first period: 100 s
        // into the first period plus a 30 s window gives 130 s. Content that is not live, or no
        // media source, returns C.TIME_UNSET.
        if (mediaSource != null && isLive()) {
            // 2.14.2's sources tell no live edge: it is the end of the current window, in the time of its first period
            ExoPlayer exoPlayer = player.get();
            Timeline.Window window = exoPlayer.getCurrentTimeline().getWindow(exoPlayer.getCurrentWindowIndex(), new Timeline.Window());
            return window.getPositionInFirstPeriodUs() + window.durationUs;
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
        // SparseArray.append replaces a view already stored under the same id.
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
        // Each visual component scans the tree; found views overwrite entries with the same id,
        // others stay, and components are told once at the end.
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
        // Matches the type exactly, unlike getDrmSessionManager, so Other must be asked for
        // explicitly; an IllegalStateException from the manager returns null.
        if (drmLicenseManagers.size() > 0) {
            Iterator it = drmLicenseManagers.iterator();
            while (it.hasNext()) {
                DrmLicenseManager manager = (DrmLicenseManager) it.next();
                if (manager instanceof BranovexDrmSessionManager) {
                    BranovexDrmSessionManager drmSessionManager =
                            (BranovexDrmSessionManager) manager;
                    if (type.equals(drmSessionManager.getTrackType())) {
                        try {
                            return drmSessionManager.queryKeyStatus();
                        } catch (IllegalStateException e) {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }


    private final class VolumeListener implements AudioFocusManagerProxy.VolumeMultiplayerListener {
        @Override
        public void onVolumeMultiplier(final float multiplier) {
            // The multiplier is ignored; the volume level set by the user is re-applied
            setVolume(volume);
        }
    }

    public Map<String, String> queryKeyStatus() {
        // Tries Other, then Video, then Audio, returning the first non-null answer.
        Map<String, String> keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Other);
        if (keyStatus == null) {
            keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Video);
            if (keyStatus == null) {
                keyStatus = queryKeyStatus(TrackRendererPlugin.Type.Audio);
            }
        }
        return keyStatus;
    }

    /**
     * @param type Type specifying whose license duration will be returned.
     * @return Remaining duration of the license in seconds, or {@link C#TIME_UNSET} if unknown.
     */
    public long getLicenseRemainingDurationSec(TrackRendererPlugin.Type type) {
        if (drmLicenseManagers.size() > 0) {
            for (Object drmLicenseObject : drmLicenseManagers) {
                if (drmLicenseObject instanceof BranovexDrmSessionManager) {
                    final BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObject;
                    if (type.equals(drmSessionManager.getTrackType())) {
                        return drmSessionManager.getRemainingDurationSec();
                    }
                }
            }
        }
        // C.TIME_UNSET (Long.MIN_VALUE + 1) is the "unknown" marker. The
        // first manager whose track type matches supplies the answer.
        return C.TIME_UNSET;
    }

    /**
     * Return DRM license duration
     *
     * @return license duration
     */
    public long getLicenseRemainingDurationSec() {
        // Same order as queryKeyStatus, Other then Video then Audio, stopping at the first known
        // duration.
        long duration = getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Other);
        if (duration == C.TIME_UNSET) {
            duration = getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Video);
            if (duration == C.TIME_UNSET) {
                return getLicenseRemainingDurationSec(TrackRendererPlugin.Type.Audio);
            }
            return duration;
        }
        return duration;
    }

    private void notifyVisualComponents() {
        // Every visual component is told on each view change, whatever id changed.
        for (PlayerControllerPlugin.Component component : (List<PlayerControllerPlugin.Component>)playerControllerComponents) {
            if (component instanceof PlayerControllerPlugin.VisualComponent) {
                ((PlayerControllerPlugin.VisualComponent) component).onComponentViewsChanged(this);
            }
        }
    }

    private void setKeyIdsToDrmSessionManagers(ExtendedTrackSelector.ModelSelection selection) {
        // Registers key ids of the selection's tracks under its uid. Other managers get both video
        // and audio ids; Video and Audio managers get their own kind only when
        // PlayerSDK.FORCE_SINGLE_DRM_SESSION is set. Scheme data without key ids is skipped.
        for (Object drmLicenseObj : drmLicenseManagers) {
            if (drmLicenseObj instanceof BranovexDrmSessionManager) {
                BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObj;

                if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other
                        || (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Video && PlayerSDK.FORCE_SINGLE_DRM_SESSION)) {
                    for (VideoTrack videoTrack : selection.playerModel.getVideoTracks()) {
                        for (VideoTrackQuality videoTrackQuality : videoTrack.getQualities()) {
                            if (videoTrackQuality.getDrmInitData() != null) {
                                for (int i = 0; i < videoTrackQuality.getDrmInitData().schemeDataCount; ++i) {
                                    DrmInitData.SchemeData schemeData = videoTrackQuality.getDrmInitData().get(i);
                                    if (BranovexDrmSessionManager.keyIds(schemeData) != null && BranovexDrmSessionManager.keyIds(schemeData).length != 0) {
                                        drmSessionManager.addGroupWithKeys(selection.uid.toString(), BranovexDrmSessionManager.keyIds(schemeData));
                                    }
                                }
                            }
                        }
                    }
                }
                if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other
                        || (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Audio && PlayerSDK.FORCE_SINGLE_DRM_SESSION)) {
                    for (AudioTrack audioTrack : selection.playerModel.getAudioTracks()) {
                        if (audioTrack.getDrmInitData() != null) {
                            for (int i = 0; i < audioTrack.getDrmInitData().schemeDataCount; ++i) {
                                DrmInitData.SchemeData schemeData = audioTrack.getDrmInitData().get(i);
                                if (BranovexDrmSessionManager.keyIds(schemeData) != null && BranovexDrmSessionManager.keyIds(schemeData).length != 0) {
                                    drmSessionManager.addGroupWithKeys(selection.uid.toString(), BranovexDrmSessionManager.keyIds(schemeData));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isVideoOutputAllowed(PlayerModel playerModel) {
        // No video tracks counts as allowed. Otherwise one non-trick-mode track that allows output
        // is enough, and a list of only trick-mode tracks gives false.
        if (playerModel.getVideoTracks().isEmpty()) {
            return true;
        }
        boolean outputAllowed = false;
        for (VideoTrack videoTrack : playerModel.getVideoTracks()) {
            outputAllowed = (!videoTrack.isTrickModeTrack() && videoTrack.isOutputAllowed());
            if (outputAllowed) {
                break;
            }
        }
        return outputAllowed;
    }

    /**
     * Runs on the main thread from AsyncPlayerLoader.onPostExecute while holding openReleaseLock,
     * and releases it once the player is built. Order: collect renderers, choose the subtitle
     * style observer, build and configure the selector, build the player, then create and prepare
     * the ad or content media source.
     */
    private synchronized void onRenderers(final PlayerPlugin plugin, final ExtraParameters parameters, final List trackRenderers) {
        BaseRenderer videoRenderer = null;

        for (int i=0;i<trackRenderers.size();i++){
            renderers.add(((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer);

            // With several video renderers, the last one is given to the video track selection
            // factory.
            if (((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer.getTrackType()==C.TRACK_TYPE_VIDEO){
                videoRenderer = ((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer;
            }else if (((TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i)).renderer.getTrackType() == C.TRACK_TYPE_TEXT) {
                TrackRendererPlugin.TrackRendererContainer subtitleRendererContainer = (TrackRendererPlugin.TrackRendererContainer) trackRenderers.get(i);
                // A text renderer that observes style itself gets the style directly; otherwise
                // the style goes to the SubtitleView registered under the container's view id, if
                // it is one.
                if (subtitleRendererContainer.renderer instanceof SubtitlesStyleObserver) {
                    // The renderer observes the subtitles style itself
                    subtitlesStyleObserver = (SubtitlesStyleObserver) subtitleRendererContainer.renderer;
                } else {
                    // Otherwise the style is applied to the renderer's SubtitleView
                    if (subtitleRendererContainer.viewId != null) {
                        final View view = getComponentView(subtitleRendererContainer.viewId);
                        if (view instanceof SubtitleView) {
                            subtitlesStyleObserver = new ExoSubtitlesStyleObserver((SubtitleView) view);
                        }
                    }
                }
            }
        }

        // Re-apply the current subtitles style
        setSubtitlesStyle(subtitlesStyle);

        final PlayerConfig playerConfig = (PlayerConfig) originalPlayerConfig.get();

        // Without a config nothing beyond the renderer list is built.
        if (playerConfig != null) {
            final VideoTrackSelection.Factory videoTrackSelectionFactory = new VideoTrackSelection.Factory(this,videoRenderer);

            final ExtendedTrackSelector trackSelector = new ExtendedTrackSelector(videoTrackSelectionFactory, new ExtendedTrackSelector.PlayerInfoProvider() {
                @Override
                public int getCurrentPeriodIndexInCurrentWindow() {
                    // Lets the selector ask for the current period index inside the window, -1
                    // without a player.
                    ExoPlayer player = (ExoPlayer) PlayerController.this.player.get();
                    if (player == null) {
                        return -1;
                    } else {
                        return PlayerController.getCurrentPeriodIndexInCurrentWindow(player);
                    }
                }

                @Override
                public KeyStatus getDrmKeyStatus(VideoTrackQuality quality, Format format) {
                    // The first Video or Other manager answers, checked by quality and then by
                    // format when the quality gives Unknown; with no such manager the status is
                    // Unknown.
                    for (Object drmLicenseObject : drmLicenseManagers) {
                        if (drmLicenseObject instanceof BranovexDrmSessionManager) {
                            final BranovexDrmSessionManager drmSessionManager = (BranovexDrmSessionManager) drmLicenseObject;
                            if (drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Video || drmSessionManager.getTrackType() == TrackRendererPlugin.Type.Other) {
                                KeyStatus keyStatus = drmSessionManager.getDrmKeyStatus(quality);
                                if (keyStatus == KeyStatus.Unknown && format != null) {
                                    keyStatus = drmSessionManager.getDrmKeyStatus(format);
                                }
                                return keyStatus;
                            }
                        }
                    }
                    return KeyStatus.Unknown;
                }
            }, new ExtendedTrackSelector.EventListener() {
                @Override
                public void onTrackSelectionActivated(ExtendedTrackSelector.ModelSelection modelSelection) {
                    // Ad selections are ignored. For content the model is migrated first, change
                    // events compare with the last activated tracks, and those are updated only
                    // after the events so the comparison sees the old values.
                    if (!modelSelection.isAd) {
                        firstTrackSelectionCompleted = true;
                        final boolean isPlayerModelChanged = !PlayerController.this.playerModel.equals(modelSelection.playerModel);

                        PlayerController.this.migrateFromPlayerModel(modelSelection.playerModel);
                        PlayerController.this.selectedVideoTrack = modelSelection.selectedVideoTrack;
                        PlayerController.this.selectedAudioTrack = modelSelection.selectedAudioTrack;
                        PlayerController.this.selectedSubtitleTrack = modelSelection.selectedSubtitleTrack;

                        if (isPlayerModelChanged) {
                            PlayerController.this.playerListeners.firePlayerModelChanged();
                        }

                        if (!Util.areEqual(activatedVideoTrack, modelSelection.selectedVideoTrack)) {
                            PlayerController.this.playerListeners.fireVideoTrackChanged(modelSelection.selectedVideoTrack);
                        }
                        if (!Util.areEqual(activatedAudioTrack, modelSelection.selectedAudioTrack)) {
                            PlayerController.this.playerListeners.fireAudioTrackChanged(modelSelection.selectedAudioTrack);
                        }
                        if (!Util.areEqual(activatedSubtitleTrack, modelSelection.selectedSubtitleTrack)) {
                            PlayerController.this.playerListeners.fireSubtitleTrackChanged(modelSelection.selectedSubtitleTrack);
                        }
                        // Output is reported as not allowed only when no video track was selected
                        // and no track allows output; with pause on HDMI disconnect the playback
                        // is then paused.
                        final boolean outputNotAllowed = modelSelection.selectedVideoTrack == null && !PlayerController.this.isVideoOutputAllowed(modelSelection.playerModel);
                        if (outputNotAllowed) {
                            PlayerController.this.playerListeners.fireError(createOutputNotAllowedException(null));
                        }

                        activatedVideoTrack = modelSelection.selectedVideoTrack;
                        activatedAudioTrack = modelSelection.selectedAudioTrack;
                        activatedSubtitleTrack = modelSelection.selectedSubtitleTrack;

                        if (outputNotAllowed && isPauseOnHdmiDisconnected()) {
                            pause();
                        }
                    }
                }

                @Override
                public void onTrackSelection(ExtendedTrackSelector.ModelSelection modelSelection) {
                    // Key ids are registered with the license managers on each selection.
                    setKeyIdsToDrmSessionManagers(modelSelection);
                }

                @Override
                public void onVideoKeyStatusChanged(List tracks) {
                    PlayerController.this.playerListeners.fireTrackKeyStatusChanged(tracks);
                }

                @Override
                public void onUnsupportedContent(int totalModels, int filterReason) {
                    PlayerController.this.playerListeners.fireError(FilterException.create(totalModels, filterReason, SdkConsts.filterReasonToString(filterReason)));
                }

                @Override
                public void onNoRendererFound(int mediaType) {
                    PlayerController.this.playerListeners.fireError(new BranovexPlayerException(1, 9, "No renderer found for content type: " + SdkConsts.mediaTypeToString(mediaType), null, "FilterException"));
                }

                @Override
                public void onTunnelingError(TunnelingException e) {
                    PlayerController.this.playerListeners.fireError(new BranovexPlayerException(1, 40, e.reasonString(), e));
                }

            }, playerConfig);

            // Stored before configuration so setVideoFilterConfiguration below reaches this
            // selector.
            this.trackSelector.set(trackSelector);

            //here we set initial selection constraints
            trackSelector.setDisplaySize(Util.getCurrentDisplayModeSize(context));
            // Set preselected track ids as a baseline for track selection
            setDownloaderPreselectedTracks(trackSelector, playerConfig);
            setVideoHdEnabled(trackSelector, isHdPlaybackEnabled());
            setInitialVideoTrack(trackSelector, playerConfig);
            // Pushes the stored content and ad filters now that a selector exists.
            setVideoFilterConfiguration(videoFilterConfiguration, adsFilterConfiguration);
            setVideoCodec(trackSelector, getMediaCodecSelector(), playerConfig);
            setAudioPreferredTrack(trackSelector, playerConfig);
            setSubtitlePreferredTrack(trackSelector, playerConfig);
            // Queued filters are handed over and the queue dropped.
            trackSelector.addPlayerModelFilters(pendingPlayerModelFilters);
            pendingPlayerModelFilters = null;

            // Copies SDK flags into ExoConfiguration static fields, which affect every player in
            // the process.
            applyExoConfiguration();

            if (this.playerView != null) {
                this.playerView.prepareSurface();
            }

            // The renderer array keeps the order of renderers, which setRenderersEnabled relies
            // on.
            final com.google.android.exoplayer2.ExoPlayer player = new com.google.android.exoplayer2.ExoPlayer.Builder(
                    context,
                    (Renderer[]) renderers.toArray(new Renderer[renderers.size()])
            ).setTrackSelector(trackSelector)
                    .setLoadControl(getLoadControl())
                    .setBandwidthMeter(bandwidthMeterWrapper)
                    .setLooper(Util.getCurrentOrMainLooper())
                    // 2.14.2 has no stand-alone media clock option (playerConfig.useStandaloneMediaClock)
                    .setReleaseTimeoutMs(PlayerSDK.PLAYER_RELEASE_TIMEOUT_MS)
                    .build();
            this.player.set(player);

            // Reapplies the trickplay configuration so the delegate can set the speed on the new
            // player.
            setTrickplayConfiguration(getTrickplayConfiguration());
            
            // The focus proxy must exist before prepare, which updates audio focus through it.
            createAudioFocusManagerProxy();

            // From here on player events drive the controller's state.
            player.addListener(this.exoPlayerEventListener);

            Log.d("PlayerController", "Setting FrameRate Strategy to " + videoChangeFrameRateStrategy);
            // 2.14.2 has no frame rate strategy to set on the player

            addDrmEventListener(trackSelector);

            // A surface set before the player existed, or preserved across release, is applied
            // now.
            if (this.pendingSurface != null) {
                setSurface(this.pendingSurface);
                this.pendingSurface = null;
            }

            // Released before media source creation, so code reached from here may release the
            // controller without blocking.
            openReleaseLock.release();

            /**
             * Apply the current player controller volume
             */
            if (volume != 1.0f) {
                // Renderers start at volume 1, so only a different volume needs sending.
                setVolume(volume);
            }


            // Ad playback: an existing ad loader is reused, otherwise the first provider able to
            // serve the request creates one; none at all is a fatal 2/31 error.
            if (playerConfig.adRequest != null || playerConfig.adSchedule != null) {

                AdLoader adLoader = (AdLoader)this.adLoader.get();
                if (adLoader == null) {
                    adLoader = createAdLoader(playerConfig.adRequest);
                    setAdLoader(adLoader);
                }

                if (adLoader == null) {
                    onFatalPlayerException(new BranovexPlayerException(2, 31, "Ad request is not supported", null, null));
                    return;
                }

                adLoader.setPlayerController(this);
                final ViewGroup adContainer = adLoader.getAdContainer();
                // The ad container goes into the player view's root only when both exist;
                // setPlayerView attaches it later otherwise.
                if (this.playerView != null && adContainer != null) {
                    this.playerView.getRootView().addView(adContainer);
                }

                try {
                    adLoader.createMediaSource(playerConfig, plugin, new AdLoader.Listener() {
                        @Override
                        public void onMediaSource(final MediaSource mediaSource) {
                            // The source may arrive asynchronously, so the player is read again,
                            // and a controller released meanwhile turns into a fatal error.
                            final com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) PlayerController.this.player.get();
                            if (player != null) {
                                // Update the focus for the current audio stream
                                audioFocusManagerProxy.updateAudioFocus(player.getPlayWhenReady(), 2);
                                player.prepare(mediaSource);

                                // Unlike the content path, the configured position is applied here
                                // even with an initial position provider.
                                final long positionUs = playerConfig.positionUs;
                                if (positionUs > 0) {
                                    player.seekTo(TimeUtils.us2ms(positionUs));
                                }

                                if (isPlayWhenReady()) {
                                    play();
                                }
                            } else {
                                onFatalPlayerException(new BranovexPlayerException(2, 31, "Error player is null", null, null));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Source errors, whether reported to the listener or thrown, end the
                            // playback as a fatal 2/31 error.
                            onFatalPlayerException(new BranovexPlayerException(2, 31, "Error creating media source", e, null));
                        }
                    });
                } catch (Exception e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 31, "Error creating media source", e, null));
                }
            } else {
                // Content playback: the plugin builds the source, merged with sideloaded subtitles
                // and clipped as configured.
                mediaSource = createMediaSource(plugin);

                // Update the focus for the current audio stream
                audioFocusManagerProxy.updateAudioFocus(player.getPlayWhenReady(), 2);
                player.prepare(mediaSource);

                if (playerConfig.positionUs > 0) {
                    // An initial position provider takes precedence over the configured start
                    // position.
                    if (this.timelineManager.getProvider() != null) {
                        Log.w("PlayerController", "Ignoring configuration positionUs since an InitialPositionProvider is set");
                    } else {
                        player.seekTo(TimeUtils.us2ms(playerConfig.positionUs));
                    }
                }
                // A reopen after HDMI reconnection with pause on disconnect enabled starts paused
                // instead of autoplaying.
                final boolean invokePauseOnHdmiDisconnectedChanged = playerConfig.pauseOnHdmiDisconnected && parameters != null && parameters.hdmiStateChanged;
                if (isPlayWhenReady() && !invokePauseOnHdmiDisconnectedChanged) {
                    play();
                }
            }
        }
    }

    private void applyExoConfiguration() {
        ExoConfiguration.ENABLE_FATAL_RETRY_MIME_APPLICATION = PlayerSDK.ENABLE_FATAL_RETRY_MIME_APPLICATION;
        ExoConfiguration.ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION = PlayerSDK.ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION;
    }

    private void createAudioFocusManagerProxy() {
        // Uses the getPlayerConfig snapshot. Audio attributes are left null, so focus is not
        // managed, when the config has none, uses the focus-disabled constant, or
        // disableAudioFocus was called.
        final PlayerConfig playerConfig = getPlayerConfig();
        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = null;
        if (playerConfig != null && playerConfig.audioAttributes != null && !playerConfig.audioAttributes.equals(SdkConsts.AUDIO_ATTRIBUTES_FOCUS_DISABLED) && !isAudioFocusDisabled) {
            audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                    .setFlags(playerConfig.audioAttributes.getFlags())
                    .setContentType(playerConfig.audioAttributes.getContentType())
                    .setUsage(playerConfig.audioAttributes.getUsage())
                    .build();
        }
        // The old proxy is released before replacement so only one holds focus.
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.release();
        }
        // VolumeListener makes setVolume recompute the renderer volume with the proxy's new
        // multiplier.
        audioFocusManagerProxy = new AudioFocusManagerProxy((Player) player.get(), context, new VolumeListener(), audioAttributes, audioFocusCallback);
    }


    /**
     * Disable audio focus control
     */
    public void disableAudioFocus() {
        // The flag persists across opens until resetAudioFocus; the current proxy abandons focus
        // at once.
        isAudioFocusDisabled = true;
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.abandonAudioFocus();
        }
    }

    /**
     * Resets audio focus control
     */
    public void resetAudioFocus() {
        // Recreates the proxy with focus handling and updates focus with the current play flag and
        // state; exceptions here are swallowed.
        if (isAudioFocusDisabled) {
            isAudioFocusDisabled = false;
            try {
                createAudioFocusManagerProxy();
                audioFocusManagerProxy.updateAudioFocus(playWhenReady, getPlayerState().ordinal());
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Gets called by the default player plugins for creating the
     * MediaSource for the player. Override this method in a subclass
     * and return a new MediaSource in order to change the default
     * implementations.
     *
     * @param plugin The PlayerPlugin that creates the MediaSource.
     * @return The MediaSource.
     */
    protected MediaSource createMediaSource(final PlayerPlugin plugin) {
        // The default builds the content source from the current config; the ad path does not call
        // it.
        return createContentMediaSource(originalPlayerConfig.get(), plugin);
    }

    /**
     * Transfers the sideloaded thumbnail tracks of the current model to the new model
     * and makes the new model the current one.
     */
    private void migrateFromPlayerModel(PlayerModel newModel) {
        //Copy all thumbnail tracks
        for (ThumbnailDataTrack thumbnailDataTrack : playerModel.getThumbnailDataTracks()) {
            // Only sideloaded thumbnail tracks move to the new model; all other tracks come from
            // the selector's model.
            if (thumbnailDataTrack.isSideloaded()) {
                newModel.addThumbnailTrack(thumbnailDataTrack);
            }
        }
        //Update reference:
        playerModel = newModel;
    }

    private boolean isPauseOnHdmiDisconnected() {
        final PlayerConfig config = originalPlayerConfig.get();
        return config != null && config.pauseOnHdmiDisconnected;
    }

    private void setDownloaderPreselectedTracks(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set downloader preselection
        final DownloadInfo downloadInfo = DownloadInfo.load(config.contentUrl);
        // Tracks chosen at download time become the selector's baseline. For content type 3 empty
        // lists are turned into null rather than passed as empty.
        int[] videoTracks = downloadInfo.videoTracks;
        List<TrackIndexOverride> audioTracks = downloadInfo.getAudioTracks();
        if (config.contentType == 3) {
            if (videoTracks != null && videoTracks.length == 0) {
                videoTracks = null;
            }
            if (audioTracks != null && audioTracks.size() == 0) {
                audioTracks = null;
            }
        }

        trackSelector.setPreselectedVideoQualities(videoTracks);
        trackSelector.setPreselectedAudio(audioTracks);
        trackSelector.setPreselectedSubtitle(downloadInfo.getSubtitleTracks());
        // Sideloaded subtitle tracks of the current model are preselected as well.
        trackSelector.setPreselectedSideloadedTracks(playerModel.getSideloadedSubtitleTracks());
    }

    private void setVideoHdEnabled(final ExtendedTrackSelector trackSelector, final boolean videoHdEnabled) {
        trackSelector.setVideoHdEnabled(videoHdEnabled);
    }

    private void setInitialVideoTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        trackSelector.setInitialVideoTrackGroupIndex(config.videoTrackGroupIndex);
    }

    private void setVideoCodec(final ExtendedTrackSelector trackSelector, MediaCodecSelector mediaCodecSelector, final PlayerConfig config) {
        // The codec filter and preferred codecs reach the codec selector only for the default
        // selector, while the track selector gets the filter in every case.
        if (mediaCodecSelector instanceof DefaultMediaCodecSelector) {
            final DefaultMediaCodecSelector defaultMediaCodecSelector = (DefaultMediaCodecSelector) mediaCodecSelector;
            defaultMediaCodecSelector.setVideoCodecFilter(config.videoCodecFilter);
            defaultMediaCodecSelector.setPreferredCodecInfos(config.preferredCodecInfos);
        }
        trackSelector.setVideoCodecFilter(config.videoCodecFilter);
    }

    private void setAudioPreferredTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set audio language
        switch (config.audioTrackGroupIndex) {
            case -2:
                // set language (if any)
                trackSelector.setPreferredAudioLanguage(config.preferredAudioLanguage);
                break;
            case -1:
                trackSelector.setAudioTrackIndexOverride(null);
                break;
            // Other negative values leave the audio override untouched.
            default:
                // -2 applies the preferred language, -1 clears the override, and a non-negative
                // group index sets an explicit group and track override.
                if (config.audioTrackGroupIndex >= 0) {
                    trackSelector.setAudioTrackIndexOverride(
                            new TrackIndexOverride(config.audioTrackGroupIndex, config.audioTrackIndex));
                }
                break;
        }
    }

    private void setSubtitlePreferredTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set subtitles
        switch (config.subtitlesTrackGroupIndex) {
            // -2 selects by preferred language, or clears the override when there is none. Any
            // other negative index clears it, and a non-negative one sets group and track.
            case -2:
                // set language (if any)
                String lang = config.preferredTextLanguage;
                if (lang != null) {
                    trackSelector.setPreferredSubtitleLanguage(lang);
                } else {
                    trackSelector.setSubtitleTrackIndexOverride(null);
                }
                break;
            default:
                if (config.subtitlesTrackGroupIndex >= 0) {
                    trackSelector.setSubtitleTrackIndexOverride(
                            new TrackIndexOverride(config.subtitlesTrackGroupIndex, config.subtitlesTrackIndex));
                } else {
                    trackSelector.setSubtitleTrackIndexOverride(null);
                }
                break;
        }
    }

    private void setRenderersEnabled(final ExtendedTrackSelector trackSelector, List<Renderer> renderers, int trackType, boolean isEnabled) {
        // Disabling lists the positions in renderers whose type matches; enabling passes null to
        // the selector instead of a list.
        List<Integer> disabledRenderers = null;
        if (!isEnabled) {
            disabledRenderers = new ArrayList<>();
            for (int i = 0; i < renderers.size(); i++) {
                if (renderers.get(i).getTrackType() == trackType) {
                    disabledRenderers.add(i);
                }
            }
        }
        trackSelector.setDisabledRendererIndices(disabledRenderers);
    }

    /**
     * Can be called from the outside in order to set the player view. If an ad loader is
     * present, its ad container is attached to the new view or detached from the old one.
     */
    public void setPlayerView(final IPlayerView newPlayerView) {
        // Switched to or from ad. Handle ad view
        if (adLoader.get() != null) {
            // With a new view the ad container is added only when it has no parent yet; with null
            // it is removed from the old view's root.
            View adContainer = adLoader.get().getAdContainer();
            if (newPlayerView != null && adContainer != null) {
                if (adContainer.getParent() == null) {
                    newPlayerView.getRootView().addView(adContainer);
                }
            } else {
                // Remove ad view
                IPlayerView oldPlayerView = this.playerView;
                if (oldPlayerView != null) {
                    oldPlayerView.getRootView().removeView(adContainer);
                }
            }
        }
        this.playerView = newPlayerView;
    }

    /**
     * Moves player listeners from this instance of player controller to provided
     * destination controller.
     *
     * @param destination Destination controller
     */
    public void movePlayerListeners(PlayerController destination) {
        // Moves each listener kind explicitly, then clears the source; kinds without a loop here,
        // such as audio renderer or period changed listeners, are left to that clear rather than
        // moved.
        if (destination != null) {
            final PlayerListeners src = getPlayerListeners();
            final PlayerListeners dest = destination.getPlayerListeners();
            for (PlayerListener l : src.getPlayerListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (StreamingEventListener l : src.getStreamingEventListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (DrmEventListener l : src.getDrmEventListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (MetadataListener l : src.getMetadataListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (PlayerControllerListener l : src.getPlayerControllerListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (AdInterface.Listener l : src.getAdsListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (TrackSelectionListener l : src.getTrackSelectionListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (FormatChangeListener l : src.getFormatChangeListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (LoadControlListener l : src.getLoadControlListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (TransferListener l : src.getTransferListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (VideoRendererListener l : src.getVideoRendererListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (CatchupListener l : src.getCatchupListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (HttpListener l : src.getHttpListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }

            // Clear whatever is left on the source
            src.clear();
        }
    }

    void videoFormatChange(final Format format, int trigger, long mediaTimeMs) {
        Log.d("PlayerController", "Video format change triggered: " + SdkConsts.selectionReasonToString(trigger) + ". New format:"
                + format.codecs + " " + format.width + "x" + format.height
                + " " + format.bitrate + ", at mediaTimeMs = " + mediaTimeMs);
        // The selector hears the downstream format first; the model then maps it to a quality,
        // possibly null, that listeners receive with the event.
        final ExtendedTrackSelector ets = (ExtendedTrackSelector) this.trackSelector.get();
        if (ets != null) {
            ets.onDownstreamVideoFormatChanged(format);
        }

        VideoTrackQuality quality = playerModel.setVideoFormat(format);
        playerListeners.fireVideoFormatChanged(format, trigger, mediaTimeMs, quality);
    }

    void audioFormatChange(final Format format, int trigger, long mediaTimeMs) {
        Log.i("PlayerController", "Audio format changed triggered: " + SdkConsts.selectionReasonToString(trigger)
                + " New format:"
                + format.codecs
                + " Language: " + format.language
                + " Bitrate:" + format.bitrate);
        playerListeners.fireAudioFormatChanged(format, trigger, mediaTimeMs);
    }

    void subtitleFormatChange(Format format, int trigger, long mediaTimeMs) {
        Log.i("PlayerController", "Subtitle format changed triggered: " + SdkConsts.selectionReasonToString(trigger)
                + " Language: " + format.language);
        playerListeners.fireSubtitleFormatChanged(format, trigger, mediaTimeMs);
    }

    void onDisplayInfoChanged(final DisplayInfo displayInfo) {
        Log.i("PlayerController", "Display information changed: " + displayInfo.toString());

        // The DRM configuration of the open content is part of the check; with nothing open it is
        // null.
        final PlayerConfig config = originalPlayerConfig.get();
        final boolean canStayOnSecondary = DisplayHelper.secondaryDisplayAllowed(
                displayInfo,
                getSecondaryDisplay(),
                config != null ? config.drmConfiguration : null
        );

        if (!canStayOnSecondary) {
            Log.w("PlayerController", "Secondary display not permitted");

            // State is saved once, so later disallowed reports do not overwrite the first
            // snapshot.
            if (secondaryDisplayPlayerConfig == null) {
                Log.d("PlayerController", "Saving secondary display state");
                secondaryDisplayPlayerConfig = new Bundle();
                saveState(secondaryDisplayPlayerConfig);
            }

            // Hide video output
            if (playerView != null) {
                playerView.setVisible(false);
            }

            // Pause playback
            pause();

            // Tell listeners
            playerListeners.fireDisplayChanged(displayInfo, false);
            // The fatal 2/17 error releases the playback; the saved bundle stays for the allowed
            // case.
            onFatalPlayerException(new BranovexPlayerException(
                    2,
                    17,
                    "Secondary display not permitted",
                    null,
                    null
            ));
        } else {
            playerListeners.fireDisplayChanged(displayInfo, true);
            // Make sure video rendering is visible
            if (playerView != null) {
                playerView.setVisible(true);
            }

            // If any saved secondaryDisplayPlayerConfig then resume playback
            if (secondaryDisplayPlayerConfig != null) {
                // The saved state is cleared only after a successful reopen, so a failing reopen
                // is tried again on the next allowed report.
                boolean error = false;
                try {
                    Log.i("PlayerController", "Display state changed, resuming playback");
                    open(secondaryDisplayPlayerConfig);
                } catch (Exception e) {
                    Log.e("PlayerController", "Error while resuming playback: " + e.getMessage(), e);
                    error = true;
                }
                if (!error) {
                    secondaryDisplayPlayerConfig = null;
                }
            }
        }
    }

    void fetchLicenses(
            final DrmInitData primaryDrmInitData,
            final DrmInitData secondaryDrmInitData
    ) throws BranovexPlayerException {
        // Both init data null is an error 2/19. Otherwise each manager loads in turn and the first
        // failure stops the loop: provisioning failures map to 2/32, others to 2/19.
        if (primaryDrmInitData != null || secondaryDrmInitData != null) {
            if (!drmLicenseManagers.isEmpty()) {
                for (DrmLicenseManager manager : drmLicenseManagers) {
                    try {
                        manager.load(primaryDrmInitData, secondaryDrmInitData);

                    } catch (ProvisioningManager.ProvisionException e) {
                        throw new BranovexPlayerException(
                                2,
                                32,
                                "Error during provisioning: " + e.getMessage(),
                                e
                        );
                    } catch (Exception e) {
                        throw new BranovexPlayerException(
                                2,
                                19,
                                "Error while fetching licenses: " + e.getMessage(),
                                e
                        );
                    }
                }
            } else {
                throw new BranovexPlayerException(
                        2,
                        19,
                        "No DRM license managers found!",
                        null
                );
            }
        } else {
            throw new BranovexPlayerException(
                    2,
                    19,
                    "No DRM init data found!",
                    null
            );
        }
    }

    void removeLicense() throws BranovexPlayerException {
        // Every manager removes its license; the first failure aborts with 2/19, and having no
        // managers is an error too.
        if (!drmLicenseManagers.isEmpty()) {
            for (DrmLicenseManager manager : drmLicenseManagers) {
                try {
                    manager.remove();
                } catch (Exception e) {
                    throw new BranovexPlayerException(
                            2,
                            19,
                            "Error while removing licenses: " + e.getMessage(),
                            e
                    );
                }
            }
        } else {
            throw new BranovexPlayerException(
                    2,
                    19,
                    "No DRM license managers found!",
                    null
            );
        }
    }

    void updateHdcpLevel(final String lastHdcpLevel) {
        Log.d("PlayerController", "HDCP updated from " +
                (this.lastHdcpLevel != null ? this.lastHdcpLevel : "Undefined")
                + " to " +
                (lastHdcpLevel != null ? lastHdcpLevel : "Undefined")
        );
        this.lastHdcpLevel = lastHdcpLevel;
    }

    private void loadSideloadedSubtitles(PlayerConfig config) {
        // Add sideloaded subtitle tracks
        for (SideloadedTrack sideloadedTrack : config.sideloadedTracks) {
            // Config tracks of subtitle type are added first, then subtitle tracks recorded by the
            // downloader for the content URL.
            if (sideloadedTrack.trackType == SideloadedTrack.Type.SUBTITLE) {
                addSubtitleTrack(
                        sideloadedTrack.url,
                        sideloadedTrack.mimeType,
                        sideloadedTrack.language,
                        sideloadedTrack.label
                );
            }
        }
        // Add sideloaded subtitles in Downloader info if any
        final DownloadInfo downloadInfo = DownloadInfo.load(config.contentUrl);
        final List<Track> tracks = downloadInfo.getSideloadedTracks();
        if (tracks != null) {
            for (Track track : tracks) {
                if (track instanceof SubtitleTrack) {
                    addSubtitleTrack((SubtitleTrack) track);
                }
            }
        }
    }

    private List<MediaSource> getSideloadedSubtitleMediaSources(List<SubtitleTrack> subtitleTracks) {
        // Each subtitle becomes a SingleSampleMediaSource of unknown duration whose format carries
        // id, MIME type and language plus metadata with URL and name; it loads with modifier type
        // 1, the segment parameters.
        List<MediaSource> mediaSources = new ArrayList<>();

        for (SubtitleTrack subtitleTrack : subtitleTracks) {
            Format textFormat = new Format.Builder()
                    .setId(subtitleTrack.getId()) //Track id
                    .setSampleMimeType(subtitleTrack.getMimeType()) //Mime type
                    .setLanguage(subtitleTrack.getLanguage()) //language
                    .build();
            textFormat = textFormat.copyWithMetadata(new Metadata(new TextTrackMetadata(
                    subtitleTrack.getUrl(), subtitleTrack.getName()
            )));
            MediaSource mediaSource = new SingleSampleMediaSource.Factory(getModifierDataSourceFactory(1))
                    .createMediaSource(Uri.parse(subtitleTrack.getUrl()), textFormat, C.TIME_UNSET);
            mediaSources.add(mediaSource);
        }

        return mediaSources;
    }

    private void saveSideloadedSubtitleTracks(Bundle bundle, List<SubtitleTrack> tracks) {
        // An empty list leaves the bundle untouched. Otherwise existing subtitle entries are
        // replaced and other sideloaded kinds kept, so saving twice into one bundle does not
        // duplicate tracks.
        if (tracks.size() <= 0) {
            return;
        }
        ArrayList<SideloadedTrack> sideloadedTracks =
                bundle.getParcelableArrayList("INTENT_SIDELOADED_TRACKS_ARRAYLIST");

        if (sideloadedTracks == null) {
            sideloadedTracks = new ArrayList<>();
        }
        else {
            //Remove previously added subtitle tracks. We will add them again below.
            for (Iterator<SideloadedTrack> i = sideloadedTracks.iterator(); i.hasNext();) {
                if (i.next().trackType == SideloadedTrack.Type.SUBTITLE) {
                    i.remove();
                }
            }
        }

        //Add all subtitle tracks again
        for (SubtitleTrack track : tracks) {
            sideloadedTracks.add(
                    new SideloadedTrack.SubtitleBuilder()
                            .url(track.getUrl())
                            .mimeType(track.getMimeType())
                            .language(track.getLanguage())
                            .label(track.getName())
                            .get()
            );
        }

        //Save the resulting sideloaded tracks:
        bundle.putParcelableArrayList(
                "INTENT_SIDELOADED_TRACKS_ARRAYLIST",
                sideloadedTracks
        );
    }

    /**
     * Creates the media source for given PlayerConfig
     * @param config Player config
     * @param playerPlugin The playback plugin
     * @return The media source
     */
    public MediaSource createContentMediaSource(
            final PlayerConfig config,
            final PlayerPlugin playerPlugin
    ) {
        // The config is resolved against the controller's live and network settings before the
        // plugin sees it.
        final PlayerConfig resolvedConfig = resolvePlayerConfig(config).get();
        return createContentMediaSourceInternal(resolvedConfig, playerPlugin);
    }

    /**
     * Resolves the source player config
     *
     * @param playerConfig The source player config
     * @return PlayerConfig Builder
     */
    protected PlayerConfig.Builder resolvePlayerConfig(PlayerConfig playerConfig) {
        return new PlayerConfig.Builder(playerConfig)
                .liveConfiguration(getLiveConfiguration())
                .networkConfiguration(getNetworkConfiguration());
    }

    /**
     * Applies internal playback plugins (dash,hls,smooth..etc) to
     * create underlying media source for ExoPlayer core implementation
     * as well as sideloaded subtitle sources
     *
     * @param config The PlayerConfig
     * @param playerPlugin The playback plugin
     * @return Media source for ExoPlayer
     */
    protected MediaSource createContentMediaSourceInternal(
            PlayerConfig config,
            PlayerPlugin playerPlugin
    ) {
        // Create our content media source
        MediaSource mediaSource = playerPlugin.createMediaSource(config, this);

        // Create sources of sideloaded subtitles
        List<MediaSource> subtitleMediaSources = getSideloadedSubtitleMediaSources(
                playerModel.getSideloadedSubtitleTracks()
        );

        // The content source comes first in the merge, followed by each subtitle source.
        if (!subtitleMediaSources.isEmpty()) {
            // Merge content media source with side loaded subtitles
            subtitleMediaSources.add(0, mediaSource);
            MediaSource sources[] = new MediaSource[subtitleMediaSources.size()];
            subtitleMediaSources.toArray(sources);

            mediaSource = new MergingMediaSource(sources);

        }

        // Clipping applies when either bound is set; an unset start means 0 and an unset end means
        // the end of the source. A start of 10,000,000 us with no end clips from 10 s to the end.
        if (config.clippingStartUs != C.TIME_UNSET || config.clippingEndUs != C.TIME_UNSET) {
            long from = config.clippingStartUs != C.TIME_UNSET ? config.clippingStartUs : 0;
            long until = config.clippingEndUs != C.TIME_UNSET ? config.clippingEndUs : C.TIME_END_OF_SOURCE;
            Log.d("PlayerController", "Applying ClippingMediaSource, from " + from + " until " + until);
            mediaSource = new ClippingMediaSource(mediaSource, from, until);
        }
        return mediaSource;
    }

    private AdLoader createAdLoader(AdRequest adRequest) {
        // The first provider that returns a loader wins; null when none can serve the request.
        for (int i = 0; i < Adverts.getProviders().size(); i++) {
            AdLoader loader = Adverts.getProviders().get(i).createAdLoader(adRequest);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Attempts to select playback plugin according to the
     * Player Config format and Drm configuration.
     *
     * @param config The PlayerConfig
     * @return PlayerPlugin instance or null
     */
    protected PlayerPlugin getPlayerPlugin(PlayerConfig config) {
        // The first plugin, in SDK order, that supports the content type and DRM configuration.
        for (PlayerPlugin plugin : PlayerSDK.getPlayerPlugins()) {
            //Use plugin if the format and drm is supported
            if (plugin.isFormatSupported(config.contentType, config.drmConfiguration)) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Selects the playback plugin for the current config and starts the asynchronous
     * loader that creates the player.
     */
    @SuppressLint("WrongConstant")
    protected void preparePlayer(final ExtraParameters extraParameters) {
        // Called from open with the lock held, and every path releases it; the missing-plugin path
        // reports a fatal 2/11 error after releasing.
        final PlayerConfig config = originalPlayerConfig.get();
        if (config == null) {
            openReleaseLock.release();
            Log.w("PlayerController", "No playback state available, unable to prepare player!");
            return;
        }

        // Always log player state
        Log.d("PlayerController", "Initializing player backend for: " + config.contentUrl);
        Log.d("PlayerController", "" + getBufferConfiguration());
        Log.d("PlayerController", "" + getLiveConfiguration());

        // Fetch playback plugin
        final PlayerPlugin playerPlugin = getPlayerPlugin(config);
        if (playerPlugin == null) {
            openReleaseLock.release();
            onFatalPlayerException(new BranovexPlayerException(
                    2,
                    11,
                    "No playback plugin is found",
                    null
            ));
            return;
        }

        // Analytics start now unless the config defers them to the first play.
        if (analyticsSessionType == 0) {
            maybeStartAnalyticsSessions();
        }

        openReleaseLock.release();
        // The loader starts with the lock free; its onPostExecute takes it again.
        loader = new AsyncPlayerLoader(playerPlugin, extraParameters);
        //noinspection unchecked
        loader.execute();
    }


  private void maybeStartAnalyticsSessions() {
    // A session without metadata cannot start, which is logged to the log and the crash log.
    final AnalyticsMetaData meta = this.getAnalyticsMetaData();
    final AnalyticsSession session = analyticsSession.get();
    if (meta != null && session != null) {
      //Start the analytics session
      session.start(this, meta);
    } else  {
      if (session != null) {
        Log.w(TAG, "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
        Crashlog.log(TAG, "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
      }
    }
  }

  private void maybeChangePlayerState(State state) {
    // The same state is ignored, and a move not in isValidPlayerStateTransition is logged and
    // dropped. The request hook runs before the field changes, so it sees the old state; the
    // completed hook runs after.
    if (playerState != state) {
      boolean validTransition = isValidPlayerStateTransition(playerState,state);
      if(validTransition) {
        onPlayerStateChangeRequested(playerState, state);
        Log.d(TAG, "Playback state changed." + " Last: " + playerState + " New: " + state);
        playerState = state;
        // seeking survives only into Buffering and ends at the first other state after a seek.
        seeking = seeking && playerState == State.Buffering;
        onPlayerStateChangeCompleted(state);
      } else {
        Log.w(TAG, "Invalid playback state transition." + " Last: " + playerState + " New: " + state);
      }

    }
  }

  private boolean isValidPlayerStateTransition(State currentState, State requestedState) {
    // Idle leads only to Preparing and nothing else returns to Preparing, so each open passes
    // through it once; for example Playing to Preparing is rejected.
    switch (currentState){
      case Idle: return requestedState == State.Preparing;
      case Preparing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Finished;
      case Buffering: return requestedState == State.Idle
          || requestedState == State.Pausing
          || requestedState == State.Playing
          || requestedState == State.Finished;
      case Pausing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Playing
          || requestedState == State.Finished;
      case Playing: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Finished;
      case Finished: return requestedState == State.Idle
          || requestedState == State.Buffering
          || requestedState == State.Pausing
          || requestedState == State.Playing;
      default:
        return false;
    }
  }

  private void onPlayerStateChangeRequested(State oldState, State newState) {

    // Load view data once we have something to play
    if ((oldState == State.Buffering) &&
        (newState == State.Playing || newState == State.Pausing)
        && !isViewDataReported) {
      // View data is reported once per open, at the first change from Buffering to Playing or
      // Pausing, from a background ViewLoader.
      final PlayerConfig originalConfig = originalPlayerConfig.get();
      if (originalConfig != null) {
        isViewDataReported = true;
        new ViewLoader(this, originalConfig).start();
        Log.d(TAG, "View loader started");
      } else {
        Log.e(TAG, "Cannot start view loader with invalid playback state");
      }
    }

    // Position reporting runs before the new state is stored.
    maybeReportContentPosition(newState);

    AnalyticsSession session = analyticsSession.get();

    // Marks the seek completion when player starts playing / or pausing (without autoplay)
    if ((newState == State.Playing || newState == State.Pausing)
        && analyticsSeekRequested && session != null) {
      // A pending analytics seek ends when playback is ready again, playing or paused.
      analyticsSeekRequested = false;
      session.seekEnd();
    }

    // Reset period
    if (newState == State.Finished && !playerListeners.getTimelineListeners().isEmpty()) {
      // The end of playback resets the period for timeline listeners, with a null period for both
      // timeline kinds.
      currentPeriodIndex = C.INDEX_UNSET;
      playerListeners.firePeriodChanged((Timeline.Period)null);
      playerListeners.firePeriodChanged((com.branovex.android.player.models.Timeline.Period)null);
    }

    if (recoveringHdmi) {
      // HDMI recovery ends once playback reaches Pausing or Playing.
      recoveringHdmi = newState != State.Pausing && newState != State.Playing;
    }
  }

  private void onPlayerStateChangeCompleted(State newState) {
    playerListeners.fireStateChanged(newState);
    AnalyticsSession session = analyticsSession.get();
    if (session != null) {
      session.reportPlayerState(newState);
    }
    // Looping restarts from 0 only after listeners have seen Finished.
    checkLoopingAfterStateChange(newState);
    Crashlog.set("CL-Playback-State", newState.toString());
  }

  private void maybeReportContentPosition(State state) {
    final Player exoPlayer = this.player.get();
    // Content position reports stop while an ad is active. Playing reports now and schedules a
    // report a second later that repeats while still Playing; Finished and Pausing report once.
    if (!adHelper.adStarted()) {
      // Report playback position updates
      switch (state) {
        case Playing:
          // Report first position and schedule updates
          playerListeners.firePlaybackPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
          mainHandler.postDelayed(updateProgressAction, 1000);
          break;
        case Finished:
        case Pausing:
          playerListeners.firePlaybackPositionChanged(exoPlayer != null ? exoPlayer.getContentPosition() : 0L);
          break;
        default: break;
      }
    }
  }

  public long getBitrateEstimate() {
    return this.bandwidthMeterWrapper.getBitrateEstimate();
  }

  private void checkLoopingAfterStateChange(State stateOut) {
    if (stateOut == State.Finished && isLoopingEnabled()) {
      // Seeks to 0 without an analytics seek start; setPosition, seeing Finished, restarts
      // analytics when the player is still set to play.
      setPosition(0, false);
    }
  }

  private static State translateExoPlayerState(int exoPlaybackState, boolean playWhenReady) {
    // READY splits by the play flag into Playing or Pausing; unknown values are logged and treated
    // as Idle.
    switch (exoPlaybackState) {
      case Player.STATE_BUFFERING:
        return State.Buffering;

      case Player.STATE_ENDED:
        return State.Finished;

      case Player.STATE_READY:
        return playWhenReady ? State.Playing : State.Pausing;

      case Player.STATE_IDLE:
        return State.Idle;

      default:
        Log.e(TAG, "Unknown ExoPlayer state: " + exoPlaybackState);
        return State.Idle;
    }
  }

  void maybeChangePeriod(int timelineChangeReason) {
    // Reason 0 re-reports the period every time; other reasons report only a changed index, so
    // repeated calls for one period stay quiet. Reports need timeline or period listeners and a
    // non-empty timeline in both forms.
    final Player exoPlayer = this.player.get();
    if (null != exoPlayer) {
      // Adaptive track period discontinuity
      final int periodIndex = exoPlayer.getCurrentPeriodIndex();

      if (timelineChangeReason != 0) {
        // Check if the period really changed. (e.g. for ads we may receive multiple calls).
        if (periodIndex == currentPeriodIndex) return;
      }
      currentPeriodIndex = periodIndex;

      // Period changes
      if (!playerListeners.getTimelineListeners().isEmpty()
          || !playerListeners.getPeriodChangedListeners().isEmpty()
          ) {

        final Timeline timeline = exoPlayer.getCurrentTimeline();

        // Avoid reporting invalid periods
        if (!(getTimeline().isEmpty() || timeline.isEmpty())) {
          final Timeline.Period periodWrapper = new Timeline.Period();
          playerListeners.firePeriodChanged(timeline.getPeriod(exoPlayer.getCurrentPeriodIndex(), periodWrapper, true));
          playerListeners.firePeriodChanged(getTimeline().getPeriod(exoPlayer.getCurrentPeriodIndex()));
        }
      }
    }
  }

  private void setPlaybackSpeed(float playbackSpeed) {
    // Listeners hear only real changes, so repeated calls with one speed are filtered.
    if (this.playbackSpeed != playbackSpeed) {
      Log.d(TAG, "Setting playback speed: " + playbackSpeed);
      this.playbackSpeed = playbackSpeed;
      playerListeners.fireSpeedChanged(playbackSpeed);
    }
  }

  private PlaybackParameters getPlaybackParameters(float speed){
    // Pitch stays 1 whenever a config exists.
    final PlayerConfig config = originalPlayerConfig.get();
    if (config == null) {
      return new PlaybackParameters(speed);
    } else {
      // 2.14.2 takes no ad speed-up or restore flags (config.enableAdSpeedUp, config.restoreSpeed)
      return new PlaybackParameters(speed, 1f);
    }
  }

  /**
   * Restores the audio renderers, if a track was stored before a speed change.
   */
  private void restoreTracksBeforeSpeedChange() {
    // Re-enables audio renderers only when a track had been remembered, then forgets it.
    final ExtendedTrackSelector selector = trackSelector.get();
    if (selector == null) return;
    if (selectedAudioTrackBeforeSpeedChange != null) {
      setRenderersEnabled(selector, renderers, C.TRACK_TYPE_AUDIO, true);
      selectedAudioTrackBeforeSpeedChange = null;
    }
  }

  private void onPlayerException(DrmTodayException e, Throwable rootCause) {
    // Post exception
    onFatalPlayerException(new BranovexPlayerException(2, 15,
        "An error occurred during license acquisition",
        rootCause, null));
  }

  /**
   * Called when the source timeline of the player is changed.
   * <p>
   * <i>Note:</i> You probably need to call this wherever you receive updates from the exo player
   *
   * @param timeline the new timeline
   * @param reason   the reason why the timeline changed
   */
  protected void onTimelineChangedInternal(Timeline timeline, int reason) {
    final ExoPlayer exoPlayer = this.player.get();
    // The timeline manager sees every timeline, including empty ones, before anything is reported.
    timelineManager.onExoTimelineChanged(timeline);
    if (exoPlayer != null && !timeline.isEmpty()) {
      // The period index and the timeline and period reports are reset only when the source gives
      // its timeline (the first and each later manifest), not for the placeholder timeline.
      // Duration, seek range and catchup updates run for every reason.
      if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
        // Reset period
        currentPeriodIndex = exoPlayer.getCurrentPeriodIndex();

        Object manifest = exoPlayer.getCurrentManifest();
        if (manifest instanceof DashManifest) {
          // DASH thumbnails are extracted into the current model on each source update.
          ExtendedTrackSelector.extractDashThumbnails((DashManifest) manifest, timeline, playerModel);
        }

        if (!playerListeners.getTimelineListeners().isEmpty()) {
          // Report the manifest / timeline pair together with the initial period
          playerListeners.fireTimelineChanged(timeline, manifest);
          Timeline.Period periodWrapper = new Timeline.Period();
          playerListeners.firePeriodChanged(timeline.getPeriod(exoPlayer.getCurrentPeriodIndex(), periodWrapper, true));
        }

        //Now report any changes to listeners of our wrapped timeline
        if (!playerListeners.getTimelineChangedListeners().isEmpty()) {
          playerListeners.fireTimelineChanged(this.getTimeline());
        }
        if (!playerListeners.getPeriodChangedListeners().isEmpty()) {
          playerListeners.firePeriodChanged(this.getTimeline().getPeriod(exoPlayer.getCurrentPeriodIndex()));
        }
      }

      Timeline.Window window = new Timeline.Window();
      long durationUs = timeline.getWindow(exoPlayer.getCurrentWindowIndex(), window).getDurationUs();
      if (durationUs >= 0) {
        playerListeners.fireDurationChanged(durationUs);
      }

      playerListeners.fireSeekRangeChanged(0, window.getDurationMs());

      //Make sure to consider any manifest updates in catchup manager
      catchupManager.manifestUpdated();
    }
  }

  /**
   * Called when an exception is thrown by the player.
   * <p>
   * <i>Note</i>: This method associates the player's exception with drm errors that might have
   * happened out of band (e.g. in the drm manager).
   *
   * @param exception the exception thrown by the player
   */
  protected void onPlayerErrorInternal(ExoPlaybackException exception) {

    //Find the root cause
    Throwable rootCause = exception.getCause();
    // A session manager's own recorded error replaces the player's cause, so license failures take
    // precedence over the playback exception.
    for (DrmLicenseManager drmLicenseManager : drmLicenseManagers) {
      if (!(drmLicenseManager instanceof BranovexDrmSessionManager)) {
        continue;
      }
      Throwable drmLicenseError = ((BranovexDrmSessionManager) drmLicenseManager).getError();
      if (drmLicenseError != null) {
        rootCause = drmLicenseError;
        break;
      }
    }

    //Now map known root causes to their specific errors
    if (rootCause != null) {
      // Validate.instanceOf, as used here, yields the cause as the given type or null. Checks run
      // in order and the first match handles the error; an unmatched cause ends in the generic
      // fatal 2/11 below.
      ParserException parserException = Validate.instanceOf(rootCause, ParserException.class);
      if (parserException != null) {
        onPlayerException(parserException, rootCause);
        return;
      }

      // Check if it's a DRM exception
      DrmTodayException drmTodayException = Validate.instanceOf(rootCause, DrmTodayException.class);
      if (drmTodayException != null) {
        onPlayerException(drmTodayException, rootCause);
        return;
      }

      DrmSession.DrmSessionException drmSessionException = Validate.instanceOf(rootCause, DrmSession.DrmSessionException.class);
      if (drmSessionException != null) {
        onPlayerException(drmSessionException, rootCause);
        return;
      }

      KeysExpiredException keysExpiredException = Validate.instanceOf(rootCause, KeysExpiredException.class);
      if (keysExpiredException != null) {
        onPlayerException(keysExpiredException, rootCause);
        return;
      }

      ManifestFallbackException manifestFallbackException = Validate.instanceOf(rootCause, ManifestFallbackException.class);
      if (manifestFallbackException != null) {
        onPlayerException(manifestFallbackException, rootCause);
        return;
      }

      BehindLiveWindowException behindLiveWindowException = Validate.instanceOf(rootCause, BehindLiveWindowException.class);
      if (behindLiveWindowException != null) {
        onPlayerException(behindLiveWindowException, rootCause);
        return;
      }

      HttpDataSource.HttpDataSourceException httpDataSourceExecption = Validate.instanceOf(rootCause, HttpDataSource.HttpDataSourceException.class);
      if (httpDataSourceExecption != null) {
        onPlayerException(httpDataSourceExecption, rootCause);
        return;
      }

      // Crypto errors also need the failing renderer's track type to tell audio from video.
      MediaCodec.CryptoException cryptoException = Validate.instanceOf(rootCause, MediaCodec.CryptoException.class);
      if (cryptoException != null) {
        onPlayerException(cryptoException, rootCause, getTrackType(exception));
        return;
      }

      DashPeriodNotFoundException dashPeriodNotFoundException = Validate.instanceOf(rootCause, DashPeriodNotFoundException.class);
      if (dashPeriodNotFoundException != null) {
        onPlayerException(dashPeriodNotFoundException, rootCause);
        return;
      }

      // License expiry reported only through the error message
      if ("License Expired".equals(rootCause.getMessage())) {
        // License expiry known only from the message text maps to 2/18, like KeysExpiredException.
        onFatalPlayerException(new BranovexPlayerException(2, 18,
            "The current license key expired", rootCause));
        return;
      }

    }

    // Forward playback error
    onFatalPlayerException(new BranovexPlayerException(2, 11,
        "An error occurred during playback", exception));
  }

  /**
   * Called when a state of the player has changed.
   * You need to call this method wherever you receive calls from the exo player for proper {@link PlayerController.State} transitions
   * @param playWhenReady whether playback should proceed when the player is ready.
   * @param playbackState one of the {@code STATE} constants defined in the {@link Player} interface.
   */
  protected void onPlayerStateChangedInternal(boolean playWhenReady, int playbackState) {
    // Analytics and the ad loader see every raw player state first, even those the controller
    // holds back.
    final AnalyticsSession session = analyticsSession.get();
    if (session != null) {
      session.onExoPlayerStateChanged(playWhenReady, playbackState);
    }
    final AdLoader loader = adLoader.get();
    if(loader != null) {
      loader.onPlayerStateChanged(playWhenReady, playbackState);
    }

    // When an ad ends, seek the content to its end once and hold back state changes until it finishes
    final Player exoPlayer = player.get();
    if (exoPlayer != null) {
      if (exoPlayer.isPlayingAd() && playbackState == Player.STATE_ENDED) {
        waitingForContentFinished = true;
        seekToEndRequested = false;
      }
      if (waitingForContentFinished && !exoPlayer.isPlayingAd()) {
        // Seek to end once
        if (!seekToEndRequested) {
          // One millisecond before the content end, so the content plays out its end and reaches
          // STATE_ENDED.
          exoPlayer.seekTo(exoPlayer.getContentDuration() - 1);
          seekToEndRequested = true;
        }

        // Stop waiting once the content ended or the player went idle
        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
          waitingForContentFinished = false;
        }
      }
    }

    if (!waitingForContentFinished) {
      // While waiting for the content to finish, no state change passes through.
      maybeChangePlayerState(translateExoPlayerState(playbackState, playWhenReady));
    }
  }

  /**
   * Calls when a position discontinuity occurs due to a period or a window change
   * <p>
   * <i>Note:</i> You should call this wherever you receive discontinuity calls from the player
   *
   * @param reason The reason for the position discontinuity.
   */
  protected void onPositionDiscontinuityInternal(@Player.DiscontinuityReason int reason) {
    // Period reports run before the ad loader hears about the discontinuity.
    maybeChangePeriod(reason);
    final AdLoader loader = adLoader.get();
    if (loader != null) {
      loader.onPositionDiscontinuity(reason);
    }
  }

  /**
   * Called when the playback parameters of the player were changed.
   * <p>
   * You should wire this wherever you get a onPlaybackParametersChanged call from the player
   *
   * @param playbackParameters the new playback parameters
   */
  protected void onPlaybackParametersChangedInternal(PlaybackParameters playbackParameters) {
    // DecoderMode also sets the speed directly; setPlaybackSpeed filters the duplicate.
    setPlaybackSpeed(playbackParameters.speed);
  }

  /**
   * Should be called when we receive a seek event from the player
   */
  protected void onSeekProcessedInternal() {
    playerListeners.fireSeekCompleted();
    final AnalyticsSession session = analyticsSession.get();
    if (session != null) {
      session.seekProcessed();
    }
  }

  protected void onFullyBufferedInternal() {
    playerListeners.fireOnFullyBuffered();
  }

  protected void onIsPlayingChangedInternal(boolean isPlaying) {
    // Keep the playback state in line with the player's playing flag
    if (playerState == State.Pausing && isPlaying) {
      // isPlaying can flip while the playback state stays READY, so Pausing and Playing follow it
      // here too.
      maybeChangePlayerState(State.Playing);
    }
    if (playerState == State.Playing && !isPlaying) {
      maybeChangePlayerState(State.Pausing);
    }
  }

  protected void onPeriodPreparedInternal(MediaPeriod period, TrackSelectionArray trackSelections) {
    // Update the drm configuration for this period if needed
    final PlayerConfig playerConfig = getPlayerConfigInternal(period);
    // The period's DRM configuration, from getPlayerConfigInternal, is pushed into every session
    // manager before any prefetch.
    final DrmConfiguration drmConfiguration = playerConfig != null ? playerConfig.drmConfiguration : null;
    if (drmConfiguration != null) {
      for (DrmLicenseManager manager : drmLicenseManagers) {
        if (manager instanceof BranovexDrmSessionManager) {
          ((BranovexDrmSessionManager) manager).updateConfig(drmConfiguration);
        }
      }
    }
    // Only when forced, each selected protected audio or video format has its license fetched
    // ahead of playback on the current thread's looper, if its manager can handle the init data.
    if (PlayerSDK.FORCE_DRM_LICENSE_PREFETCH) {
      // Prefetch licenses for the selected protected formats
      for (int index = 0; index < trackSelections.length; index++) {
        ExoTrackSelection trackSelection = (ExoTrackSelection) trackSelections.get(index);
        if (trackSelection == null) {
          continue;
        }
        Format format = trackSelection.getSelectedFormat();
        if (format == null || format.drmInitData == null) {
          continue;
        }

        TrackRendererPlugin.Type type = null;

        if (MimeTypes.isAudio(format.sampleMimeType)) {
          type = TrackRendererPlugin.Type.Audio;
        } else if (MimeTypes.isVideo(format.sampleMimeType)) {
          type = TrackRendererPlugin.Type.Video;
        }

        if (type != null) {
          DrmLicenseManager drmSessionManager = getDrmSessionManager(type);
          if (drmSessionManager != null && drmSessionManager.canAcquireSession(format.drmInitData)) {
            drmSessionManager.fetchLicence(
                // Use the looper of the current thread
                Looper.myLooper(),
                format, drmConfiguration, true);
          }
        }
      }
    }

  }

  /**
   * Gets the player config for the given period.
   * <p>
   * Default implementation returns the original player config for any period.
   *
   * @param period the period
   * @return the player config for the given period.
   */
  protected PlayerConfig getPlayerConfigInternal(MediaPeriod period) {
    return originalPlayerConfig.get();
  }

  private int getTrackType(ExoPlaybackException exception) {
    final Format rendererFormat = exception.rendererFormat;
    if (rendererFormat == null) return C.TRACK_TYPE_UNKNOWN;
    final String sampleMimeType = rendererFormat.sampleMimeType;
    if (sampleMimeType == null) return C.TRACK_TYPE_UNKNOWN;

    // Maps the failing renderer format's MIME type to a track type, C.TRACK_TYPE_UNKNOWN when
    // format or MIME type is missing.
    return MimeTypes.getTrackType(sampleMimeType);
  }

  /**
   * Called whenever an exception occurs while parsing the manifest.
   */
  private void onPlayerException(ParserException exception, Throwable rootCause) {
    onFatalPlayerException(new BranovexPlayerException(
        2,
        30, "An error occurred while parsing the Manifest", rootCause, null));
  }

  /**
   * Called whenever an exception occurs during drm session management.
   *
   * @param exception The exception to catch
   */
  private void onPlayerException(DrmSession.DrmSessionException exception, Throwable rootCause) {
    // Check whether the keys expired
    KeysExpiredException keysExpiredException = Validate.instanceOf(exception.getCause(), KeysExpiredException.class);
    // Expired keys come first (2/18), then provisioning (2/32), then the media DRM fallback; only
    // when none applies is it the license error 2/25.
    if (keysExpiredException != null) {
      onPlayerException(keysExpiredException, keysExpiredException);
      return;
    }

    // See if we have a provisioning error
    ProvisioningManager.ProvisionException provisionException = Validate.instanceOf(exception.getCause(), ProvisioningManager.ProvisionException.class);
    if (provisionException != null) {
      // Throw the provision exception
      onFatalPlayerException(new BranovexPlayerException(
          2,
          32,
          "Error during provisioning: " + provisionException.getMessage(), provisionException, null));
      return;
    }

    // Check if we can map certain known error codes to drm-today error codes.
    BranovexMediaDrm.BranovexMediaDrmException exceptionDrmToday = Validate.instanceOf(exception.getCause(), BranovexMediaDrm.BranovexMediaDrmException.class);
    if (exceptionDrmToday != null) {
      // A successful fallback already released and reopened, so nothing more is reported.
      if (onPlayerException(exceptionDrmToday)) {
        return;
      }
    }

    // Post on a fatal exception
    onFatalPlayerException(new BranovexPlayerException(2, 25, "An error occurred during license acquisition",
        rootCause, null));
  }

  /**
   * Called whenever the drm keys have expired.
   */
  private void onPlayerException(KeysExpiredException exception, Throwable rootCause) {
    onFatalPlayerException(new BranovexPlayerException(2, 18, "The current license key expired",
        rootCause, null));
  }

  private void onPlayerException(BehindLiveWindowException e, Throwable rootCause) {
    // The reported cause is the exception's own cause, not rootCause.
    onFatalPlayerException(new BranovexPlayerException(2, 22, "Playback position behind live window",
        e.getCause(), null));
  }


    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(HttpDataSource.HttpDataSourceException e, Throwable cause) {
        // During an ad the content resumes from its default position and the error goes only to
        // fireError with type 1. For content, an unknown host gives 37, a socket timeout 38, other
        // failures a DownloadException built from the cause.
        if (player.get().isPlayingAd()) {
            // Revert to content and forward the exception to the player listeners
            player.get().seekToDefaultPosition();
            BranovexPlayerException error = BranovexPlayerException.createError(1, "An error happened during ads", e);
            playerListeners.fireError(error);
        } else {
            if (e.getCause() instanceof UnknownHostException) {
                onFatalPlayerException(BranovexPlayerException.createFatal(e, 37));
            } else if (e.getCause() instanceof SocketTimeoutException) {
                onFatalPlayerException(BranovexPlayerException.createFatal(e, 38));
            } else {
                onFatalPlayerException(BranovexPlayerException.createFatal(DownloadException.create(cause)));
            }
        }
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(DashPeriodNotFoundException e, Throwable cause) {
        onFatalPlayerException(BranovexPlayerException.createFatal(e));
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private synchronized void onPlayerException(MediaCodec.CryptoException e, Throwable cause, int renderer) {
        // HDMI handling first: recovery starts when the HDCP level differs from the last recorded
        // one, including a first level after none was recorded, or when a recovery is already
        // under way.
        if (ENABLED_HDCP_HANDLING) {
            Log.d("PlayerController", "Crypto exception error code = " + e.getErrorCode());
            // Detect whether the HDCP level changed and tell the user that the playback is not possible
            String hdcpLevel = getHdcpLevel();
            Log.d("PlayerController", "HDCP level was " + lastHdcpLevel + " now " + hdcpLevel + ", HDMI state = " + hdmiState + ", recovering = " + recoveringHdmi);

            if (!Util.areEqual(hdcpLevel, lastHdcpLevel) || recoveringHdmi) {
                // The playback is saved so it can be reopened when HDMI connects.
                openBundleOnHdmiConnected = new Bundle();
                boolean saveResult = this.saveState(openBundleOnHdmiConnected);
                if (saveResult) {
                    // We can recover later
                    this.waitingForHdmiToConnect = true;
                    this.recoveringHdmi = true;
                    playerListeners.fireError(createOutputNotAllowedException(e));
                    // releaseInternal rather than release keeps the saved bundle and recovery
                    // flags that release would clear; the error goes through fireError, not the
                    // fatal path.
                    releaseInternal();
                    return;
                } else {
                    openBundleOnHdmiConnected = null;
                }
                // Reached only when saving failed: the new level is recorded and the error falls
                // through to the decrypt error.
                updateHdcpLevel(hdcpLevel);
            }
        }

        int errorCode;
        String msg;
        // Audio decrypt failures map to 4, all others to 6; the detail adds the codec error code.
        if (renderer == C.TRACK_TYPE_AUDIO) {
            msg = "Error decrypting audio data";
            errorCode = 4;
        } else {
            msg = "Error decrypting video data";
            errorCode = 6;
        }

        onFatalPlayerException(new BranovexPlayerException(2, errorCode, msg, e, e.getMessage() + " " + e.getErrorCode()));
    }

    private BranovexPlayerException createOutputNotAllowedException(Throwable cause) {
        return new BranovexPlayerException(1, 35, "HDCP Connection Error", cause);
    }

    private String getHdcpLevel() {
        // The first BranovexDrmSessionManager in the list supplies the level. If there is none,
        // the level is null.
        if (drmLicenseManagers.size() > 0) {
            // Get the level before releasing the player
            for (DrmLicenseManager manager : drmLicenseManagers) {
                if (manager instanceof BranovexDrmSessionManager) {
                    return ((BranovexDrmSessionManager)manager).getHdcpLevel();
                }
            }
        }
        return null;
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     */
    private boolean onPlayerException(BranovexMediaDrm.BranovexMediaDrmException e) {
        if (!PlayerSDK.ENABLE_DRM_FALLBACK) {
            Log.d("PlayerController", "DRM fallback is disabled");
            return false;
        }
        // Fallback to secure/software if available
        PlayerConfig config = getPlayerConfig();
        // Fallback needs the feature flag, a DrmTodayConfiguration, and either BestAvailable DRM
        // or an earlier failure. The failing DRM joins failedDrms, the next DRM is chosen from
        // that set, the provider may adjust the DRM config, and playback reopens from the
        // snapshot's position.
        if (config != null && config.drmConfiguration instanceof DrmTodayConfiguration) {
            boolean bestAvailable = config.drmConfiguration.drm == Drm.BestAvailable;
            if (bestAvailable || (!failedDrms.isEmpty())) {
                Drm drm = config.drmConfiguration.resolvedDrm();
                Drm audioDrm = config.drmConfiguration.resolvedAudioDrm();
                if (drm == null) {
                    Log.d("PlayerController", "DRM can not be resolved");
                    return false;
                } else {
                    // Fallback to software
                    failedDrms.add(drm);
                    // No remaining DRM means no fallback, and the caller reports the license
                    // error.
                    Drm fallbackDrm = DrmUtils.selectBestDrm(failedDrms);
                    if (fallbackDrm == null) {
                        Log.d("PlayerController", "DRM fallback not available");
                        return false;
                    }
                    DrmConfiguration resolveConfig = config.drmConfiguration;
                    if (configurationProvider != null) {
                        DrmConfiguration updatedConfig = configurationProvider.getDrmConfiguration(resolveConfig);
                        if (updatedConfig != null) {
                            resolveConfig = updatedConfig;
                        }
                    }
                    Drm fallbackAudioDrm = DrmUtils.selectAudioDrm(fallbackDrm, Drm.BestAvailable, failedDrms);

                    Log.d("PlayerController", "DRM fallback video: " + drm + " to " + fallbackDrm + ", audio: " + audioDrm + " to " + fallbackAudioDrm);
                    config = new PlayerConfig.Builder(config)
                            .drmConfiguration(new DrmTodayConfiguration.Builder((DrmTodayConfiguration) resolveConfig)
                                    .drm(fallbackDrm)
                                    .audioDrm(fallbackAudioDrm)
                                    .get())
                            .get();

                    // release clears the open config so open accepts the fallback one; true tells
                    // the caller the error is handled.
                    release();
                    open(config);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Default handler for player exceptions
     *
     * @param e         Exception that occurred
     * @param cause     Throwable cause we may need in some fatal exceptions
     */
    private void onPlayerException(ManifestFallbackException e, Throwable cause) {
        PlayerConfig config = null;
        // A restart needs a parsing or restarting failure with a manifest URL and an external
        // source selector, which may return a new config; otherwise the error is fatal 2/7.
        if ((e.type == ManifestFallbackException.Type.Parsing || e.type == ManifestFallbackException.Type.Restarting) && e.manifestUrl != null && externalSourceSelector != null) {
            PlayerConfig playerConfig = getPlayerConfig();
            if (playerConfig != null) {
                config = externalSourceSelector.onRestart(e.manifestUrl, playerConfig);
            }
        }
        if (config != null) {
            Log.w("PlayerController", "Trying to recover by restarting the playback with manifest: " + e.manifestUrl);
            // Position, volume, a fixed quality and track languages of the failed playback carry
            // into the new config.
            config = maybeUpdateFallbackPlayerConfig(config);

            release();
            open(config);
        } else {
            onFatalPlayerException(new BranovexPlayerException(2, 7, e.getMessage(), e, e.getMessage()));
        }
    }

    private void onFatalPlayerException(final BranovexPlayerException exception) {
        // Work moves to the main thread first, so all fatal handling runs there in order.
        if (mainHandler.getLooper() != Looper.myLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFatalPlayerException(exception);
                }
            });
            return;
        }
        // Fatal listeners and analytics hear of the error before release; plain error listeners
        // hear after, when the controller is already Idle.
        playerListeners.fireFatalErrorOccurred(exception);
        AnalyticsSession session = analyticsSession.get();
        if (session != null) {
            session.sendError(exception.toString(), exception.getMessage(), exception.getType());
        }

        // Make sure to release the player first
        release();

        // Propagate the error to the listeners
        playerListeners.fireError(exception);
    }

    protected DrmConfiguration onCreateRendererContainers(PlayerConfig config) {
        // Subclasses may give a different DRM configuration for renderer creation; the default is
        // the config's.
        return config.drmConfiguration;
    }

    /**
     * This will map settings from this player controller to the config
     * to prepare the config for the fallback player
     * @param config Config to update
     * @return Same config or an updated one
     */
    private PlayerConfig maybeUpdateFallbackPlayerConfig(PlayerConfig config) {
        // The config of the current playback
        PlayerConfig currentConfig = getPlayerConfig();
        // The snapshot provides the live values; without an open playback the new config is used
        // unchanged.
        if (currentConfig == null) {
            Log.e("PlayerController", "Can't apply current playback settings");
            return config;
        }
        PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(config);
        // Apply settings
        configBuilder.positionUs(currentConfig.positionUs);
        configBuilder.volume(currentConfig.volume);
        // A fixed quality is carried as a manual selection of the quality currently played.
        if (getVideoQualityMode() == -2) {
            // Get quality from last manual selection
            VideoTrackQuality videoTrackQuality = getVideoQuality();
            if (videoTrackQuality != null) {
                AbrConfiguration abrConfiguration = getAbrConfiguration();
                configBuilder.abrConfiguration(abrConfiguration.update().manualSelection(videoTrackQuality.getFormat()).get());
            }
        }

        // Languages of the selected audio and subtitle tracks become preferences, since group
        // indices may not match in the new manifest.
        String language = selectedAudioTrack != null ? selectedAudioTrack.getLanguage() : null;
        if (language != null) {
            configBuilder.preferredAudioLanguage(language);
        }
        language = selectedSubtitleTrack != null ? selectedSubtitleTrack.getLanguage() : null;
        if (language != null) {
            configBuilder.preferredTextLanguage(language);
        }


        return configBuilder.get();
    }

    public boolean waitForMessages() {
        ExoPlayer player = this.player.get();
        // Sends a message of custom type 10000 to each renderer and blocks until it is delivered;
        // false when no player or renderers exist. An interrupt is logged and the next renderer
        // still gets its message.
        if (player != null && renderers.size() > 0) {
            for (Renderer renderer : renderers) {
                PlayerMessage message = player.createMessage(renderer);
                try {
                    // Block until each renderer has handled the message
                    message.setType(10000).send().blockUntilDelivered();
                } catch (InterruptedException e) {
                    Log.e("PlayerController", "Interrupted while waiting for messages to be delivered");
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private TrickplayConfiguration getCatchupOrTrickplayConfiguration() {
        // Catch-up configuration wins while catch-up is active.
        if (catchupTrickplayConfiguration != null) {
            return catchupTrickplayConfiguration;
        }
        return trickplayConfiguration;
    }

    public AdClientInterface getAdClientInterface() {
        return adClientInterfaceImpl;
    }

    public AdInterface getAdInterface() {
        return adInterfaceImpl;
    }

    public AnalyticsMetaData getAnalyticsMetaData() {
        return analyticsMetaData;
    }

    public AudioFocusCallback getAudioFocusCallback() {
        return audioFocusCallback;
    }

    protected AudioMismatchListener getAudioMismatchListener() {
        return audioMismatchListener;
    }

    public AudioTrack getAudioTrack() {
        return selectedAudioTrack;
    }

    public BandwidthMeterWrapper getBandwidthMeterWrapper() {
        return bandwidthMeterWrapper;
    }

    public BufferConfiguration getBufferConfiguration() {
        return bufferConfiguration;
    }

    ConfigurationProvider getConfigurationProvider() {
        return configurationProvider;
    }

    public Context getContext() {
        return context;
    }

    ExternalSourceSelector getExternalSourceSelector() {
        return externalSourceSelector;
    }

    public HlsClearKeyCache getHlsKeyCache() {
        return hlsKeyCache;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public PlayerListeners getPlayerListeners() {
        return playerListeners;
    }

    public State getPlayerState() {
        return playerState;
    }

    public IPlayerView getPlayerView() {
        return playerView;
    }

    protected LiveConfiguration getPresetLiveConfiguration() {
        return presetLiveConfiguration;
    }

    public int getSecondaryDisplay() {
        return secondaryDisplay;
    }

    public float getSpeed() {
        return playbackSpeed;
    }

    public SubtitleTrack getSubtitleTrack() {
        return selectedSubtitleTrack;
    }

    public SubtitlesStyle getSubtitlesStyle() {
        return subtitlesStyle;
    }

    TimelineManager getTimelineManager() {
        return timelineManager;
    }

    public TrickplayConfiguration getTrickplayConfiguration() {
        return trickplayConfiguration;
    }

    public VideoFilterConfiguration getVideoFilterConfiguration() {
        return videoFilterConfiguration;
    }

    public VideoTrack getVideoTrack() {
        return selectedVideoTrack;
    }

    public float getVolume() {
        return volume;
    }

    boolean hasConfigurationProvider() {
        return configurationProvider != null;
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    public boolean isCatchingUp() {
        return catchupTrickplayConfiguration != null;
    }

    public boolean isLoopingEnabled() {
        return loopingEnabled;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isTrickplayMode() {
        return trickplayMode;
    }

    int requiredConcurrentSessions() {
        // Fixed at one concurrent DRM session.
        return 1;
    }

    public void setAnalyticsMetaData(AnalyticsMetaData analyticsMetaData) {
        this.analyticsMetaData = analyticsMetaData;
    }

    public void setAudioFocusCallback(AudioFocusCallback audioFocusCallback) {
        this.audioFocusCallback = audioFocusCallback;
    }

    public void setChangeFramerateStrategy(int videoChangeFrameRateStrategy) {
        // Only logged when the next player is built.
        this.videoChangeFrameRateStrategy = videoChangeFrameRateStrategy;
    }

    public void setConfigurationProvider(ConfigurationProvider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public void setDisableAnalytics(boolean disableAnalytics) {
        // Read at open, prepareAnalyticsSession and destroy, so set it before open.
        this.disableAnalytics = disableAnalytics;
    }

    public void setExternalSourceSelector(ExternalSourceSelector externalSourceSelector) {
        this.externalSourceSelector = externalSourceSelector;
    }

    public void setHdPlaybackEnabled(int hdContentFilter) {
        // Takes effect for isHdPlaybackEnabled at once and for the selector at the next
        // onRenderers.
        this.hdContentFilter = hdContentFilter;
    }

    public void setHlsKeyCache(HlsClearKeyCache hlsKeyCache) {
        this.hlsKeyCache = hlsKeyCache;
    }

    public void setInternalSourceSelectorFactory(InternalSourceSelector.Factory internalSourceSelectorFactory) {
        this.internalSourceSelectorFactory = internalSourceSelectorFactory;
    }

    public void setLoopingEnabled(boolean loopingEnabled) {
        // open combines the config flag with this value by OR, so looping stops only when it is
        // cleared here.
        this.loopingEnabled = loopingEnabled;
    }

    public void setSecondaryDisplay(int secondaryDisplay) {
        this.secondaryDisplay = secondaryDisplay;
    }

    /**
     * Tracks the current ad for listeners and analytics, and reports its position every second
     * while a position can be computed.
     */
    private final class AdHelper {
        private Ad ad;
        /**
         * Last reported ad position; -1 forces the next computed value to be reported.
         */
        private long lastPositionMs = -1L;
        private final Runnable updateProgressAction = new Runnable() {
            @Override
            public void run() {
                maybeReportAdsPosition();
            }
        };

        /**
         * Stream type 1 reports the player position while it plays an ad; type 0 reports the
         * offset from the ad's start, for example 65,000 ms minus an ad at 60,000 ms gives 5,000.
         * Unchanged values are not sent again.
         */
        private void maybeReportAdsPosition() {
            if (ad == null) {
                return;
            }
            ExoPlayer player = PlayerController.this.player.get();
            long position = -1L;
            if (player != null) {
                if (ad.streamType == 1) {
                    if (player.isPlayingAd()) {
                        position = player.getCurrentPosition();
                    }
                } else if (ad.streamType == 0) {
                    if (ad.positionMs != C.TIME_UNSET) {
                        position = player.getCurrentPosition() - ad.positionMs;
                    }
                }
            }
            if (position != -1L) {
                if (position != lastPositionMs) {
                    lastPositionMs = position;
                    playerListeners.fireOnAdSetPlaybackPosition(position);
                }
                // Polling continues only while a position can be computed; -1 ends it.
                mainHandler.postDelayed(updateProgressAction, 1000L);
            }
        }

        private void adStarted(Ad ad) {
            // A second start while an ad is active is ignored.
            if (!adStarted()) {
                this.ad = ad;
                this.lastPositionMs = -1L;
                if (ad != null) {
                    AnalyticsSession session = analyticsSession.get();
                    if (session != null) {
                        session.adStart(ad);
                    }
                    playerListeners.fireOnAdStarted(ad);
                    maybeReportAdsPosition();
                }
            }
        }

        private void adCompleted() {
            if (adStarted()) {
                mainHandler.removeCallbacks(updateProgressAction);
                AnalyticsSession session = analyticsSession.get();
                if (session != null) {
                    session.adStop();
                }
                boolean lastAd = false;
                if (ad != null) {
                    // Ad position 2 marks the last ad; after any other ad the content position is
                    // reported again.
                    lastAd = ad.position == 2;
                    maybeReportAdsPosition();
                    ad = null;
                }
                lastPositionMs = -1L;
                playerListeners.fireOnAdCompleted();
                if (!lastAd) {
                    maybeReportContentPosition(getPlayerState());
                }
            }
        }

        /**
         * Errors are reported without ending the current ad.
         */
        private void adError(BranovexPlayerException cpe) {
            AnalyticsSession session = analyticsSession.get();
            if (session != null) {
                session.adError(cpe);
            }
            playerListeners.fireOnAdError(cpe);
        }

        private void adSkipped() {
            // The skipped ad stays current until adCompleted.
            if (adStarted()) {
                AnalyticsSession session = analyticsSession.get();
                if (session != null) {
                    session.adSkipped();
                }
                playerListeners.fireOnAdSkipped();
            }
        }

        private boolean adStarted() {
            return ad != null;
        }
    }

    /**
     * Values of analyticsSessionType: start normally, or wait for the first play.
     */
    private static final int TELEMETRY_SESSION_NORMAL = 0;
    private static final int TELEMETRY_SESSION_WAITING_FOR_PLAY = 1;

    // Forwards ExoPlayer events to the internal handlers
    private final class ExoPlayerEventListener implements Player.EventListener {

        /**
         * Each callback forwards to the matching protected hook so subclasses can change the
         * handling; callbacks with empty bodies are not used.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            onPlayerErrorInternal(error);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            onPositionDiscontinuityInternal(reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            onPlaybackParametersChangedInternal(playbackParameters);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChangedInternal(timeline, reason);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            onPlayerStateChangedInternal(playWhenReady, playbackState);
        }

        // The fork's player events onPeriodPrepared and onFullyBuffered: 2.14.2 sends neither.
        public void onPeriodPrepared(MediaPeriod mediaPeriod, TrackSelectionArray trackSelections) {
            onPeriodPreparedInternal(mediaPeriod, trackSelections);
        }

        @Override
        public void onSeekProcessed() {
            onSeekProcessedInternal();
        }

        public void onFullyBuffered() {
            onFullyBufferedInternal();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            onIsPlayingChangedInternal(isPlaying);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
    }

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    // For getAdApi we want to return a nonnull variable
    private final class AdInterfaceImpl implements AdInterface {

        // One proxy for the controller's life; onLoaderSet retargets it.
        AdApiProxy adApiProxy = new AdApiProxy();

        void onLoaderSet(AdLoader loader) {
            if (loader == null) {
                adApiProxy.setDelegate(null);
            } else {
                adApiProxy.setDelegate(loader.getAdApi());
            }
        }

        @Override
        public void addAdListener(Listener listener) {
            playerListeners.addListener(listener);
        }

        @Override
        public void removeAdListener(Listener listener) {
            playerListeners.removeListener(listener);
        }

        @Override
        public boolean isPlaying() {
            ExoPlayer player = PlayerController.this.player.get();
            // An ad counts as playing only with an ad loader set and the player inside an ad.
            return adLoader.get() != null && player != null && player.isPlayingAd();
        }

        @Override
        public long getPosition() {
            ExoPlayer player = PlayerController.this.player.get();
            if (player != null && player.isPlayingAd()) {
                long ms = player.getCurrentPosition();
                // Milliseconds to microseconds, clamped at 0; 0 when no ad plays.
                long us = ms * 1000;

                return (us >= 0) ? us : 0;
            }
            return 0;
        }

        @Override
        public void adStarted(Ad ad) {
            adHelper.adStarted(ad);
        }

        @Override
        public void adCompleted() {
            adHelper.adCompleted();
        }

        @Override
        public void adError(BranovexPlayerException error) {
            adHelper.adError(error);
        }

        @Override
        public void adSkipped() {
            adHelper.adSkipped();
        }

        @Override
        public void scheduleAd(AdRequest adRequest) {
            Assertions.checkNotNull(adRequest, "Cannot schedule a null adRequest");
            // Scheduling is refused during an ad or without a loader, with only a warning.
            if (isPlaying()) {
                Log.w(TAG, "Already playing an ad. Ignoring ad scheduling request.");
                return;
            }
            final AdLoader loader = adLoader.get();
            if (loader == null) {
                Log.w(TAG, "No AdLoader available. Ignoring ad scheduling request.");
                return;
            }
            loader.scheduleAd(adRequest);
        }

        @Override
        public AdApi getAdApi() {
            return adApiProxy;
        }

        private final class AdApiProxy implements AdApi {
            private AdApi delegate;

            @Override
            public void skipAd() {
                // Calls with no delegate are ignored.
                if (delegate != null) {
                    delegate.skipAd();
                }
            }

            @Override
            public void clickthrough() {
                if (delegate != null) {
                    delegate.clickthrough();
                }
            }

            void setDelegate(final AdApi delegate) {
                this.delegate = delegate;
            }
        }
    }

    /**
     * Fast or slow playback by changing the player's playback parameters; play, pause and seeks
     * work as in DefaultAPI.
     */
    private final class DecoderMode extends TrickplayMode {

        /**
         * Starts at 0, so the first valid speed is applied.
         */
        private float appliedSpeed = 0.0f;

        DecoderMode(final ControllerAPIDelegate defaultAPI) {
            super(defaultAPI);
        }

        @Override
        public void pause() {
            defaultAPI.pause();
        }

        @Override
        public void play() {
            defaultAPI.play();
        }

        @Override
        public void setPosition(long pos) {
            defaultAPI.setPosition(pos);
        }

        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration cfg) {
            super.applyTrickPlayConfig(cfg);

            final float speed = cfg.speed;

            // Zero or negative speeds are refused and the previous speed stays.
            if (speed <= 0) {
                Log.w(TAG, "Cannot set a speed to " + speed);
                return;
            }

            if (speed == appliedSpeed) {
                return;
            }

            final ExoPlayer player = PlayerController.this.player.get();
            final ExtendedTrackSelector trackSelector = PlayerController.this.trackSelector.get();

            if (player == null || trackSelector == null) {
                return;
            }

            // Without keepAudioEnabled the audio renderers are disabled and the track remembered;
            // with it, remembered audio is restored.
            if (!cfg.keepAudioEnabled) {
                if (selectedAudioTrack != null) {
                    selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
                    setAudioEnabled(false);
                }
            } else {
                // we were in a mode with disabled audio now we can enable it again
                if (selectedAudioTrackBeforeSpeedChange != null) {
                    selectedAudioTrackBeforeSpeedChange = null;
                    setAudioEnabled(true);
                }
            }

            Log.d(TAG, "Playback-Speed set to " + speed);
            player.setPlaybackParameters(getPlaybackParameters(speed));

            // Android 6 workaround: seek slightly ahead after changing the speed
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                // On that platform level the wait flag is cleared and the player seeks 1 ms ahead
                // of the content position after the speed change.
                waitingForContentFinished = false;
                player.seekTo(player.getContentPosition() + 1);
            }
            setPlaybackSpeed(speed);
            appliedSpeed = speed;
        }

        /**
         * Leaves the speed as is; after a swap updateTrickplayMode applies the configuration to
         * the next delegate, and DefaultAPI resets the speed to 1.
         */
        @Override
        public void detach(final PlayerController controller, boolean unload) {
        }
    }

    /**
     * Emulates fast playback by keeping the player paused and seeking in steps. A step runs once a
     * pause has been seen and the seeked frame rendered, or a timeout stands in for the frame;
     * each seek causes buffering, a new pause and the next step.
     */
    private final class SeekMode extends TrickplayMode {
        /**
         * Bound to the looper of the thread that constructed the mode.
         */
        private final Handler handler = new Handler();

        private final Runnable seekRunnable = new Runnable() {

            @Override
            public void run() {
                final ExoPlayer player = PlayerController.this.player.get();

                // Steps run only while paused with a player.
                if (player == null || getPlayerState() != State.Pausing) {
                    return;
                }
                final long nowNs = System.nanoTime();
                final long passedNs = nowNs - lastTimeNs;

                // ensure that the interval passed is larger then minSeekPeriodNs
                if (passedNs < minSeekPeriodNs) {
                    // Too soon after the last step: retry once the minimum period has passed.
                    handler.postDelayed(this, TimeUtils.ns2ms(minSeekPeriodNs - passedNs));
                    return;
                }

                lastTimeNs = nowNs;

                // Elapsed time times speed: 250 ms at speed 8 moves 2000 ms, at speed -4 moves
                // back 1000 ms.
                final long deltaMs = (long) (TimeUtils.ns2ms(passedNs) * seekSpeed);
                playerPositionMs = player.getCurrentPosition();

                // No step when the delta is 0 or when already at 0 moving backwards.
                if (deltaMs != 0 && (playerPositionMs != 0 || (deltaMs > 0))) {
                    final long durationMs = player.getDuration();
                    // At or past a known duration no seek is made, which ends the loop.
                    if (durationMs != C.TIME_UNSET && player.getCurrentPosition() >= durationMs) {
                        return;
                    }

                    playerPositionMs += deltaMs;

                    // Backward steps clamp at 0.
                    if (playerPositionMs < 0) {
                        playerPositionMs = 0L;
                    }

                    player.seekTo(playerPositionMs);
                }

            }
        };
        /**
         * Fires after seekModeFrameRenderedTimeoutMs when no first frame arrived, so the loop does
         * not stall.
         */
        private final Runnable forceRenderedFirstFrameRunnable = new Runnable() {
            @Override
            public void run() {
                renderedFirstFrame = true;
                maybeScheduleNextSeek();
            }
        };
        private float seekSpeed;
        private long playerPositionMs;
        /**
         * Set by the first rendered frame after a seek or by the timeout; consumed together with
         * pauseReceived.
         */
        private boolean renderedFirstFrame;
        private long minSeekPeriodNs;
        private long lastTimeNs;
        /**
         * Whether playback should resume when the mode ends; play sets it and pause clears it.
         */
        private boolean resumePlayback;

        /**
         * The first pause only starts the loop with a 100 ms seek; later pauses schedule steps.
         */
        private boolean firstPause;
        private StateChangedListener stateChangedListener;
        private VideoRendererListener videoRendererListener;
        private long seekModeFrameRenderedTimeoutMs;
        /**
         * Set when the player paused after a seek; a step needs this and a rendered frame.
         */
        private boolean pauseReceived;

        SeekMode(final ControllerAPIDelegate defaultAPI) {
            super(defaultAPI);
        }

        @Override
        public void pause() {
            // Pausing stops the loop and removes the listeners; the player is already paused.
            resumePlayback = false;
            maybeRemoveListener();
        }

        @Override
        public void play() {
            // Listeners present mean the loop is active; startSeeking runs only when starting
            // fresh.
            final boolean wasActive = stateChangedListener != null;
            resumePlayback = true;
            maybeAddListener();
            if (!wasActive) {
                startSeeking();
            }
        }

        @Override
        public void setPosition(final long pos) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }

            // Microseconds in, milliseconds to the player; the step timer restarts so the next
            // delta counts from here.
            playerPositionMs = pos / 1000; // microseconds to milliseconds
            player.seekTo(playerPositionMs);
            lastTimeNs = System.nanoTime();
        }

        @Override
        public void attach(final PlayerController controller) {
            super.attach(controller);
            // Resuming is wanted when playing or set to play; the underlying player is paused so
            // steps can run.
            resumePlayback = getPlayerState() == State.Playing || isPlayWhenReady();
            firstPause = true;
            maybeAddListener();
            defaultAPI.pause();
        }

        private void maybeAddListener() {
            ExoPlayer player = PlayerController.this.player.get();
            // Listeners are added only when resuming is wanted and none exist yet.
            if (!resumePlayback || stateChangedListener != null || player == null) {
                return;
            }

            stateChangedListener = new StateChangedListener();
            videoRendererListener = new VideoRendererListener();

            addVideoRendererListener(videoRendererListener);
            addPlayerListener(stateChangedListener);

            // The fork's rendering interval (10 while seeking, 1000 after) is not settable in 2.14.2.
        }

        @Override
        public void detach(final PlayerController controller, boolean unload) {
            maybeRemoveListener();
            // In unload mode only the listeners go; otherwise normal playback resumes when it was
            // wanted.
            if (unload) {
                return;
            }
            if (resumePlayback) {
                defaultAPI.play();
                resumePlayback = false;
            }
            firstPause = true;
        }

        @Override
        public void saveState(Bundle outState) {
            super.saveState(outState);
            // Lets a restored state start playing when stepping was active.
            outState.putBoolean("INTENT_START_PLAYING", resumePlayback);
        }

        private void maybeRemoveListener() {

            handler.removeCallbacks(seekRunnable);
            handler.removeCallbacks(forceRenderedFirstFrameRunnable);

            if (stateChangedListener != null) {
                removePlayerListener(stateChangedListener);
                stateChangedListener = null;
            }

            if (videoRendererListener != null) {
                removeVideoRendererListener(videoRendererListener);
                videoRendererListener = null;
            }
        }

        @Override
        public void applyTrickPlayConfig(final TrickplayConfiguration cfg) {
            // Listeners first, then the base config; audio handling matches DecoderMode.
            maybeAddListener();
            super.applyTrickPlayConfig(cfg);

            if (!cfg.keepAudioEnabled) {
                if (selectedAudioTrack != null) {
                    selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
                    setAudioEnabled(false);
                }
            } else {
                // we were in a mode with disabled audio now we can enable it again
                if (selectedAudioTrackBeforeSpeedChange != null) {
                    selectedAudioTrackBeforeSpeedChange = null;
                    setAudioEnabled(true);
                }
            }

            seekSpeed = cfg.speed;
            // Minimum time between steps: maxSeekFps 4 gives 250,000,000 ns, that is 250 ms.
            minSeekPeriodNs = (long) (1E09 / cfg.maxSeekFps);
            seekModeFrameRenderedTimeoutMs = cfg.seekModeFrameRenderedTimeoutMs;
            // The reported speed is the step speed, though the player itself stays paused.
            setPlaybackSpeed(seekSpeed);
        }

        private final class StateChangedListener extends AbstractPlayerListener {
            @Override
            public void onStateChanged(State state) {
                // Each change to Pausing, including those after step seeks, feeds the loop.
                if (state == State.Pausing) {
                    startSeeking();
                }
            }
        }

        private final class VideoRendererListener extends AbstractVideoRendererListener {
            @Override
            public void onRenderedFirstFrame(final Surface surface) {
                renderedFirstFrame = true;
                maybeScheduleNextSeek();
            }
        }

        void maybeScheduleNextSeek() {
            // A step needs both a pause and a rendered frame; with only the pause, the timeout is
            // armed to stand in for the frame.
            if (pauseReceived) {
                if (renderedFirstFrame) {
                    renderedFirstFrame = false;
                    pauseReceived = false;
                    handler.removeCallbacks(forceRenderedFirstFrameRunnable);
                    handler.post(seekRunnable);
                } else {
                    handler.postDelayed(forceRenderedFirstFrameRunnable, seekModeFrameRenderedTimeoutMs);
                }
            }
        }

        private void startSeeking() {
            final ExoPlayer player = PlayerController.this.player.get();
            // Only a ready, paused player can step.
            if (player != null && player.getPlaybackState() == Player.STATE_READY &&
                !player.getPlayWhenReady()) {
                if (firstPause) {
                    firstPause = false;
                    // The first pause records the start and seeks 100 ms ahead, whose completion
                    // brings the pause that starts the steps.
                    playerPositionMs = player.getCurrentPosition();
                    lastTimeNs = System.nanoTime();
                    // Seek slightly forward to start
                    player.seekTo(playerPositionMs + 100);
                } else {
                    pauseReceived = true;
                    maybeScheduleNextSeek();
                }
            }
        }
    }

    /**
     * Normal playback: play and pause update audio focus and then the player's play flag, and
     * seeks go straight to the player.
     */
    private class DefaultAPI implements ControllerAPIDelegate {

        @Override
        public void pause() {
            // The flag is stored even without a player, so isPlayWhenReady reflects it at the next
            // prepare.
            playWhenReady = false;
            waitingForContentFinished = false;
            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }
            Log.i(TAG, "Pause");
            audioFocusManagerProxy.updateAudioFocus(playWhenReady, player.getPlaybackState());
            player.setPlayWhenReady(playWhenReady);
        }

        @Override
        public void play() {
            playWhenReady = true;
            waitingForContentFinished = false;

            // A deferred analytics start happens at the first play.
            if (analyticsSessionType == TELEMETRY_SESSION_WAITING_FOR_PLAY) {
                analyticsSessionType = TELEMETRY_SESSION_NORMAL;
                maybeStartAnalyticsSessions();
            }

            final ExoPlayer player = PlayerController.this.player.get();
            if (player == null) {
                return;
            }
            Log.i(TAG, "Play");
            audioFocusManagerProxy.updateAudioFocus(playWhenReady, player.getPlaybackState());
            player.setPlayWhenReady(playWhenReady);
        }

        @Override
        public void setPosition(long pos) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player != null) {
                // Microseconds to milliseconds.
                player.seekTo(pos / 1000);
            }
        }

        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration cfg) {
            final ExoPlayer player = PlayerController.this.player.get();
            if (player != null) {
                // Returns the player to normal speed.
                player.setPlaybackParameters(getPlaybackParameters(1));
            }
            setPlaybackSpeed(1);
        }

        @Override
        public void saveState(Bundle outState) {
        }

        @Override
        public void attach(final PlayerController controller) {
            // Re-enables audio that a trick mode disabled.
            restoreTracksBeforeSpeedChange();
        }

        @Override
        public void detach(final PlayerController controller, boolean unload) {
           // Remembers the current audio track on leaving normal mode; a trick mode that keeps
           // audio uses its presence to re-enable audio renderers.
           selectedAudioTrackBeforeSpeedChange = selectedAudioTrack;
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackType {
    }

    /**
     * Shared base of SeekMode and DecoderMode; play, pause and seeks go through its own DefaultAPI
     * instance.
     */
    private abstract class TrickplayMode implements ControllerAPIDelegate {

        protected final DefaultAPI defaultAPI = new DefaultAPI();

        /**
         * Group indices in use when the mode was attached, written by saveState; the current
         * track's index replaces the config's.
         */
        private int previousVideoTrackGroupIndex;
        private int previousAudioTrackGroupIndex;

        TrickplayMode(ControllerAPIDelegate delegate) {
        }

        public void attach(PlayerController controller) {
            previousVideoTrackGroupIndex = originalPlayerConfig.get().videoTrackGroupIndex;
            Track currentVideoTrack = getVideoTrack();
            if (currentVideoTrack != null) {
                previousVideoTrackGroupIndex = currentVideoTrack.getOriginalGroupIndex();
            }

            previousAudioTrackGroupIndex = originalPlayerConfig.get().audioTrackGroupIndex;
            Track currentAudioTrack = getAudioTrack();
            if (currentAudioTrack != null) {
                previousAudioTrackGroupIndex = currentAudioTrack.getOriginalGroupIndex();
            }
        }

        public void saveState(Bundle outBundle) {
            outBundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", previousVideoTrackGroupIndex);
            outBundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", previousAudioTrackGroupIndex);
        }

        /**
         * Enables or disables every audio renderer through the current selector, if one exists.
         */
        protected void setAudioEnabled(boolean enabled) {
            ExtendedTrackSelector selector = PlayerController.this.trackSelector.get();
            if (selector != null) {
                setRenderersEnabled(selector, renderers, C.TRACK_TYPE_AUDIO, enabled);
            }
        }

        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration trickplayConfiguration) {
            // Do nothing
        }

    }

    /**
     * Waits for SDK initialization and queries DRM support off the main thread, then builds the
     * player on the main thread in onPostExecute.
     */
    private class AsyncPlayerLoader extends AsyncTask<Void, Void, Throwable> {

        private final PlayerPlugin plugin;
        private final ExtraParameters extraParameters;

        private boolean released;

        AsyncPlayerLoader(PlayerPlugin plugin, ExtraParameters extraParameters) {
            this.plugin = plugin;
            this.extraParameters = extraParameters;
        }

        @Override
        protected Throwable doInBackground(Void... unused) {

            // Wait for PlayerSDK to initialize if required
            try {
                // Throwables are returned instead of thrown, so onPostExecute can report them as
                // fatal 2/8.
                PlayerSDK.waitForInitialization();

                if (originalPlayerConfig.get().drmConfiguration != null) {
                    // Query the DRMs supported by the device
                    DrmUtils.getSupportedDRM();
                    setDrmCrashlogInfo(originalPlayerConfig.get());
                }
            } catch (Throwable t) {
                return t;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Throwable err) {
            try {
                // Takes the lock for the build; an interrupt is fatal 2/0.
                openReleaseLock.acquire();
            } catch (InterruptedException e) {
                onFatalPlayerException(new BranovexPlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
                return;
            }
            // A release after this loader started makes it stop quietly.
            if (released) {
                Log.d("PlayerController", "Stop opening released player");
                openReleaseLock.release();
                return;
            }

            if (err != null) {
                openReleaseLock.release();
                BranovexPlayerException exception = new BranovexPlayerException(2, 8, "Error while initializing the SDK", err, null);
                onFatalPlayerException(exception);
                return;
            }

            PlayerConfig playerConfig = originalPlayerConfig.get();
            if (playerConfig == null) {
                openReleaseLock.release();
                onFatalPlayerException(new BranovexPlayerException(2, 8, "No PlayerConfig available, unable to start playback", null, null));
                return;
            }

            List<TrackRendererPlugin.TrackRendererContainer> renderers;
            try {
                // Renderer creation failures are reported as they were thrown.
                renderers = plugin.createRendererContainers(PlayerController.this, onCreateRendererContainers(playerConfig));
            } catch (BranovexPlayerException e) {
                Log.e("PlayerController", "Error while creating renderers: " + e.getMessage());
                openReleaseLock.release();
                onFatalPlayerException(e);
                return;
            }
            final DisplayHelper.MediaRouterCallback mediaRouterCallback = PlayerController.this.mediaRouterCallback;
            // Unless bit 8 of secondaryDisplay is set, a media router callback is registered once.
            // The lock is dropped around registration and taken again, and released is checked
            // anew because a release could run in between.
            if ((PlayerController.this.getSecondaryDisplay() & 8) != 8 && mediaRouterCallback == null) {
                openReleaseLock.release();
                DisplayHelper.MediaRouterCallback newCallback = DisplayHelper.createCallback(getContext().getApplicationContext(), PlayerController.this);
                try {
                    DisplayHelper.addCallback(context.getApplicationContext(), newCallback);
                } catch (Exception e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 8, "Exception trying to add MediaRouter callback: " + e.getMessage(), e, null));
                    return;
                }
                PlayerController.this.mediaRouterCallback = newCallback;
                try {
                    openReleaseLock.acquire();
                } catch (InterruptedException e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
                    return;
                }
                if (released) {
                    Log.d("PlayerController", "Stop opening released player");
                    openReleaseLock.release();
                    return;
                }
            }
            // Preparing is entered from Idle, then onRenderers builds the player and releases the
            // lock.
            maybeChangePlayerState(State.Preparing);
            onRenderers(plugin, extraParameters, renderers);
        }

        void release() {
            released = true;
        }
    }

    /**
     * Address of the view registration server; a run or test may point it elsewhere.
     */
    static String registerUrl = "https://downloads.vendor.example/r/register/";

    /**
     * Background thread started once per open that sends playback and device details with the
     * license data to registerUrl, and fails the playback on certain answers.
     */
    private final class ViewLoader extends Thread {

        private final PlayerController controller;

        private final String userId;
        private final String assetId;
        private final String sessionId;
        private final boolean live;
        private final int contentType;
        private final DrmConfiguration drmConfiguration;

        private ViewLoader(PlayerController controller, PlayerConfig config) {
            String userId = "";
            String assetId = "";
            String sessionId = "";
            DrmConfiguration drmConfiguration = config.drmConfiguration;
            if (drmConfiguration != null && drmConfiguration instanceof DrmTodayConfiguration) {
                DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
                userId = drmTodayConfiguration.userId;
                assetId = drmTodayConfiguration.assetId;
                sessionId = drmTodayConfiguration.sessionId;
            }

            // A non-empty config user id wins; the DRM configuration supplies the others, empty
            // without one.
            this.userId = config.userID != null && config.userID.length() > 0 ? config.userID : userId;
            this.assetId = assetId;
            this.sessionId = sessionId;

            // isLive is read when the loader is built during the state change, not on the loader
            // thread.
            this.live = controller.isLive();
            this.contentType = config.contentType;

            this.controller = controller;
            this.drmConfiguration = drmConfiguration;
        }

        @Override
        public void run() {
            // No license loader, or failing license data, ends the playback with error 23 and
            // destroys the controller.
            LicenseLoader licenseLoader = PlayerSDK.licenseLoader;
            if (licenseLoader == null) {
                postErrorAndDestroy(23, "Unable to access License Loader (PlayerSDK.licenseLoader is null)");
                return;
            }
            byte data[] = new byte[0];
            try {
                data = licenseLoader.getLicenseData();
            } catch (Exception e) {
                Log.e("PlayerController", "Failed to load license data: " + e.getMessage(), e);
                postErrorAndDestroy(23, "Failed to load license data: " + e.getMessage());
                return;
            }
            URL url;
            int responseCode = 0;
            InputStream in = null;
            String result = null;
            HttpURLConnection urlConnection = null;
            try {
                ContentResolver cr = PlayerController.this.context.getContentResolver();
                if (cr == null) {
                    Log.w("PlayerController", "Skipping registration, no content resolver");
                    return;
                }
                // Plugin ids go into a TreeSet after spaces become underscores and letters lower
                // case, giving a sorted list without duplicates, joined with spaces.
                Set<String> plugins = new TreeSet<String>();
                for (Plugin plugin : PlayerSDK.getPlugins()) {
                    if(plugin.getId() != null) {
                        plugins.add(plugin.getId().replaceAll(" ", "_").toLowerCase());
                    }
                }

                // The -cl variant replaces the plain subtitle plugin id.
                if (plugins.contains("subtitles-native-cl")) {
                    plugins.remove("subtitles-native");
                }

                String pluginsValue = StringUtils.join(plugins, " ");

                long currentThreadId = Thread.currentThread().getId();
                // Tags the thread's network traffic with its id when it has no tag yet and the id
                // fits in an int.
                if(TrafficStats.getThreadStatsTag() < 0 && currentThreadId < Integer.MAX_VALUE) {
                    TrafficStats.setThreadStatsTag((int)currentThreadId);
                }

                String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);

                url = new URL(registerUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setRequestMethod("GET");
                // License data is sent as a string decoded with the platform's default charset.
                urlConnection.setRequestProperty("CL-KEY", new String(data));
                urlConnection.setRequestProperty("CL-SDK-VERSION", PlayerSDK.getVersion());
                urlConnection.setRequestProperty("CL-USER-ID", userId);
                urlConnection.setRequestProperty("CL-ASSET-ID", assetId);
                urlConnection.setRequestProperty("CL-SESSION-ID", sessionId);
                urlConnection.setRequestProperty("CL-PLAYBACK-TYPE", live ? "live" : "vod");
                urlConnection.setRequestProperty("CL-CONTENT-TYPE", getContentType(contentType));
                urlConnection.setRequestProperty("CL-DEVICE-ID", androidId);
                urlConnection.setRequestProperty("CL-DEVICE-BRAND", Build.MANUFACTURER);
                urlConnection.setRequestProperty("CL-DEVICE-MODEL", Build.MODEL);
                urlConnection.setRequestProperty("CL-OS-FAMILY", "Android");
                urlConnection.setRequestProperty("CL-OS-VERSION", Integer.toString(Build.VERSION.SDK_INT));
                urlConnection.setRequestProperty("CL-PLUGINS", pluginsValue);
                urlConnection.setRequestProperty("CL-DRM", getDrmType(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-CDM", getCdmType(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-SEC-LEVEL", getDrmSecurityLevel(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-OFFLINE", getDrmOfflineFlag(drmConfiguration));
                if (PlayerSDK.COMPANION_SDK_NAME != null) {
                    urlConnection.setRequestProperty("CL-COMPANION-SDK", PlayerSDK.COMPANION_SDK_NAME);
                }
                if (PlayerSDK.COMPANION_SDK_VERSION != null) {
                    urlConnection.setRequestProperty("CL-COMPANION-SDK-VERSION", PlayerSDK.COMPANION_SDK_VERSION);
                }

                urlConnection.connect();
                responseCode = urlConnection.getResponseCode();
                // Error bodies come from the error stream, so result holds the server's message
                // for the 403 case.
                if (responseCode >= 400) {
                    in = urlConnection.getErrorStream();
                    result = IOUtils.toString(in);
                } else {
                    in = urlConnection.getInputStream();
                    result = IOUtils.toString(in);
                }
            } catch (FileNotFoundException fe) {
                // We get this answer if server responds 404
                if (responseCode == 0) {
                    // A FileNotFoundException before a code was read counts as 404.
                    responseCode = 404; // Placeholder code to handle the 404 error below
                }
            } catch (Exception e) {
                // Any other failure only logs, and the playback continues.
                Log.w("PlayerController", "Error while registering view: " + e.getMessage(), e);
                return;
            } finally {
                if (in != null) {
                    IOUtils.closeQuietly(in);
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // When the license data's ilv flag is set, no answer ends playback; otherwise 403 and
            // 404 give error 23, 412 gives 29, and any other code is accepted.
            if (!getIlv(data)) {
                int errorCode;
                switch (responseCode) {
                    case 403:
                        errorCode = 23;
                        result = "Examplesoft Player License invalid: " + result;
                        break;
                    case 404:
                        errorCode = 23;
                        result = "Examplesoft Player License invalid!";
                        break;
                    case 412:
                        errorCode = 29;
                        result = "UserID is required for playback";
                        break;
                    default:
                        return;
                }
                postErrorAndDestroy(errorCode, result);
            }
        }

        private void postErrorAndDestroy(final int errorType, final String errorMsg) {
            // Posted to the main thread: the fatal error releases, then the controller is
            // destroyed.
            controller.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onFatalPlayerException(new BranovexPlayerException(2, errorType, null, null, errorMsg));
                    controller.destroy();
                }
            });
        }

        /**
         * Expects three dot-separated parts, Base64-decodes the middle one as JSON and returns its
         * boolean ilv field; any other shape or failure gives false.
         */
        private boolean getIlv(byte[] data) {
            boolean isIvl = false;
            try {
                Charset utf8 = Charset.forName("UTF-8");
                final String[] uuidPayload = new String(data, utf8).split("\\.");
                if (uuidPayload.length == 3) {
                    final byte[] rawUuid = Base64.decode(uuidPayload[1], Base64.DEFAULT);
                    final String decodedUuid = new String(rawUuid, utf8);
                    JSONObject obj = new JSONObject(decodedUuid);
                    if (obj.has("ilv")) {
                        isIvl = obj.getBoolean("ilv");
                    }
                }
            } catch (Exception e) {
                Log.e("PlayerController", "Error reading ILV : " + e.getMessage());
            }

            return isIvl;
        }

        private String getDrmType(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                String cdmType = getCdmType(drmConfiguration);
                // DrmTodayConfiguration or an Oma CDM give the first label, any other DRM custom,
                // and no configuration no.
                if ((drmConfiguration instanceof DrmTodayConfiguration) || cdmType.equals("oma")) {
                    return "drmtoday";
                } else {
                    return "custom";
                }
            }
            return "no";
        }

        private String getCdmType(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                // Maps the best resolved DRM to a short code; any other value gives an empty
                // string.
                switch (DrmUtils.selectBestDrm(drmConfiguration.resolvedDrm())) {
                    case Oma:
                        return "oma";
                    case Playready:
                        return "pr";
                    case Widevine:
                        return "wv";
                }
            }
            return "";
        }

        private String getDrmSecurityLevel(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                // Maps the three security levels to level names; any other gives an empty string.
                switch (drmConfiguration.getSecurityLevel()) {
                    case ROOT_OF_TRUST:
                        return "L2";
                    case SECURE_MEDIA_PATH:
                        return "L1";
                    case SOFTWARE:
                        return "L3";
                }
            }
            return "";
        }

        private String getDrmOfflineFlag(DrmConfiguration drmConfiguration) {
            // true only when an offline id has an entry in the key store.
            return drmConfiguration != null && drmConfiguration.offlineId != null && getKeyStore() != null && getKeyStore().get(drmConfiguration.offlineId) != null ? "true" : "false";
        }

        private String getContentType(int contentType) {
            // Content types 0 to 3 map to dash, hls, ss and mp4; others give an empty string.
            switch (contentType) {
                case 0:
                    return "dash";
                case 1:
                    return "hls";
                case 2:
                    return "ss";
                case 3:
                    return "mp4";
            }
            return "";
        }
    }

    /**
     * Adds the config's headers and query parameters to every request of type 0 or 1; other types
     * pass through unchanged.
     */
    private static final class BaseRequestModifier implements RequestModifier {

        private final PlayerConfig playerConfig;

        BaseRequestModifier(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
        }

        @Override
        public Request onRequest(Request request) {
            BaseBundle headers = null;
            BaseBundle queries = null;

            // Type 0 is a content request, type 1 a segment request
            if (request.type == 0) {
                headers = playerConfig.contentParameters;
                queries = playerConfig.contentQueryParameters;
            } else if (request.type == 1) {
                headers = playerConfig.segmentParameters;
                queries = playerConfig.segmentQueryParameters;
            }
            if (headers != null) {
                for (String s : headers.keySet()) {
                    // Headers overwrite request headers with the same name.
                    request.headers.put(s, headers.getString(s));
                }
            }

            // Query parameters are appended, so a name already in the URL appears twice.
            if (queries != null) {
                Uri.Builder builder = request.getUri().buildUpon();
                for (String s : queries.keySet()) {
                    builder.appendQueryParameter(s, queries.getString(s));
                }
                request.setUri(builder.build());
            }
            return request;
        }
    }
}
