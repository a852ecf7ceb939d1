package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * Renders clear (unprotected) audio and video with the device's decoders. Registered by the SDK
 * itself, so it comes last among the renderer plugins.
 */
public class DefaultPlayerPlugin implements TrackRendererPlugin {

    /**
     * The id of the view that subtitles are drawn in (ExoPlayer's subtitle view).
     */
    public static final int EXO_SUBTITLE_VIEW_ID = com.google.android.exoplayer2.ui.R.id.exo_subtitles;

    /**
     * Registers the SDK's own playback plugins, which only this package can create: progressive files, Smooth
     * Streaming, HLS and DASH (content types 3, 2, 1 and 0), and the renderers of protected audio and video
     * (Widevine, PlayReady, Wiseplay).
     */
    public static void registerPlayerPlugins() {
        PlayerSDK.register((TrackRendererPlugin) WidevineTrackRendererBuilder::new);
        PlayerSDK.register((TrackRendererPlugin) PlayreadyTrackRendererBuilder::new);
        PlayerSDK.register((TrackRendererPlugin) WiseplayTrackRendererBuilder::new);
        PlayerSDK.register(new ExtractorPlayerPlugin());
        PlayerSDK.register(new SmoothStreamingPlayerPlugin());
        PlayerSDK.register(new HlsPlayerPlugin());
        PlayerSDK.register(new DashPlayerPlugin());
    }

    @Override
    public TrackRendererBuilder create() {
        return new ClearTrackRendererBuilder();
    }

    private static final class ClearTrackRendererBuilder extends MediaCodecTrackRendererBuilder {

        @Override
        public boolean isDefault() {
            return true;
        }

        @Override
        public boolean isTypeSupported(TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration) {
            return drmConfiguration == null && (type == TrackRendererPlugin.Type.Audio || type == TrackRendererPlugin.Type.Video);
        }

        /**
         * CAS services are descrambled by the device's decoders, so their audio and video take the
         * same renderers as clear ones.
         */
        @Override
        public boolean isTypeSupported(TrackRendererPlugin.Type type, CasConfiguration cas) {
            return type == TrackRendererPlugin.Type.Audio || type == TrackRendererPlugin.Type.Video;
        }

        @Override
        public TrackRendererContainer createRenderer(TrackRendererPlugin.Type type, PlayerController player, CasConfiguration config) {
            try {
                return createRenderer(type, player, (DrmConfiguration) null);
            } catch (BranovexPlayerException e) {
                // Only a DRM session manager can fail, and clear renderers have none.
                return null;
            }
        }

        @Override
        protected DrmSessionManager createSessionManager(PlayerController playerController, DrmConfiguration drmConfiguration,
                                                         TrackRendererPlugin.Type type) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
    }
}
