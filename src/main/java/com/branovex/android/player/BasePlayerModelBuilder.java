/*
 * Chooses a renderer builder for a track type by scanning the SDK's registered renderer plugins.
 * The first builder that supports the type and configuration and is not marked default wins at
 * once; otherwise the first supporting default builder is used. The DRM path uses findBuilder for
 * both capabilities and renderer creation, and the CAS path repeats the same scan inline.
 */
package com.branovex.android.player;

import android.content.Context;

import com.branovex.android.PlayerSDK;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.RendererCapabilities;

/**
 * Finds, among the registered renderer plugins, the builder for a track type and a DRM or CAS
 * configuration. Plugins registered later are asked first; builders that are not the default
 * for their type win over default ones.
 */
class BasePlayerModelBuilder implements TrackRendererPlugin.RendererProvider {

    @Override
    public RendererCapabilities getRendererCapabilities(Context context, TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration) {
        TrackRendererPlugin.TrackRendererBuilder builder = findBuilder(type, drmConfiguration);
        // Returns null when no plugin supports the type with this DRM configuration.
        return builder != null ? builder.getRendererCapabilities(context, type, drmConfiguration) : null;
    }

    @Override
    public TrackRendererPlugin.TrackRendererContainer createRenderer(PlayerController playerController, DrmConfiguration drmConfiguration,
                                                                     TrackRendererPlugin.Type type) throws BranovexPlayerException {
        TrackRendererPlugin.TrackRendererBuilder builder = findBuilder(type, drmConfiguration);
        // Unlike the CAS overload, a missing builder is an error here rather than a null result.
        if (builder == null) {
            throw new BranovexPlayerException(2, 9, "No renderer found for " + type + " with " + drmConfiguration, null);
        }
        return builder.createRenderer(type, playerController, drmConfiguration);
    }

    @Override
    public TrackRendererPlugin.TrackRendererContainer createRenderer(PlayerController playerController, CasConfiguration casConfiguration,
                                                                     TrackRendererPlugin.Type type) {
        TrackRendererPlugin.TrackRendererBuilder fallback = null;
        for (TrackRendererPlugin plugin : PlayerSDK.getTrackRendererPlugins()) {
            // Each scan creates a fresh builder from every plugin it visits.
            TrackRendererPlugin.TrackRendererBuilder builder = plugin.create();
            if (builder.isTypeSupported(type, casConfiguration)) {
                if (!builder.isDefault()) {
                    return builder.createRenderer(type, playerController, casConfiguration);
                } else if (fallback == null) {
                    fallback = builder;
                }
            }
        }
        // With no supporting builder of either kind, the result is null.
        return fallback != null ? fallback.createRenderer(type, playerController, casConfiguration) : null;
    }

    /**
     * Example: if the plugins yield default A, non-default B and default C, all supporting the
     * type, B is returned; if B did not support it, A would be returned, because the first default
     * is the one kept.
     */
    private static TrackRendererPlugin.TrackRendererBuilder findBuilder(TrackRendererPlugin.Type type, DrmConfiguration drmConfiguration) {
        TrackRendererPlugin.TrackRendererBuilder fallback = null;
        for (TrackRendererPlugin plugin : PlayerSDK.getTrackRendererPlugins()) {
            TrackRendererPlugin.TrackRendererBuilder builder = plugin.create();
            if (builder.isTypeSupported(type, drmConfiguration)) {
                if (!builder.isDefault()) {
                    return builder;
                } else if (fallback == null) {
                    fallback = builder;
                }
            }
        }
        return fallback;
    }
}
