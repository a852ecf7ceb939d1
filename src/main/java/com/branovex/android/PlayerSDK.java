/*
 * Holds the process-wide player configuration as mutable static fields, keeps per-kind plugin
 * registries, and runs one-time initialization of the native library and license. init stores the
 * application context, fills in missing defaults, takes the single permit of a fair semaphore and
 * starts InitializerThread, which loads native code, validates the license and posts
 * postLicenseLoading to the main thread. postLicenseLoading applies device-specific overrides,
 * installs a default cookie handler, marks the SDK initialized, returns the permit and initializes
 * registered Plugins. waitForInitialization blocks on that permit for up to 10 seconds, and any
 * failure path stores the error, resets state so init can be called again, and returns the permit.
 */
package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.branovex.LicenseLoader;
import com.branovex.ManifestLicenseLoader;
import com.branovex.SimpleLicenseLoader;
import com.branovex.analytics.Crashlog;
import com.branovex.android.downloader.Downloadable;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmLicenseManagerComponent;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.KeyStore;
import com.branovex.android.drm.SharedPreferencesKeyStore;
import com.branovex.android.network.ConnectivityCheck;
import com.branovex.android.network.DefaultHttpDataSourceBuilder;
import com.branovex.android.network.GoogleDNSConnectivityCheck;
import com.branovex.android.network.HttpDataSourceBuilder;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.UserAgent;
import com.branovex.android.player.CLLibraryLoader;
import com.branovex.android.player.DefaultPlayerPlugin;
import com.branovex.android.player.ExoSubtitlesRendererPlugin;
import com.branovex.android.player.DefaultTrackTypeProvider;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.PlayerPlugin;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.TrackRendererPlugin;
import com.branovex.android.player.TrackTypeProvider;
import com.branovex.android.player.VideoFilterConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.subtitles.SubtitlesPreviewBuilder;
import com.branovex.logutils.Log;
import com.branovex.sdk.hooktools.HookTools;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.upstream.SequentialSourceSelector;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class PlayerSDK {

    private static final String TAG = "PlayerSDK";

    /**
     * Set this key store to override the default: {@link com.branovex.android.drm.SharedPreferencesKeyStore}
     */
    public static KeyStore DEFAULT_KEY_STORE;
    /**
     * Left null until init supplies a default; a value assigned before init is kept, and unlike
     * DEFAULT_KEY_STORE it is not cleared when initialization fails.
     */
    public static ConnectivityCheck CONNECTIVITY_CHECKER;
    public static boolean FORCE_WIDEVINE_L3 = false;
    public static boolean FORCE_UNSECURED_DECODER = false;
    public static boolean SECURE_SURFACE_VIEW_DISABLED = false;
    public static java.security.KeyStore SSL_KEY_STORE;
    /**
     * One fair permit: init takes it before starting the initializer thread, and it comes back
     * either from postLicenseLoading on success or from an error path. waitForInitialization
     * borrows and immediately returns it, so it acts as a completion gate rather than a
     * mutual-exclusion lock.
     */
    private static final Semaphore initializerLock = new Semaphore(1, true);
    /**
     * Newest registration sits at index 0, so later plugins come first in getTrackRendererPlugins;
     * the static block seeds it at class load.
     */
    private static final List<TrackRendererPlugin> trackRendererPlugins = new ArrayList<>();
    public static int SECONDARY_DISPLAY = 6;
    /**
     * Devices (manufacturer, model) whose screen resolution is read the legacy way.
     */
    public static final List<Pair<String, String>> LEGACY_SCREEN_DIMENSIONS = new CopyOnWriteArrayList<>();
    private static final List<PlayerPlugin> playerPlugins = new ArrayList<>();
    private static final List<Downloadable> downloadablePlugins = new ArrayList<>();
    private static final List<PlayerViewPlugin> playerViewPlugins = new ArrayList<>();
    private static final List<PlayerControllerPlugin> playerControllerPlugins = new ArrayList<>();
    /**
     * Keyed by each plugin's exact runtime class, which is how duplicates are detected and how
     * getPlugin finds an entry.
     */
    private static final Map<Class<?>, Plugin> pluginRegistry = new HashMap<>();
    private static final Map<Class<?>, DrmLicenseManagerComponent> drmComponentRegistry = new HashMap<>();
    /**
     * Defines the maximum video resolution accepted when a manifest is parsed,
     * resolutions above this will be discarded.
     */
    public static int PLAYBACK_HD_CONTENT = 6;
    /**
     * Workaround to prevent crashes in specific devices.
     */
    public static boolean ENABLE_MAX_REF_FRAME_WORKAROUND = false;
    public static int VIDEO_CODEC_FILTER = 0;
    public static boolean ENABLE_VIDEO_DECODER_FALLBACK = true;
    public static boolean ENABLE_AUDIO_DECODER_FALLBACK = true;
    public static boolean ENABLE_UNSECURE_DECODER_FALLBACK = true;
    public static int VIDEO_CODEC_BUFFER_MODE = 2;
    public static int AUDIO_CODEC_BUFFER_MODE = 2;
    public static boolean ENABLE_VIDEO_CODEC_SYNC_INTERACTIONS_WITH_QUEUEING = false;
    public static boolean ENABLE_AUDIO_CODEC_SYNC_INTERACTIONS_WITH_QUEUEING = false;
    public static boolean PAUSE_ON_HDMI_DISCONNECTED = true;
    public static boolean ENABLE_AD_SPEED_UP = false;
    public static boolean RESTORE_SPEED = true;
    public static Point VIDEO_SIZE_FILTER = SdkConsts.VIDEO_SIZE_FILTER_AUTO;
    public static VideoFilterConfiguration VIDEO_FILTER = SdkConsts.VIDEO_FILTER_AUTO;
    public static boolean MERGE_VIDEO_TRACKS = true;
    public static boolean ENABLE_TEXT_WITH_NO_PREFERRED_LANGUAGE = true;
    public static boolean ENABLE_DASH_EVENT_CALLBACK = false;
    public static boolean ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME = false;
    public static boolean CLIP_PERIODS = true;
    public static boolean FORCE_IN_STREAM_DRM_INIT_DATA = false;
    public static LicenseLoader licenseLoader;
    public static NetworkConfiguration DEFAULT_DOWNLOADER_NETWORK_CONFIGURATION = new NetworkConfiguration();
    public static InternalSourceSelector.Factory DEFAULT_INTERNAL_SOURCE_SELECTOR_FACTORY
            = new SequentialSourceSelector.Factory(true);
    public static float PREFERENCE_CODEC_IMPL = 100f;
    public static float PREFERENCE_TRACK_TYPE = 40f;
    public static float PREFERENCE_CODEC_MIME = 20f;
    public static float PREFERENCE_PIXEL_COUNT = 10f;
    public static float CODEC_WEIGHT_IMPL_HW = 1f;
    public static float CODEC_WEIGHT_IMPL_SW = .5f;
    public static float CODEC_WEIGHT_MIME_H265_HW = 1f;
    public static float CODEC_WEIGHT_MIME_H265_SW = .3f;
    public static float CODEC_WEIGHT_MIME_H264_HW = .5f;
    public static float CODEC_WEIGHT_MIME_H264_SW = .4f;
    public static float CODEC_WEIGHT_MIME_OTHER = .2f;
    public static int CRASHLOG_AUTO_REPORT = 2;
    /**
     * Defines when Fast Bitrate Switching will be enabled.
     */
    public static int FAST_BITRATE_SWITCHING = 0;
    /**
     * The third constructor argument turns on model-prefix matching, so a device whose model
     * merely starts with the listed model string also matches.
     */
    private static final Device[] DUMMY_SURFACE_BLACKLIST = new Device[]{
            new Device("Sony", "BRAVIA", true)
    };
    public static boolean ENABLE_TRICK_MODE_TRACK_SWITCH = false;
    public static boolean ENABLE_CONNECTIVITY_CHECKS = false;
    public static int CONNECTIVITY_CHECK_PERIOD_MS = 10000;
    /**
     * True from the moment init accepts a call until onInitError resets it; while true, further
     * init calls do nothing.
     */
    private static boolean initializerCreated;
    /**
     * Application context; null both before init and after a failed initialization, which is what
     * getContext checks.
     */
    private static Context ctx;
    public static SubtitlesPreviewBuilder SUBTITLE_PREVIEW_BUILDER;
    public static TrackTypeProvider TRACK_TYPE_PROVIDER;
    /**
     * Exact manufacturer and model match only; the manufacturer comparison is case-sensitive.
     */
    private static final Device[] FAST_BITRATE_SWITCHING_BLACKLIST = new Device[]{
            new Device("samsung", "Nexus 10")
    };
    /**
     * Set only by onInitError and cleared by the next accepted init call;
     * maybeThrowInitializerError rethrows it as is.
     */
    private static Throwable initializerError;
    public static int DUMMY_SURFACE_MODE = 0;
    /**
     * Set to true only on the success path in postLicenseLoading and not reset by onInitError, so
     * it gives waitForInitialization its fast path.
     */
    private static boolean initialized;
    public static boolean PRESCAN_DASH_MANIFESTS = false;
    public static HttpDataSourceBuilder HTTP_DATASOURCE_BUILDER = new DefaultHttpDataSourceBuilder();
    public static boolean FORCE_SINGLE_DRM_SESSION = false;
    public static boolean FORCE_DRM_LICENSE_PREFETCH = true;
    /**
     * Defaults depend on the runtime API level: true on API 23 and above, false below.
     */
    public static boolean ENABLE_DRM_PLACEHOLDER_SESSION = Util.SDK_INT >= 23;
    public static boolean ENABLE_DRM_FALLBACK = true;
    public static boolean ENABLE_CDM_KEY_STATUS = Util.SDK_INT >= 23;
    public static boolean FORCE_VIDEO_CODEC_MAX_INPUT_SIZE_UNKNOWN = false;
    public static boolean ENABLE_FATAL_RETRY_MIME_APPLICATION = false;
    public static boolean ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION = false;
    public static SystemStatusCallback SYSTEM_STATUS_CALLBACK = null;
    public static boolean FORCE_HDCP_EXCEPTION = false;
    public static boolean FORCE_REOPEN_ON_HDCP_STATE_CHANGE = false;
    public static long HDCP_EXCEPTION_TIMEOUT_MS = 5000;
    /**
     * On API levels below 23 this waits 3000 ms, on API 23 and above it does not wait.
     */
    public static long HDMI_CONNECTION_DELAY_MS = Util.SDK_INT >= 23 ? 0 : 3000;
    public static long PLAYER_RELEASE_TIMEOUT_MS = 500;
    public static long SET_SURFACE_TIMEOUT_MS = 2000;
    public static String COMPANION_SDK_NAME = null; // e.g. "Flutter"
    public static String COMPANION_SDK_VERSION = null; // e.g. "2.1.3"
    /**
     * Bound to the main looper at class load; both the success step of initialization and the
     * system-status callback are posted through it.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Drm entries are appended on every register(Drm) call, with no per-class check;
     * isPluginRegistered looks them up with List.contains, so by equals.
     */
    private static List<Drm> registeredPlugins = new ArrayList<>();
    public static boolean ENABLE_ERROR_RESPONSE_BODY = false;
    /**
     * Installed as the JVM-wide CookieHandler in postLicenseLoading only when no other handler has
     * been set.
     */
    private static final CookieManager defaultCookieManager;

    static {
        // This block sits after every field declaration on purpose: static initializers run in
        // textual order, so moving it above the plugin lists would make the register calls below
        // hit null lists. The library names are only registered here; loading happens later in
        // InitializerThread.
        CLLibraryLoader.register("c++_shared");
        CLLibraryLoader.register("abr");
        CLLibraryLoader.register("sdk");
        // register default player
        register(new DefaultPlayerPlugin());
        DefaultPlayerPlugin.registerPlayerPlugins();
        // the SDK's own subtitle renderer ("subtitles-native"): the player plugins need a subtitle renderer
        register(new ExoSubtitlesRendererPlugin());
        // Register default CookieManager
        defaultCookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER stores a cookie only when its domain matches the server that sent
        // it.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private PlayerSDK() {
        // deny instantiation
    }

    /**
     * Initializes the SDK with the validation key
     *
     * @param context the context
     */
    public static void init(final Context context) {
        // Delegates to the LicenseLoader overload, so all three init variants share its once-only
        // guard and defaults.
        final LicenseLoader licenseLoader = new ManifestLicenseLoader(context);
        init(context, licenseLoader);
    }

    /**
     * @param context    the context
     * @param validation the validation key
     */
    public static void init(final Context context, final String validation) {
        final LicenseLoader licenseLoader = new SimpleLicenseLoader(validation);
        init(context, licenseLoader);
    }

    /**
     * @param context       the context
     * @param licenseLoader the license key
     */
    public static void init(final Context context, final LicenseLoader licenseLoader) {
        // A second call is ignored while an initialization is pending or done; after a failure
        // onInitError clears ctx and initializerCreated, which lets a retry through.
        if (ctx == null && !initializerCreated) {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not retained by this static field.
            ctx = context.getApplicationContext();
            PlayerSDK.licenseLoader = licenseLoader;
            initializerCreated = true;
            initializerError = null;
            // Defaults are only filled where the app has not set its own value before init;
            // onInitError clears the key store and track type provider again, so an app-supplied
            // one must be reassigned before retrying.
            if (DEFAULT_KEY_STORE == null) {
                DEFAULT_KEY_STORE = new SharedPreferencesKeyStore(ctx);
            }
            if (CONNECTIVITY_CHECKER == null) {
                CONNECTIVITY_CHECKER = new GoogleDNSConnectivityCheck(context);
            }
            if (TRACK_TYPE_PROVIDER == null) {
                TRACK_TYPE_PROVIDER = new DefaultTrackTypeProvider();
            }
            try {
                // Takes the only permit before the thread starts, so any waitForInitialization
                // call from now on blocks until the thread or the main-thread step gives it back.
                initializerLock.acquire();
                // init in separate thread
                new InitializerThread().start();
            } catch (Throwable e) {
                // If acquiring or starting the thread throws, the state is rolled back here and
                // the permit returned so waiters fail instead of blocking for the full timeout.
                onInitError(e);
                initializerLock.release();
            }
        }
    }

    /**
     * Will block the current thread until initialization was completed. Make sure you call this method
     * whenever you want to ensure that the SDK gets fully initialized.
     * @throws Throwable If an error occured
     */
    public static void waitForInitialization() throws Throwable{
        // A stored failure is rethrown before anything else, so after a failed init the caller
        // sees the real cause rather than the not-initialized error below.
        maybeThrowInitializerError();
        // No init call has been accepted, or a failure reset the flag without recording an error.
        if(!initializerCreated) {
            throw new BranovexPlayerException(2, 8,
                    "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        }
        if(initialized) {
            // fast path
            return;
        }
        // Waits up to 10000 ms for the permit. On success the permit is only returned from a task
        // on the main thread, so calling this on the main thread before initialization finishes
        // blocks that task and ends in the timeout exception.
        boolean isInitialized = initializerLock.tryAcquire(10000, TimeUnit.MILLISECONDS);
        if(!isInitialized) {
            Log.e(TAG, "Unable to initialize in time!");
            throw new BranovexPlayerException(2, 8,
                    "Unable to initialize the player in time!", null);
        } else {
            // Returns the permit at once so other waiting threads are released in turn.
            initializerLock.release();
        }
        // The permit is also returned on failure, so acquiring it does not mean success; the error
        // is checked again here.
        maybeThrowInitializerError();
    }

    /**
     * Returns the application context that this SDK was initialized with.
     *
     * @return the context
     */
    public static Context getContext() {
        // Throws both before init and after a failed init; in the latter case the stored
        // initialization error is attached as the cause.
        if (ctx == null) {
            throw new RuntimeException("branoVex SDK not initialized!", initializerError);
        }
        return ctx;
    }

    /**
     * Registers a track renderer plugin and thereby express an interest in rendering samples of a certain type,
     * e.g. audio or video.
     *
     * @param plugin the plugin to register
     */
    public static void register(TrackRendererPlugin plugin) {
        // Duplicates are detected by exact runtime class, so a second instance of an already
        // registered class is dropped with a warning even if it is configured differently.
        for (TrackRendererPlugin registeredPlugin : trackRendererPlugins) {
            if (registeredPlugin.getClass().equals(plugin.getClass())) {
                Log.w(PlayerSDK.TAG, "Renderer plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        if (!trackRendererPlugins.contains(plugin)) {
            // Inserting at index 0 puts the most recently registered plugin first in iteration
            // order.
            trackRendererPlugins.add(0, plugin);
        }
    }

    /**
     * Registers a player plugin
     *
     * @param plugin the plugin to register
     */
    public static void register(PlayerPlugin plugin) {
        for (PlayerPlugin registeredPlugin : playerPlugins) {
            if (registeredPlugin.getClass().equals(plugin.getClass())) {
                Log.w(PlayerSDK.TAG, "Player plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        if (!playerPlugins.contains(plugin)) {
            playerPlugins.add(0, plugin);
        }
    }

    /**
     * Registers a Downloadable plugin
     *
     * @param plugin the plugin to Register
     */
    public static void register(Downloadable plugin) {
        for (Downloadable downloadable : downloadablePlugins) {
            if (downloadable.getClass().equals(plugin.getClass())) {
                Log.w(PlayerSDK.TAG, "Downloadable plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        if (!downloadablePlugins.contains(plugin)) {
            downloadablePlugins.add(0, plugin);
        }
    }

    /**
     * Unlike the other register overloads, this one neither checks the class nor inserts at the
     * front.
     */
    public static void register(Drm plugin) {
        registeredPlugins.add(plugin);
    }

    public static void register(Plugin plugin) {
        // Registration after init still goes ahead; only a warning is logged.
        if (initializerCreated) {
            Log.w(PlayerSDK.TAG, "Registering Plugin " + plugin.getClass().getSimpleName()
                    + " after call to PlayerSDK.init(). This could provoke unspecified behaviour or crashes.");
        }
        if (pluginRegistry.containsKey(plugin.getClass())) {
            Log.w(PlayerSDK.TAG, "Plugin " + plugin.getClass().getName() + " already registered");
            return;
        } else {
            // The plugin's own register runs before it is stored, so if it throws, the exception
            // reaches the caller and nothing is recorded. Plugins stored before postLicenseLoading
            // runs get init(Context) there; later ones do not get it from this class.
            plugin.register();
            pluginRegistry.put(plugin.getClass(), plugin);
        }
    }

    public static void registerDrmLicenseManagerComponent(DrmLicenseManagerComponent drmLicenseManagerComponent) {
        // Duplicate detection by exact runtime class, as for plugins.
        if (drmComponentRegistry.containsKey(drmLicenseManagerComponent.getClass())) {
            Log.w(PlayerSDK.TAG, "DrmLicenseManagerComponent " + drmLicenseManagerComponent.getClass().getName() + " already registered");
            return;
        }
        // Unlike register(Plugin), a failing register is caught and only logged; the component is
        // then not stored, so a later call can try again.
        try {
            drmLicenseManagerComponent.register();
            drmComponentRegistry.put(drmLicenseManagerComponent.getClass(), drmLicenseManagerComponent);
        } catch (Exception e) {
            Log.w(PlayerSDK.TAG, "Exception while registering DrmLicenseManagerComponent " + drmLicenseManagerComponent.getClass().getName() + ": " + e);
        }
    }

    public static void register(PlayerViewPlugin plugin) {
        for (PlayerViewPlugin registeredPlugin : playerViewPlugins) {
            if (registeredPlugin.getClass().equals(plugin.getClass())) {
                Log.w(PlayerSDK.TAG, "PlayerView-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        // Same class-based dedup and front insertion as the other plugin lists, without the extra
        // contains check.
        playerViewPlugins.add(0, plugin);
    }

    public static void register(PlayerControllerPlugin plugin) {
        for (PlayerControllerPlugin registeredPlugin : playerControllerPlugins) {
            if (registeredPlugin.getClass().equals(plugin.getClass())) {
                Log.w(PlayerSDK.TAG, "PlayerController-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }
        }
        playerControllerPlugins.add(0, plugin);
    }

    /**
     * Returns the registered plugin of the given class, or null if none is registered.
     *
     * @param pluginClass the plugin class
     * @return the registered plugin or null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Plugin> T getPlugin(Class<T> pluginClass) {
        // Lookup is by exact class, so a plugin registered as a subclass is not returned for its
        // superclass; the unchecked cast holds because each key is its value's own runtime class.
        return (T) pluginRegistry.get(pluginClass);
    }

    /**
     * Returns immutable list of all {@link TrackRendererPlugin}s currently registered
     *
     * @return immutable list of all {@link TrackRendererPlugin}s currently registered
     */
    public static List<TrackRendererPlugin> getTrackRendererPlugins() {
        // Returns a read-only view, not a copy, so it reflects plugins registered later.
        return Collections.unmodifiableList(trackRendererPlugins);
    }

    /**
     * Returns immutable list of all {@link PlayerPlugin}s currently registered
     *
     * @return immutable list of all {@link PlayerPlugin}s currently registered
     */
    public static List<PlayerPlugin> getPlayerPlugins() {
        return Collections.unmodifiableList(playerPlugins);
    }

    /**
     * @return an immutable view of all plugins registered with the SDK.
     */
    public static Collection<Plugin> getPlugins() {
        // A view over the map's values; later registrations show up in it.
        return Collections.unmodifiableCollection(pluginRegistry.values());
    }

    /**
     * @return an immutable view of all DrmLicenseManagerComponents registered with the SDK.
     */
    public static Collection<DrmLicenseManagerComponent> getDrmLicenseManagerComponents() {
        return Collections.unmodifiableCollection(drmComponentRegistry.values());
    }

    /**
     * Returns immutable list of all {@link Downloadable}s currently registered
     *
     * @return immutable list of all {@link Downloadable}s currently registered
     */
    public static List<Downloadable> getDownloadablePlugins() {
        return Collections.unmodifiableList(downloadablePlugins);
    }

    /**
     * Returns a list of player-view plugins.
     * @return list of player-view plugins
     */
    public static List<PlayerViewPlugin> getPlayerViewPlugins() {
        return Collections.unmodifiableList(playerViewPlugins);
    }

    /**
     * Returns PlayerController plugins.
     * @return The list of PlayerController plugins.
     */
    public static List<PlayerControllerPlugin> getPlayerControllerPlugins() {
        return Collections.unmodifiableList(playerControllerPlugins);
    }


    /**
     * Returns {@literal true} if a Drm Plugin has been registered
     */
    public static boolean isPluginRegistered(Drm drm) {
        // True only for an entry that was passed to register(Drm), compared with equals.
        return registeredPlugins.contains(drm);
    }

    /**
     * Add a device and model that will force the internal usage of the screen resolution.
     *
     * @param manufacturer the manufacturer name
     * @param model        the model name
     */
    public static void addLegacyDeviceScreenResolution(String manufacturer, String model) {
        // Adds to a list shared by the whole process; entries are never removed here.
        LEGACY_SCREEN_DIMENSIONS.add(new Pair<>(manufacturer, model));
    }

    /**
     * Rethrows the stored Throwable itself, so callers of waitForInitialization receive the exact
     * exception that broke initialization.
     */
    private static void maybeThrowInitializerError() throws Throwable{
        if(initializerError != null){
            Log.e(TAG, "Initialization failed: " + initializerError.getMessage(), initializerError);
            throw initializerError;
        }
    }

    /**
     * Runs on the main thread, posted by InitializerThread once the native checks have passed; it
     * is the only place that completes a successful initialization.
     */
    private static void postLicenseLoading() {
        final String userAgent = new UserAgent().toString();
        Crashlog.set("CL-SDK-Version", "4.2.76 [1]");
        Log.d(PlayerSDK.TAG, "UserAgent: " + userAgent);
        Log.i(PlayerSDK.TAG, "Initialized branoVex SDK version " + getVersion());
        // check if the currently used device and model is blacklisted
        final Device device = new Device(Build.MANUFACTURER, Build.MODEL);
        // The blacklist entry must be the receiver of equals, because only its prefix-match flag
        // is honoured; the Device built from Build values always has the flag off.
        for (Device blacklisted : FAST_BITRATE_SWITCHING_BLACKLIST) {
            if (blacklisted.equals(device)) {
                Log.w(PlayerSDK.TAG, "Disabling Fast Bitrate Switching for known unsupported device: " + device);
                // Overwrites FAST_BITRATE_SWITCHING even if the app set its own value.
                FAST_BITRATE_SWITCHING = 2;
                break;
            }
        }
        // Only applies when DUMMY_SURFACE_MODE still holds 0, so a value the app set before this
        // point is kept.
        if (DUMMY_SURFACE_MODE == 0) {
            for (Device blacklisted : DUMMY_SURFACE_BLACKLIST) {
                if (blacklisted.equals(device)) {
                    Log.w(PlayerSDK.TAG, "Disabling Dummy Surface usage for known unsupported device: " + device);
                    DUMMY_SURFACE_MODE = 2;
                    break;
                }
            }
        }
        // The default CookieHandler is process-wide, so an existing handler from the app or
        // another library is left in place.
        final CookieHandler cookieHandler = CookieHandler.getDefault();
        if( cookieHandler == null) {
            // Only set our cookie handler if nobody else has done so
            CookieHandler.setDefault(defaultCookieManager);
        }
        // initialized is set before the permit is returned so later waitForInitialization calls
        // take the fast path. The permit is returned before the plugin loop, so a thread leaving
        // waitForInitialization may run while plugins are still being initialized.
        initialized = true;
        initializerLock.release();
        // init all plugins
        for (Plugin value : pluginRegistry.values()) {
            // getContext cannot throw here because ctx was set by init and only onInitError clears
            // it.
            value.init(getContext());
        }
    }

    /**
     * Records the failure and rolls back the state set by init so that init can be called again.
     * It does not return the semaphore permit; each caller does that right after.
     */
    private static void onInitError(Throwable e) {
        Log.e(TAG, "Error while initializing the Player SDK: " + e.getMessage(), e);
        // log to cl-analytics
        Crashlog.log(PlayerSDK.TAG, "Error while initializing the Player SDK: " + e.getMessage());
        Crashlog.report(e);
        // Clearing ctx and initializerCreated reopens the guard in init; the license loader and
        // connectivity checker are left as they are.
        ctx = null;
        DEFAULT_KEY_STORE = null;
        TRACK_TYPE_PROVIDER = null;
        initializerCreated = false;
        initializerError = e;
    }

    /**
     * Native code; only called when CLLibraryLoader reports the native library as enabled.
     */
    private static native boolean validateLicense();

    /**
     * Returns the version of the SDK.
     *
     * @return the version of the SDK
     */
    public static String getVersion() {
        // Hard-coded here and again in the crash-log value set in postLicenseLoading, so the two
        // strings need changing together.
        return "4.2.76";
    }

    // Private Static Classes

    private static class Device {

        public final String manufacturer;
        public final String model;
        /**
         * When true, equals compares this model as a prefix of the other object's model instead of
         * requiring an exact match.
         */
        public final boolean modelPrefixMatch;


        public Device(String manufacturer, String model) {
            this(manufacturer, model, false);
        }

        public Device(String manufacturer, String model, boolean modelPrefixMatch) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.modelPrefixMatch = modelPrefixMatch;
        }

        /**
         * Manufacturer is matched exactly and case-sensitively; the model rule depends on the
         * receiver's modelPrefixMatch. For example an entry with model "BRAVIA" and prefix
         * matching accepts a device reporting "BRAVIA 4K", while the reverse call does not match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Device device = (Device) o;

            if (manufacturer != null ? !manufacturer.equals(device.manufacturer) : device.manufacturer != null) {
                return false;
            }
            // Prefix matching applies only when both models are non-null; otherwise the exact or
            // null comparison below decides.
            if(modelPrefixMatch && device.model != null && model != null) {
                return device.model.startsWith(model);
            }
            return model != null ? model.equals(device.model) : device.model == null;
        }

        @Override
        public int hashCode() {
            // Combines manufacturer and model only; modelPrefixMatch plays no part in the hash.
            int result = manufacturer != null ? manufacturer.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Device{" +
                    "manufacturer='" + manufacturer + '\'' +
                    ", model='" + model + '\'' +
                    '}';
        }
    }

    /**
     * This will be called from the ui thread ({@link Looper#getMainLooper()}) when a system status
     * check was performed.
     */
    public interface SystemStatusCallback {
        /**
         * Called as soon as the system status is checked.
         * @param tamperingDetected true if tempering was deteted.
         */
        void onSystemStatusCheck(boolean tamperingDetected);
    }

    /**
     * Passed to HookTools.check by InitializerThread; it forwards the tampering result to
     * SYSTEM_STATUS_CALLBACK on the main thread, and nothing is posted when no callback is set.
     */
    private static final class HookCallback implements HookTools.Callback {
        @Override
        public void onSystemStatus(final boolean tampered) {
            if (SYSTEM_STATUS_CALLBACK != null && uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read again inside the posted task because the app may clear or replace
                        // the callback between posting and running; the local copy keeps the null
                        // check and the call on the same object.
                        final SystemStatusCallback cb = SYSTEM_STATUS_CALLBACK;
                        if(cb != null) {
                            cb.onSystemStatusCheck(tampered);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fire-and-forget thread started during initialization; initialization neither waits for it
     * nor uses its result.
     */
    private static class SupportedDRMChecker extends Thread {

        private SupportedDRMChecker() {
            super("DRMCheckerThread");
        }

        @Override
        public void run() {
            // The return value is discarded here.
            DrmUtils.getSupportedDRM();
        }

        public static void check() {
            new SupportedDRMChecker().start();
        }
    }

    /**
     * Does the blocking part of initialization off the caller's thread; every path ends either by
     * posting postLicenseLoading, which returns the permit, or by calling onInitError and
     * returning the permit itself.
     */
    private static class InitializerThread extends Thread {
        @Override
        public void run() {
            try {
                // first try to load the native library
                CLLibraryLoader.load();
                // The tamper check and the license check below only run when the native library is
                // available.
                if(CLLibraryLoader.ENABLED == true) {
                    // always perform this check if the native lib is available
                    HookTools.check(new HookCallback());
                }
                // A rejected license is reported as an outer exception with the license error as
                // its cause; the catch below stores it as the initialization error.
                if (CLLibraryLoader.ENABLED && !validateLicense()) {
                    throw new BranovexPlayerException(2, 8,
                            "Error while initializing the Player SDK",
                            new BranovexPlayerException(2, 23,
                                    "Invalid license!", null));
                }
                // Started before the main-thread step and not awaited, so initialization can
                // finish while this check is still running.
                SupportedDRMChecker.check();
                // Handler.post returns false when the main looper is not accepting messages, in
                // which case postLicenseLoading would never run.
                final boolean posted = uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        postLicenseLoading();
                    }
                });
                // Without this branch the permit would stay taken and every waiter would run into
                // the timeout.
                if(!posted) {
                    onInitError(new BranovexPlayerException(2, 8,
                            "Error while initializing the Player SDK", new IllegalStateException("Failed post license loading")));
                    initializerLock.release();
                }
            } catch (final Throwable e) {
                // Any Throwable, including errors from native library loading, ends here so the
                // permit is always returned.
                onInitError(e);
                initializerLock.release();
            }
        }
    }
}
