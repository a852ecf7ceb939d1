/*
 * Supplies the subtitle track renderer. A SubtitleDecoderFactory picks an ExoPlayer decoder class
 * by sample MIME type and builds it by reflection. The Builder wraps that factory in a
 * TextRenderer whose output is an ExoTextRenderer, which draws cues into a SubtitleView.
 * Constructing the plugin registers a controller plugin that gives each PlayerController an
 * ExoSubtitleComponent. createRenderer requires that component and attaches the ExoTextRenderer to
 * it as its component view listener, so when the controller's component views change, the renderer
 * looks up the SubtitleView again and reapplies the default caption style.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.utils.ViewScanner;
import com.branovex.logutils.Log;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.text.teletext.TtxDecoder;
import com.google.android.exoplayer2.text.ttml.RelaxedTtmlDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.List;

public class ExoSubtitlesRendererPlugin implements TrackRendererPlugin {

    /**
     * Shared by every TextRenderer this builder makes, including the ones made only to answer
     * capability queries. supportsFormat and createDecoder both go through getDecoderClass, so a
     * MIME type is supported exactly when it has a case there.
     */
    private SubtitleDecoderFactory subtitleDecoderFactory = new SubtitleDecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            return getDecoderClass(format.sampleMimeType) != null;
        }

        @Override
        public SubtitleDecoder createDecoder(Format format) {
            try {
                // The unsupported-format IllegalArgumentException is thrown inside the try.
                // Callers therefore see it wrapped in the IllegalStateException below, like any
                // reflection failure such as a missing constructor or an instantiation error.
                Class clazz = getDecoderClass(format.sampleMimeType);
                if (clazz == null) {
                    throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
                }
                // The constructor is chosen by MIME type. CEA-608 decoders take the MIME type, the
                // format's accessibilityChannel and Cea608Decoder.MIN_DATA_CHANNEL_TIMEOUT_MS. DVB
                // subtitle and teletext decoders take the format's initializationData list. Every
                // other mapped decoder is built with its no-argument constructor, so a newly
                // mapped type that needs arguments must get its own branch here or
                // getConstructor() fails.
                if (format.sampleMimeType.equals("application/cea-608") || format.sampleMimeType.equals("application/x-mp4-cea-608")) {
                    Constructor constructor = clazz.asSubclass(SubtitleDecoder.class).getConstructor(String.class, int.class, long.class);
                    return (SubtitleDecoder)constructor.newInstance(format.sampleMimeType, format.accessibilityChannel, Cea608Decoder.MIN_DATA_CHANNEL_TIMEOUT_MS);
                } else if (format.sampleMimeType.equals("application/dvbsubs")) {
                    Constructor constructor = clazz.asSubclass(SubtitleDecoder.class).getConstructor(List.class);
                    return (SubtitleDecoder)constructor.newInstance(format.initializationData);
                } else if (format.sampleMimeType.equals("application/dvbttx")) {
                    Constructor constructor = clazz.asSubclass(SubtitleDecoder.class).getConstructor(List.class);
                    return (SubtitleDecoder)constructor.newInstance(format.initializationData);
                } else {
                    Constructor constructor = clazz.asSubclass(SubtitleDecoder.class).getConstructor();
                    return (SubtitleDecoder)constructor.newInstance();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected error instantiating decoder", e);
            }
        }

        // Returns null for a null MIME type and for any type without a case, which makes
        // supportsFormat false. Both CEA-608 spellings map to the same class.
        private Class getDecoderClass(String mimeType) {
            if (mimeType == null) {
                return null;
            }
            switch (mimeType) {
                case "application/cea-608":
                case "application/x-mp4-cea-608":
                    return Cea608Decoder.class;
                case "application/x-mp4-vtt":
                    return Mp4WebvttDecoder.class;
                case "text/vtt":
                    return WebvttDecoder.class;
                case "application/ttml+xml":
                    return RelaxedTtmlDecoder.class;
                case "application/x-quicktime-tx3g":
                    return Tx3gDecoder.class;
                case "application/x-subrip":
                    return SubripDecoder.class;
                case "application/dvbsubs":
                    return DvbDecoder.class;
                case "application/dvbttx":
                    return TtxDecoder.class;
                default:
                    return null;
            }
        }
    };

    public ExoSubtitlesRendererPlugin() {
        // Registers the controller plugin that supplies the ExoSubtitleComponent; without it,
        // createRenderer throws.
        PlayerSDK.register(new ExoSubtitlesControllerPlugin());
        // A second plugin registered only under the id "subtitles-native"; its register() does
        // nothing.
        PlayerSDK.register(new Plugin() {
            @Override
            public String getId() {
                return "subtitles-native";
            }

            @Override
            protected void register() {

            }
        });
    }


    @Override
    public TrackRendererBuilder create() {
        return new Builder();
    }

    /**
     * Never the default renderer builder. It accepts only the Subtitle type and ignores the DRM or
     * CAS configuration when deciding.
     */
    class Builder implements TrackRendererBuilder {

        @Override
        public boolean isDefault() {
            return false;
        }

        @Override
        public boolean isTypeSupported(Type type, DrmConfiguration config) {
            return type == Type.Subtitle;
        }

        @Override
        public boolean isTypeSupported(Type type, CasConfiguration config) {
            return type == Type.Subtitle;
        }

        @Override
        public RendererCapabilities getRendererCapabilities(Context context, Type type, DrmConfiguration config) {
            if (isTypeSupported(type, config)) {
                // Builds a throwaway TextRenderer with no view, looper or component, only to
                // report the text renderer's capabilities; nothing is attached to a controller.
                return createTextRenderer(null, null, null);
            } else {
                return null;
            }
        }

        @Override
        public TrackRendererPlugin.TrackRendererContainer createRenderer(Type type, PlayerController playerController, DrmConfiguration config) {
            if (isTypeSupported(type, config)) {
                int componentViewId = DefaultPlayerPlugin.EXO_SUBTITLE_VIEW_ID;
                SubtitleView subtitleView = (SubtitleView)playerController.getComponentView(componentViewId);
                ExoSubtitleComponent exoSubtitleComponent = playerController.getComponent(ExoSubtitleComponent.class);

                // A missing ExoSubtitleComponent is fatal, while a missing SubtitleView only logs.
                // The renderer is still built, and cues are logged instead of drawn until
                // onComponentViewsChanged finds a view.
                if (exoSubtitleComponent == null) {
                    throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
                }

                if (subtitleView == null) {
                    Log.w("DefaultSubtitles", "SubtitleView component View not found.");
                } else {

                    // Setting defaults
                    subtitleView.setStyle(new CaptionStyleCompat(
                            SubtitlesStyle.DEFAULT_FOREGROUND_COLOR,
                            SubtitlesStyle.DEFAULT_BACKGROUND_COLOR,
                            SubtitlesStyle.DEFAULT_WINDOW_COLOR,
                            mapToExoEdgeType(SubtitlesStyle.DEFAULT_EDGE_TYPE),
                            SubtitlesStyle.DEFAULT_EDGE_COLOR,
                            SubtitlesStyle.DEFAULT_TYPEFACE));
                }

                // Cue output is delivered on the looper of the controller's main handler, so
                // ExoTextRenderer touches the SubtitleView from that thread.
                TextRenderer textRenderer = createTextRenderer(
                        subtitleView,
                        playerController.getMainHandler().getLooper(),
                        exoSubtitleComponent
                );

                // The container carries the subtitle view id together with the renderer.
                return new TrackRendererPlugin.TrackRendererContainer(textRenderer, componentViewId);
            } else {
                return null;
            }
        }

        /**
         * The ExoTextRenderer is both the TextRenderer's output and the component's view listener.
         * The same object therefore receives cues and view changes and draws into whichever view
         * it last looked up.
         */
        private TextRenderer createTextRenderer(SubtitleView subtitleView, Looper mainLooper, ExoSubtitleComponent exoSubtitleComponent) {
            ExoTextRenderer exoTextRenderer = new ExoTextRenderer(subtitleView);
            if (exoSubtitleComponent != null) {
                exoSubtitleComponent.setComponentViewListener(exoTextRenderer);
            }
            return new TextRenderer(
                    exoTextRenderer,
                    mainLooper,
                    subtitleDecoderFactory
            );
        }

        @Override
        public TrackRendererPlugin.TrackRendererContainer createRenderer(Type type, PlayerController playerController, CasConfiguration config) {
            // CAS playback takes the DRM path with a null DrmConfiguration; isTypeSupported
            // ignores the configuration either way.
            return createRenderer(type, playerController, (DrmConfiguration)null);
        }

        /**
         * Maps a numeric edge type to CaptionStyleCompat: 1 outline, 2 drop shadow, 3 raised, 4
         * depressed. 0 and any other value, e.g. 7, give EDGE_TYPE_NONE.
         */
        private int mapToExoEdgeType(int forstedBackplayerStylePropEdgeType) {
            switch (forstedBackplayerStylePropEdgeType) {
                case 1:
                    return CaptionStyleCompat.EDGE_TYPE_OUTLINE;
                case 2:
                    return CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
                case 3:
                    return CaptionStyleCompat.EDGE_TYPE_RAISED;
                case 4:
                    return CaptionStyleCompat.EDGE_TYPE_DEPRESSED;
                case 0:
                default:
                    return CaptionStyleCompat.EDGE_TYPE_NONE;
            }
        }

        private class ExoTextRenderer implements TextOutput, PlayerControllerPlugin.ComponentViewListener {

            /**
             * Replaced on every component view change, and may become null then.
             */
            private SubtitleView view;

            ExoTextRenderer(SubtitleView view) {
                this.view = view;
            }

            @Override
            public void onCues(List<Cue> cues) {
                if (this.view != null) {
                    this.view.setCues(cues);
                } else {
                    Log.i("DefaultSubtitles", "onCues with null SubtitleView");
                }
            }

            @Override
            public void onComponentViewsChanged(PlayerController playerController) {
                // Looks the view up again by the same id createRenderer used. A null result is
                // stored, so later cues are logged instead of drawn until a view reappears.
                view = (SubtitleView)playerController.getComponentView(DefaultPlayerPlugin.EXO_SUBTITLE_VIEW_ID);
                if (view != null) {
                    view.setStyle(new CaptionStyleCompat(
                            SubtitlesStyle.DEFAULT_FOREGROUND_COLOR,
                            SubtitlesStyle.DEFAULT_BACKGROUND_COLOR,
                            SubtitlesStyle.DEFAULT_WINDOW_COLOR,
                            mapToExoEdgeType(SubtitlesStyle.DEFAULT_EDGE_TYPE),
                            SubtitlesStyle.DEFAULT_EDGE_COLOR,
                            SubtitlesStyle.DEFAULT_TYPEFACE));
                }
            }

            @Override
            public Collection scanComponentViews(ViewGroup componentView) {
                // Delegates to ViewScanner to find, inside the given component view, SubtitleView
                // instances carrying the subtitle view id.
                return ViewScanner.scanComponentView(
                        componentView,
                        DefaultPlayerPlugin.EXO_SUBTITLE_VIEW_ID,
                        SubtitleView.class);
            }
        }

    }

    private class ExoSubtitlesControllerPlugin implements PlayerControllerPlugin {
        @Override
        public Component create(PlayerController playerController) {
            // A fresh ExoSubtitleComponent for each PlayerController.
            return new ExoSubtitleComponent();
        }
    }

    public static class ExoSubtitleComponent extends VisualComponentProxy {
        @Override
        public Class id() {
            // Returns its own class, the same class createRenderer passes to getComponent.
            return ExoSubtitleComponent.class;
        }
    }

}
