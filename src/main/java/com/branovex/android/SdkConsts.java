/*
 * Gathers the SDK's shared DRM system ids, default configuration objects and audio attributes. It
 * also has helpers that turn integer codes into readable names. Each default is a single static
 * instance built once when the class loads, and every user of the class gets the same object.
 */
package com.branovex.android;

import android.graphics.Point;
import android.media.AudioAttributes;

import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.VideoFilterConfiguration;
import com.google.android.exoplayer2.C;

import java.util.UUID;

/**
 * Constants and defaults of the SDK.
 */
public final class SdkConsts {

    public static final UUID WIDEVINE_UUID = C.WIDEVINE_UUID;
    public static final UUID PLAYREADY_UUID = C.PLAYREADY_UUID;
    public static final UUID COMMON_PSSH_UUID = C.COMMON_PSSH_UUID;
    /**
     * The system id of Wiseplay (DASH-IF content protection identifier).
     */
    public static final UUID WISEPLAY_UUID = UUID.fromString("3d5e6d35-9b9a-41e8-b843-dd3c6e72c42c");

    /**
     * No video size filter: the viewport decides.
     */
    public static final Point VIDEO_SIZE_FILTER_AUTO = new Point(-1, -1);
    /**
     * Each default is made with the no-argument constructor, and every reader gets this same
     * object rather than a fresh one.
     */
    public static final VideoFilterConfiguration VIDEO_FILTER_AUTO = new VideoFilterConfiguration();
    public static final NetworkConfiguration DEFAULT_PLAYER_NETWORK_CONFIGURATION = new NetworkConfiguration();
    public static final LiveConfiguration DEFAULT_LIVE_CONFIGURATION = new LiveConfiguration();
    public static final BufferConfiguration DEFAULT_BUFFER_CONFIGURATION = new BufferConfiguration();
    /**
     * Audio attributes that switch audio focus handling off.
     */
    public static final AudioAttributes AUDIO_ATTRIBUTES_FOCUS_DISABLED = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_UNKNOWN)
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .build();

    /**
     * The constructor is private because the class only holds static members.
     */
    private SdkConsts() {
    }

    /**
     * Names the filter reasons set in a track filter bit mask.
     */
    public static String filterReasonToString(int reason) {
        // Zero has no bits set, so it is named before any flag is tested.
        if (reason == 0) {
            return "none";
        }
        // Each known bit is tested on its own, so several reasons join into one string: 6 (0x2 |
        // 0x4) gives "preselected, video HD".
        StringBuilder sb = new StringBuilder();
        append(sb, reason, 0x00000002, "preselected");
        append(sb, reason, 0x00000004, "video HD");
        append(sb, reason, 0x00000008, "video pixels too large");
        append(sb, reason, 0x00000010, "codec");
        append(sb, reason, 0x00000400, "player model");
        // A non-zero mask that has none of the five known bits, such as 0x20, yields "unknown
        // (32)".
        return sb.length() > 0 ? sb.toString() : "unknown (" + reason + ")";
    }

    private static void append(StringBuilder sb, int reason, int flag, String name) {
        if ((reason & flag) != 0) {
            // A separator is added only when a name is already present, so the text never starts
            // with a comma.
            sb.append(sb.length() > 0 ? ", " : "").append(name);
        }
    }

    /**
     * Names the media types 0 video, 1 audio, 2 text.
     */
    public static String mediaTypeToString(int mediaType) {
        switch (mediaType) {
            case 0:
                return "video";
            case 1:
                return "audio";
            case 2:
                return "text";
            default:
                return "unknown";
        }
    }

    /**
     * Names an ExoPlayer track selection reason.
     */
    public static String selectionReasonToString(int reason) {
        // The cases use ExoPlayer's selection reason constants. Any other value is shown as
        // custom, with its number.
        switch (reason) {
            case C.SELECTION_REASON_UNKNOWN:
                return "unknown";
            case C.SELECTION_REASON_INITIAL:
                return "initial";
            case C.SELECTION_REASON_MANUAL:
                return "manual";
            case C.SELECTION_REASON_ADAPTIVE:
                return "adaptive";
            case C.SELECTION_REASON_TRICK_PLAY:
                return "trick play";
            default:
                return "custom (" + reason + ")";
        }
    }
}
