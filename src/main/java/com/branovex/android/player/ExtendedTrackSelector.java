/*
 * Chooses which audio, video, text and metadata track each ExoPlayer renderer plays, and builds a
 * PlayerModel that lists every usable track for the app. selectTracks binds each track group to
 * the renderer that best supports its first format. It then filters formats per type into
 * FormatGroups: preselection, HD, codec support, pluggable track filters and viewport size.
 * Surviving formats become model tracks; player-model filters run, and one selection per renderer
 * is picked from overrides, languages, default flags, scores and DRM key status, together with a
 * tunneling decision. The resulting ModelSelection travels as TrackSelectorResult.info; on
 * activation, onSelectionActivated fills subtitle URLs, DASH thumbnails and descriptors and
 * refreshes DRM key states, which onInputVideoFormatChanged and onLicenseKeysChanged keep current.
 * Setters that call invalidate make the player select again; the others take effect at the next
 * selection.
 */
package com.branovex.android.player;

import android.graphics.Point;
import android.util.Pair;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.KeyStatus;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.exceptions.TunnelingException;
import com.branovex.android.player.filter.FilterFormat;
import com.branovex.android.player.filter.PlayerModelFilter;
import com.branovex.android.player.filter.TrackFilter;
import com.branovex.android.player.filter.VideoConfigurationTrackFilter;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.MutableVideoTrack;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.utils.TrackTypeUtils;
import com.branovex.logutils.Log;
import com.branovex.utils.StringUtils;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Extends the ExoPlayer TrackSelector base, so invalidate() makes the player call selectTracks
 * again. It also implements DrmEventListener, so key changes refresh the activated model. The
 * synchronized callbacks write activatedModel, inputVideoFormat and downstreamVideoFormat under
 * the instance lock.
 */
public class ExtendedTrackSelector extends TrackSelector implements DrmEventListener {

    /**
     * Viewport bounds from setDisplaySize. Both must be positive for the viewport pixel cap to be
     * computed; otherwise that cap becomes zero whenever the viewport filter is enabled.
     */
    private int maxViewportWidth;
    private int maxViewportHeight;

    /**
     * Compared with 1 in removeByCodecSupport: 1 keeps only fully handled formats, and any other
     * value also keeps formats that exceed capabilities.
     */
    private int videoCodecFilter = PlayerSDK.VIDEO_CODEC_FILTER;

    /**
     * Allowed video track indices within a group. Null means no restriction (see
     * isIndexBlacklisted), and the set is ignored for ads.
     */
    private Set preselectedVideoQualityIndices;

    /**
     * Maps a group index to its set of allowed track indices, as built by createMap. Null allows
     * every group; otherwise a group missing from the map is dropped whole.
     */
    private Map preselectedAudioTracks;
    private Map preselectedSubtitleTracks;

    /**
     * Subtitle URLs matched against TextTrackMetadata entries, so sideloaded text formats can pass
     * even when their group is not preselected.
     */
    private Set preselectedSideloadedTracksUrls;

    /**
     * Each audio and subtitle setter clears the other override of the same type, so at most one of
     * the object override and the index override is set at a time.
     */
    private TrackIndexOverride audioTrackIndexOverride;
    private VideoTrack videoTrackOverride;
    private AudioTrack audioTrackOverride;
    private SubtitleTrack subtitleTrackOverride;
    private TrackIndexOverride subtitleTrackIndexOverride;

    /**
     * -2 means unset and -1 disables video through setInitialVideoTrackGroupIndex. A value of 0 or
     * more names the group whose track is picked when no video override matches.
     */
    private int initialVideoTrackGroupIndex = -2;

    /**
     * orientationMayChange lets getMaxVideoSizeInViewport swap the viewport sides to match the
     * video's orientation; no method of this class changes it from true.
     */
    private boolean disableVideo, orientationMayChange = true;
    private boolean disableAudio;
    private boolean disableSubtitle;
    private EventListener eventListener;
    /**
     * Supplies the DRM configuration used by getDrm and the tunneling switches read in
     * selectTracks; when it is null, both are off.
     */
    private PlayerConfig playerConfig;
    /**
     * Run per format only in getSupportedVideoGroup, in insertion order.
     */
    private List trackFilters;
    private List playerModelFilters;
    private PlayerInfoProvider playerInfoProvider;
    private TrickplayConfiguration trickplayConfiguration;
    /**
     * Renderer positions skipped by findBestRendererCapabilities, so their groups bind to another
     * renderer or to none.
     */
    private Set disabledRendererIndices;

    private VideoTrackSelection.Factory videoTrackSelectionFactory;

    private String preferredAudioLanguage;
    private String preferredTextLanguage;
    private boolean isHdPlaybackEnabled = true;
    private VideoConfigurationTrackFilter videoConfigurationTrackFilter;

    /**
     * 0 means no session yet. selectTracks generates one the first time tunneling is enabled on
     * API 21 or higher and keeps it for later selections.
     */
    private int tunnelingAudioSessionId = 0;
    /**
     * downstreamVideoFormat is copied into the model on activation. inputVideoFormat is handed to
     * the DRM key lookup only for the quality whose id equals its id. activatedModel is the last
     * ModelSelection the player activated.
     */
    private Format downstreamVideoFormat;
    private Format inputVideoFormat;
    private ModelSelection activatedModel;


    /**
     * Passes no provider, listener or config, so DRM lookups, tunneling and listener events are
     * all off.
     */
    public ExtendedTrackSelector() {
        this(new VideoTrackSelection.Factory(), null, null, null);
    }

    /**
     * The video configuration filter is added first, so applyTrackFilters always runs it before
     * any filter added later.
     */
    public ExtendedTrackSelector(VideoTrackSelection.Factory videoTrackSelectionFactory, PlayerInfoProvider playerInfoProvider, EventListener eventListener, PlayerConfig playerConfig) {
        this.videoTrackSelectionFactory = videoTrackSelectionFactory;
        this.playerInfoProvider = playerInfoProvider;
        this.eventListener = eventListener;
        this.playerConfig = playerConfig;
        trackFilters = new LinkedList<>();
        videoConfigurationTrackFilter = new VideoConfigurationTrackFilter(PlayerSDK.VIDEO_FILTER, null);
        addTrackFilter(videoConfigurationTrackFilter);
        playerModelFilters = new LinkedList<>();
    }

    /**
     * Stores the viewport bounds without invalidating; they affect the next selectTracks.
     */
    public void setDisplaySize(Point point) {
        maxViewportWidth = point.x;
        maxViewportHeight = point.y;
    }

    /**
     * Sets preselected video tracks through indices.
     */
    public void setPreselectedVideoQualities(int[] indices) {
        // A null array leaves every index allowed; there is no invalidate here, so the change
        // applies at the next selection.
        this.preselectedVideoQualityIndices = createSet(indices);
    }

    public void setPreselectedAudio(List<TrackIndexOverride> list) {
        // Example: overrides (0,1), (0,2) and (2,0) become {0: {1, 2}, 2: {0}}, so audio group 1
        // is then dropped whole.
        preselectedAudioTracks = createMap(list);
    }

    public void setPreselectedSubtitle(List<TrackIndexOverride> list) {
        preselectedSubtitleTracks = createMap(list);
    }

    /**
     * A null list leaves the previous URL set unchanged, because only a non-null list rewrites it.
     */
    public void setPreselectedSideloadedTracks(List<SubtitleTrack> list) {
        if (list != null) {
            List urls = new ArrayList();
            for (SubtitleTrack track : list) {
                urls.add(track.getUrl());
            }
            preselectedSideloadedTracksUrls = createSet(urls);
        }
    }

    /**
     * Disables selection of selected renderers.
     */
    public void setDisabledRendererIndices(List<Integer> rendererIndices) {
        // A null list yields a null set, which makes every renderer eligible again.
        this.disabledRendererIndices = createSet(rendererIndices);
        invalidate();
    }

    /**
     * Rebuilds the ads configuration only when one exists, then the content configuration, each
     * with the new maximum. Both are passed to setVideoFilter, which invalidates.
     */
    public void setVideoMaxResolution(int videoMaxWidth, int videoMaxHeight) {
        if (videoConfigurationTrackFilter.getAdsConfiguration() != null) {
            VideoFilterConfiguration adsConfiguration = videoConfigurationTrackFilter.getAdsConfiguration();
            videoConfigurationTrackFilter.setAdsConfiguration((new VideoFilterConfiguration.Builder(adsConfiguration)).maxWidth(videoMaxWidth).maxHeight(videoMaxHeight).get());
        }

        VideoFilterConfiguration contentConfiguration = videoConfigurationTrackFilter.getContentConfiguration();
        this.setVideoFilter((new VideoFilterConfiguration.Builder(contentConfiguration)).maxWidth(videoMaxWidth).maxHeight(videoMaxHeight).get(), videoConfigurationTrackFilter.getAdsConfiguration());
    }

    /**
     * Both configurations are replaced, even by null, before invalidate asks the player to select
     * again.
     */
    public void setVideoFilter(VideoFilterConfiguration contentConfiguration, VideoFilterConfiguration adsConfiguration) {
        videoConfigurationTrackFilter.setContentConfiguration(contentConfiguration);
        videoConfigurationTrackFilter.setAdsConfiguration(adsConfiguration);
        this.invalidate();
    }

    void addTrackFilter(TrackFilter trackFilter) {
        this.addTrackFilters(Collections.<TrackFilter>singleton(trackFilter));
    }

    /**
     * A null collection is ignored. The first filter that marks a format decides its reason.
     */
    void addTrackFilters(Collection<TrackFilter> trackFilters) {
        if (trackFilters != null) {
            this.trackFilters.addAll(trackFilters);
        }
    }

    void addPlayerModelFilter(PlayerModelFilter playerModelFilter) {
        this.addPlayerModelFilters(Collections.<PlayerModelFilter>singleton(playerModelFilter));
    }

    /**
     * These run in insertion order on the track lists in the add*GroupsAndSelect methods; a null
     * collection is ignored.
     */
    void addPlayerModelFilters(Collection<PlayerModelFilter> playerModelFilters) {
        if (playerModelFilters != null) {
            this.playerModelFilters.addAll(playerModelFilters);
        }
    }

    void removePlayerModelFilter(PlayerModelFilter playerModelFilter) {
        playerModelFilters.remove(playerModelFilter);
    }

    /**
     * A null track turns video off. Otherwise the best match among the next model's video tracks
     * is preferred, unless that track has no enabled DRM qualities.
     */
    public void setVideoTrackOverride(VideoTrack videoTrack) {
        videoTrackOverride = videoTrack;
        disableVideo = videoTrack == null;
        invalidate();
    }

    /**
     * Refreshes key statuses in the activated model and reports the changed qualities. It then
     * invalidates, so the next selection can enable or drop qualities by their new keys.
     */
    synchronized public void onLicenseKeysChanged() {
        if (activatedModel != null) {
            List videoTracks = maybeUpdateModelWithVideoDrmStatus(activatedModel.playerModel, inputVideoFormat);
            if (videoTracks != null) {
                Log.d("ExtendedTrackSelector", "Model is updated with DRM keys");
                if (eventListener != null) {
                    eventListener.onVideoKeyStatusChanged(videoTracks);
                }
            }
        }

        invalidate();
    }

    /**
     * Package-level way to make the player run selectTracks again.
     */
    void refresh() {
        invalidate();
    }

    /**
     * Setting an object override drops the index override; null turns audio off.
     */
    public void setAudioTrackOverride(AudioTrack audioTrack) {
        audioTrackOverride = audioTrack;
        audioTrackIndexOverride = null;
        disableAudio = audioTrack == null;
        invalidate();
    }

    /**
     * The index override matches the track group and track index exactly; null turns audio off.
     */
    public void setAudioTrackIndexOverride(TrackIndexOverride trackIndexOverride) {
        audioTrackIndexOverride = trackIndexOverride;
        audioTrackOverride = null;
        disableAudio = trackIndexOverride == null;
        invalidate();
    }

    public void setSubtitleTrackOverride(SubtitleTrack subtitleTrack) {
        subtitleTrackOverride = subtitleTrack;
        subtitleTrackIndexOverride = null;
        disableSubtitle = subtitleTrack == null;
        invalidate();
    }

    /**
     * Setting an index override drops the object override; null turns subtitles off.
     */
    public void setSubtitleTrackIndexOverride(TrackIndexOverride trackIndexOverride) {
        subtitleTrackIndexOverride = trackIndexOverride;
        subtitleTrackOverride = null;
        disableSubtitle = trackIndexOverride == null;
        invalidate();
    }

    /**
     * Scans renderers in order, skipping disabled ones, and keeps the first with the highest
     * support level for the group's first format only. It stops at the first renderer reporting
     * FORMAT_HANDLED. Level 0 never wins because bestRend starts at 0, so null means no renderer
     * supports the group. Example: levels 3 and 4 for renderers 0 and 1 pick renderer 1.
     */
    private RendererCapabilities findBestRendererCapabilities(RendererCapabilities[] rendererCapabilities, TrackGroup group) {
        RendererCapabilities bestCapabilities = null;
        RendererCapabilities fallbackCapabilities = null;
        int bestRend = 0;

        for (int i = 0; i < rendererCapabilities.length && bestCapabilities == null; ++i) {
            if (this.disabledRendererIndices != null && this.disabledRendererIndices.contains(i)) {
                continue;
            }

            RendererCapabilities capabilities = rendererCapabilities[i];
            try {
                int rend = capabilities.supportsFormat(group.getFormat(0)) & RendererCapabilities.FORMAT_SUPPORT_MASK;
                if (rend > bestRend) {
                    bestRend = rend;
                    fallbackCapabilities = capabilities;
                }
                // FORMAT_HANDLED is the highest masked level, so this renderer was also just
                // stored as fallback, and the loop ends here.
                if (rend == RendererCapabilities.FORMAT_HANDLED) {
                    bestCapabilities = capabilities;
                }
            } catch (ExoPlaybackException e) {
                Log.e("ExtendedTrackSelector", "Cannot determine format support: " + e.getMessage());
            }
        }
        // Equals bestCapabilities whenever some renderer fully handles the format.
        return fallbackCapabilities;
    }

    /**
     * Dispatches on the chosen renderer's track type. Any type outside video, audio, text,
     * metadata and 10100 yields null, so bindSupportedGroupsToRenderers drops that group.
     */
    private FormatGroup getSupportedFormatGroup(RendererCapabilities rendererCapabilities, TrackGroup group, int groupIndex, boolean isAd) {

        FormatGroup formatGroup;

        switch (rendererCapabilities.getTrackType()) {
            case C.TRACK_TYPE_VIDEO:
                formatGroup = getSupportedVideoGroup(rendererCapabilities, group, groupIndex, isAd);
                break;

            case C.TRACK_TYPE_AUDIO:
                formatGroup = getSupportedAudioGroup(rendererCapabilities, group, groupIndex, isAd);
                break;

            case C.TRACK_TYPE_TEXT:
                formatGroup = getSupportedTextGroup(rendererCapabilities, group, groupIndex, isAd);
                break;
            case C.TRACK_TYPE_METADATA:
            case 10100:
                // No pre-processing required
                formatGroup = getSupportedMetadataGroup(rendererCapabilities, group, groupIndex, isAd);
                break;

            default:
                Log.w("ExtendedTrackSelector", "Not supported render type: " + rendererCapabilities.getTrackType() + ", track group index: " + groupIndex + ", track type: " + group.getFormat(0).sampleMimeType);
                formatGroup = null;
        }

        return formatGroup;
    }

    /**
     * Drops a format only when HD is off and its width reaches 1280 or its height reaches 720. For
     * example, 1280x544 and 960x720 are dropped, while 854x480 is kept. Formats with an unset
     * width or height are kept and logged.
     */
    private boolean removeByHdOption(Format format) {
        int width = format.width;
        int height = format.height;

        if (width > 0 && height > 0) {
            if (!isHdPlaybackEnabled && (width >= 1280 || height >= 720)) {
                return true;
            }
        } else {
            Log.w("ExtendedTrackSelector", "Format resolution is unset, resolution filtering will not work, format = "
                    + format.toString());
        }

        return false;
    }

    /**
     * Returns (isRemoved, isExceeded). With videoCodecFilter 1 only FORMAT_HANDLED passes;
     * otherwise FORMAT_EXCEEDS_CAPABILITIES passes too. isExceeded follows bit 0x8000 of the raw
     * support flags. If the renderer throws, isRemoved keeps its initial true and isExceeded
     * becomes true, so the format is dropped.
     */
    private Pair removeByCodecSupport(String trackTypeString, Format format, RendererCapabilities rendererCapabilities) {
        boolean isRemoved = true, isExceeded = false;

        try {
            int support = rendererCapabilities.supportsFormat(format);

            if (videoCodecFilter == 1) {
                isRemoved = (support & RendererCapabilities.FORMAT_SUPPORT_MASK) < RendererCapabilities.FORMAT_HANDLED;
            } else {
                isRemoved = (support & RendererCapabilities.FORMAT_SUPPORT_MASK) < RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES;
            }

            if ((support & 0x8000) == 0x8000) {
                isExceeded = true;
            }
        } catch (ExoPlaybackException e) {
            Log.w("ExtendedTrackSelector", getRemovalMessage(trackTypeString, format, "Error: " + e.getMessage()));
            isExceeded = true;
        }
        return new Pair(isRemoved, isExceeded);
    }

    /**
     * The largest size of a video of the given size that fits the viewport, the viewport turned to the video's orientation
     * when that may change (2.14.2 keeps DefaultTrackSelector's own form of this private).
     */
    private static Point getMaxVideoSizeInViewport(boolean orientationMayChange, int viewportWidth, int viewportHeight, int videoWidth, int videoHeight) {
        // Example: a portrait 1080x1920 viewport and a 1920x1080 video differ in orientation, so
        // the viewport is treated as 1920x1080.
        if (orientationMayChange && (videoWidth > videoHeight) != (viewportWidth > viewportHeight)) {
            int swap = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = swap;
        }
        // Compares aspect ratios by cross-multiplying in long, and a relatively wider video is
        // bounded by the viewport width. Example: 1280x720 in 1920x1080 ties at 1382400 each,
        // giving 1920 x ceil(1920*720/1280) = 1920x1080.
        if ((long) videoWidth * viewportHeight >= (long) videoHeight * viewportWidth) {
            return new Point(viewportWidth, Util.ceilDivide(viewportWidth * videoHeight, videoWidth));
        }
        return new Point(Util.ceilDivide(viewportHeight * videoWidth, videoHeight), viewportHeight);
    }

    /**
     * Formats with an unknown pixel count are never removed, and a count equal to the cap is kept.
     */
    private boolean removeByMaxResolution(Format format, int maxPixelsToRetain) {
        int pixelCount = format.getPixelCount();
        return pixelCount != Format.NO_VALUE && pixelCount > maxPixelsToRetain;
    }

    /**
     * Filters each format in order: preselection and HD checks (content only), codec support, then
     * track filters. Survivors update the viewport pixel cap and add their rendition score to the
     * group score. The cap itself is applied later in addVideoGroupsAndSelect, because it depends
     * on every kept format of the group.
     */
    private FormatGroup getSupportedVideoGroup(RendererCapabilities rendererCapabilities, TrackGroup group, int groupIndex, boolean isAd) {

        List<FormatWrapper> formatWrapperList = new ArrayList<>();
        // The full array, including formats dropped later, is handed to every FilterFormat as
        // context.
        Format[] formats = new Format[group.length];

        for (int i = 0; i < group.length; i++) {
            formats[i] = group.getFormat(i);
        }

        int reasonFiltered =  FormatGroup.FILTERED_NONE;
        // Ends as the smallest pixel count among kept formats that nearly fill the viewport. It
        // stays MAX_VALUE when none does, so no format is removed by size.
        int maxVideoPixelsToRetain = Integer.MAX_VALUE;
        int trackTypeSet = 0;
        // Sum of the kept renditions' scores, so a group with more or better renditions outranks
        // one with fewer; three renditions scoring 0.5 each give 1.5.
        float groupScore = 0;


        boolean isRemoved;
        boolean isExceeded;

        for (int j = 0; j < group.length; j++) {
            Format format = formats[j];

            if (!isAd) {
                if (isIndexBlacklisted(preselectedVideoQualityIndices, j)) {
                    reasonFiltered |= FormatGroup.FILTERED_PRESELECTED;
                    logRemovalMessage(FormatGroup.FILTERED_PRESELECTED, C.TRACK_TYPE_VIDEO, format);
                    continue;
                }

                if (removeByHdOption(format)) {
                    reasonFiltered |= FormatGroup.FILTERED_VIDEO_HD;
                    logRemovalMessage(FormatGroup.FILTERED_VIDEO_HD, C.TRACK_TYPE_VIDEO, format);
                    continue;
                }
            }

            String noMediaTypeString = TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_VIDEO);
            Pair result = removeByCodecSupport(noMediaTypeString, format, rendererCapabilities);
            isRemoved = (Boolean) result.first;
            isExceeded = (Boolean) result.second;

            if (isRemoved) {
                reasonFiltered |= FormatGroup.FILTERED_CODEC;
                logRemovalMessage(FormatGroup.FILTERED_CODEC, C.TRACK_TYPE_VIDEO, format);
                continue;
            }

            // Each filter sees the format together with the whole group and the ad flag; a nonzero
            // reason is ORed into the group's reasons.
            int reason = applyTrackFilters(new FilterFormat(format, 0, formats, isAd));
            if (reason != FormatGroup.FILTERED_NONE) {
                reasonFiltered |= reason;
                logRemovalMessage(reason, C.TRACK_TYPE_VIDEO, format);
                continue;
            }

            // A format counts as filling the viewport when both of its sides reach 98 percent of
            // the largest size it could take there. Example, viewport 1920x1080: 1280x720 fails
            // (1280 < 1881); 1920x1080 passes and sets the cap to 2073600; 3840x2160 passes but is
            // larger, so the cap stays and that format is later removed.
            if (videoConfigurationTrackFilter.getConfiguration(isAd).enableViewportFilter && format.width > 0 && format.height > 0) {
                if (maxViewportWidth > 0 && maxViewportHeight > 0) {
                    int orientationMaxVideoSizeInViewport;
                    orientationMaxVideoSizeInViewport = maxViewportWidth;


                    Point maxSizeInViewport = getMaxVideoSizeInViewport(orientationMayChange, orientationMaxVideoSizeInViewport, maxViewportHeight, format.width, format.height);
                    int videoPixels = format.width * format.height;
                    if (format.width >= (int) (maxSizeInViewport.x * 0.98f) && format.height >= (int) (maxSizeInViewport.y * 0.98f) && videoPixels < maxVideoPixelsToRetain) {
                        maxVideoPixelsToRetain = videoPixels;
                    }
                } else {
                    // Without a known viewport size no video pixels are retained
                    maxVideoPixelsToRetain = 0;
                }
            }

            // Both the format's type and the folded group type in trackTypeSet come from
            // PlayerSDK.TRACK_TYPE_PROVIDER.
            int trackType = PlayerSDK.TRACK_TYPE_PROVIDER.getTrackType(format);
            float renditionScore = getRenditionScore(format, trackType, isExceeded);
            groupScore += renditionScore;
            formatWrapperList.add(new FormatWrapper(format, j, trackType, renditionScore));
            trackTypeSet = PlayerSDK.TRACK_TYPE_PROVIDER.getGroupType(trackTypeSet, trackType);
        }

        // 2.14.2's TrackGroup has no id or trick-mode ids: its trick-play formats share the main group (ROLE_FLAG_TRICK_PLAY)
        FormatGroup formatGroup = new FormatGroup(null, formatWrapperList, groupIndex, null, trackTypeSet, groupScore);
        // Set after construction, because only the loop above knows these values.
        formatGroup.maxVideoPixelsToRetain = maxVideoPixelsToRetain;
        formatGroup.filterReason = reasonFiltered;

        return formatGroup;
    }

    /**
     * Logs at info level with the track type name and the text form of the reason from SdkConsts.
     */
    private void logRemovalMessage(int reason, int trackType, Format format) {
        String noMediaTypeString = TrackTypeUtils.getExoTrackTypeString(trackType);
        Log.i("ExtendedTrackSelector", getRemovalMessage(noMediaTypeString, format, SdkConsts.filterReasonToString(reason)));
    }

    /**
     * Stops at the first filter that marks the format, so later filters never see it; returns
     * FILTERED_NONE when no filter marks it.
     */
    private int applyTrackFilters(FilterFormat filterFormat) {
        Iterator iterator = this.trackFilters.iterator();

        while (iterator.hasNext()) {
            TrackFilter filter = (TrackFilter) iterator.next();
            filter.filterTrack(filterFormat);
            if (filterFormat.isFiltered()) {
                return filterFormat.getFilterReason();
            }
        }

        return FormatGroup.FILTERED_NONE;
    }

    /**
     * An ad group is always scanned, and any group is scanned when no audio preselection exists.
     * Otherwise only groups present in the preselection map are scanned, and each format must also
     * be in that group's set. Survivors need codec support and get type 0 and score 1, so every
     * audio group scores 1.
     */
    private FormatGroup getSupportedAudioGroup(RendererCapabilities rendererCapabilities, TrackGroup group, int groupIndex, boolean isAd) {

        List<FormatWrapper> formatWrapperList = new ArrayList<>();

        int reasonFiltered = FormatGroup.FILTERED_NONE;

        if (preselectedAudioTracks == null || preselectedAudioTracks.containsKey(groupIndex) || isAd) {
            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);

                if (!isAd) {
                    Set preselectedTracks = preselectedAudioTracks != null ? ((Set) preselectedAudioTracks.get(groupIndex)) : null;
                    if (preselectedTracks != null && !preselectedTracks.contains(j)) {
                        reasonFiltered |= FormatGroup.FILTERED_PRESELECTED;
                        Log.i("ExtendedTrackSelector", getRemovalMessage(TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_AUDIO), format, "Track blacklisted"));
                        continue;
                    }
                }

                String trackTypeString = TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_AUDIO);
                Pair result = removeByCodecSupport(trackTypeString, format, rendererCapabilities);
                boolean isRemoved = (Boolean) result.first;
                if (isRemoved) {
                    reasonFiltered |= FormatGroup.FILTERED_CODEC;
                    Log.i("ExtendedTrackSelector", getRemovalMessage(TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_AUDIO), format, "No codec support"));
                    continue;
                }
                formatWrapperList.add(new FormatWrapper(format, j, 0, 1));
            }
        } else {
            Log.i("ExtendedTrackSelector", "Audio track group blacklisted with index: " + groupIndex);
            reasonFiltered |= FormatGroup.FILTERED_PRESELECTED;
        }

        // A blacklisted group still yields an empty FormatGroup carrying FILTERED_PRESELECTED, so
        // the audio step can report why no tracks remain.
        FormatGroup formatGroup = new FormatGroup(null, formatWrapperList, groupIndex, null, 0, 1);
        formatGroup.filterReason = reasonFiltered;

        return formatGroup;
    }

    /**
     * A text format passes preselection when its group is preselected or any of its
     * TextTrackMetadata URLs is in the sideloaded set. If its group has a track set, its index
     * must also be in it. Ads skip these checks, and only codec support is checked afterwards.
     */
    private FormatGroup getSupportedTextGroup(RendererCapabilities rendererCapabilities, TrackGroup group, int groupIndex, boolean isAd) {
        List<FormatWrapper> formatWrapperList = new ArrayList<>();

        int reasonFiltered = FormatGroup.FILTERED_NONE;

        boolean isPreselected = preselectedSubtitleTracks == null || preselectedSubtitleTracks.containsKey(groupIndex);

        // With a sideloaded URL set present, even groups outside the preselection map are scanned,
        // so their sideloaded formats can pass one by one.
        if (isPreselected || preselectedSideloadedTracksUrls != null || isAd) {
            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);

                if (!isAd) {
                    boolean isPreselectedSideloaded = false;
                    if (preselectedSideloadedTracksUrls != null && format.metadata != null) {
                        for (int k = 0; k < format.metadata.length(); k++) {
                            Metadata.Entry entry = format.metadata.get(k);
                            if (entry instanceof TextTrackMetadata) {
                                if (preselectedSideloadedTracksUrls.contains(((TextTrackMetadata) entry).url)) {
                                    isPreselectedSideloaded = true;
                                    break;
                                }
                            }
                        }
                    }
                    Set preselectedTracks = preselectedSubtitleTracks != null ? ((Set) preselectedSubtitleTracks.get(groupIndex)) : null;
                    // && binds tighter than ||. The format goes when neither preselection path
                    // matches, or when its group's track set lacks index j, even for a matched
                    // sideloaded format.
                    if (!isPreselectedSideloaded && !isPreselected || preselectedTracks != null && !preselectedTracks.contains(j)) {
                        reasonFiltered |= FormatGroup.FILTERED_PRESELECTED;
                        Log.i("ExtendedTrackSelector", getRemovalMessage(TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_TEXT), format, "Track blacklisted"));
                        continue;
                    }
                }

                Pair result = removeByCodecSupport(TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_TEXT), format, rendererCapabilities);
                boolean isRemoved = (Boolean) result.first;
                if (isRemoved) {
                    reasonFiltered |= FormatGroup.FILTERED_CODEC;
                    Log.i("ExtendedTrackSelector", getRemovalMessage(TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_TEXT), format, "No codec support"));
                    continue;
                }

                formatWrapperList.add(new FormatWrapper(format, j, 0, 1));
            }
        } else {
            reasonFiltered |= FormatGroup.FILTERED_PRESELECTED;
            Log.i("ExtendedTrackSelector", "Subtitle track group blacklisted with index: " + groupIndex);
        }

        FormatGroup formatGroup = new FormatGroup(null, formatWrapperList, groupIndex, null, 0, 1);
        formatGroup.filterReason = reasonFiltered;

        return formatGroup;
    }

    /**
     * Keeps every format with type 4 and score 1 without any filtering, so filterReason is always
     * FILTERED_NONE.
     */
    private FormatGroup getSupportedMetadataGroup(RendererCapabilities rendererCapabilities, TrackGroup group, int groupIndex, boolean isAd) {

        List<FormatWrapper> formatWrapperList = new ArrayList<>();

        for (int j = 0; j < group.length; j++) {
            Format format = group.getFormat(j);
            formatWrapperList.add(new FormatWrapper(format, j, 4, 1));
        }

        FormatGroup formatGroup = new FormatGroup(null, formatWrapperList, groupIndex, null, C.TRACK_TYPE_METADATA, 1);
        formatGroup.filterReason = FormatGroup.FILTERED_NONE;

        return formatGroup;
    }

    /**
     * Keys are renderer capability objects, and each value lists that renderer's FormatGroups in
     * track group order. A group with no supporting renderer triggers onNoRendererFound with the
     * media type of its first sample MIME type. Empty groups are only logged, and a group bound to
     * an unsupported renderer type is dropped without an event.
     */
    private Map bindSupportedGroupsToRenderers(RendererCapabilities[] rendererCapabilities, TrackGroupArray list, boolean isAd) {
        Map formatGroupList = new HashMap<>();

        for (int i = 0; i < list.length; ++i) {
            TrackGroup group = list.get(i);
            if (group.length > 0) {
                RendererCapabilities capabilities = findBestRendererCapabilities(rendererCapabilities, group);
                if (capabilities != null) {
                    FormatGroup formatGroup = getSupportedFormatGroup(capabilities, group, i, isAd);

                    if (formatGroup != null) {
                        if (!formatGroupList.containsKey(capabilities)) {
                            formatGroupList.put(capabilities, new ArrayList<>());
                        }
                        ((List) formatGroupList.get(capabilities)).add(formatGroup);
                    }
                } else {
                    String sampleMimeType = group.getFormat(0).sampleMimeType;
                    Log.w("ExtendedTrackSelector", "Unsupported track group with index: " + i + ", type: " + sampleMimeType);
                    if (eventListener != null) {
                        eventListener.onNoRendererFound(getMediaType(MimeTypes.getTrackType(sampleMimeType)));
                    }
                }
            } else {
                Log.w("ExtendedTrackSelector", "Empty track group with index: " + i);
            }
        }

        return formatGroupList;
    }

    /**
     * Invalidates only when the configuration changes. The same reference, or two non-null values
     * with equal maxTrackBitrate, preferTrickPlayTracks and trickplayTrack, count as unchanged;
     * null against non-null counts as changed.
     */
    void setTrickplayConfiguration(TrickplayConfiguration trickplayConfiguration) {
        boolean confsEqual = this.trickplayConfiguration == trickplayConfiguration;
        if (!confsEqual && this.trickplayConfiguration != null && trickplayConfiguration != null) {
            confsEqual = this.trickplayConfiguration.maxTrackBitrate == trickplayConfiguration.maxTrackBitrate && this.trickplayConfiguration.preferTrickPlayTracks == trickplayConfiguration.preferTrickPlayTracks && this.trickplayConfiguration.trickplayTrack == trickplayConfiguration.trickplayTrack;
        }

        this.trickplayConfiguration = trickplayConfiguration;
        if (!confsEqual) {
            this.invalidate();
        }
    }

    /**
     * Builds VideoTrack models from the groups, splitting ROLE_FLAG_TRICK_PLAY formats into their
     * own track. It applies the viewport cap, DRM key states and player-model filters, adds every
     * track to the model and picks one. It returns the factory-built selection over the chosen
     * track's enabled qualities, or null, together with the ORed filter reasons.
     */
    @SuppressWarnings("ConstantConditions")
    private Pair addVideoGroupsAndSelect(ModelSelection model, List<FormatGroup> videoFormatGroupList, TrackGroupArray trackGroups) {
        Set blacklistedTracks = new HashSet();
        int filterReasonInt = FormatGroup.FILTERED_NONE;

        Map videoTracks = new LinkedHashMap<>();

        for (FormatGroup formatGroup : videoFormatGroupList) {

            MutableVideoTrack mainVideoTrack = null;
            MutableVideoTrack trickPlayTrack = null;
            boolean noKey = false;

            for (FormatWrapper wrapper : (List<FormatWrapper>) formatGroup.formatWrapperList) {
                int trackGroupIndex = formatGroup.trackGroupIndex;

                // Here the group's viewport cap removes formats, and each removal adds
                // FILTERED_VIDEO_PIXELS_TOO_LARGE.
                if (!removeByMaxResolution(wrapper.format, formatGroup.maxVideoPixelsToRetain)) {
                    VideoTrackQuality quality = new VideoTrackQuality(wrapper.format);
                    quality.setOriginalGroupIndex(trackGroupIndex);
                    quality.setOriginalTrackIndex(wrapper.trackIndex);
                    quality.setDrm(getDrm(wrapper.format, C.TRACK_TYPE_VIDEO));
                    // The input video format is passed to the provider only for the quality whose
                    // id matches it; without a provider or DRM, the status is null.
                    quality.setDrmKeyStatus(playerInfoProvider != null && quality.getDrm() != null
                            ? playerInfoProvider.getDrmKeyStatus(quality, this.inputVideoFormat != null && this.inputVideoFormat.id != null && this.inputVideoFormat.id.equals(quality.getId()) ? this.inputVideoFormat : null)
                            : null);

                    // noKey turns true at the first quality whose key status is not disabled, then
                    // stops updating. It stays false only if every kept quality is disabled, which
                    // blacklists the main track below.
                    if (!noKey) {
                        noKey = DrmUtils.isDisabled(quality.getDrmKeyStatus());
                        noKey = !noKey;
                    }

                    if ((wrapper.format.roleFlags & C.ROLE_FLAG_TRICK_PLAY) == 0) {
                        if (mainVideoTrack == null) {
                            mainVideoTrack = new MutableVideoTrack();
                            mainVideoTrack.setOriginalGroupIndex(trackGroupIndex);
                            mainVideoTrack.setTrickModeIds(formatGroup.trickModeIds);
                            mainVideoTrack.setId(formatGroup.id);
                        }
                        mainVideoTrack.addQuality(quality);
                    } else {
                        if (trickPlayTrack == null) {
                            // When trick-play formats share the main track's group, the trick
                            // track's group index is offset by 10000 so the two tracks have
                            // distinct indices; group 3 gives main 3 and trick 10003. The offset
                            // is removed again before the selection is built.
                            if (mainVideoTrack != null && mainVideoTrack.getOriginalGroupIndex() == trackGroupIndex) {
                                trackGroupIndex += 10000;
                            }
                            trickPlayTrack = new MutableVideoTrack();
                            trickPlayTrack.setOriginalGroupIndex(trackGroupIndex);
                            trickPlayTrack.setTrickModeIds(formatGroup.trickModeIds);
                            trickPlayTrack.setId(formatGroup.id);
                        }
                        trickPlayTrack.addQuality(quality);
                    }
                } else {
                    String trackTypeString = TrackTypeUtils.getExoTrackTypeString(C.TRACK_TYPE_VIDEO);
                    Log.i("ExtendedTrackSelector", getRemovalMessage(trackTypeString, wrapper.format, "Larger than screen size. Video pixels > Max pixels: %d > %d. Max viewport size W x H: %d x %d", wrapper.format.getPixelCount(), formatGroup.maxVideoPixelsToRetain, maxViewportWidth, maxViewportHeight));
                    filterReasonInt |= FormatGroup.FILTERED_VIDEO_PIXELS_TOO_LARGE;
                }
            }

            // The trick track then references its main track by the main track's group index,
            // which the selection step checks through hasTrickModeId.
            if (mainVideoTrack != null && trickPlayTrack != null) {
                trickPlayTrack.setTrickModeIds(new int[]{mainVideoTrack.getOriginalGroupIndex()});
            }

            // Tracks left with no qualities after the cap are not added. A blacklisted track is
            // still added, so the model lists it, but it cannot be picked.
            if (mainVideoTrack != null && mainVideoTrack.getQualities().size() > 0) {
                videoTracks.put(mainVideoTrack, formatGroup);
                if (!noKey) {
                    Log.i("ExtendedTrackSelector", "Video track with no enabled qualities, id = " + mainVideoTrack.getId());
                    blacklistedTracks.add(mainVideoTrack);
                }
            }

            if (trickPlayTrack != null && trickPlayTrack.getQualities().size() > 0) {
                videoTracks.put(trickPlayTrack, formatGroup);
            }

            filterReasonInt |= formatGroup.filterReason;
        }

        // Filters may edit track qualities in place. After each filter, tracks with no qualities
        // are removed, so later filters only see non-empty ones. A change in the count sets
        // FILTERED_PLAYER_MODEL.
        int videoTrackBeforeCount = videoTracks.size();

        for (PlayerModelFilter playerModelFilter : (List<PlayerModelFilter>) playerModelFilters) {
            playerModelFilter.onVideoTracks(videoTracks.keySet());
            Iterator iterator = videoTracks.keySet().iterator();
            while (iterator.hasNext()) {
                VideoTrack vt = (VideoTrack) iterator.next();
                if (vt.getQualities().isEmpty()) {
                    iterator.remove();
                }
            }
        }

        if (videoTrackBeforeCount != videoTracks.size()) {
            filterReasonInt |= FormatGroup.FILTERED_PLAYER_MODEL;
        }

        float maxVideoRendererScore = 0;
        VideoTrack bestVideoTrack = null;
        VideoTrack initialVideoTrackGroup = null;
        // Copy to models list and select best track or primary, tunneling
        for (Map.Entry entry : (Set<Map.Entry>)videoTracks.entrySet()) {
            VideoTrack videoTrack = (VideoTrack) entry.getKey();
            if (!blacklistedTracks.contains(videoTrack)) {
                FormatGroup formatGroup = (FormatGroup) entry.getValue();

                // Candidate for best track in different group
                if (maxVideoRendererScore < formatGroup.score && !videoTrack.isTrickModeTrack()) {
                    maxVideoRendererScore = formatGroup.score;
                    bestVideoTrack = videoTrack;
                }

                // Remembers the track from the requested initial group, skipping blacklisted
                // tracks.
                if (initialVideoTrackGroupIndex >= 0 && videoTrack.getOriginalGroupIndex() == initialVideoTrackGroupIndex) {
                    initialVideoTrackGroup = videoTrack;
                }
            }
            // Every track, blacklisted or not, is added to the model.
            model.playerModel.addVideoTrack(videoTrack);
        }

        ExoTrackSelection videoSelection = null;
        if (!disableVideo) {

            // For content, a matching override wins unless it is blacklisted; otherwise the
            // initial-group track wins if one was found; otherwise the highest-scoring track
            // stays.
            if (!model.isAd) {
                // Try to find user override of video track
                VideoTrack videoTrackOverride = null;
                if (this.videoTrackOverride != null) {
                    videoTrackOverride = TrackMatch.getBestVideoTrackMatch(model.playerModel.getVideoTracks(), this.videoTrackOverride);
                }

                if (videoTrackOverride != null && !blacklistedTracks.contains(videoTrackOverride)) {
                    bestVideoTrack = videoTrackOverride;
                } else if (initialVideoTrackGroupIndex != -2 && initialVideoTrackGroup != null) {
                    bestVideoTrack = initialVideoTrackGroup;
                }

                // Looks for the first trick-play track that references the chosen main track. That
                // track always becomes selectedTrickPlayTrack, and becomes the played track only
                // when trick-play tracks are preferred. Without such a reference,
                // forceUnreferencedTrickPlayTracks falls back to the first trick track, and
                // selectedTrickPlayTrack falls back to it in any case.
                boolean selectTrickPlayTracks = trickplayConfiguration != null && trickplayConfiguration.preferTrickPlayTracks;
                VideoTrack trickPlayTrackOverride = null;
                VideoTrack firstTrickPlayTrack = null;
                for (Map.Entry entry : (Set<Map.Entry>) videoTracks.entrySet()) {
                    VideoTrack videoTrack = (VideoTrack) entry.getKey();
                    if (videoTrack.isTrickModeTrack()) {
                        if (firstTrickPlayTrack == null) {
                            firstTrickPlayTrack = videoTrack;
                        }
                        if (bestVideoTrack != null && videoTrack.hasTrickModeId(bestVideoTrack.getOriginalGroupIndex())) {
                            if (selectTrickPlayTracks) {
                                Log.d("ExtendedTrackSelector", "Selected trick play track referencing main video");
                                trickPlayTrackOverride = videoTrack;
                            }
                            model.selectedTrickPlayTrack = videoTrack;
                            break;
                        }
                    }
                }

                if (selectTrickPlayTracks && trickPlayTrackOverride == null) {
                    Log.d("ExtendedTrackSelector", "No trick play track referencing main video found");
                    if (trickplayConfiguration.forceUnreferencedTrickPlayTracks && firstTrickPlayTrack != null) {
                        Log.d("ExtendedTrackSelector", "Force select trick play track");
                        trickPlayTrackOverride = firstTrickPlayTrack;
                    }
                }

                if (model.selectedTrickPlayTrack == null && firstTrickPlayTrack != null) {
                    model.selectedTrickPlayTrack = firstTrickPlayTrack;
                }

                if (trickPlayTrackOverride != null) {
                    model.selectedVideoTrack = trickPlayTrackOverride;
                } else {
                    model.selectedVideoTrack = bestVideoTrack;
                }
            } else {
                // Ads ignore overrides, the initial group and trick play.
                model.selectedVideoTrack = bestVideoTrack;
            }

            // Qualities whose DRM and key status DrmUtils reports as disabled are left out, so the
            // adaptive selection can only switch among the rest. If none remain, video gets no
            // selection.
            if (model.selectedVideoTrack != null && model.selectedVideoTrack.getQualities().size() > 0) {
                List<VideoTrackQuality> qualities = model.selectedVideoTrack.getQualities();
                List<Integer> enabledQualities = new ArrayList<>();

                for (VideoTrackQuality quality : qualities) {
                    boolean qualityDisabled = DrmUtils.isDisabled(quality.getDrm(), quality.getDrmKeyStatus());
                    if (quality.getDrm() != null) {
                        Log.d("ExtendedTrackSelector", (qualityDisabled ? "Disabled" : "Enabled") + " video track id = " + quality.getId() + ", key = " + quality.getDrmKeyStatus());
                    }
                    if (!qualityDisabled) {
                        enabledQualities.add(quality.getOriginalTrackIndex());
                    }
                }

                if (!enabledQualities.isEmpty()) {
                    int groupIndex = model.selectedVideoTrack.getOriginalGroupIndex();
                    if (groupIndex >= 10000) {
                        groupIndex -= 10000;
                    }
                    // The factory receives the original track group and the enabled track indices
                    // within it.
                    videoSelection = videoTrackSelectionFactory.createTrackSelection(trackGroups.get(groupIndex), Ints.toArray(enabledQualities));

                } else {
                    Log.d("ExtendedTrackSelector", "No video tracks are available for selection");
                }
            }
        }

        return new Pair<>(videoSelection, filterReasonInt);
    }

    /**
     * Turns every kept audio format into an AudioTrack carrying its group index, track index and
     * DRM. Player-model filters may then edit the list, and all remaining tracks are added to the
     * model before one is picked. Returns a fixed manual selection of that track, or null,
     * together with the ORed filter reasons.
     */
    private Pair addAudioGroupsAndSelect(ModelSelection model, List<FormatGroup> audioFormatGroupList, TrackGroupArray trackGroups) {
        int playerModelReason;
        List<AudioTrack> audioTracks = new LinkedList<>();
        playerModelReason = FormatGroup.FILTERED_NONE;

        // Copy to models list
        for (FormatGroup formatGroup : audioFormatGroupList) {
            for (FormatWrapper wrapper : (List<FormatWrapper>) formatGroup.formatWrapperList) {
                AudioTrack audioTrack = new AudioTrack(-1, wrapper.format);
                audioTrack.setOriginalGroupIndex(formatGroup.trackGroupIndex);
                audioTrack.setOriginalTrackIndex(wrapper.trackIndex);
                audioTrack.setDrm(getDrm(wrapper.format, C.TRACK_TYPE_AUDIO));
                audioTracks.add(audioTrack);
            }
            playerModelReason |= formatGroup.filterReason;
        }

        int originalAudioTrackSize = audioTracks.size();
        for (PlayerModelFilter playerModelFilter : (List<PlayerModelFilter>) playerModelFilters) {
            playerModelFilter.onAudioTracks(audioTracks);
        }

        if (originalAudioTrackSize != audioTracks.size()) {
            playerModelReason |= FormatGroup.FILTERED_PLAYER_MODEL;
        }

        // One pass records the index-override match, the first preferred-language track and the
        // first track flagged SELECTION_FLAG_DEFAULT.
        AudioTrack defaultTrack = null;
        AudioTrack languageAudioTrack = null;
        AudioTrack audioTrackIndex = null;

        for (AudioTrack audioTrack : audioTracks) {
            if (audioTrackIndexOverride != null && audioTrackIndexOverride.trackGroupIndex == audioTrack.getOriginalGroupIndex()
                    && audioTrackIndexOverride.trackIndex == audioTrack.getOriginalTrackIndex()) {
                audioTrackIndex = audioTrack;
            }

            boolean isDefaultLanguage = (audioTrack.getSelectionFlags() & C.SELECTION_FLAG_DEFAULT) != 0;
            boolean isPreferredLanguage = false;

            // If preferred language
            if (Util.normalizeLanguageCode(preferredAudioLanguage) != null && Util.normalizeLanguageCode(preferredAudioLanguage).equals(audioTrack.getLanguage())) {
                isPreferredLanguage = true;
            }

            if (!isPreferredLanguage && preferredAudioLanguage != null) {
                if (preferredAudioLanguage.toLowerCase().equals(audioTrack.getLanguage())) {
                    isPreferredLanguage = true;
                }
            }

            if (defaultTrack == null && isDefaultLanguage) {
                defaultTrack = audioTrack;
            }

            if (languageAudioTrack == null && isPreferredLanguage) {
                languageAudioTrack = audioTrack;
            }

            model.playerModel.addAudioTrack(audioTrack);
        }

        ExoTrackSelection audioSelection = null;
        // Audio stays off when disabled, or when a trick-play configuration exists without
        // keepAudioEnabled.
        if (!disableAudio && (trickplayConfiguration == null || trickplayConfiguration.keepAudioEnabled)) {
            AudioTrack selectedTrack = null;

            // Priority for content: object override match, then the index override track, then
            // preferred language, default flag and first track. When an index override is set but
            // its indices were not found, audio stays unselected.
            if (!model.isAd) {
                // Pick track
                if (audioTrackOverride != null) {
                    selectedTrack = TrackMatch.getBestAudioTrackMatch(model.playerModel.getAudioTracks(), audioTrackOverride);
                } else if (audioTrackIndexOverride != null) {
                    selectedTrack = audioTrackIndex;
                } else if (languageAudioTrack != null) {
                    selectedTrack = languageAudioTrack;
                } else if (defaultTrack != null) {
                    selectedTrack = defaultTrack;
                } else if (model.playerModel.getAudioTracks().size() > 0) {
                    selectedTrack = model.playerModel.getAudioTracks().get(0);
                }
            } else {
                // For ads it's always the default / or first track
                if (defaultTrack != null) {
                    selectedTrack = defaultTrack;
                } else if (model.playerModel.getAudioTracks().size() > 0) {
                    selectedTrack = model.playerModel.getAudioTracks().get(0);
                }
            }
            model.selectedAudioTrack = selectedTrack;

            // Indexes trackGroups by the track's original group index, which for audio carries no
            // offset.
            if (model.selectedAudioTrack != null)
                audioSelection = new FixedTrackSelection(trackGroups.get(model.selectedAudioTrack.getOriginalGroupIndex()), model.selectedAudioTrack.getOriginalTrackIndex(), TrackSelection.TYPE_UNSET, C.SELECTION_REASON_MANUAL, null);

        }
        return new Pair<>(audioSelection, playerModelReason);
    }

    /**
     * Same flow as audio, for subtitles. A format carrying TextTrackMetadata is marked sideloaded
     * and takes its URL and name from the first such entry.
     */
    private Pair addTextGroupsAndSelect(ModelSelection model, List<FormatGroup> textFormatGroupList, TrackGroupArray trackGroups) {
        int playerModelReason;
        List<SubtitleTrack> subTracks = new ArrayList<>();
        playerModelReason = FormatGroup.FILTERED_NONE;

        // Copy to models list
        for (FormatGroup formatGroup : textFormatGroupList) {
            for (FormatWrapper wrapper : (List<FormatWrapper>) formatGroup.formatWrapperList) {
                SubtitleTrack subTrack = new SubtitleTrack(wrapper.format);
                subTrack.setOriginalGroupIndex(formatGroup.trackGroupIndex);
                subTrack.setOriginalTrackIndex(wrapper.trackIndex);
                // 2.14.2's TrackGroup tells no embedded group index, so the track is not marked as embedded

                if (wrapper.format.metadata != null) {
                    for (int metadataIndex = 0; metadataIndex < wrapper.format.metadata.length(); metadataIndex++) {
                        Metadata.Entry entry = wrapper.format.metadata.get(metadataIndex);
                        if (entry instanceof TextTrackMetadata) {
                            TextTrackMetadata metadata = (TextTrackMetadata) entry;
                            if (metadata.url != null) {
                                subTrack.setUrl(metadata.url);
                            }
                            if (metadata.name != null) {
                                subTrack.setName(metadata.name);
                            }
                            subTrack.setSideloaded(true);
                            break;
                        }
                    }
                }

                subTracks.add(subTrack);
            }
            playerModelReason |= formatGroup.filterReason;
        }

        int originalTextTrackSize = subTracks.size();

        for (PlayerModelFilter playerModelFilter : (List<PlayerModelFilter>) playerModelFilters) {
            playerModelFilter.onSubtitleTracks(subTracks);
        }

        if (originalTextTrackSize != subTracks.size()) {
            playerModelReason |= FormatGroup.FILTERED_PLAYER_MODEL;
        }

        SubtitleTrack defaultTrack = null;
        SubtitleTrack languageTextTrack = null;
        SubtitleTrack textTrackIndex = null;

        for (SubtitleTrack subTrack : subTracks) {
            if (subtitleTrackIndexOverride != null && subtitleTrackIndexOverride.trackGroupIndex == subTrack.getOriginalGroupIndex()
                    && subtitleTrackIndexOverride.trackIndex == subTrack.getOriginalTrackIndex()) {
                textTrackIndex = subTrack;
            }

            Format type = subTrack.getFormat();
            boolean isDefaultLanguage = (type.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
            boolean isPreferredLanguage = false;

            if (Util.normalizeLanguageCode(preferredTextLanguage) != null && Util.normalizeLanguageCode(preferredTextLanguage).equals(type.language)) {
                isPreferredLanguage = true;
            }

            if (!isPreferredLanguage && preferredTextLanguage != null) {
                if (preferredTextLanguage.toLowerCase().equals(type.language)) {
                    isPreferredLanguage = true;
                }
            }

            if (defaultTrack == null && isDefaultLanguage) {
                defaultTrack = subTrack;
            }

            if (languageTextTrack == null && isPreferredLanguage) {
                languageTextTrack = subTrack;
            }
            model.playerModel.addSubtitleTrack(subTrack);
        }

        ExoTrackSelection textSelection = null;

        // Priority matches audio, except that the first-track fallback for content also needs
        // PlayerSDK.ENABLE_TEXT_WITH_NO_PREFERRED_LANGUAGE; subtitles have no trick-play gate.
        if (!disableSubtitle) {
            SubtitleTrack selectedTrack = null;
            if (!model.isAd) {
                if (subtitleTrackOverride != null) {
                    selectedTrack = (SubtitleTrack) TrackMatch.getBestSubtitleTrackMatch(model.playerModel.getSubtitleTracks(), this.subtitleTrackOverride);
                } else if (this.subtitleTrackIndexOverride != null) {
                    selectedTrack = (SubtitleTrack) textTrackIndex;
                } else if (languageTextTrack != null) {
                    selectedTrack = languageTextTrack;
                } else if (defaultTrack != null) {
                    selectedTrack = defaultTrack;
                } else if (PlayerSDK.ENABLE_TEXT_WITH_NO_PREFERRED_LANGUAGE && model.playerModel.getSubtitleTracks().size() > 0) {
                    selectedTrack = (SubtitleTrack) model.playerModel.getSubtitleTracks().get(0);
                }
            } else {
                if (defaultTrack != null) {
                    selectedTrack = (SubtitleTrack) defaultTrack;
                } else if (model.playerModel.getSubtitleTracks().size() > 0) {
                    selectedTrack = model.playerModel.getSubtitleTracks().get(0);
                }
            }
            model.selectedSubtitleTrack = selectedTrack;

            if (model.selectedSubtitleTrack != null)
                textSelection = new FixedTrackSelection(trackGroups.get(model.selectedSubtitleTrack.getOriginalGroupIndex()), model.selectedSubtitleTrack.getOriginalTrackIndex(), TrackSelection.TYPE_UNSET, C.SELECTION_REASON_MANUAL, null);

        }
        return new Pair<>(textSelection, playerModelReason);
    }

    /**
     * Selects only the first format of the first bound metadata group and ignores the other
     * groups. The second value is that group's filterReason, which getSupportedMetadataGroup
     * always sets to FILTERED_NONE.
     */
    private Pair addMetadataGroupsAndSelect(ModelSelection model, List<FormatGroup> formatGroupList, TrackGroupArray trackGroups) {
        ExoTrackSelection selection = null;
        int trackTypeSet = FormatGroup.FILTERED_NONE;

        if (formatGroupList.size() > 0) {
            FormatGroup formatGroup = formatGroupList.get(0);
            if (formatGroup.formatWrapperList.size() > 0) {
                FormatWrapper trackIndex = (FormatWrapper) formatGroup.formatWrapperList.get(0);
                selection = new FixedTrackSelection(trackGroups.get(formatGroup.trackGroupIndex), trackIndex.trackIndex, TrackSelection.TYPE_UNSET, C.SELECTION_REASON_MANUAL, null);
            }
            trackTypeSet = formatGroup.filterReason;
        }

        return new Pair<>(selection, trackTypeSet);
    }

    /**
     * Returns the configured DRM for video or audio formats whose DrmInitData has a scheme type or
     * scheme data. Other track types, unprotected formats or a missing configuration give null.
     */
    private Drm getDrm(Format format, int trackType) {
        if (playerConfig != null && playerConfig.drmConfiguration != null && format.drmInitData != null && (format.drmInitData.schemeType != null || format.drmInitData.schemeDataCount > 0)) {
            switch (trackType) {
                case C.TRACK_TYPE_VIDEO:
                    return playerConfig.drmConfiguration.resolvedDrm();
                case C.TRACK_TYPE_AUDIO:
                    return playerConfig.drmConfiguration.resolvedAudioDrm();
            }
        }
        return null;
    }

    @Override
    public void onLicenseKeysLoaded() {

    }

    @Override
    public void onLicenseLoadError(int param1, int param2, DownloadException exception) {

    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray list, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
        // 2.14.2 hands over no track info: it is the manifest of the period's window
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
        // A period missing from the timeline gives a null manifest, which leaves subtitle URLs and
        // DASH metadata empty on activation.
        Object manifest = periodIndex == C.INDEX_UNSET ? null : timeline.getWindow(timeline.getPeriod(periodIndex, new Timeline.Period()).windowIndex, new Timeline.Window()).manifest;
        return selectTracks(rendererCapabilities, list, mediaPeriodId, timeline, manifest);
    }

    /**
     * Runs one pass over the renderers: each audio, video, text or metadata renderer with bound
     * groups gets a selection from its add*GroupsAndSelect method, and the others get none.
     * Configured tunneling is kept only if exactly one audio and one video renderer support it for
     * their selections, with the audio part waivable by enableTunnelingWithoutAudio, and only on
     * API 21 or higher. The ModelSelection is reported to the listener and returned as the
     * result's info.
     */
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray list, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Object trackInfo) {
        Log.d("ExtendedTrackSelector", "Select tracks");
        ModelSelection model = new ModelSelection();
        model.uid = mediaPeriodId.periodUid;
        model.isAd = mediaPeriodId.isAd();
        model.timeline = timeline;
        model.manifest = trackInfo;

        ExoTrackSelection[] selections = new ExoTrackSelection[rendererCapabilities.length];
        // For ad periods, the group builders skip the preselection and HD checks.
        Map binding = bindSupportedGroupsToRenderers(rendererCapabilities, list, mediaPeriodId.isAd());
        boolean enableTunneling = playerConfig != null && playerConfig.enableTunneling;
        // Holds enableTunnelingWithoutAudio, which lets tunneling proceed without a tunneling
        // audio renderer.
        boolean temp = playerConfig != null && playerConfig.enableTunnelingWithoutAudio;

        int videoRenderer = -1;
        int audioRendererIndex = -1;

        for (int i = 0; i < rendererCapabilities.length; i++) {
            // Pair selection
            RendererCapabilities capabilities = rendererCapabilities[i];
            Pair selection = null;
            if (binding.containsKey(capabilities)) {
                List formatGroup = (List) binding.get(capabilities);

                switch (capabilities.getTrackType()) {
                    case C.TRACK_TYPE_AUDIO:
                        selection = addAudioGroupsAndSelect(model, formatGroup, list);
                        if (selection.first != null) {
                            model.audioSelectionReason = ((ExoTrackSelection)selection.first).getSelectionReason();
                        }

                        // A second tunneling-capable audio renderer turns tunneling off for this
                        // selection; the video case below does the same.
                        if (playerConfig != null && playerConfig.enableTunneling) {
                            ExoTrackSelection selectedTrackSelection = (ExoTrackSelection) selection.first;
                            boolean supportsTunneling = rendererSupportsTunneling(selectedTrackSelection, capabilities);
                            if (supportsTunneling) {
                                if (audioRendererIndex != -1) {
                                    enableTunneling = false;
                                    break;
                                } else {
                                    audioRendererIndex = i;
                                }
                            }
                        }

                        // Fires media type 1 when groups were bound to this renderer but the model
                        // still has no audio tracks, passing the ORed filter reasons; the video
                        // and text cases use codes 0 and 2.
                        if (this.eventListener != null && model.playerModel.getAudioTracks().size() == 0 && formatGroup.size() > 0) {
                            this.eventListener.onUnsupportedContent(1, ((Integer) selection.second).intValue());
                        }
                        break;

                    case C.TRACK_TYPE_VIDEO:
                        selection = addVideoGroupsAndSelect(model, formatGroup, list);
                        // The video selection is also kept on the model.
                        model.videoSelection = (ExoTrackSelection) selection.first;
                        if (this.playerConfig != null && this.playerConfig.enableTunneling &&
                                rendererSupportsTunneling((ExoTrackSelection) selection.first, capabilities)) {
                            if (videoRenderer != -1) {
                                enableTunneling = false;
                                break;
                            } else {
                                videoRenderer = i;
                            }
                        }

                        if (this.eventListener != null && model.playerModel.getVideoTracks().size() == 0 && formatGroup.size() > 0) {
                            this.eventListener.onUnsupportedContent(0, ((Integer) selection.second).intValue());
                        }
                        break;

                    case C.TRACK_TYPE_TEXT:
                        selection = addTextGroupsAndSelect(model, formatGroup, list);
                        if (selection.first != null) {
                            model.textSelectionReason = ((ExoTrackSelection)selection.first).getSelectionReason();
                        }

                        if (eventListener != null && model.playerModel.getSubtitleTracks().size() == 0 && formatGroup.size() > 0) {
                            eventListener.onUnsupportedContent(2, ((Integer) selection.second).intValue());
                        }
                        break;

                    case C.TRACK_TYPE_METADATA:
                        selection = addMetadataGroupsAndSelect(model, formatGroup, list);
                        break;

                }

            } else {
                Log.i("ExtendedTrackSelector", "No tracks found for renderer: " + TrackTypeUtils.getExoTrackTypeString(capabilities.getTrackType()));
            }

            if (selection != null) {
                if (selection.first == null) {
                    Log.d("ExtendedTrackSelector", "No track selection created for renderer: " + TrackTypeUtils.getExoTrackTypeString(capabilities.getTrackType()));
                } else if (capabilities.getTrackType() == C.TRACK_TYPE_TEXT) {
                    Log.w("ExtendedTrackSelector", "The playback will not be blocked whilst the subtitles are loading");
                }
            }

            // Renderers with no bound groups or no created selection get null, which disables them
            // below.
            selections[i] = selection != null ? (ExoTrackSelection) selection.first : null;
        }

        // Example: tunneling configured, one tunneling video renderer, no tunneling audio renderer
        // and enableTunnelingWithoutAudio false give enableTunneling false.
        boolean hasTunnelingAudioRenderer = audioRendererIndex != -1 || temp;
        enableTunneling &= hasTunnelingAudioRenderer && videoRenderer != -1;

        TrackSelectionArray trackSelectionArray = new TrackSelectionArray(selections);
        RendererConfiguration[] rendererConfigurations = new RendererConfiguration[rendererCapabilities.length];
        boolean[] rendererEnabled = new boolean[rendererCapabilities.length];

        // The session id is generated once and reused by later selections, since it is no longer
        // 0.
        if (enableTunneling && Util.SDK_INT >= 21) {
            if (tunnelingAudioSessionId == 0) {
                tunnelingAudioSessionId = C.generateAudioSessionIdV21(PlayerSDK.getContext());
            }
        } else if (enableTunneling) {
            Log.w("ExtendedTrackSelector", "Tunneling is only supported on API >= 21!");
            enableTunneling = false;
        }

        if (playerConfig != null && playerConfig.enableTunneling) {
            Log.i("ExtendedTrackSelector", "Enabled tunneling support: " + enableTunneling + ", video renderer " + ((videoRenderer != -1) ? "found" : "not found") + ", audio renderer " + ((audioRendererIndex != -1) ? "found" : "not found"));
            // The reason is NO_VIDEO_CODEC without a video renderer, else NO_AUDIO_CODEC when
            // audio is missing and not waived. In other cases, such as an API level below 21, it
            // stays null.
            if (!enableTunneling && eventListener != null) {
                TunnelingException.Reason reason = null;
                if (videoRenderer == -1) {
                    reason = TunnelingException.Reason.NO_VIDEO_CODEC;
                } else if ((audioRendererIndex == -1 && temp == false)) {
                    reason = TunnelingException.Reason.NO_AUDIO_CODEC;
                }
                eventListener.onTunnelingError(TunnelingException.create(reason, "Tunneling is disabled"));
            }
        }

        // Each renderer with a selection gets a configuration; only the chosen audio and video
        // renderers get tunneling, and only when it survived the checks above.
        for (int i = 0; i < rendererCapabilities.length; ++i) {
            rendererEnabled[i] = selections[i] != null;
            if (!rendererEnabled[i]) {
                rendererConfigurations[i] = null;
            } else {
                if (enableTunneling && (i == audioRendererIndex || i == videoRenderer)) {
                    Log.d("ExtendedTrackSelector", "Enable tunneling for renderer " + i);
                    rendererConfigurations[i] = new RendererConfiguration(/* tunneling= */ true);
                } else {
                    rendererConfigurations[i] = RendererConfiguration.DEFAULT;
                }
            }
        }

        if (eventListener != null) {
            eventListener.onTrackSelection(model);
        }

        // 2.14.2's TrackSelectorResult is final: VideoTrackSelection.equals tells the player to recreate the video stream on a manual switch
        return new TrackSelectorResult(rendererConfigurations, selections, model);
    }

    /**
     * True only when every format of the selection reports the 0x20 support bit; a null selection,
     * or any renderer error, gives false.
     */
    private static boolean rendererSupportsTunneling(ExoTrackSelection trackSelection, RendererCapabilities capabilities) {
        if (trackSelection == null) {
            return false;
        } else {
            for (int i = 0; i < trackSelection.length(); i++) {
                try {
                    if ((capabilities.supportsFormat(trackSelection.getFormat(i)) & 0x20) != 0x20) {
                        return false;
                    }
                } catch (ExoPlaybackException e) {
                    Log.e("ExtendedTrackSelector", "Unable to determine tunneling support: " + e.getMessage(), e);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Receives the info object the player passes when a selection becomes active; only
     * ModelSelection instances are handled.
     */
    synchronized public void onSelectionActivated(Object selectionInfo) {
        if (selectionInfo instanceof ModelSelection) {
            Log.d("ExtendedTrackSelector", "Selection is activated");

            activatedModel = (ModelSelection) selectionInfo;
            // Non-sideloaded subtitles get their URL from this selection's manifest; sideloaded
            // ones keep the URL taken from their metadata.
            for (SubtitleTrack subtitle : activatedModel.playerModel.getSubtitleTracks()) {
                if (!subtitle.getSideloaded()) {
                    subtitle.setUrl(getSubtitlesUrl(activatedModel.manifest, subtitle.getFormat(), subtitle.getOriginalGroupIndex(), subtitle.getOriginalTrackIndex()));
                }
            }

            extractDashMetadata(activatedModel);

            // The video format comes from the last onDownstreamVideoFormatChanged call, and is set
            // only when a video track was selected.
            if (activatedModel.selectedVideoTrack != null) {
                activatedModel.playerModel.setVideoFormat(this.downstreamVideoFormat);
            } else {
                activatedModel.playerModel.setVideoFormat(null);
            }

            // Key statuses are refreshed before the activation event, and the changed qualities
            // are reported after it.
            List videoTracks = maybeUpdateModelWithVideoDrmStatus(activatedModel.playerModel, inputVideoFormat);

            if (this.eventListener != null) {
                this.eventListener.onTrackSelectionActivated(this.activatedModel);
            }

            if (videoTracks != null) {
                Log.d("ExtendedTrackSelector", "Model is updated with DRM keys");
                if (eventListener != null) {
                    eventListener.onVideoKeyStatusChanged(videoTracks);
                }
            }
        }
    }

    /**
     * Only stored here; it is read when a selection is activated.
     */
    synchronized void onDownstreamVideoFormatChanged(Format format) {
        this.downstreamVideoFormat = format;
    }

    /**
     * Refreshes the activated model's DRM statuses, because the key lookup receives the input
     * format for the quality with the same id.
     */
    synchronized void onInputVideoFormatChanged(Format format) {
        this.inputVideoFormat = format;
        if (this.activatedModel != null) {
            List updatedQualities = this.maybeUpdateModelWithVideoDrmStatus(this.activatedModel.playerModel, this.inputVideoFormat);
            if (updatedQualities != null) {
                Log.d("ExtendedTrackSelector", "Model is updated with DRM keys");
                if (this.eventListener != null) {
                    this.eventListener.onVideoKeyStatusChanged(updatedQualities);
                }
            }
        }

    }

    /**
     * Returns the ModelSelection that selectTracks stored as the result's info, or null for any
     * other info.
     */
    public ModelSelection createModel(TrackSelectorResult trackSelectorResult) {
        return trackSelectorResult.info instanceof ModelSelection ? (ModelSelection) trackSelectorResult.info : null;
    }

    /**
     * Recomputes each quality's key status the same way addVideoGroupsAndSelect does. Returns the
     * qualities whose status changed, compared by reference, or null when none did, so callers
     * notify only on change.
     */
    @SuppressWarnings("ConstantConditions")
    private List maybeUpdateModelWithVideoDrmStatus(PlayerModel playerModel, Format inputVideoFormat) {
        List updatedQualities = null;
        Iterator qualities = playerModel.getVideoTracks().iterator();

        while (qualities.hasNext()) {
            VideoTrack videoTrack = (VideoTrack) qualities.next();
            Iterator videoTrackQualities = videoTrack.getQualities().iterator();

            while (videoTrackQualities.hasNext()) {
                VideoTrackQuality quality = (VideoTrackQuality) videoTrackQualities.next();
                KeyStatus previousStatus = quality.getDrmKeyStatus();
                KeyStatus currentStatus =
                        quality.getDrm() != null && playerInfoProvider != null
                                ? playerInfoProvider.getDrmKeyStatus(quality, inputVideoFormat != null && inputVideoFormat.id != null && inputVideoFormat.id.equals(quality.getId()) ? inputVideoFormat : null)
                                : null;
                if (previousStatus != currentStatus) {
                    Log.d("ExtendedTrackSelector", "Video track with id = " + quality.getId() + ", key updated to " + currentStatus);
                    quality.setDrmKeyStatus(currentStatus);
                    if (updatedQualities == null) {
                        updatedQualities = new ArrayList();
                    }
                    updatedQualities.add(quality);
                }
            }
        }

        return updatedQualities;
    }

    /**
     * Only for DASH manifests. Thumbnails come from every period, while descriptors come from the
     * provider's current period; a period index of -1, or no provider, skips the descriptors.
     */
    private void extractDashMetadata(ModelSelection model) {
        if (model.manifest instanceof DashManifest) {
            DashManifest manifest = (DashManifest) model.manifest;
            extractDashThumbnails(manifest, model.timeline, model.playerModel);

            int periodIndex = playerInfoProvider != null ? playerInfoProvider.getCurrentPeriodIndexInCurrentWindow() : -1;
            if (periodIndex != -1) {
                Period period = manifest.getPeriod(periodIndex);
                ExtendedTrackSelector.setTrackDescriptors(period, model.playerModel.getVideoTracks());
                ExtendedTrackSelector.setTrackDescriptors(period, model.playerModel.getAudioTracks());
                ExtendedTrackSelector.setTrackDescriptors(period, model.playerModel.getSubtitleTracks());
            }
        }
    }

    /**
     * Collects image adaptation sets from all periods into ThumbnailDataTracks and replaces the
     * model's embedded thumbnail tracks with them, even when the list is empty. Each set uses its
     * first representation, and only multi-segment representations with a well-formed
     * thumbnail_tile EssentialProperty are kept. Period start is relative to the first period:
     * starts of 5000 and 65000 ms give 0 and 60000.
     */
    public static void extractDashThumbnails(DashManifest dashManifest, Timeline timeline, PlayerModel model) {
        List tracks = new LinkedList();
        int periodCount = dashManifest.getPeriodCount();
        long timelineStart = dashManifest.getPeriod(0).startMs;

        for (int i = 0; i < periodCount; i++) {
            Period period = dashManifest.getPeriod(i);
            for (AdaptationSet adaptationSet : period.adaptationSets) {
                if (adaptationSet.representations.isEmpty()) {
                    continue;
                }
                Representation representation = adaptationSet.representations.get(0);
                if (String.valueOf(representation.format.containerMimeType).startsWith(MimeTypes.BASE_TYPE_IMAGE + "/")) {
                    ThumbnailDataTrack track = new ThumbnailDataTrack(representation.format);
                    track.setSideloaded(false);
                    track.setPeriodStartMs(period.startMs - timelineStart);

                    // An unset period duration falls back to the duration of the first timeline
                    // window that contains this period index, and stays C.TIME_UNSET when no
                    // window does.
                    long durationMs = dashManifest.getPeriodDurationMs(i);
                    if (durationMs == C.TIME_UNSET) {
                        Timeline.Window window = new Timeline.Window();
                        for (int windowIdx = 0; windowIdx < timeline.getWindowCount(); windowIdx++) {
                            timeline.getWindow(windowIdx, window);
                            if (i >= window.firstPeriodIndex && i <= window.lastPeriodIndex) {
                                durationMs = TimeUtils.us2ms(window.durationUs);
                                break;
                            }
                        }
                    }
                    track.setPeriodDurationMs(durationMs);

                    if (representation instanceof Representation.MultiSegmentRepresentation) {
                        Representation.MultiSegmentRepresentation multiSegmentRepresentation = (Representation.MultiSegmentRepresentation) representation;
                        track.setStartSegmentNumber(multiSegmentRepresentation.getFirstSegmentNum());
                        long firstSegmentDuration = multiSegmentRepresentation.getDurationUs(((Representation.MultiSegmentRepresentation) representation).getFirstSegmentNum(), dashManifest.getPeriodDurationUs(i));
                        // The first segment's duration in whole seconds; the conversion truncates,
                        // so 2500000 us gives 2.
                        track.setTemplateDuration(TimeUnit.SECONDS.convert(firstSegmentDuration, TimeUnit.MICROSECONDS));
                        track.setRepresentation(multiSegmentRepresentation);

                        // Find tile layout
                        boolean foundThumbnailDescriptor = false;
                        boolean wellFormed = false;

                        for (Descriptor d : adaptationSet.essentialProperties) {
                            if (d.schemeIdUri.toLowerCase().endsWith("thumbnail_tile")) {
                                foundThumbnailDescriptor = true;
                                // The value is split on x into columns and rows, so 10x5 gives
                                // width 10 and height 5. Only the first matching descriptor is
                                // read, and any other shape or a non-number leaves the track out.
                                String[] tilesDims = d.value.split("x");
                                if (tilesDims.length == 2) {
                                    try {
                                        track.setGridWidth(Integer.parseInt(tilesDims[0]));
                                        track.setGridHeight(Integer.parseInt(tilesDims[1]));
                                        wellFormed = true;
                                    } catch (NumberFormatException ex) {
                                        wellFormed = false;
                                    }
                                }
                                break;
                            }
                        }

                        if (!foundThumbnailDescriptor) {
                            Log.w("ExtendedTrackSelector", "Could not find a 'thumbnail_tile' EssentialProperty.");
                        } else if (!wellFormed) {
                            Log.w("ExtendedTrackSelector", "Invalid number format in Thumbnails EssentialProperty.");
                        } else {
                            tracks.add(track);
                        }
                    }
                }
            }
        }

        model.updateEmbeddedThumbnailTracks(tracks);
    }

    /**
     * Matches each track to the adaptation set at its original group index in the period. It
     * replaces the track's descriptors with accessibility (3), essential (1), supplemental (2) and
     * first-representation inband event stream (6) descriptors. Tracks whose index is past the
     * end, such as trick tracks offset by 10000, keep their descriptors.
     */
    static void setTrackDescriptors(Period period, List tracks) {
        Iterator iterator = tracks.iterator();

        while (iterator.hasNext()) {
            Track track = (Track) iterator.next();
            int groupIndex = track.getOriginalGroupIndex();
            if (period.adaptationSets.size() > groupIndex) {
                AdaptationSet adaptationSet = (AdaptationSet) period.adaptationSets.get(groupIndex);
                ArrayList descriptors = new ArrayList();
                if (adaptationSet != null) {
                    mapDescriptors(descriptors, adaptationSet.accessibilityDescriptors, 3);
                    mapDescriptors(descriptors, adaptationSet.essentialProperties, 1);
                    mapDescriptors(descriptors, adaptationSet.supplementalProperties, 2);
                    mapDescriptors(descriptors, adaptationSet.representations.isEmpty() ? new ArrayList<Descriptor>() : adaptationSet.representations.get(0).inbandEventStreams, 6);
                }

                track.setDescriptors(descriptors);
            }
        }

    }

    /**
     * Returns the period's asset identifier as a single type-7 descriptor, or an empty list for a
     * null period or a missing identifier.
     */
    static List getPeriodDescriptors(Period period) {
        ArrayList descriptors = new ArrayList();
        if (period != null) {
            if (period.assetIdentifier != null) {
                mapDescriptors(descriptors, new ArrayList<Descriptor>() {
                    {
                        this.add(period.assetIdentifier);
                    }
                }, 7);
            }

        }

        return descriptors;
    }

    /**
     * Appends one DashDescriptor per DASH descriptor, keeping its scheme, value and id and tagging
     * it with the given type.
     */
    private static void mapDescriptors(List descriptors, List dashDescriptors, int type) {
        Iterator iterator = dashDescriptors.iterator();

        while (iterator.hasNext()) {
            Descriptor descriptor = (Descriptor) iterator.next();
            descriptors.add(new DashDescriptor(type, descriptor.schemeIdUri, descriptor.value, descriptor.id));
        }

    }

    /**
     * DASH gives the base URL of the representation at the track's indices in the provider's
     * current period. HLS gives the first subtitle rendition whose format equals the track's
     * format: absolute URLs are used as given, and relative ones are joined to the master playlist
     * base URI without its last segment, so a/b/master.m3u8 with subs/en.m3u8 gives
     * a/b/subs/en.m3u8. SmoothStreaming gives the request URI of the track's first chunk, and any
     * other manifest gives null.
     */
    private String getSubtitlesUrl(Object manifest, Format format, int trackGroupIndex, int trackIndex) {
        String url = null;
        if (manifest instanceof DashManifest) {
            if (playerInfoProvider != null) {
                int periodIndex = playerInfoProvider.getCurrentPeriodIndexInCurrentWindow();
                if (periodIndex != -1 && trackGroupIndex >= 0 && trackIndex >= 0) {
                    Period period = ((DashManifest) manifest).getPeriod(periodIndex);
                    List adaptationSets = period.adaptationSets;
                    if (trackGroupIndex < adaptationSets.size()) {
                        List representations = ((AdaptationSet) adaptationSets.get(trackGroupIndex)).representations;
                        Representation representation = (Representation) representations.get(trackIndex);
                        url = representation.baseUrl;
                    }
                }
            }
        } else if (manifest instanceof HlsManifest) {
            for (HlsMasterPlaylist.Rendition rendition : ((HlsManifest) manifest).masterPlaylist.subtitles) {
                if (rendition.format.equals(format)) {
                    if (rendition.url != null && rendition.url.isAbsolute()) {
                        url = rendition.url.toString();
                    } else {
                        String masterPlayListBaseUri = ((HlsManifest) manifest).masterPlaylist.baseUri;
                        masterPlayListBaseUri = masterPlayListBaseUri.substring(0, masterPlayListBaseUri.lastIndexOf("/"));
                        url = masterPlayListBaseUri + "/" + rendition.url;
                    }
                    break;
                }
            }
        } else if (manifest instanceof SsManifest) {
            SsManifest.StreamElement[] streamElements = ((SsManifest) manifest).streamElements;
            if (streamElements != null) {
                if (trackGroupIndex >= 0 && trackGroupIndex < streamElements.length) {
                    SsManifest.StreamElement streamElement = streamElements[trackGroupIndex];
                    url = streamElement.buildRequestUri(trackIndex, 0).toString();
                }
            }
        }

        return url;
    }

    /**
     * Weighted sum of four parts, with all weights and preferences taken from PlayerSDK. They are
     * the implementation weight (HW constants when isExceedsCapabilities is true), the provider's
     * track-type weight, and a codec weight by MIME type (H.264 and HEVC chosen HW or SW by the
     * same flag, other codecs sharing one weight). The last part is the pixel count divided by
     * 8294400, so 1920x1080 gives 0.25.
     */
    private float getRenditionScore(Format format, int trackTypeSet, boolean isExceedsCapabilities) {
        float trackTypeWeight = PlayerSDK.TRACK_TYPE_PROVIDER.getTrackTypeWeight(trackTypeSet);
        float pixelScore = format.getPixelCount() != Format.NO_VALUE ? (float) format.getPixelCount() * 1.0F / 8294400.0F : 0.0F;
        String mimeWeight = MimeTypes.getVideoMediaMimeType(format.codecs);
        float codecMimeWeight;
        if ("video/avc".equals(mimeWeight)) {
            codecMimeWeight = isExceedsCapabilities ? PlayerSDK.CODEC_WEIGHT_MIME_H264_HW : PlayerSDK.CODEC_WEIGHT_MIME_H264_SW;
        } else if ("video/hevc".equals(mimeWeight)) {
            codecMimeWeight = isExceedsCapabilities ? PlayerSDK.CODEC_WEIGHT_MIME_H265_HW : PlayerSDK.CODEC_WEIGHT_MIME_H265_SW;
        } else {
            codecMimeWeight = PlayerSDK.CODEC_WEIGHT_MIME_OTHER;
        }

        float codecImplWeight = isExceedsCapabilities ? PlayerSDK.CODEC_WEIGHT_IMPL_HW : PlayerSDK.CODEC_WEIGHT_IMPL_SW;
        return PlayerSDK.PREFERENCE_CODEC_IMPL * codecImplWeight + PlayerSDK.PREFERENCE_TRACK_TYPE * trackTypeWeight + PlayerSDK.PREFERENCE_CODEC_MIME * codecMimeWeight + PlayerSDK.PREFERENCE_PIXEL_COUNT * pixelScore;
    }

    /**
     * Boxes each int into a HashSet; a null input gives null, which callers read as no
     * restriction.
     */
    private Set createSet(int[] values) {
        Set set = null;
        if (values != null) {
            set = new HashSet();
            for (int val : values) {
                set.add(val);
            }
        }
        return set;
    }

    private Set createSet(List values) {
        Set set = null;
        if (values != null) {
            set = new HashSet();
            for (Object val : values) {
                set.add(val);
            }
        }
        return set;
    }

    /**
     * Groups track indices by group index, and duplicates collapse within the sets; a null input
     * gives null.
     */
    private Map createMap(List trackIndexOverrides) {
        Map map = null;
        if (trackIndexOverrides != null) {
            map = new HashMap();
            for (TrackIndexOverride override : (List<TrackIndexOverride>) trackIndexOverrides) {
                if (!map.containsKey(override.trackGroupIndex)) {
                    map.put(override.trackGroupIndex, new HashSet());
                }
                ((Set) map.get(override.trackGroupIndex)).add(override.trackIndex);
            }
        }
        return map;
    }

    /**
     * True when a restriction set exists and lacks the index; a null set blacklists nothing.
     */
    private boolean isIndexBlacklisted(Set indices, int index) {
        return indices != null && !indices.contains(index);
    }

    /**
     * The cause is itself a format string, filled from args before being embedded. Bitrate is
     * shown in kbps by integer division: 2500000 gives 2500, and an unset -1 shows as 0.
     */
    private static String getRemovalMessage(String trackTypeText, Format format, String cause, Object... args) {
        String formatedCause = String.format(cause, args);
        return StringUtils.format(Locale.ENGLISH, "Removed %s representation: %dx%d@%d kbps Framerate: %.2f [%s]", trackTypeText, format.width, format.height, format.bitrate / 1000, format.frameRate, formatedCause);
    }

    /**
     * Maps ExoPlayer track types to the listener's media type codes: video 0, audio 1, text 2 and
     * any other type 3.
     */
    private static int getMediaType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return 0;
            case C.TRACK_TYPE_AUDIO:
                return 1;
            case C.TRACK_TYPE_TEXT:
                return 2;
            default:
                return 3;
        }
    }

    public String getPreferredAudioLanguage() {
        return preferredAudioLanguage;
    }

    public String getPreferredSubtitleLanguage() {
        return preferredTextLanguage;
    }

    /**
     * -1 disables video and any other value enables it. Unlike the override setters, it does not
     * invalidate, so it applies from the next selection.
     */
    public void setInitialVideoTrackGroupIndex(int trackGroupIndex) {
        initialVideoTrackGroupIndex = trackGroupIndex;
        disableVideo = trackGroupIndex == -1;
    }

    /**
     * The language setters store their values without invalidating, so they apply from the next
     * selectTracks.
     */
    void setPreferredAudioLanguage(String preferredAudioLanguage) {
        this.preferredAudioLanguage = preferredAudioLanguage;
    }

    void setPreferredSubtitleLanguage(String preferredTextLanguage) {
        this.preferredTextLanguage = preferredTextLanguage;
    }

    public void setVideoCodecFilter(int videoCodecFilter) {
        this.videoCodecFilter = videoCodecFilter;
    }

    /**
     * Read by removeByHdOption, and only for content formats.
     */
    public void setVideoHdEnabled(boolean isHdPlaybackEnabled) {
        this.isHdPlaybackEnabled = isHdPlaybackEnabled;
    }

    /**
     * Per-group result of the filtering pass: the kept formats, the original track group index, a
     * score, and bit flags saying why formats were dropped. Reasons are ORed, so a preselection
     * drop and a codec drop give 0x02 | 0x10 = 0x12. id and trickModeIds are null as built in this
     * class.
     */
    private class FormatGroup {
        private static final int FILTERED_NONE = 0;
        private static final int FILTERED_PRESELECTED = 0x00000002;
        private static final int FILTERED_VIDEO_HD = 0x00000004;
        private static final int FILTERED_VIDEO_PIXELS_TOO_LARGE = 0x00000008;
        private static final int FILTERED_CODEC = 0x00000010;
        private static final int FILTERED_PLAYER_MODEL = 0x00000400;

        FormatGroup(String id, List formatWrapperList, int trackGroupIndex, int[] trickModeIds, int trackTypeSet, float score) {
            this.id = id;
            this.formatWrapperList = formatWrapperList;
            this.trackGroupIndex = trackGroupIndex;
            this.trickModeIds = trickModeIds;
            this.typeSet = trackTypeSet;
            this.score = score;
        }

        final String id;
        final List formatWrapperList;
        final int trackGroupIndex;
        int[] trickModeIds;
        final int typeSet;
        float score;
        int filterReason;
        /**
         * Only video groups set this; the others keep MAX_VALUE.
         */
        int maxVideoPixelsToRetain = Integer.MAX_VALUE;

    }

    /**
     * A kept format with its index inside the original TrackGroup, its type (0 for audio and text,
     * 4 for metadata, the provider's type for video) and its rendition score.
     */
    private class FormatWrapper {

       FormatWrapper(Format format, int trackIndex, int type, float score) {
            this.format = format;
            this.trackIndex = trackIndex;
            this.type = type;
            this.score = score;
        }

        final Format format;
        final int trackIndex;
        final int type;
        final float score;
    }

    /**
     * getDrmKeyStatus receives a format only for the quality that matches the current input video
     * format. A period index of -1 makes this class skip DASH descriptor and subtitle URL lookups.
     */
    public interface PlayerInfoProvider {
        KeyStatus getDrmKeyStatus(VideoTrackQuality quality, Format format);

        int getCurrentPeriodIndexInCurrentWindow();
    }

    /**
     * Result of one selection: the model of all usable tracks, the picked tracks and selections,
     * and the timeline and manifest needed on activation. selectedTrickPlayTrack may differ from
     * selectedVideoTrack when trick-play tracks are not preferred.
     */
    public class ModelSelection {

        public AudioTrack selectedAudioTrack;
        public VideoTrack selectedVideoTrack;
        public SubtitleTrack selectedSubtitleTrack;
        public PlayerModel playerModel = new PlayerModel();
        public Timeline timeline;
        public Object manifest;

        Object uid;
        boolean isAd;
        /**
         * Stay C.SELECTION_REASON_UNKNOWN unless a selection was made; the fixed selections built
         * here report C.SELECTION_REASON_MANUAL.
         */
        int audioSelectionReason = C.SELECTION_REASON_UNKNOWN;
        int textSelectionReason = C.SELECTION_REASON_UNKNOWN;
        ExoTrackSelection videoSelection;
        public VideoTrack selectedTrickPlayTrack;

    }

    /**
     * mediaType is 0 for video, 1 for audio, 2 for text and 3 for other; filterReason holds the
     * ORed FormatGroup flags for that type. onTrackSelection fires on every selectTracks, and
     * onTrackSelectionActivated fires when the player activates a selection.
     */
    public interface EventListener {
        void onTrackSelection(ModelSelection modelSelection);

        void onUnsupportedContent(int mediaType, int filterReason);

        void onTrackSelectionActivated(ModelSelection modelSelection);

        void onVideoKeyStatusChanged(List<VideoTrackQuality> qualities);

        void onNoRendererFound(int mediaType);

        void onTunnelingError(TunnelingException exception);
    }
}
