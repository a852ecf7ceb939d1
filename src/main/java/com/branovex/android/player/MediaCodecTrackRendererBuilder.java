/*
 * Builds ExoPlayer MediaCodec audio and video renderers for a track type, in one of two ways. The
 * first builds short-lived instances that are used only to report renderer capabilities. The
 * second builds real renderers wired to a PlayerController. Subclasses decide which type and DRM
 * configuration pairs are supported and supply the DRM session manager. Both public entry points
 * check isTypeSupported first and return null when it fails or when the type is neither Audio nor
 * Video. Renderer settings come from the controller's PlayerConfig when there is one, and
 * otherwise from PlayerSDK constants.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.utils.Codecs;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioMismatchListener;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ForkDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.TrackOutputOrigin;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

abstract class MediaCodecTrackRendererBuilder implements TrackRendererPlugin.TrackRendererBuilder {

    @Override
    public RendererCapabilities getRendererCapabilities(Context context, TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration) {
        // Callers must handle null here, because an unsupported type yields no capabilities object
        // at all.
        if (!isTypeSupported(type, drmConfiguration)) {
            return null;
        }
        switch (type) {
            case Audio:
                // No controller exists on this path, so the handler, listener and controller are
                // null and decoder fallback comes from PlayerSDK. The renderer is only read for
                // its capabilities and is never played.
                return createAudioRenderer(context, new DefaultMediaCodecSelector(), new DummyDrmSessionManager(), drmConfiguration, null, null, null);
            case Video:
                return createVideoRenderer(context, new DefaultMediaCodecSelector(), new DummyDrmSessionManager(), drmConfiguration, null, null, null);
        }
        return null;
    }

    @Override
    public TrackRendererPlugin.TrackRendererContainer createRenderer(
            TrackRendererPlugin.Type type,
            PlayerController playerController,
            DrmConfiguration drmConfiguration) throws BranovexPlayerException {
        if (!isTypeSupported(type, drmConfiguration)) {
            return null;
        }
        // The session manager is created before the switch, so createSessionManager runs, and may
        // throw, even for a supported type that the switch does not handle.
        DrmSessionManager drmSessionManager = createSessionManager(playerController, drmConfiguration, type);
        switch (type) {
            case Audio:
                // Audio events are delivered on the controller's main handler through an
                // AudioTrackListener that wraps the controller's player listeners.
                return new TrackRendererPlugin.TrackRendererContainer(createAudioRenderer(
                        playerController.getContext(), playerController.getMediaCodecSelector(), drmSessionManager, drmConfiguration,
                        playerController.getMainHandler(), new AudioTrackListener(playerController.getPlayerListeners()), playerController
                ), null);
            case Video:
                return new TrackRendererPlugin.TrackRendererContainer(createVideoRenderer(
                        playerController.getContext(), playerController.getMediaCodecSelector(), drmSessionManager, drmConfiguration,
                        playerController.getMainHandler(), new VideoTrackListener(playerController.getPlayerListeners()), playerController
                ), null);

        }
        return null;
    }

    /**
     * Decoder fallback is chosen from the controller's PlayerConfig when one is present, and from
     * PlayerSDK otherwise. The session manager and DRM configuration are not handed to this
     * renderer.
     */
    private BaseRenderer createAudioRenderer(Context context,
                                             MediaCodecSelector mediaCodecSelector,
                                             DrmSessionManager drmSessionManager,
                                             DrmConfiguration drmConfiguration,
                                             Handler mainHandler,
                                             AudioRendererEventListener audioRendererEventListener,
                                             PlayerController playerController) {
        boolean enableAudioDecoderFallback;
        AudioMismatchListener audioMismatchListener = null;
        boolean spectatorMode;
        PlayerConfig playerConfig = null;
        if (playerController != null) {
            BufferConfiguration bufferConfiguration;
            playerConfig = playerController.getPlayerConfig();
            audioMismatchListener = playerController.getAudioMismatchListener();
            if (playerConfig != null && playerConfig.bufferConfiguration != null) {
                // spectatorMode becomes true only when a buffer configuration exists and has
                // audioFeedYieldEnabled set to false.
                spectatorMode = !((bufferConfiguration = playerConfig.bufferConfiguration).audioFeedYieldEnabled);
            } else {
                spectatorMode = false;
            }
        } else {
            spectatorMode = false;
        }

        // playerConfig is also null when the controller exists but returns no config, so that case
        // falls back to PlayerSDK.ENABLE_AUDIO_DECODER_FALLBACK as well.
        if (playerConfig == null) {
            enableAudioDecoderFallback = PlayerSDK.ENABLE_AUDIO_DECODER_FALLBACK;
        } else {
            enableAudioDecoderFallback = playerConfig.audioDecoderFallback;
        }

        // 2.14.2's DefaultAudioSink reads the capabilities itself and keeps its clock checks to itself (no mismatch listener)
        AudioSink audioSink = new DefaultAudioSink(
                AudioCapabilities.getCapabilities(context),
                new AudioProcessor[0], false);

        // The renderer writes to a DefaultAudioSink built from the device's current
        // AudioCapabilities, with an empty audio processor array.
        MediaCodecAudioRenderer renderer = new MediaCodecAudioRenderer(
                // 2.14.2 takes DRM from the media source
                context, Codecs.createAudioCodecAdapterFactory(), mediaCodecSelector,
                enableAudioDecoderFallback,
                mainHandler, audioRendererEventListener, audioSink);
        // Feed yield (audioFeedYieldEnabled) is a fork renderer option that 2.14.2 does not have.
        return renderer;
    }

    /**
     * The joining time (5000 ms) and the dropped-frame notification threshold (50) are fixed.
     * Black-screen-on-stop and both decoder fallback flags come from PlayerConfig when present.
     * Without a config, black screen stays false and the fallback flags come from PlayerSDK.
     */
    private BaseRenderer createVideoRenderer(Context context,
                                             MediaCodecSelector mediaCodecSelector,
                                             DrmSessionManager drmSessionManager,
                                             DrmConfiguration drmConfiguration,
                                             Handler mainHandler,
                                             VideoRendererEventListener videoRendererEventListener,
                                             PlayerController playerController) {
        PlayerConfig playerConfig = null;
        if (playerController != null) {
            playerConfig = playerController.getPlayerConfig();
        }
        long allowedJoiningTimeMs = 5000;
        int maxDroppedFrameCountToNotify = 50;
        boolean pushBlackScreenOnStop = false;
        boolean enableVideoDecoderFallback;
        boolean enableUnsecureDecoderFallback;
        boolean spectatorMode = false;
        if (playerConfig != null) {
            pushBlackScreenOnStop = playerConfig.pushBlackScreenOnDispose;
            enableVideoDecoderFallback = playerConfig.videoDecoderFallback;
            enableUnsecureDecoderFallback = playerConfig.unsecureDecoderFallback;
        } else {
            enableVideoDecoderFallback = PlayerSDK.ENABLE_VIDEO_DECODER_FALLBACK;
            enableUnsecureDecoderFallback = PlayerSDK.ENABLE_UNSECURE_DECODER_FALLBACK;
        }

        // Clear samples may play before keys arrive when there is no DRM configuration at all, or
        // when it sets playClearSamplesWithoutKeys. For example, a null drmConfiguration passes
        // true.
        MediaCodecRenderer renderer = new ExtendedMediaCodecVideoTrackRenderer(context, Codecs.createVideoCodecAdapterFactory(),
                mediaCodecSelector, allowedJoiningTimeMs,
                drmSessionManager, drmConfiguration == null || drmConfiguration.playClearSamplesWithoutKeys, mainHandler,
                videoRendererEventListener, maxDroppedFrameCountToNotify, pushBlackScreenOnStop, enableVideoDecoderFallback, enableUnsecureDecoderFallback);
        // Feed yield (videoFeedYieldEnabled) is a fork renderer option that 2.14.2 does not have.
        return renderer;
    }

    @Override
    public abstract boolean isTypeSupported(TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration);
    /**
     * Called once per createRenderer after the support check. The manager it returns goes to the
     * video renderer.
     */
    protected abstract DrmSessionManager createSessionManager(PlayerController playerController, DrmConfiguration drmConfiguration, TrackRendererPlugin.Type type) throws BranovexPlayerException;

    /**
     * A helper for subclasses. For example, expected 21 on a device with SDK_INT 19 throws a
     * BranovexPlayerException with codes 2 and 12 and the message "Expected Android API 21 but
     * found 19".
     */
    void checkApiLevel(int expected) throws BranovexPlayerException {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel < expected) {
            throw new BranovexPlayerException(2, 12,
                    "Expected Android API " + expected + " but found " + apiLevel, null);
        }
    }

    /**
     * Used only on the capability path. It reports that every DrmInitData can acquire a session,
     * returns null for sessions, placeholder sessions and the crypto type, and its prepare and
     * release do nothing.
     */
    private class DummyDrmSessionManager implements ForkDrmSessionManager {

        @Override
        public boolean canAcquireSession(DrmInitData drmInitData) {
            return true;
        }

        @Override
        public DrmSession acquireSession(Looper playbackLooper, Format format, TrackOutputOrigin origin) {
            return null;
        }

        @Override
        public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(DrmInitData drmInitData) {
            return null;
        }

        @Override
        public boolean sessionSharingEnabled() {
            return false;
        }

        @Override
        public void prepare() {

        }

        @Override
        public void release() {

        }

        @Override
        public DrmSession acquirePlaceholderSession(Looper playbackLooper, int trackType, String presentationKey) {
            return null;
        }

    }
}
