/*
 * Carries the settings of one playback as final fields filled from a Builder, and turns them into
 * a Bundle and back. The Builder's field initializers hold every default; Builder(PlayerConfig),
 * reached through buildUpon, copies all fields for editing, and Builder(Bundle) reads back what
 * save wrote. Parcelling uses the same Bundle: writeToParcel calls save, and CREATOR hands the
 * read Bundle to Builder(Bundle), so save and that constructor must use the same key and value
 * type for each field. The fields are final, but lists, Bundles and other objects are held by
 * reference and shared with the builder.
 */
package com.branovex.android.player;

import android.graphics.Point;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.analytics.AnalyticsMetaData;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdRequest;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.models.SideloadedTrack;
import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything that describes one playback: the content, its DRM, the tracks to start with and
 * the configurations of the player. Built with {@link Builder}; saved to and restored from a
 * {@link Bundle} (see {@link #save(Bundle)} and {@link Builder#Builder(Bundle)}).
 * <p>
 * Content types: 0 DASH, 1 HLS, 2 Smooth Streaming, 3 progressive files, 4 IPTV multicast.
 * Track group indexes: -2 chooses by the preferred language, -1 chooses automatically.
 */
public class PlayerConfig implements Parcelable {

    /**
     * Prefixes the keys of fields that have no INTENT_ name, so contentType is stored under this
     * prefix followed by contentType. save and Builder(Bundle) must build each key in the same
     * way, or the value is written but never read back.
     */
    private static final String KEY_PREFIX = "com.branovex.PlayerConfig.";

    public final String contentUrl;
    public final int contentType;
    public final DrmConfiguration drmConfiguration;
    public final CasConfiguration casConfiguration;
    public final String userID;
    public final long positionUs;
    public final boolean autoPlay;
    public final float volume;
    public final int videoTrackGroupIndex;
    public final int audioTrackGroupIndex;
    public final int audioTrackIndex;
    public final int subtitlesTrackGroupIndex;
    public final int subtitlesTrackIndex;
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    /**
     * This is the same list object the builder held when get() ran, so adding to that list
     * afterwards also changes this config. Across a save and restore, a null list comes back as
     * the builder's empty list, because save skips it.
     */
    public final List<SideloadedTrack> sideloadedTracks;
    /**
     * Follows the same sharing and restore rules as sideloadedTracks.
     */
    public final List<MediaCodecInfo> preferredCodecInfos;
    public final int videoCodecFilter;
    /**
     * A mutable Point held by reference, so a change to its x or y after get() shows through here.
     */
    public final Point videoSizeFilter;
    public final VideoFilterConfiguration videoFilterConfiguration;
    public final AbrConfiguration abrConfiguration;
    public final BufferConfiguration bufferConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final NetworkConfiguration networkConfiguration;
    public final TrickplayConfiguration trickplayConfiguration;
    public final boolean enableTrickplayMode;
    public final AnalyticsMetaData analyticsMetaData;
    public final int analyticsSessionType;
    public final AudioAttributes audioAttributes;
    public final AdRequest adRequest;
    /**
     * Unlike the two lists above, this one is null by default, so a null schedule survives a save
     * and restore as null.
     */
    public final List<AdRequest> adSchedule;
    /**
     * The four parameter Bundles are stored nested under their own keys and come back as the
     * Bundle objects held in the restored outer Bundle.
     */
    public final Bundle contentParameters;
    public final Bundle contentQueryParameters;
    public final Bundle segmentParameters;
    public final Bundle segmentQueryParameters;
    public final String downloadFolder;
    /**
     * Stays C.TIME_UNSET unless the builder was given a value; both clipping ends are saved as
     * longs under their own keys.
     */
    public final long clippingStartUs;
    public final long clippingEndUs;
    public final int subtitleSubSampleType;
    public final boolean enableLooping;
    public final boolean enableTunneling;
    public final boolean enableTunnelingWithoutAudio;
    public final boolean audioDecoderFallback;
    public final boolean videoDecoderFallback;
    public final boolean unsecureDecoderFallback;
    public final boolean allowHlsChunklessPreparation;
    public final boolean clipPeriods;
    public final boolean mergeVideoTracks;
    public final boolean enableDashEventCallback;
    public final boolean enableWorkaroundEveryVideoFrameIsSyncFrame;
    public final boolean forceInStreamDrmInitData;
    public final boolean enableAdSpeedUp;
    public final boolean restoreSpeed;
    public final boolean pauseOnHdmiDisconnected;
    public final boolean preservePlayerViewSurface;
    public final boolean pushBlackScreenOnDispose;
    public final boolean useEth0;
    public final boolean useStandaloneMediaClock;

    /**
     * Copies each builder field as it is, adding no checks or defaults of its own. The config
     * therefore shows the builder's values at the moment get() runs, and later setter calls on
     * that builder leave it unchanged. Because the constructor is protected, a subclass can reach
     * it with its own Builder.
     */
    protected PlayerConfig(Builder builder) {
        contentUrl = builder.contentUrl;
        contentType = builder.contentType;
        drmConfiguration = builder.drmConfiguration;
        casConfiguration = builder.casConfiguration;
        userID = builder.userID;
        positionUs = builder.positionUs;
        autoPlay = builder.autoPlay;
        volume = builder.volume;
        videoTrackGroupIndex = builder.videoTrackGroupIndex;
        audioTrackGroupIndex = builder.audioTrackGroupIndex;
        audioTrackIndex = builder.audioTrackIndex;
        subtitlesTrackGroupIndex = builder.subtitlesTrackGroupIndex;
        subtitlesTrackIndex = builder.subtitlesTrackIndex;
        preferredAudioLanguage = builder.preferredAudioLanguage;
        preferredTextLanguage = builder.preferredTextLanguage;
        sideloadedTracks = builder.sideloadedTracks;
        preferredCodecInfos = builder.preferredCodecInfos;
        videoCodecFilter = builder.videoCodecFilter;
        videoSizeFilter = builder.videoSizeFilter;
        videoFilterConfiguration = builder.videoFilterConfiguration;
        abrConfiguration = builder.abrConfiguration;
        bufferConfiguration = builder.bufferConfiguration;
        liveConfiguration = builder.liveConfiguration;
        networkConfiguration = builder.networkConfiguration;
        trickplayConfiguration = builder.trickplayConfiguration;
        enableTrickplayMode = builder.enableTrickplayMode;
        analyticsMetaData = builder.analyticsMetaData;
        analyticsSessionType = builder.analyticsSessionType;
        audioAttributes = builder.audioAttributes;
        adRequest = builder.adRequest;
        adSchedule = builder.adSchedule;
        contentParameters = builder.contentParameters;
        contentQueryParameters = builder.contentQueryParameters;
        segmentParameters = builder.segmentParameters;
        segmentQueryParameters = builder.segmentQueryParameters;
        downloadFolder = builder.downloadFolder;
        clippingStartUs = builder.clippingStartUs;
        clippingEndUs = builder.clippingEndUs;
        subtitleSubSampleType = builder.subtitleSubSampleType;
        enableLooping = builder.enableLooping;
        enableTunneling = builder.enableTunneling;
        enableTunnelingWithoutAudio = builder.enableTunnelingWithoutAudio;
        audioDecoderFallback = builder.audioDecoderFallback;
        videoDecoderFallback = builder.videoDecoderFallback;
        unsecureDecoderFallback = builder.unsecureDecoderFallback;
        allowHlsChunklessPreparation = builder.allowHlsChunklessPreparation;
        clipPeriods = builder.clipPeriods;
        mergeVideoTracks = builder.mergeVideoTracks;
        enableDashEventCallback = builder.enableDashEventCallback;
        enableWorkaroundEveryVideoFrameIsSyncFrame = builder.enableWorkaroundEveryVideoFrameIsSyncFrame;
        forceInStreamDrmInitData = builder.forceInStreamDrmInitData;
        enableAdSpeedUp = builder.enableAdSpeedUp;
        restoreSpeed = builder.restoreSpeed;
        pauseOnHdmiDisconnected = builder.pauseOnHdmiDisconnected;
        preservePlayerViewSurface = builder.preservePlayerViewSurface;
        pushBlackScreenOnDispose = builder.pushBlackScreenOnDispose;
        useEth0 = builder.useEth0;
        useStandaloneMediaClock = builder.useStandaloneMediaClock;
    }

    /**
     * @return A builder that starts from this configuration.
     */
    public Builder buildUpon() {
        // Changing one setting on the returned builder and calling get() gives a second config
        // that differs only in that setting. Lists, Bundles and other objects are the same
        // instances in both configs.
        return new Builder(this);
    }

    /**
     * Writes this configuration into the bundle, so that {@link Builder#Builder(Bundle)} restores it. Values that the
     * controller's saved state also names (the INTENT_ keys) are kept under those names.
     */
    public void save(Bundle bundle) {
        // Puts entries one by one into the caller's Bundle, replacing entries with the same keys
        // and leaving other keys alone. A null object field is stored as a null entry, so its key
        // is present and restoring gives null rather than the builder default. For example, a null
        // networkConfiguration comes back as null, not as the SdkConsts default.
        bundle.putString("INTENT_URL", contentUrl);
        bundle.putInt(KEY_PREFIX + "contentType", contentType);
        bundle.putParcelable(KEY_PREFIX + "drmConfiguration", drmConfiguration);
        bundle.putParcelable(KEY_PREFIX + "casConfiguration", casConfiguration);
        bundle.putString(KEY_PREFIX + "userID", userID);
        bundle.putLong(KEY_PREFIX + "positionUs", positionUs);
        bundle.putBoolean("INTENT_START_PLAYING", autoPlay);
        bundle.putFloat(KEY_PREFIX + "volume", volume);
        bundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", videoTrackGroupIndex);
        bundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", audioTrackGroupIndex);
        bundle.putInt(KEY_PREFIX + "audioTrackIndex", audioTrackIndex);
        bundle.putInt(KEY_PREFIX + "subtitlesTrackGroupIndex", subtitlesTrackGroupIndex);
        bundle.putInt(KEY_PREFIX + "subtitlesTrackIndex", subtitlesTrackIndex);
        bundle.putString(KEY_PREFIX + "preferredAudioLanguage", preferredAudioLanguage);
        bundle.putString(KEY_PREFIX + "preferredTextLanguage", preferredTextLanguage);
        // Lists are copied into a new ArrayList because the Bundle call takes an ArrayList. A null
        // list is skipped, so no key is written and the restoring builder keeps its own default.
        if (sideloadedTracks != null) {
            bundle.putParcelableArrayList("INTENT_SIDELOADED_TRACKS_ARRAYLIST", new ArrayList<Parcelable>(sideloadedTracks));
        }
        // As with sideloadedTracks, this list goes in only when it is non-null, so a null one
        // restores as an empty list.
        if (preferredCodecInfos != null) {
            bundle.putParcelableArrayList(KEY_PREFIX + "preferredCodecInfos", new ArrayList<Parcelable>(preferredCodecInfos));
        }
        bundle.putInt(KEY_PREFIX + "videoCodecFilter", videoCodecFilter);
        // Point and AudioAttributes are platform Parcelables and go in directly, like the SDK's
        // own configuration objects.
        bundle.putParcelable(KEY_PREFIX + "videoSizeFilter", videoSizeFilter);
        bundle.putParcelable(KEY_PREFIX + "videoFilterConfiguration", videoFilterConfiguration);
        bundle.putParcelable("INTENT_ABR_CONFIGURATION", abrConfiguration);
        bundle.putParcelable("INTENT_BUFFER_CONFIGURATION", bufferConfiguration);
        bundle.putParcelable("INTENT_LIVE_CONFIGURATION", liveConfiguration);
        bundle.putParcelable(KEY_PREFIX + "networkConfiguration", networkConfiguration);
        bundle.putParcelable(KEY_PREFIX + "trickplayConfiguration", trickplayConfiguration);
        bundle.putBoolean("INTENT_TRICKPLAY_ENABLED", enableTrickplayMode);
        bundle.putParcelable("INTENT_ANALYTICS_DATA", analyticsMetaData);
        bundle.putInt(KEY_PREFIX + "analyticsSessionType", analyticsSessionType);
        bundle.putParcelable(KEY_PREFIX + "audioAttributes", audioAttributes);
        bundle.putParcelable(KEY_PREFIX + "adRequest", adRequest);
        // A null adSchedule writes no key and restores as the builder's null default, so for this
        // list the round trip changes nothing.
        if (adSchedule != null) {
            bundle.putParcelableArrayList(KEY_PREFIX + "adSchedule", new ArrayList<Parcelable>(adSchedule));
        }
        // Bundles are nested as they are, and a null one is stored as a null entry.
        bundle.putBundle(KEY_PREFIX + "contentParameters", contentParameters);
        bundle.putBundle(KEY_PREFIX + "contentQueryParameters", contentQueryParameters);
        bundle.putBundle(KEY_PREFIX + "segmentParameters", segmentParameters);
        bundle.putBundle(KEY_PREFIX + "segmentQueryParameters", segmentQueryParameters);
        bundle.putString(KEY_PREFIX + "downloadFolder", downloadFolder);
        bundle.putLong(KEY_PREFIX + "clippingStartUs", clippingStartUs);
        bundle.putLong(KEY_PREFIX + "clippingEndUs", clippingEndUs);
        bundle.putInt(KEY_PREFIX + "subtitleSubSampleType", subtitleSubSampleType);
        bundle.putBoolean("INTENT_ENABLE_LOOPING", enableLooping);
        bundle.putBoolean(KEY_PREFIX + "enableTunneling", enableTunneling);
        bundle.putBoolean(KEY_PREFIX + "enableTunnelingWithoutAudio", enableTunnelingWithoutAudio);
        bundle.putBoolean(KEY_PREFIX + "audioDecoderFallback", audioDecoderFallback);
        bundle.putBoolean(KEY_PREFIX + "videoDecoderFallback", videoDecoderFallback);
        bundle.putBoolean(KEY_PREFIX + "unsecureDecoderFallback", unsecureDecoderFallback);
        bundle.putBoolean(KEY_PREFIX + "allowHlsChunklessPreparation", allowHlsChunklessPreparation);
        bundle.putBoolean(KEY_PREFIX + "clipPeriods", clipPeriods);
        bundle.putBoolean(KEY_PREFIX + "mergeVideoTracks", mergeVideoTracks);
        bundle.putBoolean(KEY_PREFIX + "enableDashEventCallback", enableDashEventCallback);
        bundle.putBoolean(KEY_PREFIX + "enableWorkaroundEveryVideoFrameIsSyncFrame", enableWorkaroundEveryVideoFrameIsSyncFrame);
        bundle.putBoolean(KEY_PREFIX + "forceInStreamDrmInitData", forceInStreamDrmInitData);
        bundle.putBoolean(KEY_PREFIX + "enableAdSpeedUp", enableAdSpeedUp);
        bundle.putBoolean(KEY_PREFIX + "restoreSpeed", restoreSpeed);
        bundle.putBoolean(KEY_PREFIX + "pauseOnHdmiDisconnected", pauseOnHdmiDisconnected);
        bundle.putBoolean(KEY_PREFIX + "preservePlayerViewSurface", preservePlayerViewSurface);
        bundle.putBoolean(KEY_PREFIX + "pushBlackScreenOnDispose", pushBlackScreenOnDispose);
        bundle.putBoolean(KEY_PREFIX + "useEth0", useEth0);
        // Any new field needs a line here and a matching containsKey block in Builder(Bundle)
        // under the same key, or its value is lost when the config is parcelled.
        bundle.putBoolean(KEY_PREFIX + "useStandaloneMediaClock", useStandaloneMediaClock);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole config as a single Bundle, so parcels and saved state share one format
        // and one list of keys.
        Bundle bundle = new Bundle();
        save(bundle);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel in) {
            // readBundle is given this class's loader, and Builder(Bundle) sets it again before
            // reading, so the SDK's Parcelable entries can be found; get() then builds a new
            // config from the restored values.
            return new Builder(in.readBundle(PlayerConfig.class.getClassLoader())).get();
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the URL, the content type and the DRM configuration; no other setting appears
        // in the text.
        return "PlayerConfig{contentUrl=" + contentUrl + ", contentType=" + contentType + ", drm=" + drmConfiguration + "}";
    }

    /**
     * Starts from the field initializers below, which are the only defaults. Each setter stores
     * its argument as given and returns the builder for chaining. get() can be called more than
     * once, and each call gives a new config that shares this builder's list and Bundle objects.
     */
    public static class Builder {
        private String contentUrl;
        /**
         * With 0 kept, a builder given only a URL describes DASH content.
         */
        private int contentType = 0;
        private DrmConfiguration drmConfiguration;
        private CasConfiguration casConfiguration;
        private String userID;
        private long positionUs = 0;
        private boolean autoPlay = true;
        private float volume = 1f;
        /**
         * Track groups start at -2 and track indexes at -1. Builder(Bundle) keeps these values
         * when a key is missing, where a plain getInt would give 0.
         */
        private int videoTrackGroupIndex = -2;
        private int audioTrackGroupIndex = -2;
        private int audioTrackIndex = -1;
        private int subtitlesTrackGroupIndex = -2;
        private int subtitlesTrackIndex = -1;
        private String preferredAudioLanguage;
        private String preferredTextLanguage;
        /**
         * Each builder gets its own new empty lists here, so a builder made from a URL hands
         * non-null lists to its configs until a setter replaces them.
         */
        private List<SideloadedTrack> sideloadedTracks = new ArrayList<>();
        private List<MediaCodecInfo> preferredCodecInfos = new ArrayList<>();
        /**
         * This default and the other PlayerSDK defaults below are read when the builder is
         * constructed, so each builder keeps the values it read at that moment.
         */
        private int videoCodecFilter = PlayerSDK.VIDEO_CODEC_FILTER;
        private Point videoSizeFilter = PlayerSDK.VIDEO_SIZE_FILTER;
        private VideoFilterConfiguration videoFilterConfiguration = PlayerSDK.VIDEO_FILTER;
        /**
         * The ABR, buffer, live and trickplay configurations start null, and nothing in this class
         * replaces a null with a default object such as new LiveConfiguration().
         */
        private AbrConfiguration abrConfiguration;
        private BufferConfiguration bufferConfiguration;
        private LiveConfiguration liveConfiguration;
        /**
         * A single SdkConsts object is the default for every builder that keeps it, so those
         * configs share that instance.
         */
        private NetworkConfiguration networkConfiguration = SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION;
        private TrickplayConfiguration trickplayConfiguration;
        private boolean enableTrickplayMode = false;
        private AnalyticsMetaData analyticsMetaData;
        private int analyticsSessionType = 0;
        private AudioAttributes audioAttributes;
        private AdRequest adRequest;
        private List<AdRequest> adSchedule;
        private Bundle contentParameters;
        private Bundle contentQueryParameters;
        private Bundle segmentParameters;
        private Bundle segmentQueryParameters;
        private String downloadFolder;
        /**
         * C.TIME_UNSET marks both clipping ends as unset until a setter gives them a value.
         */
        private long clippingStartUs = C.TIME_UNSET;
        private long clippingEndUs = C.TIME_UNSET;
        private int subtitleSubSampleType = 0;
        private boolean enableLooping = false;
        private boolean enableTunneling = false;
        private boolean enableTunnelingWithoutAudio = false;
        private boolean audioDecoderFallback = PlayerSDK.ENABLE_AUDIO_DECODER_FALLBACK;
        private boolean videoDecoderFallback = PlayerSDK.ENABLE_VIDEO_DECODER_FALLBACK;
        private boolean unsecureDecoderFallback = PlayerSDK.ENABLE_UNSECURE_DECODER_FALLBACK;
        private boolean allowHlsChunklessPreparation = false;
        private boolean clipPeriods = PlayerSDK.CLIP_PERIODS;
        private boolean mergeVideoTracks = PlayerSDK.MERGE_VIDEO_TRACKS;
        private boolean enableDashEventCallback = PlayerSDK.ENABLE_DASH_EVENT_CALLBACK;
        private boolean enableWorkaroundEveryVideoFrameIsSyncFrame = PlayerSDK.ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME;
        private boolean forceInStreamDrmInitData = PlayerSDK.FORCE_IN_STREAM_DRM_INIT_DATA;
        private boolean enableAdSpeedUp = PlayerSDK.ENABLE_AD_SPEED_UP;
        private boolean restoreSpeed = PlayerSDK.RESTORE_SPEED;
        private boolean pauseOnHdmiDisconnected = PlayerSDK.PAUSE_ON_HDMI_DISCONNECTED;
        /**
         * These four flags start false and take no PlayerSDK default.
         */
        private boolean preservePlayerViewSurface = false;
        private boolean pushBlackScreenOnDispose = false;
        private boolean useEth0 = false;
        private boolean useStandaloneMediaClock = false;

        /**
         * Sets only the URL; every other field keeps its initializer default, including
         * contentType 0 and the two empty lists.
         */
        public Builder(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        /**
         * The field initializers run first and are then all overwritten, so no default survives.
         * References are copied, so this builder and the config share lists and Bundles, and
         * adding to config.sideloadedTracks also adds to the list the next get() hands out.
         */
        public Builder(PlayerConfig config) {
            contentUrl = config.contentUrl;
            contentType = config.contentType;
            drmConfiguration = config.drmConfiguration;
            casConfiguration = config.casConfiguration;
            userID = config.userID;
            positionUs = config.positionUs;
            autoPlay = config.autoPlay;
            volume = config.volume;
            videoTrackGroupIndex = config.videoTrackGroupIndex;
            audioTrackGroupIndex = config.audioTrackGroupIndex;
            audioTrackIndex = config.audioTrackIndex;
            subtitlesTrackGroupIndex = config.subtitlesTrackGroupIndex;
            subtitlesTrackIndex = config.subtitlesTrackIndex;
            preferredAudioLanguage = config.preferredAudioLanguage;
            preferredTextLanguage = config.preferredTextLanguage;
            sideloadedTracks = config.sideloadedTracks;
            preferredCodecInfos = config.preferredCodecInfos;
            videoCodecFilter = config.videoCodecFilter;
            videoSizeFilter = config.videoSizeFilter;
            videoFilterConfiguration = config.videoFilterConfiguration;
            abrConfiguration = config.abrConfiguration;
            bufferConfiguration = config.bufferConfiguration;
            liveConfiguration = config.liveConfiguration;
            networkConfiguration = config.networkConfiguration;
            trickplayConfiguration = config.trickplayConfiguration;
            enableTrickplayMode = config.enableTrickplayMode;
            analyticsMetaData = config.analyticsMetaData;
            analyticsSessionType = config.analyticsSessionType;
            audioAttributes = config.audioAttributes;
            adRequest = config.adRequest;
            adSchedule = config.adSchedule;
            contentParameters = config.contentParameters;
            contentQueryParameters = config.contentQueryParameters;
            segmentParameters = config.segmentParameters;
            segmentQueryParameters = config.segmentQueryParameters;
            downloadFolder = config.downloadFolder;
            clippingStartUs = config.clippingStartUs;
            clippingEndUs = config.clippingEndUs;
            subtitleSubSampleType = config.subtitleSubSampleType;
            enableLooping = config.enableLooping;
            enableTunneling = config.enableTunneling;
            enableTunnelingWithoutAudio = config.enableTunnelingWithoutAudio;
            audioDecoderFallback = config.audioDecoderFallback;
            videoDecoderFallback = config.videoDecoderFallback;
            unsecureDecoderFallback = config.unsecureDecoderFallback;
            allowHlsChunklessPreparation = config.allowHlsChunklessPreparation;
            clipPeriods = config.clipPeriods;
            mergeVideoTracks = config.mergeVideoTracks;
            enableDashEventCallback = config.enableDashEventCallback;
            enableWorkaroundEveryVideoFrameIsSyncFrame = config.enableWorkaroundEveryVideoFrameIsSyncFrame;
            forceInStreamDrmInitData = config.forceInStreamDrmInitData;
            enableAdSpeedUp = config.enableAdSpeedUp;
            restoreSpeed = config.restoreSpeed;
            pauseOnHdmiDisconnected = config.pauseOnHdmiDisconnected;
            preservePlayerViewSurface = config.preservePlayerViewSurface;
            pushBlackScreenOnDispose = config.pushBlackScreenOnDispose;
            useEth0 = config.useEth0;
            useStandaloneMediaClock = config.useStandaloneMediaClock;
        }

        /**
         * Restores a configuration saved with {@link PlayerConfig#save(Bundle)}; missing values
         * keep their defaults.
         */
        public Builder(Bundle bundle) {
            // Set before the first read, because a Bundle taken from a parcel unpacks its entries
            // on first access and needs a loader that can find this SDK's Parcelable classes.
            bundle.setClassLoader(PlayerConfig.class.getClassLoader());
            // containsKey, not a null test, decides each field. A key saved with a null value is
            // present and sets the field to null, while a key that was never written leaves the
            // initializer default in place.
            if (bundle.containsKey("INTENT_URL")) {
                contentUrl = bundle.getString("INTENT_URL");
            }
            // Without the check, getInt would give 0 for a missing key; here 0 is also the
            // default, but the same pattern matters for fields whose default is not 0.
            if (bundle.containsKey(KEY_PREFIX + "contentType")) {
                contentType = bundle.getInt(KEY_PREFIX + "contentType");
            }
            if (bundle.containsKey(KEY_PREFIX + "drmConfiguration")) {
                drmConfiguration = bundle.getParcelable(KEY_PREFIX + "drmConfiguration");
            }
            if (bundle.containsKey(KEY_PREFIX + "casConfiguration")) {
                casConfiguration = bundle.getParcelable(KEY_PREFIX + "casConfiguration");
            }
            if (bundle.containsKey(KEY_PREFIX + "userID")) {
                userID = bundle.getString(KEY_PREFIX + "userID");
            }
            if (bundle.containsKey(KEY_PREFIX + "positionUs")) {
                positionUs = bundle.getLong(KEY_PREFIX + "positionUs");
            }
            // getBoolean gives false for a missing key, so the check is what keeps the default
            // true when INTENT_START_PLAYING was never written.
            if (bundle.containsKey("INTENT_START_PLAYING")) {
                autoPlay = bundle.getBoolean("INTENT_START_PLAYING");
            }
            // A missing volume would read as 0f; the check keeps the default 1f.
            if (bundle.containsKey(KEY_PREFIX + "volume")) {
                volume = bundle.getFloat(KEY_PREFIX + "volume");
            }
            // A missing index would read as 0; the check keeps -2, and the same holds for the
            // other group and track indexes below.
            if (bundle.containsKey("INTENT_VIDEO_TRACK_GROUP_IDX")) {
                videoTrackGroupIndex = bundle.getInt("INTENT_VIDEO_TRACK_GROUP_IDX");
            }
            if (bundle.containsKey("INTENT_AUDIO_TRACK_GROUP_IDX")) {
                audioTrackGroupIndex = bundle.getInt("INTENT_AUDIO_TRACK_GROUP_IDX");
            }
            if (bundle.containsKey(KEY_PREFIX + "audioTrackIndex")) {
                audioTrackIndex = bundle.getInt(KEY_PREFIX + "audioTrackIndex");
            }
            if (bundle.containsKey(KEY_PREFIX + "subtitlesTrackGroupIndex")) {
                subtitlesTrackGroupIndex = bundle.getInt(KEY_PREFIX + "subtitlesTrackGroupIndex");
            }
            if (bundle.containsKey(KEY_PREFIX + "subtitlesTrackIndex")) {
                subtitlesTrackIndex = bundle.getInt(KEY_PREFIX + "subtitlesTrackIndex");
            }
            if (bundle.containsKey(KEY_PREFIX + "preferredAudioLanguage")) {
                preferredAudioLanguage = bundle.getString(KEY_PREFIX + "preferredAudioLanguage");
            }
            if (bundle.containsKey(KEY_PREFIX + "preferredTextLanguage")) {
                preferredTextLanguage = bundle.getString(KEY_PREFIX + "preferredTextLanguage");
            }
            // The restored value is the ArrayList held in the Bundle: a new list after a parcel
            // round trip, or the copy save made when the Bundle stayed in memory.
            if (bundle.containsKey("INTENT_SIDELOADED_TRACKS_ARRAYLIST")) {
                sideloadedTracks = bundle.<SideloadedTrack>getParcelableArrayList("INTENT_SIDELOADED_TRACKS_ARRAYLIST");
            }
            if (bundle.containsKey(KEY_PREFIX + "preferredCodecInfos")) {
                preferredCodecInfos = bundle.<MediaCodecInfo>getParcelableArrayList(KEY_PREFIX + "preferredCodecInfos");
            }
            if (bundle.containsKey(KEY_PREFIX + "videoCodecFilter")) {
                videoCodecFilter = bundle.getInt(KEY_PREFIX + "videoCodecFilter");
            }
            if (bundle.containsKey(KEY_PREFIX + "videoSizeFilter")) {
                // After a parcel round trip this is a new Point; from an in-memory Bundle it is
                // the same Point that save stored.
                videoSizeFilter = bundle.getParcelable(KEY_PREFIX + "videoSizeFilter");
            }
            if (bundle.containsKey(KEY_PREFIX + "videoFilterConfiguration")) {
                videoFilterConfiguration = bundle.getParcelable(KEY_PREFIX + "videoFilterConfiguration");
            }
            if (bundle.containsKey("INTENT_ABR_CONFIGURATION")) {
                abrConfiguration = bundle.getParcelable("INTENT_ABR_CONFIGURATION");
            }
            if (bundle.containsKey("INTENT_BUFFER_CONFIGURATION")) {
                bufferConfiguration = bundle.getParcelable("INTENT_BUFFER_CONFIGURATION");
            }
            // Rebuilt through LiveConfiguration.CREATOR when the Bundle came from a parcel, which
            // needs the class loader set above.
            if (bundle.containsKey("INTENT_LIVE_CONFIGURATION")) {
                liveConfiguration = bundle.getParcelable("INTENT_LIVE_CONFIGURATION");
            }
            // A networkConfiguration saved as null comes back as null here and replaces the
            // SdkConsts default.
            if (bundle.containsKey(KEY_PREFIX + "networkConfiguration")) {
                networkConfiguration = bundle.getParcelable(KEY_PREFIX + "networkConfiguration");
            }
            if (bundle.containsKey(KEY_PREFIX + "trickplayConfiguration")) {
                trickplayConfiguration = bundle.getParcelable(KEY_PREFIX + "trickplayConfiguration");
            }
            if (bundle.containsKey("INTENT_TRICKPLAY_ENABLED")) {
                enableTrickplayMode = bundle.getBoolean("INTENT_TRICKPLAY_ENABLED");
            }
            if (bundle.containsKey("INTENT_ANALYTICS_DATA")) {
                analyticsMetaData = bundle.getParcelable("INTENT_ANALYTICS_DATA");
            }
            if (bundle.containsKey(KEY_PREFIX + "analyticsSessionType")) {
                analyticsSessionType = bundle.getInt(KEY_PREFIX + "analyticsSessionType");
            }
            if (bundle.containsKey(KEY_PREFIX + "audioAttributes")) {
                audioAttributes = bundle.getParcelable(KEY_PREFIX + "audioAttributes");
            }
            if (bundle.containsKey(KEY_PREFIX + "adRequest")) {
                adRequest = bundle.getParcelable(KEY_PREFIX + "adRequest");
            }
            // With no key present, adSchedule keeps null, which matches its default.
            if (bundle.containsKey(KEY_PREFIX + "adSchedule")) {
                adSchedule = bundle.<AdRequest>getParcelableArrayList(KEY_PREFIX + "adSchedule");
            }
            // Nested Bundles come back as they were stored, and a null one stays null.
            if (bundle.containsKey(KEY_PREFIX + "contentParameters")) {
                contentParameters = bundle.getBundle(KEY_PREFIX + "contentParameters");
            }
            if (bundle.containsKey(KEY_PREFIX + "contentQueryParameters")) {
                contentQueryParameters = bundle.getBundle(KEY_PREFIX + "contentQueryParameters");
            }
            if (bundle.containsKey(KEY_PREFIX + "segmentParameters")) {
                segmentParameters = bundle.getBundle(KEY_PREFIX + "segmentParameters");
            }
            if (bundle.containsKey(KEY_PREFIX + "segmentQueryParameters")) {
                segmentQueryParameters = bundle.getBundle(KEY_PREFIX + "segmentQueryParameters");
            }
            if (bundle.containsKey(KEY_PREFIX + "downloadFolder")) {
                downloadFolder = bundle.getString(KEY_PREFIX + "downloadFolder");
            }
            // getLong gives 0 for a missing key, so the check keeps C.TIME_UNSET instead of 0, and
            // clippingEndUs below works the same way.
            if (bundle.containsKey(KEY_PREFIX + "clippingStartUs")) {
                clippingStartUs = bundle.getLong(KEY_PREFIX + "clippingStartUs");
            }
            if (bundle.containsKey(KEY_PREFIX + "clippingEndUs")) {
                clippingEndUs = bundle.getLong(KEY_PREFIX + "clippingEndUs");
            }
            if (bundle.containsKey(KEY_PREFIX + "subtitleSubSampleType")) {
                subtitleSubSampleType = bundle.getInt(KEY_PREFIX + "subtitleSubSampleType");
            }
            if (bundle.containsKey("INTENT_ENABLE_LOOPING")) {
                enableLooping = bundle.getBoolean("INTENT_ENABLE_LOOPING");
            }
            if (bundle.containsKey(KEY_PREFIX + "enableTunneling")) {
                enableTunneling = bundle.getBoolean(KEY_PREFIX + "enableTunneling");
            }
            if (bundle.containsKey(KEY_PREFIX + "enableTunnelingWithoutAudio")) {
                enableTunnelingWithoutAudio = bundle.getBoolean(KEY_PREFIX + "enableTunnelingWithoutAudio");
            }
            // A missing fallback key keeps the PlayerSDK default read when this builder was made,
            // not the value that was in force when the config was saved.
            if (bundle.containsKey(KEY_PREFIX + "audioDecoderFallback")) {
                audioDecoderFallback = bundle.getBoolean(KEY_PREFIX + "audioDecoderFallback");
            }
            if (bundle.containsKey(KEY_PREFIX + "videoDecoderFallback")) {
                videoDecoderFallback = bundle.getBoolean(KEY_PREFIX + "videoDecoderFallback");
            }
            if (bundle.containsKey(KEY_PREFIX + "unsecureDecoderFallback")) {
                unsecureDecoderFallback = bundle.getBoolean(KEY_PREFIX + "unsecureDecoderFallback");
            }
            if (bundle.containsKey(KEY_PREFIX + "allowHlsChunklessPreparation")) {
                allowHlsChunklessPreparation = bundle.getBoolean(KEY_PREFIX + "allowHlsChunklessPreparation");
            }
            if (bundle.containsKey(KEY_PREFIX + "clipPeriods")) {
                clipPeriods = bundle.getBoolean(KEY_PREFIX + "clipPeriods");
            }
            if (bundle.containsKey(KEY_PREFIX + "mergeVideoTracks")) {
                mergeVideoTracks = bundle.getBoolean(KEY_PREFIX + "mergeVideoTracks");
            }
            if (bundle.containsKey(KEY_PREFIX + "enableDashEventCallback")) {
                enableDashEventCallback = bundle.getBoolean(KEY_PREFIX + "enableDashEventCallback");
            }
            if (bundle.containsKey(KEY_PREFIX + "enableWorkaroundEveryVideoFrameIsSyncFrame")) {
                enableWorkaroundEveryVideoFrameIsSyncFrame = bundle.getBoolean(KEY_PREFIX + "enableWorkaroundEveryVideoFrameIsSyncFrame");
            }
            if (bundle.containsKey(KEY_PREFIX + "forceInStreamDrmInitData")) {
                forceInStreamDrmInitData = bundle.getBoolean(KEY_PREFIX + "forceInStreamDrmInitData");
            }
            if (bundle.containsKey(KEY_PREFIX + "enableAdSpeedUp")) {
                enableAdSpeedUp = bundle.getBoolean(KEY_PREFIX + "enableAdSpeedUp");
            }
            if (bundle.containsKey(KEY_PREFIX + "restoreSpeed")) {
                restoreSpeed = bundle.getBoolean(KEY_PREFIX + "restoreSpeed");
            }
            if (bundle.containsKey(KEY_PREFIX + "pauseOnHdmiDisconnected")) {
                pauseOnHdmiDisconnected = bundle.getBoolean(KEY_PREFIX + "pauseOnHdmiDisconnected");
            }
            if (bundle.containsKey(KEY_PREFIX + "preservePlayerViewSurface")) {
                preservePlayerViewSurface = bundle.getBoolean(KEY_PREFIX + "preservePlayerViewSurface");
            }
            if (bundle.containsKey(KEY_PREFIX + "pushBlackScreenOnDispose")) {
                pushBlackScreenOnDispose = bundle.getBoolean(KEY_PREFIX + "pushBlackScreenOnDispose");
            }
            if (bundle.containsKey(KEY_PREFIX + "useEth0")) {
                useEth0 = bundle.getBoolean(KEY_PREFIX + "useEth0");
            }
            // Each put in save has one block like this under the same key, and the two sets of
            // keys are kept in step only by matching them here.
            if (bundle.containsKey(KEY_PREFIX + "useStandaloneMediaClock")) {
                useStandaloneMediaClock = bundle.getBoolean(KEY_PREFIX + "useStandaloneMediaClock");
            }
        }

        /**
         * The URL is saved under INTENT_URL, and setting null makes save store a null entry under
         * that key.
         */
        public Builder contentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder drmConfiguration(DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder casConfiguration(CasConfiguration casConfiguration) {
            this.casConfiguration = casConfiguration;
            return this;
        }

        public Builder userID(String userID) {
            this.userID = userID;
            return this;
        }

        /**
         * Stored as given, then saved and restored as a long, so the value comes back unchanged.
         */
        public Builder positionUs(long positionUs) {
            this.positionUs = positionUs;
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder volume(float volume) {
            this.volume = volume;
            return this;
        }

        /**
         * -2 and -1 keep the meanings given in the class comment; any other value is stored as it
         * is.
         */
        public Builder videoTrackGroupIndex(int videoTrackGroupIndex) {
            this.videoTrackGroupIndex = videoTrackGroupIndex;
            return this;
        }

        public Builder audioTrackGroupIndex(int audioTrackGroupIndex) {
            this.audioTrackGroupIndex = audioTrackGroupIndex;
            return this;
        }

        public Builder audioTrackIndex(int audioTrackIndex) {
            this.audioTrackIndex = audioTrackIndex;
            return this;
        }

        public Builder subtitlesTrackGroupIndex(int subtitlesTrackGroupIndex) {
            this.subtitlesTrackGroupIndex = subtitlesTrackGroupIndex;
            return this;
        }

        public Builder subtitlesTrackIndex(int subtitlesTrackIndex) {
            this.subtitlesTrackIndex = subtitlesTrackIndex;
            return this;
        }

        public Builder preferredAudioLanguage(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            return this;
        }

        public Builder preferredTextLanguage(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list reach every
         * config built from here. null is allowed, and save then writes nothing for it.
         */
        public Builder sideloadedTracks(List<SideloadedTrack> sideloadedTracks) {
            this.sideloadedTracks = sideloadedTracks;
            return this;
        }

        /**
         * Works like sideloadedTracks: the list is shared, and a null list restores as an empty
         * one.
         */
        public Builder preferredCodecInfos(List<MediaCodecInfo> preferredCodecInfos) {
            this.preferredCodecInfos = preferredCodecInfos;
            return this;
        }

        public Builder videoCodecFilter(int videoCodecFilter) {
            this.videoCodecFilter = videoCodecFilter;
            return this;
        }

        /**
         * The Point is kept by reference, and Point is mutable, so later changes to it show in
         * configs built from here.
         */
        public Builder videoSizeFilter(Point videoSizeFilter) {
            this.videoSizeFilter = videoSizeFilter;
            return this;
        }

        public Builder videoFilterConfiguration(VideoFilterConfiguration videoFilterConfiguration) {
            this.videoFilterConfiguration = videoFilterConfiguration;
            return this;
        }

        public Builder abrConfiguration(AbrConfiguration abrConfiguration) {
            this.abrConfiguration = abrConfiguration;
            return this;
        }

        public Builder bufferConfiguration(BufferConfiguration bufferConfiguration) {
            this.bufferConfiguration = bufferConfiguration;
            return this;
        }

        /**
         * null, the builder default, is saved as a null entry under INTENT_LIVE_CONFIGURATION and
         * restored as null.
         */
        public Builder liveConfiguration(LiveConfiguration liveConfiguration) {
            this.liveConfiguration = liveConfiguration;
            return this;
        }

        /**
         * Passing null replaces the SdkConsts default, and save then stores null and restores
         * null.
         */
        public Builder networkConfiguration(NetworkConfiguration networkConfiguration) {
            this.networkConfiguration = networkConfiguration;
            return this;
        }

        public Builder trickplayConfiguration(TrickplayConfiguration trickplayConfiguration) {
            this.trickplayConfiguration = trickplayConfiguration;
            return this;
        }

        public Builder enableTrickplayMode(boolean enableTrickplayMode) {
            this.enableTrickplayMode = enableTrickplayMode;
            return this;
        }

        public Builder analyticsMetaData(AnalyticsMetaData analyticsMetaData) {
            this.analyticsMetaData = analyticsMetaData;
            return this;
        }

        public Builder analyticsSessionType(int analyticsSessionType) {
            this.analyticsSessionType = analyticsSessionType;
            return this;
        }

        public Builder audioAttributes(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
            return this;
        }

        public Builder adRequest(AdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        /**
         * The list is kept by reference; save copies it into a new ArrayList only at the moment it
         * writes.
         */
        public Builder adSchedule(List<AdRequest> adSchedule) {
            this.adSchedule = adSchedule;
            return this;
        }

        /**
         * The Bundle is kept by reference, so entries added to it later appear in the config, and
         * the same holds for the other three parameter Bundles.
         */
        public Builder contentParameters(Bundle contentParameters) {
            this.contentParameters = contentParameters;
            return this;
        }

        public Builder contentQueryParameters(Bundle contentQueryParameters) {
            this.contentQueryParameters = contentQueryParameters;
            return this;
        }

        public Builder segmentParameters(Bundle segmentParameters) {
            this.segmentParameters = segmentParameters;
            return this;
        }

        public Builder segmentQueryParameters(Bundle segmentQueryParameters) {
            this.segmentQueryParameters = segmentQueryParameters;
            return this;
        }

        public Builder downloadFolder(String downloadFolder) {
            this.downloadFolder = downloadFolder;
            return this;
        }

        /**
         * Pairs with clippingEndUs; both are stored as given and saved as longs.
         */
        public Builder clippingStartUs(long clippingStartUs) {
            this.clippingStartUs = clippingStartUs;
            return this;
        }

        public Builder clippingEndUs(long clippingEndUs) {
            this.clippingEndUs = clippingEndUs;
            return this;
        }

        public Builder subtitleSubSampleType(int subtitleSubSampleType) {
            this.subtitleSubSampleType = subtitleSubSampleType;
            return this;
        }

        public Builder enableLooping(boolean enableLooping) {
            this.enableLooping = enableLooping;
            return this;
        }

        public Builder enableTunneling(boolean enableTunneling) {
            this.enableTunneling = enableTunneling;
            return this;
        }

        public Builder enableTunnelingWithoutAudio(boolean enableTunnelingWithoutAudio) {
            this.enableTunnelingWithoutAudio = enableTunnelingWithoutAudio;
            return this;
        }

        public Builder audioDecoderFallback(boolean audioDecoderFallback) {
            this.audioDecoderFallback = audioDecoderFallback;
            return this;
        }

        public Builder videoDecoderFallback(boolean videoDecoderFallback) {
            this.videoDecoderFallback = videoDecoderFallback;
            return this;
        }

        public Builder unsecureDecoderFallback(boolean unsecureDecoderFallback) {
            this.unsecureDecoderFallback = unsecureDecoderFallback;
            return this;
        }

        public Builder allowHlsChunklessPreparation(boolean allowHlsChunklessPreparation) {
            this.allowHlsChunklessPreparation = allowHlsChunklessPreparation;
            return this;
        }

        public Builder clipPeriods(boolean clipPeriods) {
            this.clipPeriods = clipPeriods;
            return this;
        }

        public Builder mergeVideoTracks(boolean mergeVideoTracks) {
            this.mergeVideoTracks = mergeVideoTracks;
            return this;
        }

        public Builder enableDashEventCallback(boolean enableDashEventCallback) {
            this.enableDashEventCallback = enableDashEventCallback;
            return this;
        }

        public Builder enableWorkaroundEveryVideoFrameIsSyncFrame(boolean enableWorkaroundEveryVideoFrameIsSyncFrame) {
            this.enableWorkaroundEveryVideoFrameIsSyncFrame = enableWorkaroundEveryVideoFrameIsSyncFrame;
            return this;
        }

        public Builder forceInStreamDrmInitData(boolean forceInStreamDrmInitData) {
            this.forceInStreamDrmInitData = forceInStreamDrmInitData;
            return this;
        }

        public Builder enableAdSpeedUp(boolean enableAdSpeedUp) {
            this.enableAdSpeedUp = enableAdSpeedUp;
            return this;
        }

        public Builder restoreSpeed(boolean restoreSpeed) {
            this.restoreSpeed = restoreSpeed;
            return this;
        }

        public Builder pauseOnHdmiDisconnected(boolean pauseOnHdmiDisconnected) {
            this.pauseOnHdmiDisconnected = pauseOnHdmiDisconnected;
            return this;
        }

        public Builder preservePlayerViewSurface(boolean preservePlayerViewSurface) {
            this.preservePlayerViewSurface = preservePlayerViewSurface;
            return this;
        }

        public Builder pushBlackScreenOnDispose(boolean pushBlackScreenOnDispose) {
            this.pushBlackScreenOnDispose = pushBlackScreenOnDispose;
            return this;
        }

        public Builder useEth0(boolean useEth0) {
            this.useEth0 = useEth0;
            return this;
        }

        public Builder useStandaloneMediaClock(boolean useStandaloneMediaClock) {
            this.useStandaloneMediaClock = useStandaloneMediaClock;
            return this;
        }

        /**
         * Builds a config from the current values; the builder stays usable, and another call
         * gives a further config that shares the same objects.
         */
        public PlayerConfig get() {
            return new PlayerConfig(this);
        }
    }
}
