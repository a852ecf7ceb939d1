/*
 * Chooses which platform decoders the player may use for a MIME type. setPreferredCodecInfos
 * stores decoder names preferred per category or per MIME type. getDecoderInfos asks
 * MediaCodecUtil for the candidates and narrows them to the preferred decoder when it is present.
 * For video, with the filter set to 1 and a known format, it then keeps only the decoders that
 * report support for that format.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DefaultMediaCodecSelector implements MediaCodecSelector {

    private String preferredVideoCodecName;
    private String preferredAudioCodecName;
    /**
     * Maps a MIME type to a decoder name for entries that are neither "video" nor "audio"; created
     * lazily by the first non-empty call to setPreferredCodecInfos.
     */
    private HashMap mimeTypeToPreferredCodecNameMap;
    /**
     * Only the value 1 turns on format filtering of video decoders.
     */
    private int videoCodecFilter = PlayerSDK.VIDEO_CODEC_FILTER;

    public DefaultMediaCodecSelector() {
    }

    /**
     * Sets the preferred media codecs
     * @param preferredCodecList list of preferred codecs
     */
    public void setPreferredCodecInfos(List<MediaCodecInfo> preferredCodecList) {
        // Every call replaces all previous preferences: both category names and the map are reset
        // before the list is read, so an empty list clears everything.
        preferredVideoCodecName = null;
        preferredAudioCodecName = null;
        if (mimeTypeToPreferredCodecNameMap != null) {
            mimeTypeToPreferredCodecNameMap.clear();
        }
        if (!preferredCodecList.isEmpty()) {
            if (mimeTypeToPreferredCodecNameMap == null) {
                mimeTypeToPreferredCodecNameMap = new HashMap<>();
            }
            for (MediaCodecInfo i : preferredCodecList) {
                // The literal MIME values "video" and "audio" set a preference for every MIME type
                // of that category; later entries overwrite earlier ones.
                if ("video".equals(i.mimeType)) {
                    // special case for video
                    preferredVideoCodecName = i.codecName;
                } else if ("audio".equals(i.mimeType)) {
                    // special case for audio
                    preferredAudioCodecName = i.codecName;
                } else {
                    // A null codec name removes the preference for that MIME type instead of
                    // storing null.
                    if (i.codecName == null) {
                        mimeTypeToPreferredCodecNameMap.remove(i.mimeType);
                    } else {
                        mimeTypeToPreferredCodecNameMap.put(i.mimeType, i.codecName);
                    }
                }
            }
        }
    }

    /**
     * 2.14.2 asks without the format, which is then unknown and filters nothing; the video renderer hands it on when it
     * picks the decoder.
     */
    @Override
    public List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return getDecoderInfos(mimeType, null, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    public List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> getDecoderInfos(String mimeType, Format format, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> infos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        if (infos != null && !infos.isEmpty()) {
            com.google.android.exoplayer2.mediacodec.MediaCodecInfo match = getPreferredDecoderInfo(infos, mimeType);
            if (match != null) {
                // A found preferred decoder replaces the whole candidate list; if it is not
                // available, all candidates are kept in the order MediaCodecUtil returned them.
                infos = Arrays.asList(match);
            }
            // The filter runs after the preference, so even the preferred decoder can be dropped.
            // A null format (not known) filters nothing.
            if (MimeTypes.isVideo(mimeType) && videoCodecFilter == 1 && format != null) {
                // filter out codecs that are not supported
                List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> match2 = new ArrayList<>();
                if (format != null) {
                    for (int i=0; i<infos.size(); i++) {
                        if (infos.get(i).isCodecSupported(format)) {
                            match2.add(infos.get(i));
                        }
                    }
                }
                // Example: the preferred decoder was kept alone but does not support the format,
                // so the list becomes empty and the warning below is logged.
                infos = match2;
            }
        }
        if (infos == null || infos.isEmpty()) {
            Log.w("MediaCodecSelector", "Not found codec for stream mimetype = "+mimeType+", format = "+format+", secure = "+requiresSecureDecoder);
        }
        // Callers get an empty list when nothing was found, never null.
        return infos == null ? Collections.<com.google.android.exoplayer2.mediacodec.MediaCodecInfo>emptyList() : infos;
    }

    public com.google.android.exoplayer2.mediacodec.MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecryptOnlyDecoderInfo();
    }


    private com.google.android.exoplayer2.mediacodec.MediaCodecInfo getPreferredDecoderInfo(List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> infos, String mimeType) {
        String preferredCodec = null;
        // Lookup order is the video-wide name for video MIME types, then the audio-wide name for
        // audio ones, then the per-MIME map. The map is consulted for a video type only when no
        // video-wide name is set.
        if (preferredVideoCodecName != null && MimeTypes.isVideo(mimeType)) {
            preferredCodec = preferredVideoCodecName;
        } else if (preferredAudioCodecName != null && MimeTypes.isAudio(mimeType)) {
            preferredCodec = preferredAudioCodecName;
        } else if (mimeTypeToPreferredCodecNameMap != null) {
            preferredCodec = (String) mimeTypeToPreferredCodecNameMap.get(mimeType);
        }

        com.google.android.exoplayer2.mediacodec.MediaCodecInfo match = null;
        if (preferredCodec != null) {
            match = findCodecInfoByName(infos, preferredCodec);
            if (match == null) {
                // fall back to the variant without the ".secure" suffix
                int idx = preferredCodec.lastIndexOf(".secure");
                // For example, a preferred "dec.secure" that is absent is retried as "dec"; idx
                // must be above 0, so a name that is just ".secure" gets no fallback.
                if (idx > 0) {
                    match = findCodecInfoByName(infos, preferredCodec.substring(0, idx));
                }
            }
        }
        Log.d("MediaCodecSelector", "Preferred decoder "+preferredCodec+", mimetype "+mimeType+", selected "+(match != null ? match.name : null));
        return match;
    }


    /**
     * Returns the first decoder whose name equals the given one exactly, case included, or null.
     */
    private com.google.android.exoplayer2.mediacodec.MediaCodecInfo findCodecInfoByName(List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> infos, String selectedCodecName) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo match = null;
        for (com.google.android.exoplayer2.mediacodec.MediaCodecInfo info : infos) {
            if (selectedCodecName.equals(info.name)) {
                match = info;
                break;
            }
        }
        return match;
    }

    /**
     * Applies to later getDecoderInfos calls; any value other than 1 turns off the format filter.
     */
    public void setVideoCodecFilter(int videoCodecFilter) {
        this.videoCodecFilter = videoCodecFilter;
    }
}
