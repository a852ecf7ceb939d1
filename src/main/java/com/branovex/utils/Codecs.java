package com.branovex.utils;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Codec settings of the player: the audio codecs it refuses and how the decoders are driven.
 */
public final class Codecs {

    /**
     * Audio codec strings (e.g. "ec-3") that tracks must not use; empty by default.
     */
    public static final Set<String> UNSUPPORTED_AUDIO_CODECS = new HashSet<>();

    private Codecs() {
    }

    public static MediaCodecAdapter.Factory createAudioCodecAdapterFactory() {
        return createFactory(C.TRACK_TYPE_AUDIO, PlayerSDK.AUDIO_CODEC_BUFFER_MODE,
                PlayerSDK.ENABLE_AUDIO_CODEC_SYNC_INTERACTIONS_WITH_QUEUEING);
    }

    public static MediaCodecAdapter.Factory createVideoCodecAdapterFactory() {
        return createFactory(C.TRACK_TYPE_VIDEO, PlayerSDK.VIDEO_CODEC_BUFFER_MODE,
                PlayerSDK.ENABLE_VIDEO_CODEC_SYNC_INTERACTIONS_WITH_QUEUEING);
    }

    /**
     * ExoPlayer 2.14.2 offers only the synchronous adapter publicly, so every buffer mode drives
     * the codec synchronously.
     */
    private static MediaCodecAdapter.Factory createFactory(int trackType, int bufferMode, boolean synchronizeInteractions) {
        return new SynchronousMediaCodecAdapter.Factory();
    }
}
