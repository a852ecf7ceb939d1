/*
 * Describes a playback plugin. A plugin builds the renderer containers and media source for a
 * controller, answers per-renderer format support and capabilities under a DRM configuration, and
 * creates a DrmInitDataProvider. Provider subclasses load DRM init data for a stream URL and can
 * pass each parsed manifest through an optional ManifestModifier by way of onManifest.
 */
package com.branovex.android.player;

import android.content.Context;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmInitDataContainer;
import com.branovex.android.network.DataSourceFactory;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.InternalSourceSelector;

import java.io.IOException;
import java.util.List;

public interface PlayerPlugin {

    List<TrackRendererPlugin.TrackRendererContainer> createRendererContainers(PlayerController playerController, DrmConfiguration drmConfiguration) throws BranovexPlayerException;

    MediaSource createMediaSource(PlayerConfig playerConfig, PlayerController playerController);

    boolean isFormatSupported(int rendererIndex, DrmConfiguration drmConfiguration);

    DrmInitDataProvider createDrmInitDataProvider(ManifestModifier manifestModifier);

    RendererCapabilities[] getRendererCapabilities(Context context, DrmConfiguration drmConfiguration);

    abstract static class DrmInitDataProvider<T extends FilterableManifest> {

        private final ManifestModifier manifestModifier;

        /**
         * With no modifier, onManifest returns every manifest unchanged.
         */
        public DrmInitDataProvider() {
            this.manifestModifier = null;
        }

        public DrmInitDataProvider(ManifestModifier<T> manifestModifier) {
            this.manifestModifier = manifestModifier;
        }

        abstract DrmInitDataContainer loadDrmInitData(String streamUrl, boolean fullRequest, DataSourceFactory dataSourceFactory, InternalSourceSelector.Factory sourceSelectorFactory) throws IOException;

        @SuppressWarnings("unchecked")
        protected T onManifest(T nativeManifest) {
            if (manifestModifier != null) {
                // The field is a raw ManifestModifier, so its result is cast back to T without a
                // check. A result of another type surfaces only where the caller uses it as T.
                return (T) manifestModifier.onManifest(nativeManifest);
            }
            return nativeManifest;
        }

    }

}
