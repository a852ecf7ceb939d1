package com.branovex.android.subtitles;

import com.branovex.subtitles.presentation.SubtitlesStyle;

/**
 * Shows subtitles in the style it is given.
 */
public interface SubtitlesStyleObserver {

    /**
     * @param style The new style, or null for the default one.
     */
    void onStyleChange(SubtitlesStyle style);
}
