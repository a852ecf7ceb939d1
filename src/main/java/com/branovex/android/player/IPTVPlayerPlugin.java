/*
 * Builds IPTV media sources from a chain: an `IptvDataSourceFactory`, configured from this
 * plugin's settings and the player's network config, sits behind a `CacheDataSourceFactory` backed
 * by a lazily created `SimpleCache` in the app's files directory, and that feeds an
 * `IptvMediaSource` factory. When the player config carries a CAS configuration, the first
 * `createMediaSource` call also builds a `WvCasSessionManager`, which is kept for later calls and
 * for license removal. Renderer setup depends on the `playsClearWithExo` flag chosen at
 * construction. Setters change fields read during `createMediaSource`, so they affect only sources
 * built afterwards.
 */
package com.branovex.android.player;

import android.content.Context;
import android.net.Uri;

import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.logutils.Log;
import com.branovex.android.network.UserAgent;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;
import com.google.android.exoplayer2.cas.FrameworkMediaCas;
import com.google.android.exoplayer2.cas.HttpMediaCasCallback;
import com.google.android.exoplayer2.cas.UnsupportedCasException;
import com.google.android.exoplayer2.cas.WvCasSessionManager;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.iptv.IptvDataSourceFactory;
import com.google.android.exoplayer2.source.iptv.IptvMediaSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IPTVPlayerPlugin implements PlayerPlugin {
    /**
     * May be null; it is handed both to the data source factory and to the CAS session manager.
     */
    private IptvAnalyticsListener.EventDispatcher dispatcher;
    /**
     * Defaults to 2000 packets and is passed to the data source factory on each
     * `createMediaSource`.
     */
    private int rtpQueueSizeInPackets = 2000;
    /**
     * Default period discontinuity threshold; it can be changed with `setDiscontiniuityThreshold`.
     */
    private long discontinuityThreshold = 10000000L;
    private TransferListener transferListener;
    private Cache downloadCache;
    private File downloadDirectory;
    private ExoDatabaseProvider databaseProvider;
    /**
     * Stays null until a `createMediaSource` call sees a CAS configuration and construction
     * succeeds. It also stays null after an `UnsupportedCasException`, so the next call tries
     * again.
     */
    WvCasSessionManager casSessionManager = null;
    /**
     * Left false by the other two constructors, which selects the CAS renderer branch.
     */
    private boolean playsClearWithExo = false;
    private boolean ignoreDataTillVideoKeyframe = true;


    /**
     * This constructor leaves the dispatcher null.
     */
    public IPTVPlayerPlugin(boolean playClearWithExo) {
        playsClearWithExo = playClearWithExo;
    }

    /**
     * Creates a player plugin for IPTV playback
     */
    public IPTVPlayerPlugin() {
        // Null cannot bind to a boolean, so this resolves to the dispatcher constructor, giving a
        // null dispatcher and `playsClearWithExo` false.
        this(null);
    }
    public IPTVPlayerPlugin(IptvAnalyticsListener.EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Does nothing when no session manager has been built yet or the pssh is the empty string.
     */
    public void removeWVCASLicense(String pssh) {
        if (casSessionManager!=null && !"".equals(pssh))
        {
            casSessionManager.removeLicense(pssh);
        }
    }

    @Override
    public MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController) {
        CasConfiguration casConfiguration = playerConfig.casConfiguration;
        // The manager is built at most once per plugin. A later config with a different `caId`
        // does not replace it.
        if (casConfiguration != null && casSessionManager == null) {
            try {
                casSessionManager = new WvCasSessionManager(casConfiguration.caId, FrameworkMediaCas.newInstance(casConfiguration.caId),
                        new HttpMediaCasCallback(casConfiguration.licenseUrl, null), casConfiguration.provisioningUrl, casConfiguration.privateData);
                // The manager receives the dispatcher current at creation; a later `setDispatcher`
                // only updates this plugin's field.
                casSessionManager.setAnalyticsListnerDispatcher(dispatcher);
            } catch (UnsupportedCasException e) {
                // Failure is only logged, and the media source is still built below without a CAS
                // manager.
                Log.e("IPTVPlayerPlugin", "CAS " + casConfiguration.caId + " is not supported on this device", e);
            }
        }

        Context context = playerController.getContext();
        final String userAgent = Util.getUserAgent(context, new UserAgent().toString());
        // The transfer listener, dispatcher and queue size are read now; the other numeric
        // arguments are fixed.
        IptvDataSourceFactory iptvFactory = new IptvDataSourceFactory(
                context,
                userAgent,
                transferListener,
                dispatcher,
                rtpQueueSizeInPackets,
                1480,
                4 * 1024 * 1024,
                playerConfig.networkConfiguration.readTimeoutMs(6)
        );

        // Network reads go through the cache, cache reads use a file data source, and the write
        // sink and event listener are null.
        final CacheDataSourceFactory ds = new CacheDataSourceFactory(
                getDownloadCache(context),
                iptvFactory,
                new FileDataSource.Factory(),
                null,
                2,
                null
        );

        // Eth0 use comes from the player config, while the hardware demux flag is always false.
        final IptvMediaSource.Factory mediaSourceFactory = new IptvMediaSource.Factory(
              ds)
                .setToUseEth0(playerConfig.useEth0)
                .setToUseHWDMX(false)
                .setIgnoreDataTillKeyFrame(this.ignoreDataTillVideoKeyframe)
                .setPeriodDiscontinuityThreshold(this.discontinuityThreshold);

        mediaSourceFactory.setTag(playerConfig);
        Uri uri = Uri.parse(playerConfig.contentUrl);

        MediaSource mediaSource = mediaSourceFactory.createMediaSource(uri);

        return mediaSource;

    }

    @Override
    public List<TrackRendererPlugin.TrackRendererContainer> createRendererContainers(
            PlayerController playerController, DrmConfiguration drmConfig) throws BranovexPlayerException {
        final TrackRendererPlugin.RendererProvider modelBuilder = new BasePlayerModelBuilder();
        List<TrackRendererPlugin.TrackRendererContainer> renderers = new ArrayList<>();

        // Without the flag, video and audio get the controller's CAS configuration and no metadata
        // renderer is added. With it, they get the passed DRM config and a metadata renderer is
        // appended last. The null casts choose which `createRenderer` overload the subtitle call
        // uses.
        if (playsClearWithExo == false)
        {
            final CasConfiguration cas = playerController.getPlayerConfig().casConfiguration;
            renderers.add(modelBuilder.createRenderer(playerController, cas, TrackRendererPlugin.Type.Video));
            renderers.add(modelBuilder.createRenderer(playerController, cas, TrackRendererPlugin.Type.Audio));
            renderers.add(modelBuilder.createRenderer(playerController, (DrmConfiguration) null, TrackRendererPlugin.Type.Subtitle));
        }
        else
        {
            renderers.add(modelBuilder.createRenderer(playerController, drmConfig, TrackRendererPlugin.Type.Video));
            renderers.add(modelBuilder.createRenderer(playerController, drmConfig, TrackRendererPlugin.Type.Audio));
            renderers.add(modelBuilder.createRenderer(playerController, (CasConfiguration) null, TrackRendererPlugin.Type.Subtitle));

            MetadataRenderer metadataRenderer = new MetadataRenderer(new MetadataRendererOutput(playerController), playerController.getMainHandler().getLooper());
            renderers.add(new TrackRendererPlugin.TrackRendererContainer(metadataRenderer, null));
        }

        return renderers;
    }

    /**
     * Synchronized so concurrent callers share one cache instance. It lives in a "downloads"
     * subfolder, and `NoOpCacheEvictor` means entries are never evicted.
     */
    private synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }
        return downloadCache;
    }

    /**
     * Prefers the external app files directory and falls back to internal storage when that
     * returns null. The result is memoized.
     */
    private File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * One `ExoDatabaseProvider` per plugin, created on first request and reused by the cache.
     */
    private DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }
    @Override
    public DrmInitDataProvider createDrmInitDataProvider(ManifestModifier manifestModifier) {
        return null;
    }

    @Override
    public RendererCapabilities[] getRendererCapabilities(Context context,
            DrmConfiguration drmConfig) {
        // Always returns an empty array, never null.
        return new RendererCapabilities[0];
    }

    @Override
    public boolean isFormatSupported(int contentType, DrmConfiguration drmConfiguration) {
        // Only content type 4 is accepted, regardless of DRM configuration.
        return contentType == 4;
    }

    public void setTransferListener(TransferListener listener) {
        this.transferListener = listener;
    }

    /**
     * Takes effect at the next `createMediaSource`.
     */
    public void setRtpQueueSizeInPackets(int queuePacketsCount) {
        this.rtpQueueSizeInPackets =queuePacketsCount;
    }
    public void setDiscontiniuityThreshold(long durationUS) { this.discontinuityThreshold = durationUS; }
    public void setDispatcher(IptvAnalyticsListener.EventDispatcher dispatcher) { this.dispatcher = dispatcher; }
    /**
     * Passed to the media source factory at the next `createMediaSource`; the default is true.
     */
    public void setIgnoreDataTillVideoKeyframe(boolean ignoreDataTillVideoKeyframe) {
        this.ignoreDataTillVideoKeyframe = ignoreDataTillVideoKeyframe;
    }
}
