package com.branovex.android.player;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdClientInterface;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.network.DefaultDataSourceFactory;
import com.branovex.android.network.HttpListener;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.ResponseModifier;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.AudioFocusCallback;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioMismatchListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSocketFactory;

public class PlayerController {
	private static final String TAG = "PlayerController";
	/**
	 * HDMI plug tracking is active only when the SDK does not force the HDCP exception.
	 */
	private static final boolean ENABLED_HDCP_HANDLING = !PlayerSDK.FORCE_HDCP_EXCEPTION;

	// Trick Mode related fields
	private float playbackSpeed = 1f;
	private float catchupSpeed = 1f;

	// The current period index
	private int currentPeriodIndex = -1;
	private int analyticsSessionType = 0;

	// If set this will enable looping of content
	private boolean loopingEnabled;

	private final Context context;


	private Surface surface;
	private Surface pendingSurface;
	private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
	private State playerState = State.Idle;
	private boolean backgrounded;

	private IPlayerView playerView;
	private boolean disableAnalytics = false;


	private final AdInterfaceImpl adInterfaceImpl;
	private final AdHelper adHelper;
	private final AdClientInterfaceImpl adClientInterfaceImpl;

	private boolean recoveringHdmi;
	private Bundle secondaryDisplayPlayerConfig;

	private enum HdmiState {Unknown, Connected, Disconnected}

	private HdmiState hdmiState = HdmiState.Unknown;

	private boolean waitingForHdmiToConnect;
	private Bundle openBundleOnHdmiConnected;
	private ConfigurationProvider configurationProvider;

	private PeriodAdListener periodAdListener;
	private DisplayHelper.MediaRouterCallback mediaRouterCallback;
	private AudioMismatchListener audioMismatchListener;

	protected final PlayerListeners playerListeners;
	private AtomicReference trackSelector;
	private PlayerModel playerModel;


	private final AtomicReference loadControl;
	private final AtomicReference abrConfiguration;
	private AtomicReference player;
	AsyncPlayerLoader loader;
	private boolean analyticsSeekRequested;

	private AudioFocusCallback audioFocusCallback;
	private AudioFocusManagerProxy audioFocusManagerProxy;
	private DefaultMediaCodecSelector mediaCodecSelector;
	private BroadcastReceiver broadcastReceiver;
	private BaseRequestModifier baseRequestModifier;
	private final Handler mainHandler;
	private ControllerAPIDelegate apiDelegate;
	private String lastHdcpLevel;

	private AudioTrack activatedAudioTrack;
	private SubtitleTrack activatedSubtitleTrack;
	private VideoTrack activatedVideoTrack;

	private VideoFilterConfiguration adsFilterConfiguration;
	private AnalyticsMetaData analyticsMetaData;
	private TrickplayConfiguration catchupTrickplayConfiguration;
	private ExternalSourceSelector externalSourceSelector;
	private boolean firstTrackSelectionCompleted;
	private HlsClearKeyCache hlsKeyCache;
	private InternalSourceSelector.Factory internalSourceSelectorFactory;
	protected MediaSource mediaSource;
	private List pendingPlayerModelFilters;
	private Boolean playWhenReady;
	private LiveConfiguration presetLiveConfiguration;
	private boolean seekToEndRequested;
	private boolean seeking;
	private AudioTrack selectedAudioTrack;
	private AudioTrack selectedAudioTrackBeforeSpeedChange;
	private SubtitleTrack selectedSubtitleTrack;
	private VideoTrack selectedVideoTrack;
	private SubtitlesStyle subtitlesStyle;
	private SubtitlesStyleObserver subtitlesStyleObserver;
	private boolean trickplayMode;
	private boolean waitingForContentFinished;
	private final ExoPlayerEventListener exoPlayerEventListener = new ExoPlayerEventListener();
	private int hdContentFilter = PlayerSDK.PLAYBACK_HD_CONTENT;
	private float volume = 1f;
	private int secondaryDisplay = 1;
	private final BufferConfiguration bufferConfiguration = new BufferConfiguration();
	private NetworkConfiguration networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
	private TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();
	/**
	 * Each run reports the content position for the state current at that moment.
	 */
	private final Runnable updateProgressAction = new Runnable() {
		@Override
		public void run() {
			maybeReportContentPosition(getPlayerState());
		}
	};
	private boolean isViewDataReported = false;
	private boolean isAudioFocusDisabled = false;
	private int videoChangeFrameRateStrategy = 0;
	private final Semaphore openReleaseLock;
	private List renderers;
	private final TimelineManager timelineManager;
	/**
	 * These references can be read and swapped from different threads and always give the latest
	 * value set.
	 */
	private AtomicReference<DataSourceFactory> dataSourceFactory;
	private AtomicReference<SSLSocketFactory> sslSocketFactory;
	private AtomicReference<AdLoader> adLoader;
	private AtomicReference dashCallbackListener;
	private AtomicReference analyticsSession;
	protected AtomicReference<PlayerConfig> originalPlayerConfig;
	protected final List drmLicenseManagers;
	private Set failedDrms;
	private final List<PlayerControllerPlugin.Component> playerControllerComponents;
	private final List<RequestModifier> requestModifiers;
	private final List<ResponseModifier> responseModifiers;
	private SparseArray componentViews;
	private final BandwidthMeterWrapper bandwidthMeterWrapper;
	private final CatchupManager catchupManager;

	public PlayerController(Context context) {
		// The application context is kept, so the controller never holds on to an Activity. The
		// HDMI receiver is registered on this same context.
		this.context = context.getApplicationContext();
		mainHandler = new Handler(Looper.getMainLooper());
		// A single permit, so only one holder at a time.
		openReleaseLock = new Semaphore(1);
		playerListeners = new PlayerListeners(mainHandler);
		trackSelector = new AtomicReference<>();
		renderers = new ArrayList<>();
		playerModel = new PlayerModel();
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
		// Copy-on-write lists let modifiers be added or removed while requests are iterating over
		// them.
		requestModifiers = new CopyOnWriteArrayList<>();
		responseModifiers = new CopyOnWriteArrayList<>();
		adInterfaceImpl = new AdInterfaceImpl();
		adHelper = new AdHelper();
		adClientInterfaceImpl = new AdClientInterfaceImpl();
		componentViews = new SparseArray<>();
		// The default delegate is used until it is replaced.
		apiDelegate = new DefaultAPI();
		bandwidthMeterWrapper = new BandwidthMeterWrapper(mainHandler);
		catchupManager = new CatchupManager(this, mainHandler);
		audioMismatchListener = new AudioMismatchListenerImpl();
		// A plugin that returns null or throws is logged and skipped. One bad plugin cannot stop
		// the controller from being built, and the others still load.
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
		maybeSetHdmiListener();
		// The track selector is created later and may still be unset, so format changes before
		// then are dropped.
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
	 * Read-only view; callers cannot add or remove components.
	 */
	protected List<PlayerControllerPlugin.Component> getPlayerControllerComponents() {
		return Collections.unmodifiableList(playerControllerComponents);
	}

	private void maybeSetHdmiListener() {
		hdmiState = HdmiState.Unknown;
		// Registers at most once: the null check stops a second registration of the receiver. The
		// HDMI state is reset to Unknown on every call, registered or not.
		if (ENABLED_HDCP_HANDLING && broadcastReceiver == null) {
			broadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
						int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
						// -1 is the default returned when the extra is absent, so such intents are
						// ignored.
						if (plugState != -1) {
							// Only a value of 1 counts as connected; any other value that is
							// present counts as disconnected.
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
			context.registerReceiver(broadcastReceiver, filter);
		}
	}

	private void maybeUnsetHdmiListener() {
		if (ENABLED_HDCP_HANDLING) {
			if (broadcastReceiver != null) {
				context.unregisterReceiver(broadcastReceiver);
				broadcastReceiver = null;
			}
		}
		// Reset even when HDCP handling is off, so a later registration starts from Unknown.
		hdmiState = HdmiState.Unknown;
	}

	/**
	 * Synchronized because broadcasts post here on the main thread while other threads may read or
	 * change the waiting flags. The new state is stored last, so each check above compares against
	 * the previous state.
	 */
	private synchronized void setHdmiState(HdmiState hdmiState) {
		Log.d(TAG, "HDMI state changed from " + this.hdmiState + " to " + hdmiState);
		if (hdmiState == HdmiState.Connected) {
			// A pending open runs once: its bundle is cleared after use. The waiting flag is
			// cleared even when no bundle was stored.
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
	 * The provider may replace the config built from the bundle. A null result keeps the bundle's
	 * config. The open is marked as caused by an HDMI state change.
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
	 * Returns the first component whose id equals the given class, or null if none matches. The
	 * cast is unchecked, so the id must match the requested type.
	 */
	public <T> T getComponent(Class<T> id) {
		for (PlayerControllerPlugin.Component component : playerControllerComponents) {
			if (component.id().equals(id)) {
				return (T) component;
			}
		}
		return null;
	}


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

	public void addRequestModifier(RequestModifier requestModifier) {
		requestModifiers.add(requestModifier);
	}

	public void removeRequestModifier(RequestModifier requestModifier) {
		requestModifiers.remove(requestModifier);
	}

	/**
	 * Read-only view over the live list; later adds and removes show through it.
	 */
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
	 * Built lazily on first use and then reused. After setDataSourceFactory(null), the next call
	 * builds a fresh default.
	 */
	public DataSourceFactory getDataSourceFactory() {
		DataSourceFactory factory = dataSourceFactory.get();
		if (factory == null) {
			// Transfer start, progress and end events and HTTP redirects are forwarded to the
			// registered listeners. Initialization events are not forwarded.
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
	 * Falls back to the SDK default on first use and keeps it afterwards.
	 */
	InternalSourceSelector.Factory getInternalSourceSelectorFactory() {
		if (this.internalSourceSelectorFactory == null) {
			this.internalSourceSelectorFactory = PlayerSDK.DEFAULT_INTERNAL_SOURCE_SELECTOR_FACTORY;
		}
		return this.internalSourceSelectorFactory;
	}


	/**
	 * At most one period ad listener is registered at a time. A new provider replaces the old
	 * listener, and null removes it.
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
	 * The ad interface is told about every loader set here, including null.
	 */
	void setAdLoader(AdLoader adLoader) {
		this.adLoader.set(adLoader);
		adInterfaceImpl.onLoaderSet(adLoader);
	}


	/**
	 * Only holds the client listener; it is null until one is set.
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

	private interface ControllerAPIDelegate {
		void applyTrickPlayConfig(TrickplayConfiguration configuration);

		void attach(PlayerController controller);

		void detach(PlayerController controller, boolean disableAnalytics);

		void pause();

		void play();

		void saveState(Bundle out);

		void setPosition(long position);
	}

	/**
	 * Forwards audio timestamp mismatch reports unchanged to the player listeners.
	 */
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
	 * Extra flags passed to open. hdmiStateChanged is true when the open was deferred until HDMI
	 * connected.
	 */
	protected static final class ExtraParameters {
		protected final boolean hdmiStateChanged;


		protected ExtraParameters(boolean hdmiStateChanged) {
			this.hdmiStateChanged = hdmiStateChanged;
		}

	}

	public enum State {Idle, Preparing, Buffering, Pausing, Playing, Finished}
}
