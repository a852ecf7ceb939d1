/*
 * Base for caption extractors: subclasses convert a NexClosedCaption into rendering attributes and
 * accept the rendering area and scale. Shared helpers size fonts against a 15-row cell grid and
 * remap colors through an optional table set beforehand.
 */
package com.lanlaza.nexplayerengine;

import android.graphics.Rect;
import android.util.SparseIntArray;

import java.util.ArrayList;

abstract class NexCaptionExtractor implements CaptionExtractorCommonInterface
{
    static final float DEFAULT_FONT_SIZE_DIP = 19.0f;
    static final float DEFAULT_HORIZONTAL_CELL = 32.0f;
    static final String LOG_TAG = "NexCaptionExtractor";
    static final float DEFAULT_VERTICAL_CELL = 15.0f;
    
    private static final float FONT_SIZE_RATE_CELL = 0.85f;
    private SparseIntArray mappedFontColors;
    
    // Font size is a fraction of one vertical cell of the rendering area.
    static float getFontSize(final Rect renderRect) {
        // For example, a 300-pixel-high rect gives 300 / 15 × 0.85 = 17.0, and a null rect leaves
        // the result at 0.
        float fontSize = 0.0f;
        if (renderRect != null) {
            fontSize = renderRect.height() / (float)NexCaptionExtractor.DEFAULT_VERTICAL_CELL * 0.85f;
            NexLog.d("NexCaptionExtractor", "get font size by default as a cell : " + fontSize);
        }
        return fontSize;
    }
    
    static float getRelativeFontSize(final Rect renderRect, final float fontSize) {
        float relativeSize = 0.0f;
        if (renderRect != null) {
            // Expresses the size in cell heights: with height 300 and size 17, 17 × (15 / 300) =
            // 0.85. A zero-height rect yields Infinity, or NaN when the size is 0.
            relativeSize = fontSize * (DEFAULT_VERTICAL_CELL / renderRect.height());
            NexLog.d("NexCaptionExtractor", "get relative font size by default : " + relativeSize + " , fontSize : " + fontSize);
        }
        return relativeSize;
    }
    
    abstract ArrayList<NexCaptionRenderingAttribute> extract(final NexClosedCaption caption);
    
    // Returns the mapped color, or the original one when no mapping exists.
    int replaceMappedFontColors(final int originColor) {
        int color = originColor;
        if (this.mappedFontColors != null) {
            // The original color is passed as the lookup default. With a table mapping 0xFFFFFFFF
            // to 0xFFFFFF00, input 0xFFFFFFFF gives 0xFFFFFF00, and a null table skips the lookup.
            color = this.mappedFontColors.get(originColor, originColor);
        }
        return color;
    }
    
    void setMappedFontColors(final SparseIntArray mappedFontColors) {
        this.mappedFontColors = mappedFontColors;
    }
    
    abstract void setRenderingArea(final Rect renderingArea, final float scale);
}
