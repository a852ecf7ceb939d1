/*
 * Defines the plugin contract for supplying renderers: a plugin creates a TrackRendererBuilder
 * that reports which track types it handles under a CAS or DRM configuration, gives their
 * capabilities and builds them. Each built renderer comes wrapped with an optional view id in
 * TrackRendererContainer.
 */
package com.branovex.android.player;

import android.content.Context;

import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.RendererCapabilities;

public interface TrackRendererPlugin {
    final class TrackRendererContainer {
        public final BaseRenderer renderer;
        /**
         * Boxed, so it can hold null.
         */
        public final Integer viewId;

        public TrackRendererContainer(BaseRenderer renderer, Integer viewId) {
            this.renderer = renderer;
            this.viewId = viewId;
        }
    }

    enum Type {
        Video,
        Audio,
        Subtitle,
        DtsAudio,
        /**
         * Other covers renderers which are not standard.
         */
        Other,
        Image
    }

    interface TrackRendererBuilder {
        boolean isDefault();

        boolean isTypeSupported(Type type, final CasConfiguration cas);

        boolean isTypeSupported(Type type, final DrmConfiguration config);

        RendererCapabilities getRendererCapabilities(Context context, Type type, DrmConfiguration config);

        TrackRendererContainer createRenderer(Type type, final PlayerController player, CasConfiguration config);
        /**
         * Only the DRM variant declares BranovexPlayerException; the CAS variant declares none.
         */
        TrackRendererContainer createRenderer(Type type, final PlayerController player, DrmConfiguration config) throws BranovexPlayerException;
    }

    /**
     * Makes the renderer of a track type from the registered plugins.
     */
    interface RendererProvider {
        RendererCapabilities getRendererCapabilities(Context context, Type type, DrmConfiguration config);

        /**
         * Takes its arguments in a different order from the builder's methods (player, config,
         * then type) and, like the builder, declares the checked exception only for the DRM
         * variant.
         */
        TrackRendererContainer createRenderer(PlayerController player, DrmConfiguration config, Type type) throws BranovexPlayerException;

        TrackRendererContainer createRenderer(PlayerController player, CasConfiguration config, Type type);
    }

    /**
     * Each call returns a builder, which then answers the support queries and creates the
     * renderers.
     */
    TrackRendererBuilder create();
}
