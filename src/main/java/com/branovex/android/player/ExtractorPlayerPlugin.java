/*
 * Player plugin for format code 3 that plays content through ExoPlayer's ProgressiveMediaSource
 * with the default extractors. Renderer capabilities and renderer containers both come from a
 * BasePlayerModelBuilder in the order video, audio, subtitle. The media source takes its data
 * source, retry policy and DRM session managers from the PlayerController and PlayerConfig. DRM
 * init data is read ahead by an ExtractorInitDataProvider.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.drm.TrackTypeDrmSessionManager;
import com.google.android.exoplayer2.upstream.RetryCounterLoadErrorHandlingPolicy;
import android.content.Context;
import android.net.Uri;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.ArrayList;
import java.util.List;

final class ExtractorPlayerPlugin implements PlayerPlugin {

    ExtractorPlayerPlugin() {

    }

    @Override
    public boolean isFormatSupported(int format, DrmConfiguration drmConfiguration) {
        // Accepts only format code 3, whatever the DRM configuration.
        return format == 3;
    }

    @Override
    public RendererCapabilities[] getRendererCapabilities(Context context, DrmConfiguration drmConfiguration) {
        // A fresh builder per call. Each type is queried separately, and a null answer is logged
        // and left out of the list.
        BasePlayerModelBuilder modelBuilder = new BasePlayerModelBuilder();
        List<RendererCapabilities> capabilities = new ArrayList<>();

        TrackRendererPlugin.Type type = TrackRendererPlugin.Type.Video;
        RendererCapabilities rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w("ExtractorPlayerPlugin", "No renderer capabilities for type " + type);
        }

        type = TrackRendererPlugin.Type.Audio;
        rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w("ExtractorPlayerPlugin", "No renderer capabilities for type " + type);
        }

        type = TrackRendererPlugin.Type.Subtitle;
        rendererCapabilities = modelBuilder.getRendererCapabilities(context, type, drmConfiguration);
        if (rendererCapabilities != null) {
            capabilities.add(rendererCapabilities);
        } else {
            Log.w("ExtractorPlayerPlugin", "No renderer capabilities for type " + type);
        }

        // Returns null rather than an empty array when no type has capabilities; otherwise the
        // array keeps the video, audio, subtitle order with missing entries left out.
        if (!capabilities.isEmpty()) {
            return capabilities.toArray(new RendererCapabilities[capabilities.size()]);
        }

        return null;
    }

    @Override
    public DrmInitDataProvider createDrmInitDataProvider(ManifestModifier manifestRequestInterceptor) {
        // The manifest interceptor is not used; every call gets a new provider that reads the
        // media itself.
        return new ExtractorInitDataProvider();
    }

    @Override
    public MediaSource createMediaSource(PlayerConfig config, PlayerController playerController) {
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(
                playerController.getModifierDataSourceFactory(1),
                new DefaultExtractorsFactory()
        );
        // Load retries are counted with the segment retry configuration from the network settings.
        mediaSourceFactory.setLoadErrorHandlingPolicy(new RetryCounterLoadErrorHandlingPolicy(null,
                config.networkConfiguration.segmentsRetryConfiguration.toCounter()));
        // Video and audio each get their own DRM session manager from the controller, combined
        // into one TrackTypeDrmSessionManager.
        mediaSourceFactory.setDrmSessionManager(new TrackTypeDrmSessionManager(
                playerController.getDrmSessionManager(TrackRendererPlugin.Type.Video),
                playerController.getDrmSessionManager(TrackRendererPlugin.Type.Audio)));

        // The config is attached as the media source's tag.
        mediaSourceFactory.setTag(config);

        BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(config.contentUrl));

        // Load events are delivered on the controller's main handler.
        mediaSource.addEventListener(
                playerController.getMainHandler(),
                new ChunkSampleSourceListener(playerController));

        // The source is returned wrapped by PlayerPluginUtils together with the controller's
        // timeline manager.
        return PlayerPluginUtils.setInitialPositionProvider(playerController.getTimelineManager(), mediaSource);
    }

    @Override
    public List<TrackRendererPlugin.TrackRendererContainer> createRendererContainers(PlayerController playerController, DrmConfiguration drmConfiguration) throws BranovexPlayerException {
        BasePlayerModelBuilder modelBuilder = new BasePlayerModelBuilder();
        List<TrackRendererPlugin.TrackRendererContainer> rendererContainers = new ArrayList<>();

        // Containers are added in the same video, audio, subtitle order as getRendererCapabilities
        // uses.
        rendererContainers.add(
                modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Video)
        );

        rendererContainers.add(
                modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Audio)
        );

        rendererContainers.add(
                modelBuilder.createRenderer(playerController, drmConfiguration, TrackRendererPlugin.Type.Subtitle)
        );

        return rendererContainers;
    }
}
