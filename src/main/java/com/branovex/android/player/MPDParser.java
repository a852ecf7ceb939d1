/*
 * Parses DASH MPD manifests by overriding hooks of ForkDashManifestParser. When prescan is on,
 * parse buffers the stream and walks it once with its own pull parser to record each Period's
 * BaseURLs in periodBaseUrls, then runs the main parse on a second copy. parsePeriod advances
 * periodCounter, so maybeModifyPeriodUrlInfo can pick the prescanned entry for each Period. Other
 * overrides replace availability offsets, turn ContentProtection elements into DRM scheme data,
 * accept hexadecimal channel masks, and can merge video adaptation sets. A dynamic manifest with
 * no Location gets the request URI, so later updates refetch it.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmUtils;
import com.branovex.logutils.Log;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.ForkDashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.base.Ascii;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MPDParser extends ForkDashManifestParser {
    /**
     * When true, parse reads the whole stream into memory so it can be scanned twice.
     */
    private final boolean prescan;
    /**
     * Chooses between the local video merge and the superclass behaviour in
     * maybeMergeAdaptationSets.
     */
    private final boolean mergeVideoAdaptationSets;
    /**
     * Only values above zero are used, and only when parse rebuilds a dynamic manifest that has no
     * Location.
     */
    private final long forceMinManifestUpdatePeriodMs;
    /**
     * C.TIME_UNSET keeps each template's own availability offset; any other value replaces it in
     * milliseconds.
     */
    private final long availabilityStartTimeOffsetOverwriteMs;
    /**
     * This field and the next hold attributes of the AdaptationSet being parsed. They are set on
     * entry to parseAdaptationSet and go back to -1 and null after it returns.
     */
    private int adaptationSetAudioSamplingRate = -1;
    private String adaptationSetCodecs = null;
    /**
     * Null unless prescan is enabled. Then it holds one entry per Period: null if the Period has
     * no direct BaseURL, else the BaseURL list found for it.
     */
    private List periodBaseUrls;
    /**
     * Index of the Period now being parsed. parse resets it to 0 and parsePeriod advances it.
     */
    private int periodCounter = 0;

    /**
     * Both time overrides stay unset, so manifest values are kept.
     */
    public MPDParser(boolean prescan, boolean mergeVideoAdaptationSets) {
        this(prescan, mergeVideoAdaptationSets, C.TIME_UNSET, C.TIME_UNSET);
    }

    public MPDParser(boolean prescan, boolean mergeVideoAdaptationSets, long forceMinManifestUpdatePeriodMs, long availabilityStartTimeOffsetOverwriteMs) {
        this(prescan, mergeVideoAdaptationSets, forceMinManifestUpdatePeriodMs, availabilityStartTimeOffsetOverwriteMs, Long.MAX_VALUE);
    }

    public MPDParser(boolean prescan, boolean mergeVideoAdaptationSets, long forceMinManifestUpdatePeriodMs, long availabilityStartTimeOffsetOverwriteMs, long elapsedRealtimeOffsetMs) {
        super();
        this.prescan = prescan;
        this.mergeVideoAdaptationSets = mergeVideoAdaptationSets;
        this.forceMinManifestUpdatePeriodMs = forceMinManifestUpdatePeriodMs;
        this.availabilityStartTimeOffsetOverwriteMs = availabilityStartTimeOffsetOverwriteMs;
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        // The same instance can parse repeated manifest updates, so Period indexing restarts at
        // zero for each one.
        periodCounter = 0;
        DashManifest ret;
        if (prescan) {
            // The input stream can be read only once. The bytes are buffered so the prescan and
            // the main parse each get their own ByteArrayInputStream.
            byte[] buf = IOUtils.toByteArray(inputStream);
            prescanForPeriodBaseUrls(uri, new ByteArrayInputStream(buf));
            ret = super.parse(uri, new ByteArrayInputStream(buf));
        } else {
            ret = super.parse(uri, inputStream);
        }

        // The rebuilt manifest copies every field except three: the location becomes the request
        // URI, the update period may be forced, and the presentation delay may get a default.
        if (ret.location == null && ret.dynamic) {
            Log.d("MPDParser", "Applying Manifest Location for dynamic manifest Updates using " + uri.toString());

            // The constructor takes a Period list, so the Periods are copied out one by one by
            // index.
            List<Period> periods = new ArrayList(ret.getPeriodCount());
            for (int i = 0; i < ret.getPeriodCount(); i++) {
                periods.add(ret.getPeriod(i));
            }

            long suggestedPresentationDelayMs = ret.suggestedPresentationDelayMs;
            // An unset delay becomes 30000 ms, which is 30 s.
            if (suggestedPresentationDelayMs == C.TIME_UNSET) {
                suggestedPresentationDelayMs = 30000L;
            }

            // With forceMinManifestUpdatePeriodMs of 5000 the update period becomes 5000. Zero or
            // C.TIME_UNSET (a negative value) fails the > 0 test and keeps the manifest's
            // minUpdatePeriodMs.
            ret = new DashManifest(
                    ret.availabilityStartTimeMs,
                    ret.durationMs,
                    ret.minBufferTimeMs,
                    ret.dynamic,
                    forceMinManifestUpdatePeriodMs > 0 ? forceMinManifestUpdatePeriodMs : ret.minUpdatePeriodMs,
                    ret.timeShiftBufferDepthMs,
                    suggestedPresentationDelayMs,
                    ret.publishTimeMs,
                    ret.programInformation,
                    ret.utcTiming,
                    ret.serviceDescription,
                    uri,
                    periods);
        }
        return ret;
    }

    /**
     * Collects BaseURLs per Period without building a manifest. BaseURL elements met outside any
     * Period gather in baseUrls. For each Period, the first direct-child BaseURL picks the entry:
     * if no outer BaseURLs exist, a one-item list with that Period's parsed URL; otherwise the
     * outer list itself. The outer list is shared, so BaseURLs that come after a Period are also
     * added to that Period's entry. Any exception, including an XML error, comes out as a
     * ParserException with the same message.
     */
    protected void prescanForPeriodBaseUrls(Uri uri, InputStream inputStream) throws ParserException {
        XmlPullParser xmlParser;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xmlParser = factory.newPullParser();
            xmlParser.setInput(inputStream, null);

            // The root MPD element must be the first event returned.
            int eventType = xmlParser.next();
            if (eventType != XmlPullParser.START_TAG || !"MPD".equals(xmlParser.getName())) {
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }

            String uriString = uri.toString();
            List<List<String>> periodsBaseUrls = new ArrayList<>();
            // Entries are added in document order, so index n belongs to the nth Period parsed
            // later, which is what periodCounter selects.
            periodBaseUrls = periodsBaseUrls;

            List<String> baseUrls = new ArrayList<>();
            do {
                xmlParser.next();
                if (XmlPullParserUtil.isStartTag(xmlParser, "BaseURL")) {
                    baseUrls.add(parseBaseUrl(xmlParser, uriString));
                } else if (XmlPullParserUtil.isStartTag(xmlParser, "Period")) {
                    // Only BaseURL elements that are direct children of the Period count. Nested
                    // ones in adaptation sets sit deeper, and only the first one counts, as in the
                    // main parse.
                    int depth = xmlParser.getDepth() + 1;
                    List<String> periodUrls = null;
                    do {
                        xmlParser.next();
                        // The periodUrls == null test skips any later direct-child BaseURL of the
                        // same Period.
                        if (periodUrls == null && XmlPullParserUtil.isStartTag(xmlParser, "BaseURL") && xmlParser.getDepth() == depth) {
                            periodUrls = baseUrls.isEmpty()
                                    ? Collections.singletonList(parseBaseUrl(xmlParser, uriString)) : baseUrls;
                        }
                    } while (!XmlPullParserUtil.isEndTag(xmlParser, "Period"));
                    // A Period with no direct BaseURL adds null. This keeps the indices aligned
                    // and makes maybeModifyPeriodUrlInfo fall back to the manifest's URLs.
                    periodsBaseUrls.add(periodUrls);
                }
            } while (!XmlPullParserUtil.isEndTag(xmlParser, "MPD"));
        } catch (Exception e) {
            throw new ParserException("inputStream does not contain a valid media presentation description");
        }
    }

    /**
     * The two attributes are stored only while the superclass parses this set's children. The
     * reset runs only on a normal return, so after an exception they keep their values until the
     * next AdaptationSet overwrites them.
     */
    @Override
    protected AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, SegmentBase segmentBase, long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs,
                                               long segmentBaseAvailabilityTimeOffsetUs, long periodStartUnixTimeMs, long timeShiftBufferDepthMs) throws IOException, XmlPullParserException {
        this.adaptationSetAudioSamplingRate = parseInt(xpp, "audioSamplingRate", -1);
        this.adaptationSetCodecs = xpp.getAttributeValue(null, "codecs");
        AdaptationSet adaptationSet = super.parseAdaptationSet(xpp, baseUrl, segmentBase, periodDurationMs, baseUrlAvailabilityTimeOffsetUs,
                segmentBaseAvailabilityTimeOffsetUs, periodStartUnixTimeMs, timeShiftBufferDepthMs);
        this.adaptationSetAudioSamplingRate = -1;
        this.adaptationSetCodecs = null;
        return adaptationSet;
    }

    @Override
    protected int parseAudioChannelConfiguration(XmlPullParser xpp) throws IOException, XmlPullParserException {
        try {
            // If the value is not a decimal number, the superclass throws NumberFormatException
            // and the catch below takes over.
            return super.parseAudioChannelConfiguration(xpp);
        } catch (NumberFormatException fe) {
            // Fall back to a hexadecimal channel mask and count the known channel bits
            String data = parseString(xpp, "value", "0");

            // Long.parseLong throws NumberFormatException out of this method for text that is not
            // hex or is longer than 16 digits. A missing value attribute reads as "0" and gives 0
            // channels.
            long channelMap = Long.parseLong(data, 16);
            int numChannels = 0;
            // Only these six bits count. "F801" sets all six and gives 6; "A000" sets 0x8000 and
            // 0x2000 and gives 2.
            if ((channelMap & 0x8000L) == 0x8000L) numChannels++;
            if ((channelMap & 0x4000L) == 0x4000L) numChannels++;
            if ((channelMap & 0x2000L) == 0x2000L) numChannels++;
            if ((channelMap & 0x1000L) == 0x1000L) numChannels++;
            if ((channelMap & 0x0800L) == 0x0800L) numChannels++;
            if ((channelMap & 0x0001L) == 0x0001L) numChannels++;

            // Fast forward until end of element
            do {
                // The failed attempt leaves the parser inside the element. Advancing to its end
                // tag lets the caller carry on after it.
                xpp.next();
            } while (!XmlPullParserUtil.isEndTag(xpp, "AudioChannelConfiguration"));
            return numChannels;
        }
    }

    @Override
    protected Pair parseContentProtection(XmlPullParser xpp) throws IOException, XmlPullParserException {
        UUID uuid = null;
        byte[] schemeRaw = null;
        String schemeValue = null;
        SchemeData pro = null;

        String schemeIdUri = xpp.getAttributeValue(null, "schemeIdUri");
        UUID[] keyIds = null;
        if (schemeIdUri != null) {
            schemeValue = xpp.getAttributeValue(null, "value");
            String defaultKID = XmlPullParserUtil.getAttributeValueIgnorePrefix(xpp, "default_KID");
            if (!TextUtils.isEmpty(defaultKID)) {
                // default_KID may hold several UUIDs separated by whitespace. Each must be a valid
                // UUID string, or UUID.fromString throws IllegalArgumentException.
                String[] kidStrings = defaultKID.split("\\s+");
                if (kidStrings != null && kidStrings.length > 0) {
                    keyIds = new UUID[kidStrings.length];
                    for (int k = 0; k < kidStrings.length; k++) {
                        keyIds[k] = UUID.fromString(kidStrings[k]);
                    }
                }
            }

            // The scheme URI is lowercased first, so matching ignores case and the case labels
            // must be lowercase. Other schemes leave uuid null, so a pssh child decides it.
            switch (Ascii.toLowerCase(schemeIdUri)) {
                case "urn:mpeg:dash:mp4protection:2011":
                    uuid = SdkConsts.COMMON_PSSH_UUID;
                    if (keyIds != null) {
                        schemeRaw = PsshAtomUtil.buildPsshAtom(SdkConsts.COMMON_PSSH_UUID, keyIds, null);
                    }
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    break;
            }
        }

        do {
            xpp.next();
            // This empty branch still lets the loop run to the end tag, but it also skips any pssh
            // or mspr:pro child of a CENC element.
            if (SdkConsts.COMMON_PSSH_UUID.equals(uuid)) {
                // we parsed CENC contentProtection already
            } else if (XmlPullParserUtil.isStartTagIgnorePrefix(xpp, "pssh") && xpp.next() == XmlPullParser.TEXT) {
                String psshValue = xpp.getText();
                schemeRaw = Base64.decode(psshValue, Base64.DEFAULT);
                // A full PSSH box yields its system UUID. Bare header bytes yield null and are
                // identified below.
                uuid = PsshAtomUtil.parseUuid(schemeRaw);
                if (uuid == null) {
                    if (schemeIdUri != null) {
                        if (schemeIdUri.startsWith("urn:uuid:")) {
                            // "urn:uuid:" is 9 characters long, so substring(9) is the bare UUID
                            // text.
                            uuid = UUID.fromString(schemeIdUri.substring(9));
                        } else {
                            uuid = null;
                        }
                    }

                    if (uuid == null) {
                        // Last resort: the header bytes are checked with DrmUtils to tell Widevine
                        // from PlayReady.
                        if (DrmUtils.isWidevineHeader(schemeRaw)) {
                            uuid = SdkConsts.WIDEVINE_UUID;
                        } else if (DrmUtils.isPlayreadyHeader(schemeRaw)) {
                            uuid = SdkConsts.PLAYREADY_UUID;
                        }
                    }
                    if (uuid != null) {
                        // The raw header is wrapped in a PSSH box for the identified system, so
                        // later code always receives a box.
                        schemeRaw = PsshAtomUtil.buildPsshAtom(uuid, schemeRaw);
                        Log.d("MPDParser", "Wrapped CENC:PSSH into new PSSH-Box after identifying UUID " + uuid);
                    } else {
                        throw new ParserException("Invalid pssh atom in cenc:pssh element. Unable to extract UUID for scheme data!");
                    }
                }
            } else if (XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT) {
                // The match here is on the exact tag name mspr:pro, while pssh is matched ignoring
                // its prefix.
                byte[] proData = Base64.decode(xpp.getText(), Base64.DEFAULT);
                pro = new SchemeData(SdkConsts.PLAYREADY_UUID, MimeTypes.VIDEO_MP4, proData);
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        // PlayReady PRO data wins over everything else. Next comes any identified UUID, whose
        // schemeRaw may be null, for example a Widevine scheme with no pssh child. Otherwise the
        // scheme data is null.
        if (pro != null) {
            return Pair.create(schemeValue, new SchemeData(SdkConsts.PLAYREADY_UUID, null, pro.mimeType, pro.data));
        } else if (uuid != null) {
            return Pair.create(schemeValue, new SchemeData(uuid, null, MimeTypes.VIDEO_MP4, schemeRaw));
        } else {
            return Pair.create(schemeValue, null);
        }
    }

    @Override
    protected SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long availabilityTimeOffsetUs, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepthMs, long periodStartUnixTimeMs) {
        long availabilityStartTimeOffsetUs;
        // An explicit overwrite replaces the manifest's availabilityTimeOffset for every template,
        // e.g. 2500 ms gives 2500000 us.
        if (availabilityStartTimeOffsetOverwriteMs != C.TIME_UNSET) {
            availabilityStartTimeOffsetUs = availabilityStartTimeOffsetOverwriteMs * 1000;
        } else {
            availabilityStartTimeOffsetUs = availabilityTimeOffsetUs;
        }
        // All other arguments pass through unchanged.
        return super.buildSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration,
                segmentTimeline, availabilityStartTimeOffsetUs, initializationTemplate, mediaTemplate, timeShiftBufferDepthMs, periodStartUnixTimeMs);
    }

    /**
     * Merges video AdaptationSets whose grouped track types do not overlap. Non-video, trick-mode
     * and switching-hint sets go straight into ret. Each other video set is filed under every
     * track type its representations report, paired with its combined group type. Example: A has
     * types {1} and B has types {2}. The first block is {A}; if typesOverlap(gB, gA) is false, A
     * and B merge into one set, otherwise both stay separate. With fewer than two video sets, the
     * input list is returned unchanged.
     */
    private List mergeVideoAdaptationSets(List adaptationSets) {
        List<AdaptationSet> ret = new ArrayList<>();

        // Collect all mergable video AdaptationSets
        LinkedHashMap<Integer, Set<Pair<Integer, AdaptationSet>>> videoSets = new LinkedHashMap<>();
        int numVideoSets = 0;
        for (Object object : adaptationSets) {
            AdaptationSet adaptationSet = (AdaptationSet) object;
            boolean trickModeDetected = false;
            for (int i = 0; i < adaptationSet.essentialProperties.size() && !trickModeDetected; i++) {
                Descriptor essentialProperty = adaptationSet.essentialProperties.get(i);
                trickModeDetected = "http://dashif.org/guidelines/trickmode".equals(essentialProperty.schemeIdUri);
            }
            for (int i = 0; i < adaptationSet.supplementalProperties.size() && !trickModeDetected; i++) {
                Descriptor supplementalProperty = adaptationSet.supplementalProperties.get(i);
                trickModeDetected = "http://dashif.org/guidelines/trickmode".equals(supplementalProperty.schemeIdUri);
            }
            boolean switchingDescriptorPresent = false;
            for (int i = 0; i < adaptationSet.supplementalProperties.size() && !switchingDescriptorPresent; i++) {
                Descriptor supplementalProperty = adaptationSet.supplementalProperties.get(i);
                switchingDescriptorPresent = "urn:mpeg:dash:adaptation-set-switching:2016".equals(supplementalProperty.schemeIdUri);
            }

            // Sets that are skipped keep their relative order and come before every merged or
            // leftover set in the result.
            if (adaptationSet.type != C.TRACK_TYPE_VIDEO || trickModeDetected || switchingDescriptorPresent) {
                // Ignore all non video AdaptationSets
                // Ignore AdaptationSets designated for TrickMode
                // Ignore DASH-IF Adaptation Switching Hints
                ret.add(adaptationSet);
                continue;
            }

            // Group all Representations based on their type and organize into the map blocks
            int groupType = 0; // combined group type of all track types contained in this adaptation set
            Set<Integer> types = new LinkedHashSet<>();
            for (Object obj : adaptationSet.representations) {
                Representation r = (Representation) obj;
                int trackType = PlayerSDK.TRACK_TYPE_PROVIDER.getTrackType(r.format);
                groupType = PlayerSDK.TRACK_TYPE_PROVIDER.getGroupType(groupType, trackType);
                types.add(trackType);
            }

            for (Integer type : types) {
                // A set with several track types is added under each of them, always with the same
                // combined group type.
                Set<Pair<Integer, AdaptationSet>> setList = videoSets.get(type);
                if (setList == null) {
                    setList = new LinkedHashSet<>();
                    videoSets.put(type, setList);
                }
                setList.add(new Pair<>(groupType, adaptationSet));
            }

            numVideoSets++;
        }

        Map.Entry<Integer, Set<Pair<Integer, AdaptationSet>>> next;
        Iterator<Map.Entry<Integer, Set<Pair<Integer, AdaptationSet>>>> iterator = videoSets.entrySet().iterator();

        if (numVideoSets > 1 && iterator.hasNext()) {
            // Try and merge list
            Map<Pair<Integer, AdaptationSet>, Boolean> usedAdaptationSets = new LinkedHashMap<>();
            Set<Pair<Integer, AdaptationSet>> block = iterator.next().getValue();

            // Try and merge each set individually
            while (true) {
                Set<Pair<Integer, AdaptationSet>> merged = new LinkedHashSet<>();
                Set<Pair<Integer, AdaptationSet>> deleteCandidates = new LinkedHashSet<>();

                // The loop ends once every type bucket after the first has been folded into the
                // block.
                if (!iterator.hasNext()) {
                    break;
                }
                next = iterator.next();
                Set<Pair<Integer, AdaptationSet>> nextSets = next.getValue();
                for (Pair<Integer, AdaptationSet> trackType : nextSets) {
                    for (Pair<Integer, AdaptationSet> blockSet : block) {
                        if (PlayerSDK.TRACK_TYPE_PROVIDER.typesOverlap(trackType.first, blockSet.first)) {
                            // Types overlap, keep the block entry as it is
                            if (!deleteCandidates.contains(blockSet)) {
                                merged.add(blockSet);
                            }
                            // This is an identity check: the same AdaptationSet filed under two
                            // types must not be reported as unused.
                            if (blockSet.second != trackType.second) {
                                // Different AdaptationSet, mark it as unused unless it gets merged
                                if (usedAdaptationSets.get(trackType) == null) {
                                    usedAdaptationSets.put(trackType, Boolean.TRUE);
                                }
                            } else {
                                // Other AdaptationSet already part of this block
                                usedAdaptationSets.put(trackType, Boolean.FALSE);
                            }
                        } else {
                            // No overlap, merge the AdaptationSet into the block entry
                            merged.remove(blockSet);
                            // The merged pair replaces the block entry, so later entries in this
                            // round compare against the original blockSet and not the merged one.
                            merged.add(mergeAdaptationSets(blockSet, trackType));
                            deleteCandidates.add(blockSet);
                            usedAdaptationSets.put(trackType, Boolean.FALSE);
                        }
                    }
                }

                block = merged;
            }

            // Build final ret
            for(Pair<Integer, AdaptationSet> mergedSet : block) {
                ret.add(mergedSet.second);
            }

            // All unused sets
            for (Map.Entry<Pair<Integer, AdaptationSet>, Boolean> used : usedAdaptationSets.entrySet()) {
                if (used.getValue() == Boolean.TRUE) {
                    ret.add(used.getKey().second);
                }
            }

            adaptationSets = ret;

        }

        return adaptationSets;
    }

    private Pair<Integer, AdaptationSet> mergeAdaptationSets(Pair<Integer, AdaptationSet> own, Pair<Integer, AdaptationSet> other) {
        // Copies are made, so neither input set's lists change. own's entries come first, then
        // other's.
        List<Representation> representations = new ArrayList<>(own.second.representations);
        List<Descriptor> accessibilityDescriptors = new ArrayList<>(own.second.accessibilityDescriptors);
        List<Descriptor> supplementalProperties = new ArrayList<>(own.second.supplementalProperties);
        List<Descriptor> essentialProperties = new ArrayList<>(own.second.essentialProperties);

        representations.addAll(other.second.representations);
        accessibilityDescriptors.addAll(other.second.accessibilityDescriptors);
        supplementalProperties.addAll(other.second.supplementalProperties);
        essentialProperties.addAll(other.second.essentialProperties);

        // The result takes own's track type and a new group type built from both. Its ID is unset,
        // since it no longer matches a single manifest set.
        return new Pair<>(PlayerSDK.TRACK_TYPE_PROVIDER.getGroupType(own.first, other.first),
                new AdaptationSet(
                        AdaptationSet.ID_UNSET, own.second.type, representations, accessibilityDescriptors,
                        essentialProperties, supplementalProperties));
    }

    @Override
    protected Pair<Period, Long> parsePeriod(XmlPullParser xpp, String baseUrl, long defaultStartMs, long baseUrlAvailabilityTimeOffsetUs,
                                             long availabilityStartTimeMs, long timeShiftBufferDepthMs) throws XmlPullParserException, IOException {
        try {
            return super.parsePeriod(xpp, baseUrl, defaultStartMs, baseUrlAvailabilityTimeOffsetUs, availabilityStartTimeMs, timeShiftBufferDepthMs);
        } finally {
            // finally advances the counter even when the superclass throws.
            periodCounter++;
        }
    }

    @Override
    protected PeriodUrlInfo maybeModifyPeriodUrlInfo(List<String> baseUrls) {
        // periodCounter counts the Periods parsed before this one, so it picks the matching
        // prescanned entry. Where the list runs out or the entry is null, the manifest's own
        // BaseURLs are used.
        if (periodBaseUrls != null && periodBaseUrls.size() > periodCounter && periodBaseUrls.get(periodCounter) != null) {
            return new PeriodUrlInfo((List) periodBaseUrls.get(periodCounter));
        }
        return super.maybeModifyPeriodUrlInfo(baseUrls);
    }

    @Override
    protected List maybeMergeAdaptationSets(List adaptationSets) {
        // With merging off, adaptation sets are handled only by the superclass.
        if (mergeVideoAdaptationSets) {
            return mergeVideoAdaptationSets(adaptationSets);
        } else {
            return super.maybeMergeAdaptationSets(adaptationSets);
        }
    }
}
