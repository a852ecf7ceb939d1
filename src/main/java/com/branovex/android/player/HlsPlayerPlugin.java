/*
 * Plugs HLS playback into the player by reporting renderer capabilities, building an
 * `HlsMediaSource` and building renderer containers. `createMediaSource` wraps the controller's
 * manifest and segment data source factories in a private `HlsDataSourceFactory`, adds a
 * retry-counting error policy and a chunk event listener, and then gives that factory the
 * controller's clear-key cache so key loads pass through it. The key cache is created here on
 * first use and stored on the controller, so later sources reuse it. No DRM init data provider is
 * supplied, and only content type 1 is accepted.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.upstream.RetryCounterLoadErrorHandlingPolicy;
import android.content.Context;
import android.net.Uri;

import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.EncryptionKeyCache;
import com.google.android.exoplayer2.source.hls.EncryptionKeyCacheDataSource;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.List;

final class HlsPlayerPlugin implements PlayerPlugin {
    @Override
    public DrmInitDataProvider createDrmInitDataProvider(ManifestModifier manifestModifier) {
        // Returns null, so callers get no DRM init data provider from this plugin.
        return null;
    }

    /**
     * Queries one `BasePlayerModelBuilder` for Video, Audio, then Subtitle, and skips any type
     * whose capabilities are null after logging it. The array keeps that order minus the gaps: for
     * example, a null Audio result gives [video, subtitle]. If all three are null, the method
     * returns null rather than an empty array.
     */
    @Override
    public RendererCapabilities[] getRendererCapabilities(Context context, DrmConfiguration drmConfiguration) {
        final List<RendererCapabilities> rendererCapabilities = new ArrayList<>();
        final TrackRendererPlugin.RendererProvider p = new BasePlayerModelBuilder();
        TrackRendererPlugin.Type type = TrackRendererPlugin.Type.Video;
        RendererCapabilities c = p.getRendererCapabilities(context, type, drmConfiguration);
        if (c != null) {
            rendererCapabilities.add(c);
        } else {
            logWarn(type);
        }
        type = TrackRendererPlugin.Type.Audio;
        c = p.getRendererCapabilities(context, type, drmConfiguration);
        if (c != null) {
            rendererCapabilities.add(c);
        } else {
            logWarn(type);
        }
        type = TrackRendererPlugin.Type.Subtitle;
        c = p.getRendererCapabilities(context, type, drmConfiguration);
        if (c != null) {
            rendererCapabilities.add(c);
        } else {
            logWarn(type);
        }
        return rendererCapabilities.isEmpty() ? null : rendererCapabilities.toArray(new RendererCapabilities[rendererCapabilities.size()]);
    }

    /**
     * A missing type only produces a warning and never fails the capabilities query.
     */
    private static void logWarn(TrackRendererPlugin.Type type) {
        Log.w("ExtractorPlayerPlugin", "No renderer capabilities for type " + type);
    }

    /**
     * Builds the source in this order: data source factory, media source factory settings, the
     * source itself, its listener, and then the key cache on the data source factory.
     */
    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        // index 0: manifest data source factory, index 1: segment data source factory
        final CustomHlsDataSourceFactory hlsDataSourceFactory = new CustomHlsDataSourceFactory(
                playerController.getModifierDataSourceFactory(0), playerController.getModifierDataSourceFactory(1)
        );
        final HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(hlsDataSourceFactory);
        mediaSourceFactory.setExtractorFactory(HlsExtractorFactory.DEFAULT);
        // Manifest and segment retry settings each become their own counter, passed to the policy
        // in that order.
        mediaSourceFactory.setLoadErrorHandlingPolicy(new RetryCounterLoadErrorHandlingPolicy(playerConfig.networkConfiguration.manifestRetryConfiguration.toCounter(),
                playerConfig.networkConfiguration.segmentsRetryConfiguration.toCounter()));
        LiveConfiguration liveConfiguration = playerConfig.liveConfiguration;
        if (liveConfiguration == null) {
            // default values
            liveConfiguration = SdkConsts.DEFAULT_LIVE_CONFIGURATION;
        }
        TimelineManager timelineManager = playerController.getTimelineManager();
        // The player config is attached as the source tag, so it travels with the timeline this
        // source produces.
        mediaSourceFactory.setTag(playerConfig);
        mediaSourceFactory.setAllowChunklessPreparation(playerConfig.allowHlsChunklessPreparation);
        // The content URL is parsed as-is; the chunk listener added next is called on the
        // controller's main handler.
        HlsMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(playerConfig.contentUrl));
        // additional event listener for chunks
        mediaSource.addEventListener(playerController.getMainHandler(), new ChunkSampleSourceListener(playerController));

        // The cache is created once and kept on the controller, so every later HLS source built
        // for this controller shares the same keys.
        HlsClearKeyCache hlsClearKeyCache = playerController.getHlsKeyCache();
        if (hlsClearKeyCache == null) {
            hlsClearKeyCache = new MemoryHlsClearKeyCache();
            playerController.setHlsKeyCache(hlsClearKeyCache);
        }
        // This is set after the source is built. It still takes effect for later loads because
        // `createDataSource` reads the field on every call.
        hlsDataSourceFactory.keyCache = hlsClearKeyCache.getExoCache();
        // The HLS source is returned through `PlayerPluginUtils` together with the controller's
        // timeline manager, not directly.
        return PlayerPluginUtils.setInitialPositionProvider(timelineManager, mediaSource);
    }

    /**
     * Containers come back in a fixed order: video, audio, subtitle, then a metadata renderer. The
     * metadata renderer reports to `MetadataRendererOutput` on the main handler's looper and is
     * paired with null.
     */
    @Override
    public List<TrackRendererPlugin.TrackRendererContainer> createRendererContainers(
            PlayerController playerController, DrmConfiguration drmConfig) throws BranovexPlayerException {
        final TrackRendererPlugin.RendererProvider modelBuilder = new BasePlayerModelBuilder();
        List<TrackRendererPlugin.TrackRendererContainer> renderers = new ArrayList<>();
        renderers.add(modelBuilder.createRenderer(playerController, drmConfig, TrackRendererPlugin.Type.Video));
        renderers.add(modelBuilder.createRenderer(playerController, drmConfig, TrackRendererPlugin.Type.Audio));
        renderers.add(modelBuilder.createRenderer(playerController, drmConfig, TrackRendererPlugin.Type.Subtitle));

        MetadataRenderer metadataRenderer = new MetadataRenderer(new MetadataRendererOutput(playerController), playerController.getMainHandler().getLooper());
        renderers.add(new TrackRendererPlugin.TrackRendererContainer(metadataRenderer, null));
        return renderers;
    }

    @Override
    public boolean isFormatSupported(int contentType, DrmConfiguration drmConfiguration) {
        // Any other content type is rejected, whatever the DRM configuration.
        return contentType == 1;
    }

    /**
     * Picks an upstream per request type, so playlists and media can use different network setups.
     */
    private static class CustomHlsDataSourceFactory implements HlsDataSourceFactory {

        private final DataSourceFactory manifestDataSourceFactory;
        private final DataSourceFactory segmentDataSourceFactory;
        /**
         * Null until `createMediaSource` assigns it; while null, key requests get the plain
         * segment source with no cache.
         */
        private EncryptionKeyCache keyCache;

        CustomHlsDataSourceFactory(DataSourceFactory manifestDataSourceFactory, DataSourceFactory segmentDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
            this.segmentDataSourceFactory = segmentDataSourceFactory;
        }

        /**
         * Playlists load from the manifest factory, segments and keys from the segment factory;
         * keys go through the controller's clear-key cache.
         */
        @Override
        public DataSource createDataSource(int dataType) {
            if (dataType == C.DATA_TYPE_MANIFEST) {
                return manifestDataSourceFactory.createDataSource();
            }
            DataSource dataSource = segmentDataSourceFactory.createDataSource();
            // Example: a `DATA_TYPE_DRM` request with a cache set gets the segment source wrapped
            // in `EncryptionKeyCacheDataSource`, while a media segment request gets the bare
            // segment source.
            return dataType == C.DATA_TYPE_DRM && keyCache != null ? new EncryptionKeyCacheDataSource(dataSource, keyCache) : dataSource;
        }
    }
}
