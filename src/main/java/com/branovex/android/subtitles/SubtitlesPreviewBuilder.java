package com.branovex.android.subtitles;

/**
 * Makes subtitle previews; registered by the subtitle plugin in use.
 */
public interface SubtitlesPreviewBuilder {

    SubtitlesPreview build();
}
