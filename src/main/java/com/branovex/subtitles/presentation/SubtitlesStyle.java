package com.branovex.subtitles.presentation;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * How subtitles look: colours, the edge around the text, the font and the text size.
 */
public class SubtitlesStyle {

    public static final int EDGE_TYPE_NONE = 0;
    public static final int EDGE_TYPE_OUTLINE = 1;
    public static final int EDGE_TYPE_DROP_SHADOW = 2;
    public static final int EDGE_TYPE_RAISED = 3;
    public static final int EDGE_TYPE_DEPRESSED = 4;

    public static final int DEFAULT_FOREGROUND_COLOR = Color.WHITE;
    public static final int DEFAULT_BACKGROUND_COLOR = Color.BLACK;
    public static final int DEFAULT_WINDOW_COLOR = Color.TRANSPARENT;
    public static final int DEFAULT_EDGE_TYPE = EDGE_TYPE_NONE;
    public static final int DEFAULT_EDGE_COLOR = Color.WHITE;
    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    /**
     * One of the EDGE_TYPE_ constants.
     */
    public final int edgeType;
    public final int edgeColor;
    /**
     * The font type (see {@link SubtitleFonts}), 0 for the default font.
     */
    public final int fontType;
    /**
     * The text size relative to the default size.
     */
    public final float textScale;

    public SubtitlesStyle() {
        this(DEFAULT_FOREGROUND_COLOR, DEFAULT_BACKGROUND_COLOR, DEFAULT_WINDOW_COLOR, DEFAULT_EDGE_TYPE,
                DEFAULT_EDGE_COLOR, 0, 1f);
    }

    public SubtitlesStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
                          int fontType, float textScale) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.fontType = fontType;
        this.textScale = textScale;
    }
}
