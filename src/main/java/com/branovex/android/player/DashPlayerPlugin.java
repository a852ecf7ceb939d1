/*
 * Plugs DASH playback into the player: it reports renderer capabilities, supplies the DASH DRM
 * init data provider, builds the DashMediaSource and creates the renderer list. createMediaSource
 * turns the player and live configuration into factory settings. It wires in the controller's data
 * source factories, a retry policy and per-track DRM session managers, then registers a listener
 * on the main handler. Capabilities and renderers both come from a new BasePlayerModelBuilder on
 * each call.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.drm.TrackTypeDrmSessionManager;
import com.google.android.exoplayer2.upstream.RetryCounterLoadErrorHandlingPolicy;
import android.content.Context;
import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;

import java.util.ArrayList;
import java.util.List;

final class DashPlayerPlugin implements PlayerPlugin {

    private static final String TAG = "DashPlayerPlugin";

    @Override
    public RendererCapabilities[] getRendererCapabilities(Context context, DrmConfiguration drmConfiguration) {
        BasePlayerModelBuilder modelBuilder = new BasePlayerModelBuilder();

        RendererCapabilities rendererCapabilities;
        List<RendererCapabilities> capabilities = new ArrayList<>();
        TrackRendererPlugin.Type type = TrackRendererPlugin.Type.Video;
        rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w(TAG, "No renderer capabilities for type " + type);
        }

        type = TrackRendererPlugin.Type.Audio;
        rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w(TAG, "No renderer capabilities for type " + type);
        }

        type = TrackRendererPlugin.Type.Subtitle;
        rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w(TAG, "No renderer capabilities for type " + type);
        }
        // Renderer types without capabilities are skipped with a warning rather than failing; if
        // none of the three yields any, null is returned instead of an empty array.
        return capabilities.isEmpty() ? null : capabilities.toArray(new RendererCapabilities[capabilities.size()]);
    }

    @Override
    public DrmInitDataProvider createDrmInitDataProvider(ManifestModifier manifestModifier) {
        return new DashDrmInitDataProvider(manifestModifier);
    }

    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        /*
         * Live configuration
         */
        LiveConfiguration liveConfig = playerConfig.liveConfiguration;
        // A missing live configuration falls back to the SDK default, so every later liveConfig
        // read has an object to read from.
        if (liveConfig == null) {
            liveConfig = SdkConsts.DEFAULT_LIVE_CONFIGURATION;
        }

        // -1 means no latency was configured; it is passed on as is and also makes the override
        // flag false at the setLivePresentationDelayMs call.
        int defaultLiveEdgeLatencyMs = -1;
        if (liveConfig.liveEdgeLatencyMs != -1) {
            defaultLiveEdgeLatencyMs = liveConfig.liveEdgeLatencyMs;
        }
        boolean mergeVideoTracks = playerConfig.mergeVideoTracks;
        boolean snapToSegmentStart = liveConfig.snapToSegmentStart;
        long availabilityStartTimeOffsetMs = C.TIME_UNSET;
        if (liveConfig.availabilityStartTimeOffsetOverwriteMs != C.TIME_UNSET) {
            availabilityStartTimeOffsetMs = liveConfig.availabilityStartTimeOffsetOverwriteMs;
        }
        long timesyncSafetyMs = 0;
        if (liveConfig.timesyncSafetyMs != 0) {
            timesyncSafetyMs = liveConfig.timesyncSafetyMs;
        }

        // Segment chunks load through the controller's data source factory 1 and the manifest
        // through factory 0, so the two kinds of load use different factories.
        final DashMediaSource.Factory mediaSourceFactory = new DashMediaSource.Factory(
                new DefaultDashChunkSource.Factory(playerController.getModifierDataSourceFactory(1)),
                playerController.getModifierDataSourceFactory(0));

        // A subtitle sub-sample type of 2 hands the manifest parser Long.MAX_VALUE as subtitle
        // offset; any other type hands it 0.
        long subtitlesOffset = playerConfig.subtitleSubSampleType == 2 ? Long.MAX_VALUE : 0;
        // Manifest and segment failures get separate retry counters built from the network
        // configuration.
        mediaSourceFactory.setLoadErrorHandlingPolicy(new RetryCounterLoadErrorHandlingPolicy(playerConfig.networkConfiguration.manifestRetryConfiguration.toCounter(),
                playerConfig.networkConfiguration.segmentsRetryConfiguration.toCounter()));
        // The player configuration is attached as the media source tag.
        mediaSourceFactory.setTag(playerConfig);
        mediaSourceFactory.setLivePresentationDelayMs(defaultLiveEdgeLatencyMs, defaultLiveEdgeLatencyMs != -1);
        long minManifestUpdatePeriodMs = liveConfig.minManifestUpdatePeriodMs;

        // This parser replaces the factory's default for every manifest load, including refreshes
        // of live manifests.
        mediaSourceFactory.setManifestParser(
                new MPDParser(PlayerSDK.PRESCAN_DASH_MANIFESTS, mergeVideoTracks, minManifestUpdatePeriodMs,
                        availabilityStartTimeOffsetMs, subtitlesOffset));
        // Video and audio each get their own DRM session manager, combined by track type.
        mediaSourceFactory.setDrmSessionManager(new TrackTypeDrmSessionManager(playerController.getDrmSessionManager(TrackRendererPlugin.Type.Video),
                playerController.getDrmSessionManager(TrackRendererPlugin.Type.Audio)));

        BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(playerConfig.contentUrl));

        // Media source load events are delivered on the controller's main handler.
        mediaSource.addEventListener(playerController.getMainHandler(), new ChunkSampleSourceListener(playerController));
        // The source's first window starts where the timeline manager's provider says.
        return PlayerPluginUtils.setInitialPositionProvider(playerController.getTimelineManager(), mediaSource);
    }


    @Override
    public List createRendererContainers(PlayerController playerController, DrmConfiguration drmConfiguration) throws BranovexPlayerException {
        BasePlayerModelBuilder modelBuilder = new BasePlayerModelBuilder();

        List<TrackRendererPlugin.TrackRendererContainer> rendererContainers = new ArrayList<>();
        // Video, audio and subtitle renderers are required: a BranovexPlayerException from any of
        // them propagates and no list is returned.
        rendererContainers.add(modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Video));
        rendererContainers.add(modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Audio));
        rendererContainers.add(modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Subtitle));
        try {
            // The image renderer is optional; if creating it throws, the failure is only logged
            // and the list goes on without it.
            rendererContainers.add(modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Image));
        } catch (BranovexPlayerException e) {
            Log.w(TAG, e.getMessage() + " Maybe you forgot to register the thumbnails plugin!");
        }

        // add the meta data renderer
        MetadataRenderer metadataRenderer = new MetadataRenderer(new MetadataRendererOutput(playerController), playerController.getMainHandler().getLooper());
        // The metadata renderer is always last and has no second container argument; its output is
        // delivered on the main handler's looper.
        rendererContainers.add(new TrackRendererPlugin.TrackRendererContainer(metadataRenderer, null));

        return rendererContainers;
    }

    @Override
    public boolean isFormatSupported(int formatSupport, DrmConfiguration drmConfiguration) {
        // Only a formatSupport of exactly 0 counts as supported; the DRM configuration is not
        // consulted.
        return formatSupport == 0;
    }

}
