/*
 * Connects Smooth Streaming to the player by building the SsMediaSource, reporting renderer
 * capabilities, creating renderer containers and supplying a provider for manifest DRM data. The
 * media source gets chunk and manifest data sources from the controller and a retry policy from
 * the network configuration. Its live delay comes from the live configuration or an SDK default,
 * and its tag is the player config. Video, audio and subtitle are handled in that order, both for
 * capabilities and for renderer creation. isFormatSupported accepts only content type 2, whatever
 * the DRM configuration.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.upstream.RetryCounterLoadErrorHandlingPolicy;
import android.content.Context;
import android.net.Uri;

import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.ArrayList;
import java.util.List;

class SmoothStreamingPlayerPlugin implements PlayerPlugin {

    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // Chunks load through the controller's modifier data source factory for 1, and the
        // manifest through its factory for 0.
        SsMediaSource.Factory factory = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(playerController.getModifierDataSourceFactory(1)),
                playerController.getModifierDataSourceFactory(0));
        // The manifest and segment retry settings become two separate counters, passed in that
        // order.
        factory.setLoadErrorHandlingPolicy(new RetryCounterLoadErrorHandlingPolicy(playerConfig.networkConfiguration.manifestRetryConfiguration.toCounter(),
                playerConfig.networkConfiguration.segmentsRetryConfiguration.toCounter()));
        // When no live configuration is set, SdkConsts.DEFAULT_LIVE_CONFIGURATION supplies
        // liveEdgeLatencyMs.
        LiveConfiguration liveConfig = playerConfig.liveConfiguration != null ? playerConfig.liveConfiguration : SdkConsts.DEFAULT_LIVE_CONFIGURATION;
        factory.setLivePresentationDelayMs(liveConfig.liveEdgeLatencyMs);


        // The player config is stored as the source's tag, so code reading the tag back can reach
        // it.
        factory.setTag(playerConfig);
        BaseMediaSource mediaSource = factory.createMediaSource(Uri.parse(playerConfig.contentUrl));

        // Source events are delivered on the controller's main handler to a
        // ChunkSampleSourceListener built on the controller.
        mediaSource.addEventListener(playerController.getMainHandler(), new ChunkSampleSourceListener(playerController));
        // The caller gets what setInitialPositionProvider returns for this source and the timeline
        // manager, which need not be the same object.
        return PlayerPluginUtils.setInitialPositionProvider(playerController.getTimelineManager(), mediaSource);
    }

    @Override
    public RendererCapabilities[] getRendererCapabilities(Context context, DrmConfiguration drmConfiguration) {
        BasePlayerModelBuilder playerModelBuilder = new BasePlayerModelBuilder();
        // A type with no capabilities is left out after a warning, so the array can hold fewer
        // than three entries; when none exist the method returns null rather than an empty array.
        List<RendererCapabilities> rendererCapabilities = new ArrayList<>();
        RendererCapabilities videoRenderer = playerModelBuilder.getRendererCapabilities(context, TrackRendererPlugin.Type.Video, drmConfiguration);
        if (videoRenderer != null) {
            rendererCapabilities.add(videoRenderer);
        } else {
            Log.w("SsPlayerPlugin", "No renderer capabilities for type " + TrackRendererPlugin.Type.Video);
        }
        RendererCapabilities audioRenderer = playerModelBuilder.getRendererCapabilities(context, TrackRendererPlugin.Type.Audio, drmConfiguration);
        if (audioRenderer != null) {
            rendererCapabilities.add(audioRenderer);
        } else {
            Log.w("SsPlayerPlugin", "No renderer capabilities for type " + TrackRendererPlugin.Type.Audio);
        }

        RendererCapabilities subTitleRenderer = playerModelBuilder.getRendererCapabilities(context, TrackRendererPlugin.Type.Subtitle, drmConfiguration);
        if (subTitleRenderer != null) {
            rendererCapabilities.add(subTitleRenderer);
        } else {
            Log.w("SsPlayerPlugin", "No renderer capabilities for type " + TrackRendererPlugin.Type.Subtitle);
        }

        if (rendererCapabilities.isEmpty()) {
            return null;
        }

        return rendererCapabilities.toArray(new RendererCapabilities[rendererCapabilities.size()]);
    }

    @Override
    public DrmInitDataProvider createDrmInitDataProvider(ManifestModifier modifier) {
        return new SmoothStreamingDrmInitDataProvider(modifier);
    }

    @Override
    public List createRendererContainers(PlayerController playerController, DrmConfiguration drmConfiguration) throws BranovexPlayerException {
        BasePlayerModelBuilder playerModelBuilder = new BasePlayerModelBuilder();
        // Unlike getRendererCapabilities, all three results are added without checks, so the list
        // always has three entries in video, audio, subtitle order.
        List<TrackRendererPlugin.TrackRendererContainer> containers = new ArrayList<>();
        containers.add(playerModelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Video));
        containers.add(playerModelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Audio));
        containers.add(playerModelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Subtitle));
        return containers;
    }

    @Override
    public boolean isFormatSupported(int contentType, DrmConfiguration drmConfiguration) {
        return contentType == 2;
    }
}
