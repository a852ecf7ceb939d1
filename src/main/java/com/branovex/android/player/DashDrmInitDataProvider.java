/*
 * Collects the DRM initialization data for the video and audio tracks of a DASH stream.
 * loadDrmInitData downloads and parses the manifest, passes it through onManifest, and reads the
 * DRM data declared on the first representation of each track type in the first period. Only when
 * neither the video nor the audio result is usable does it download each track's initialization
 * segment instead. In that case it takes the DRM data from the first sample format the extractor
 * reports. Failed segment downloads are retried while the shared InternalSourceSelector keeps
 * choosing a different base URL.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmInitDataContainer;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.InitializationChunk;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Collections;

class DashDrmInitDataProvider extends PlayerPlugin.DrmInitDataProvider {

    private static final String TAG = "DashDrmInitDataProvider";

    /**
     * Fixed at 0, so only the first period of a multi-period manifest is ever examined.
     */
    private final int periodIndex = 0;

    DashDrmInitDataProvider(ManifestModifier manifestModifier) {
        super(manifestModifier);
    }

    @Override
    public DrmInitDataContainer loadDrmInitData(String manifestUri, boolean merge, DataSourceFactory dataSourceFactory, InternalSourceSelector.Factory sourceSelector) throws IOException {

        // Create the data source
        DataSource dataSource = dataSourceFactory.createDataSource();

        // The result of onManifest must be a DashManifest for this cast to hold; the same data
        // source is reused later for the initialization segment loads.
        DashManifest manifest = (DashManifest) onManifest(loadManifest(manifestUri, merge, dataSource));

        DrmInitData audioInitData = null;
        DrmInitData videoInitData = null;
        // With no periods nothing is read and both tracks come back null.
        int n = manifest.getPeriodCount();
        if (n > 0) {
            Period period = manifest.getPeriod(periodIndex);

            videoInitData = loadManifestDrmInitData(period, C.TRACK_TYPE_VIDEO);
            audioInitData = loadManifestDrmInitData(period, C.TRACK_TYPE_AUDIO);

            // Manifest data counts only if some entry other than the common PSSH UUID carries a
            // non-null payload. For example, init data holding just a common-PSSH entry, or only
            // entries with null data, is set to null. The loop stops at the first usable entry.
            if (videoInitData != null) {
                boolean found = false;
                for (int i=0; i<videoInitData.schemeDataCount && !found; i++) {
                    DrmInitData.SchemeData sd = videoInitData.get(i);
                    if (!sd.matches(SdkConsts.COMMON_PSSH_UUID)) {
                        if (sd.data != null) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    Log.d(TAG, "No scheme data found in manifest video DRM init data");
                    videoInitData = null;
                }
            }

            // Same rule as for video.
            if (audioInitData != null) {
                boolean found = false;
                for (int i=0; i<audioInitData.schemeDataCount && !found; i++) {
                    DrmInitData.SchemeData sd = audioInitData.get(i);
                    if (!sd.matches(SdkConsts.COMMON_PSSH_UUID)) {
                        if (sd.data != null) {
                            found = true;
                        }
                    }
                }
                if (!found) {
                    Log.d(TAG, "No scheme data found in manifest audio DRM init data");
                    audioInitData = null;
                }
            }

            // The segment fallback runs only when both tracks lack usable manifest data; if just
            // one track has it, the other stays null. Both loads share one selector, so base URL
            // choices and load results reported during the video load carry over to audio.
            if (videoInitData == null && audioInitData == null) {
                InternalSourceSelector internalSourceSelector = sourceSelector.create();
                videoInitData = loadChunkDrmInitData(dataSource, period, C.TRACK_TYPE_VIDEO, internalSourceSelector);
                audioInitData = loadChunkDrmInitData(dataSource, period, C.TRACK_TYPE_AUDIO, internalSourceSelector);
            }
        }
        return new DrmInitDataContainer(videoInitData, audioInitData);
    }

    /**
     * Takes the adaptation set that getAdaptationSetIndex returns for the track type, then the
     * format of its first representation. Returns null when there is no such set, when the set has
     * no representations, or when the format has no DRM data.
     */
    private DrmInitData loadManifestDrmInitData(Period period, int trackType) {
        int adaptationSetIndex = period.getAdaptationSetIndex(trackType);
        DrmInitData drmInitData = null;
        if (adaptationSetIndex != C.INDEX_UNSET) {
            AdaptationSet adaptationSet = period.adaptationSets.get(adaptationSetIndex);
            if (!adaptationSet.representations.isEmpty()) {
                drmInitData = adaptationSet.representations.get(0).format.drmInitData;
            }
        }
        return drmInitData;
    }

    private DrmInitData loadChunkDrmInitData(DataSource dataSource, Period period, int trackType, InternalSourceSelector internalSourceSelector) {
        int adaptationSetIndex = period.getAdaptationSetIndex(trackType);
        DrmInitData drmInitData = null;
        if (adaptationSetIndex != C.INDEX_UNSET) {
            AdaptationSet adaptationSet = period.adaptationSets.get(adaptationSetIndex);
            if (!adaptationSet.representations.isEmpty()) {
                Format sampleFormat = loadFormatFromInitSegment(dataSource, trackType, adaptationSet.representations.get(0), internalSourceSelector);
                if (sampleFormat != null) {
                    drmInitData = sampleFormat.drmInitData;
                }
            }
        }
        return drmInitData;
    }

    /**
     * The stream is closed in finally whether parsing succeeds or throws; the parser is given the
     * data source's URI after opening rather than the passed-in string.
     */
    private DashManifest loadManifest(String manifestUri, boolean merge, DataSource dataSource) throws IOException {
        DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, new DataSpec(Uri.parse(manifestUri)));
        try {
            inputStream.open();
            MPDParser manifestParser = new MPDParser(PlayerSDK.PRESCAN_DASH_MANIFESTS, merge);
            return manifestParser.parse(dataSource.getUri(), inputStream);
        } finally {
            inputStream.close();
        }

    }


    /**
     * Returns null when the representation has no initialization URI or the extractor reports no
     * sample formats. Any exception leaves through rethrow with its own type, so callers can
     * receive an IOException this signature does not declare.
     */
    private Format loadFormatFromInitSegment(DataSource dataSource, int trackType, Representation representation, InternalSourceSelector internalSourceSelector) {
        RangedUri rangedUri = representation.getInitializationUri();
        Format format = null;
        try {
            if (rangedUri != null) {
                BundledChunkExtractor extractorWrapper = newWrappedExtractor(trackType, representation.format);
                String previousBaseUrl = null;
                IOException exception=null;
                boolean succeeded = false;
                // The left operand of areEqual is read before the assignment, so this compares the
                // previous base URL with the newly selected one and stores the new one. The first
                // pass always runs because exception is still null. Trace: A is selected and
                // fails, and the selector allows a retry; B is selected, differs, and fails too; B
                // is selected again, so the loop ends with succeeded false. Once succeeded is
                // true, the short circuit stops selectBaseUrl from being called again.
                while (!succeeded && (!Util.areEqual(previousBaseUrl, previousBaseUrl = internalSourceSelector.selectBaseUrl(Collections.singletonList(representation.baseUrl))) || exception == null)) {
                    // Load the initialization segment from the selected base URL
                    DataSpec dataSpec =
                            new DataSpec(
                                    rangedUri.resolveUri(previousBaseUrl),
                                    rangedUri.start,
                                    rangedUri.length,
                                    representation.getCacheKey());
                    InitializationChunk initializationChunk =
                            new InitializationChunk(
                                    dataSource,
                                    dataSpec,
                                    representation.format,
                                    C.SELECTION_REASON_UNKNOWN,
                                    null,
                                    extractorWrapper);
                    try {
                        initializationChunk.load();
                        internalSourceSelector.onLoadResult(dataSpec.uri.toString(), InternalSourceSelector.LoadResult.Success);
                        exception = null;
                        succeeded = true;
                    } catch (IOException e) {
                        exception = e;
                        // The selector's answer decides between failing now and trying again:
                        // false rethrows this error at once, true logs it and lets the loop
                        // condition pick another base URL.
                        if (!internalSourceSelector.onLoadResult(dataSpec.uri.toString(), InternalSourceSelector.LoadResult.Error)) {
                            throw e;
                        } else {
                            Log.d(TAG, "Failed segment download, base url: " + previousBaseUrl + " error: " + e.getMessage());
                        }
                    }
                }
                if (succeeded) {
                    Format[] formats = extractorWrapper.getSampleFormats();
                    if (formats != null && formats.length > 0) {
                        format = formats[0];
                    }
                } else {
                    // the same base URL was selected again after a failed download
                    throw exception;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return format;
    }

    private BundledChunkExtractor newWrappedExtractor(int trackType, Format format) {
        String containerMimeType = format.containerMimeType;
        // containerMimeType must be non-null because startsWith is called on it. WebM containers,
        // audio or video, get the Matroska extractor; every other type gets the fragmented MP4
        // extractor.
        Extractor extractor = containerMimeType.startsWith(MimeTypes.VIDEO_WEBM) || containerMimeType.startsWith(MimeTypes.AUDIO_WEBM) ? new MatroskaExtractor() : new FragmentedMp4Extractor();
        return new BundledChunkExtractor(extractor, trackType, format);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at runtime, so the original throwable propagates
        // unwrapped.
        throw (T) thrown;
    }

}
