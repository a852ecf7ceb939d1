/*
 * Extends ExoPlayer's MediaCodecVideoRenderer with switches read from PlayerSDK static fields.
 * They can force fast bitrate switching on or off, refuse codec reuse when an H.264 stream's
 * reference frame count grows, drop the codec max input size, and request blank buffers on codec
 * shutdown. canReuseCodec keeps state across calls in maxReferenceFrames, the largest
 * max_num_ref_frames seen so far. getMaxReferenceFrames fills it by finding the SPS NAL unit in a
 * format's initialization data, which parseMaxNumRefFrames then decodes field by field. Whether
 * the reference frame check can apply is decided once, in the constructor, from the device and
 * hardware build strings.
 */
package com.branovex.android.player;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;

public class ExtendedMediaCodecVideoTrackRenderer extends MediaCodecVideoRenderer {

    /**
     * -1 means not yet known. Once set from a format it only grows, because updates go through
     * Math.max.
     */
    private int maxReferenceFrames = -1;
    private boolean codecNeedsRefFrameWorkaround;
    private final boolean pushBlackScreen;

    public ExtendedMediaCodecVideoTrackRenderer(Context context,
                                                MediaCodecAdapter.Factory codecFactory,
                                                MediaCodecSelector mediaCodecSelector,
                                                long allowedJoiningTimeMs,
                                                DrmSessionManager drmSessionManager,
                                                boolean playClearSamplesWithoutKeys,
                                                Handler eventHandler,
                                                VideoRendererEventListener eventListener,
                                                int maxDroppedFrameCountToNotify,
                                                boolean pushBlackScreen,
                                                boolean forceAspectRatio,
                                                boolean checkPlaybackPosition) {
        super(
                context,
                codecFactory,
                mediaCodecSelector,
                allowedJoiningTimeMs,
                // 2.14.2 takes DRM from the media source; the builder hands the decoder fallback flag in here
                forceAspectRatio,
                eventHandler,
                eventListener,
                maxDroppedFrameCountToNotify
        );
        // Evaluated once here; canReuseCodec reads only this cached result.
        this.codecNeedsRefFrameWorkaround = codecNeedsRefFrameWorkaround();
        this.pushBlackScreen = pushBlackScreen;
    }

    private boolean codecNeedsRefFrameWorkaround() {
        // True for either of two device names compared case-insensitively, or when Build.HARDWARE
        // lowercased equals either of two fixed strings.
        String device = Build.DEVICE;
        boolean isHAWEYp7Hack = device.equalsIgnoreCase("hwp7");
        boolean isHAWEYAle = device.equalsIgnoreCase("hwALE-H");
        boolean isQualcomm = Build.HARDWARE.toLowerCase().equals("qcom") || Build.HARDWARE.toLowerCase().equals("qualcomm");
        return isHAWEYp7Hack || isHAWEYAle || isQualcomm;
    }

    @Override
    protected DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo, Format oldFormat, Format newFormat) {

        MediaCodecInfo codecInfoToQuery = codecInfo;

        // Override fast bitrate switching support
        boolean sdkAdaptiveValue = true;
        // Starts from true. PlayerSDK.FAST_BITRATE_SWITCHING 1 forces true, 2 forces false, and 0
        // or any other value keeps true.
        boolean forceAdaptiveValue = sdkAdaptiveValue;
        switch (PlayerSDK.FAST_BITRATE_SWITCHING) {
            case 0:
                break;
            case 1:
                Log.i("VideoTrackRenderer", "Force enabled fast bitrate switching");
                forceAdaptiveValue = true;
                break;
            case 2:
                Log.i("VideoTrackRenderer", "Force disabled fast bitrate switching");
                forceAdaptiveValue = false;
                break;
        }

        // A rebuilt MediaCodecInfo is handed to the superclass check only when the chosen value
        // differs from codecInfo.adaptive; otherwise the original codecInfo is passed unchanged.
        if (forceAdaptiveValue != codecInfo.adaptive) {
            codecInfoToQuery = MediaCodecInfo.newInstance(
                    codecInfo.name,
                    codecInfo.mimeType,
                    codecInfo.codecMimeType,
                    codecInfo.capabilities,
                    codecInfo.hardwareAccelerated,
                    codecInfo.softwareOnly,
                    codecInfo.vendor,
                    !forceAdaptiveValue,
                    codecInfo.secure);
        }

        // The reference frame check runs only when PlayerSDK.ENABLE_MAX_REF_FRAME_WORKAROUND is
        // set and the device matched at construction.
        if (PlayerSDK.ENABLE_MAX_REF_FRAME_WORKAROUND && codecNeedsRefFrameWorkaround) {
            // The first call seeds the running maximum from the old format. If that format has no
            // SPS, the value stays -1 and is tried again on the next call.
            if (maxReferenceFrames < 0) {
                maxReferenceFrames = getMaxReferenceFrames(oldFormat);
            }
            boolean isRefFrameChange = false;
            if (newFormat != null && oldFormat != null) {
                int newFormatRefFrames = getMaxReferenceFrames(newFormat);
                if (newFormatRefFrames >= 0) {
                    // Example: with the maximum seeded at 4, a new format with 5 is a change, so
                    // the maximum becomes 5 and the codec is discarded. A later format with 4 or 5
                    // is not a change and falls through to the superclass. While the maximum is
                    // still -1, any parsed count of 0 or more counts as an increase, and a new
                    // format without an SPS (-1) skips the check.
                    isRefFrameChange = newFormatRefFrames > maxReferenceFrames;
                    maxReferenceFrames = Math.max(maxReferenceFrames, newFormatRefFrames);
                    if (isRefFrameChange) {
                        Log.i("VideoTrackRenderer", "Do not keep codec, reason: number of reference frames increased to " + maxReferenceFrames);
                        // The rejection names the original codecInfo and reports
                        // DISCARD_REASON_WORKAROUND before the superclass is consulted.
                        return new DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, DecoderReuseEvaluation.REUSE_RESULT_NO, DecoderReuseEvaluation.DISCARD_REASON_WORKAROUND);
                    }
                }
            }
        }

        // Otherwise the superclass decides, using codecInfoToQuery.
        return super.canReuseCodec(codecInfoToQuery, oldFormat, newFormat);
    }

    /**
     * 2.14.2 keeps this decision private, so DUMMY_SURFACE_MODE 0 answers false here.
     */
    protected boolean shouldUseDummySurface(MediaCodecInfo codecInfo) {
        // Mode 2 also answers false; any other nonzero value, e.g. 1, answers true.
        int dummySurfaceMode = PlayerSDK.DUMMY_SURFACE_MODE;
        if (dummySurfaceMode != 0) {
            return dummySurfaceMode != 2;
        }
        return false;
    }

    @Override
    protected CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format format, Format[] streamFormats) {
        // With PlayerSDK.FORCE_VIDEO_CODEC_MAX_INPUT_SIZE_UNKNOWN set, keeps the superclass's max
        // width and height but replaces the max input size with Format.NO_VALUE.
        CodecMaxValues values = super.getCodecMaxValues(codecInfo, format, streamFormats);
        if (PlayerSDK.FORCE_VIDEO_CODEC_MAX_INPUT_SIZE_UNKNOWN) {
            values = new CodecMaxValues(values.width, values.height, Format.NO_VALUE);
        }
        return values;
    }

    @Override
    protected MediaFormat getMediaFormat(Format format, String codecMimeType, CodecMaxValues codecMaxValues, float codecOperatingRate, boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType, codecMaxValues, codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
        if (pushBlackScreen) {
            // Sets the MediaFormat key "push-blank-buffers-on-shutdown" to 1 only when
            // pushBlackScreen was passed to the constructor; every other key comes from the
            // superclass.
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }
        Log.i("VideoTrackRenderer", "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }

    // Reads max_num_ref_frames from the first SPS NAL unit found in the initialization data
    private int getMaxReferenceFrames(Format format) {
        if (format != null) {
            List<byte[]> initializationData = format.initializationData;
            if (initializationData != null && initializationData.size() != 0) {
                // Scans each initialization data buffer in order and returns at the first SPS.
                // Returns -1 for a null format, for null or empty initialization data, or when no
                // SPS is found anywhere.
                for (byte[] initData : initializationData) {
                    int nalUnitLength = initData.length;
                    int offset = 0;
                    // Scratch prefix flags that findNalUnit requires, created fresh for each
                    // buffer.
                    boolean[] invalidFlags = new boolean[3];

                    // findNalUnit returns the offset of the next three-byte start code, or the
                    // buffer length when none is left, which ends the loop.
                    while ((offset = NalUnitUtil.findNalUnit(initData, offset, nalUnitLength, invalidFlags)) != nalUnitLength) {
                        int nalUnitType = NalUnitUtil.getNalUnitType(initData, offset);
                        // The NAL unit type is read from the byte after the start code; type 7 is
                        // the H.264 sequence parameter set.
                        if (nalUnitType == 7) {
                            return parseMaxNumRefFrames(initData, offset + 3, nalUnitLength);
                        }

                        // Steps past the start code just found so the next search begins after it.
                        offset += 3;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * max_num_ref_frames of the H.264 SPS NAL unit at offset (its header byte), which 2.14.2's SpsData leaves out.
     */
    private static int parseMaxNumRefFrames(byte[] data, int offset, int limit) {
        // Skips the NAL header byte. Reading is bounded by the end of the whole buffer, and
        // ParsableNalUnitBitArray skips emulation prevention bytes as it goes.
        ParsableNalUnitBitArray sps = new ParsableNalUnitBitArray(data, offset + 1, limit);
        int profileIdc = sps.readBits(8);
        sps.skipBits(16); // constraint flags, level_idc
        sps.readUnsignedExpGolombCodedInt(); // seq_parameter_set_id
        // Only the listed profile_idc values carry chroma format, bit depth and scaling list
        // fields, so only they read them. For any other value, e.g. 66, parsing goes straight to
        // log2_max_frame_num_minus4.
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44
                || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128 || profileIdc == 138) {
            int chromaFormatIdc = sps.readUnsignedExpGolombCodedInt();
            if (chromaFormatIdc == 3) {
                sps.skipBit(); // separate_colour_plane_flag
            }
            sps.readUnsignedExpGolombCodedInt(); // bit_depth_luma_minus8
            sps.readUnsignedExpGolombCodedInt(); // bit_depth_chroma_minus8
            sps.skipBit(); // qpprime_y_zero_transform_bypass_flag
            if (sps.readBit()) { // seq_scaling_matrix_present_flag
                // 8 scaling lists normally, or 12 when chroma_format_idc is 3; the first 6 hold 16
                // entries and the rest hold 64.
                int listCount = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < listCount; i++) {
                    if (sps.readBit()) { // seq_scaling_list_present_flag
                        int size = i < 6 ? 16 : 64;
                        int lastScale = 8;
                        int nextScale = 8;
                        // The scaling lists are only skipped, to keep the bit position right for
                        // the fields after them. Each entry is a signed delta, and a nextScale of
                        // 0 ends the list early.
                        for (int j = 0; j < size && nextScale != 0; j++) {
                            nextScale = (lastScale + sps.readSignedExpGolombCodedInt() + 256) % 256;
                            lastScale = nextScale == 0 ? lastScale : nextScale;
                        }
                    }
                }
            }
        }
        sps.readUnsignedExpGolombCodedInt(); // log2_max_frame_num_minus4
        int picOrderCntType = sps.readUnsignedExpGolombCodedInt();
        // Type 0 has one more field, type 1 has the cycle of offsets read below, and type 2 has
        // none.
        if (picOrderCntType == 0) {
            sps.readUnsignedExpGolombCodedInt(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            sps.skipBit(); // delta_pic_order_always_zero_flag
            sps.readSignedExpGolombCodedInt(); // offset_for_non_ref_pic
            sps.readSignedExpGolombCodedInt(); // offset_for_top_to_bottom_field
            long cycleLength = sps.readUnsignedExpGolombCodedInt();
            for (int i = 0; i < cycleLength; i++) {
                sps.readUnsignedExpGolombCodedInt(); // offset_for_ref_frame
            }
        }
        // max_num_ref_frames follows directly after the picture order count fields.
        return sps.readUnsignedExpGolombCodedInt();
    }
}
