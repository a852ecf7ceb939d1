// Stand-in for the ExoPlayer fork's DashManifestParser hooks (not in ExoPlayer 2.14.2): per-Period base URLs, merging of a Period's adaptation sets, the size of image (thumbnail) representations; hands on to DashManifestParser.
package com.google.android.exoplayer2.source.dash.manifest;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A {@link DashManifestParser} that lets subclasses replace the base URL of each Period that
 * names its own, and rework the adaptation sets of each Period before it is built.
 */
public class ForkDashManifestParser extends DashManifestParser {

    /**
     * The base URLs a Period loads from.
     */
    protected static class PeriodUrlInfo {
        public final List<String> baseUrls;

        public PeriodUrlInfo(List<String> baseUrls) {
            this.baseUrls = baseUrls;
        }
    }

    /** Depth of the Period element being parsed, or -1 outside of one. */
    private int periodDepth = -1;

    /**
     * Image representations keep their width and height, which 2.14.2 leaves unset for them; the thumbnail tracks
     * read the tile size there.
     */
    @Override
    protected Format buildFormat(@Nullable String id, @Nullable String containerMimeType, int width, int height, float frameRate,
                                 int audioChannels, int audioSamplingRate, int bitrate, @Nullable String language,
                                 List<Descriptor> roleDescriptors, List<Descriptor> accessibilityDescriptors, @Nullable String codecs,
                                 List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties) {
        Format format = super.buildFormat(id, containerMimeType, width, height, frameRate, audioChannels, audioSamplingRate, bitrate,
                language, roleDescriptors, accessibilityDescriptors, codecs, essentialProperties, supplementalProperties);
        return String.valueOf(containerMimeType).startsWith("image/") ? format.buildUpon().setWidth(width).setHeight(height).build() : format;
    }

    @Override
    protected Pair<Period, Long> parsePeriod(XmlPullParser xpp, String baseUrl, long defaultStartMs, long baseUrlAvailabilityTimeOffsetUs,
                                             long availabilityStartTimeMs, long timeShiftBufferDepthMs) throws XmlPullParserException, IOException {
        periodDepth = xpp.getDepth();
        try {
            return super.parsePeriod(xpp, baseUrl, defaultStartMs, baseUrlAvailabilityTimeOffsetUs, availabilityStartTimeMs, timeShiftBufferDepthMs);
        } finally {
            periodDepth = -1;
        }
    }

    /**
     * The BaseURL that is a direct child of a Period goes through
     * {@link #maybeModifyPeriodUrlInfo(List)}; the first URL it gives is used.
     */
    @Override
    protected String parseBaseUrl(XmlPullParser xpp, String parentBaseUrl) throws XmlPullParserException, IOException {
        boolean periodBaseUrl = periodDepth >= 0 && xpp.getDepth() == periodDepth + 1;
        String baseUrl = super.parseBaseUrl(xpp, parentBaseUrl);
        if (periodBaseUrl) {
            PeriodUrlInfo info = maybeModifyPeriodUrlInfo(Collections.singletonList(baseUrl));
            if (info != null && info.baseUrls != null && !info.baseUrls.isEmpty()) {
                baseUrl = info.baseUrls.get(0);
            }
        }
        return baseUrl;
    }

    @Override
    protected Period buildPeriod(String id, long startMs, List<AdaptationSet> adaptationSets, List<EventStream> eventStreams,
                                 @Nullable Descriptor assetIdentifier) {
        @SuppressWarnings("unchecked")
        List<AdaptationSet> sets = maybeMergeAdaptationSets(adaptationSets);
        return super.buildPeriod(id, startMs, sets, eventStreams, assetIdentifier);
    }

    /**
     * @return The base URLs the Period loads from; by default the ones the manifest gives.
     */
    protected PeriodUrlInfo maybeModifyPeriodUrlInfo(List<String> baseUrls) {
        return new PeriodUrlInfo(baseUrls);
    }

    /**
     * @return The adaptation sets of a Period; by default the parsed ones.
     */
    protected List maybeMergeAdaptationSets(List adaptationSets) {
        return adaptationSets;
    }
}
