/*
 * Reads a fragmented MP4 at a URL just far enough to get its track format, and returns that
 * format's DRM init data. The object is its own track output provider and track output. The
 * BundledChunkExtractor drives the FragmentedMp4Extractor, and every track it asks for gets this
 * object. format() stores the reported format in a field whose being set ends the read loop;
 * sample data and metadata are not kept.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmInitDataContainer;
import com.branovex.android.network.DataSourceFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

class ExtractorInitDataProvider extends PlayerPlugin.DrmInitDataProvider implements ChunkExtractor.TrackOutputProvider, TrackOutput {


    private Format format;

    @Override
    public DrmInitDataContainer loadDrmInitData(String url, boolean renew, DataSourceFactory dataSourceFactory, InternalSourceSelector.Factory factory) throws IOException {

        DataSource currentDataSource = dataSourceFactory.createDataSource();
        // The request starts at byte 0 of the URL.
        DataSpec dataSpec = new DataSpec(Uri.parse(url), 0);
        int trackType = C.TRACK_TYPE_VIDEO;
        FragmentedMp4Extractor trackLoader = new FragmentedMp4Extractor();
        BundledChunkExtractor chunkExtractorWrapper = new BundledChunkExtractor(trackLoader, trackType, new Format.Builder().setContainerMimeType(MimeTypes.VIDEO_MP4).setSelectionFlags(1).setRoleFlags(1).build());
        DataSpec loadDataSpec = dataSpec;

        // Cleared so that a format left from an earlier call cannot end the loop before anything
        // is read.
        this.format = null;

        try {

            DataSpec currentDataSpec = loadDataSpec;
            DefaultExtractorInput inputStream = new DefaultExtractorInput(currentDataSource, currentDataSpec.absoluteStreamPosition, currentDataSource.open(currentDataSpec));

            chunkExtractorWrapper.init(this, C.TIME_UNSET, C.TIME_UNSET);

            // Read until the extractor has reported the track format
            while(this.format == null) {

                // Stops early when read returns false; the format may then still be null, and the
                // returned container holds null init data.
                if (!chunkExtractorWrapper.read(inputStream)) {
                    break;
                }
            }

        } finally {
            // Runs even when open or read throws, so the data source is closed on every path.
            Util.closeQuietly(currentDataSource);
        }

        DrmInitData drmInitData = format != null ? format.drmInitData : null;
        return new DrmInitDataContainer(drmInitData, null);
    }

    @Override
    public void format(Format format) {
        this.format = format;
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) {
        return length;
    }

    @Override
    public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {

    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData encryptionData) {

    }

    /**
     * Every track id and type gets this same output, so any track's reported format ends the read.
     */
    @Override
    public TrackOutput track(int id, int type) {
        return this;
    }
}
