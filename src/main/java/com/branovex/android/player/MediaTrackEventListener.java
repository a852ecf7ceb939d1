package com.branovex.android.player;

/**
 * Receives media track events of a player controller.
 */
public interface MediaTrackEventListener {

    void onCryptoError(android.media.MediaCodec.CryptoException cryptoException);

    void onDecoderInitializationError(com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException decoderInitializationException);
}
