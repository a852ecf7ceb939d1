/*
 * Converts the SDK's subtitle style into ExoPlayer's caption style and text size on one subtitle
 * view, each time the style changes.
 */
package com.branovex.android.subtitles;

import com.branovex.subtitles.presentation.SubtitleFonts;
import com.branovex.subtitles.presentation.SubtitlesStyle;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Applies a subtitle style to ExoPlayer's subtitle view.
 */
public class ExoSubtitlesStyleObserver implements SubtitlesStyleObserver {

    private final SubtitleView subtitleView;

    public ExoSubtitlesStyleObserver(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public void onStyleChange(SubtitlesStyle style) {
        // A null style falls back to the defaults: white text on black, a transparent window, no
        // edge, font type 0 and scale 1.
        SubtitlesStyle s = style != null ? style : new SubtitlesStyle();
        // The typeface is looked up again on every change, using the view's own context.
        subtitleView.setStyle(new CaptionStyleCompat(s.foregroundColor, s.backgroundColor, s.windowColor,
                toExoEdgeType(s.edgeType), s.edgeColor, SubtitleFonts.get(s.fontType, subtitleView.getContext())));
        // The scale multiplies ExoPlayer's default size fraction, so a scale of 1.5 makes text one
        // and a half times the default height.
        subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * s.textScale);
    }

    /**
     * Any value outside the four listed edge types, EDGE_TYPE_NONE included, falls to ExoPlayer's
     * no-edge type instead of failing.
     */
    static int toExoEdgeType(int edgeType) {
        switch (edgeType) {
            case SubtitlesStyle.EDGE_TYPE_OUTLINE:
                return CaptionStyleCompat.EDGE_TYPE_OUTLINE;
            case SubtitlesStyle.EDGE_TYPE_DROP_SHADOW:
                return CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
            case SubtitlesStyle.EDGE_TYPE_RAISED:
                return CaptionStyleCompat.EDGE_TYPE_RAISED;
            case SubtitlesStyle.EDGE_TYPE_DEPRESSED:
                return CaptionStyleCompat.EDGE_TYPE_DEPRESSED;
            default:
                return CaptionStyleCompat.EDGE_TYPE_NONE;
        }
    }
}
