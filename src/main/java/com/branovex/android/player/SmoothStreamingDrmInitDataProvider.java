/*
 * Downloads and parses a Smooth Streaming manifest to extract the protection data needed for DRM
 * setup. loadDrmInitData reads the manifest through a new data source from the given factory and
 * lets the inherited onManifest hook replace it. It then builds separate video and audio
 * DrmInitData from the manifest's single protection element. If the manifest has no protection
 * element, both entries in the container are null. The live flag and the source selector factory
 * are not used.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmInitDataContainer;
import com.branovex.android.network.DataSourceFactory;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;

class SmoothStreamingDrmInitDataProvider extends PlayerPlugin.DrmInitDataProvider {
    public SmoothStreamingDrmInitDataProvider(ManifestModifier modifier) {
        super(modifier);
    }

    @Override
    public DrmInitDataContainer loadDrmInitData(String manifestUrl, boolean live, DataSourceFactory dataSourceFactory, InternalSourceSelector.Factory internalSourceSelectorFactory) throws IOException {

        DataSource dataSource = dataSourceFactory.createDataSource();
        SsManifest manifest = loadManifest(manifestUrl, dataSource);
        manifest = (SsManifest) onManifest(manifest);

        DrmInitData video = null;
        DrmInitData audio = null;

        // Both entries share one scheme UUID and payload; only the MIME type differs, MP4 video
        // versus MP4 audio.
        if (manifest.protectionElement != null) {
            video = new DrmInitData(new DrmInitData.SchemeData[] {
                    new DrmInitData.SchemeData(manifest.protectionElement.uuid, MimeTypes.VIDEO_MP4, manifest.protectionElement.data)
            });
            audio = new DrmInitData(new DrmInitData.SchemeData[] {
                    new DrmInitData.SchemeData(manifest.protectionElement.uuid, MimeTypes.AUDIO_MP4, manifest.protectionElement.data)
            });
        }

        return new DrmInitDataContainer(video, audio);
    }

    private SsManifest loadManifest(String url, DataSource dataSource) throws IOException {
        DataSpec dataSpec = new DataSpec(Uri.parse(url));
        DataSourceInputStream input = new DataSourceInputStream(dataSource, dataSpec);
        try {
            input.open();
            // The parser gets the URI the data source reports once opened, which can differ from
            // the requested one, for example after a redirect. The finally block closes the stream
            // even when parsing throws.
            return new SsManifestParser().parse(dataSource.getUri(), input);
        } finally {
            input.close();
        }
    }
}
