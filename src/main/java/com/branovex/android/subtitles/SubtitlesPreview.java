package com.branovex.android.subtitles;

import android.content.Context;
import android.view.View;

/**
 * A sample of subtitles in the current style, e.g. on a settings screen.
 */
public interface SubtitlesPreview extends SubtitlesStyleObserver {

    /**
     * @return The view that shows the sample.
     */
    View getView(Context context);

    void setText(String text);
}
