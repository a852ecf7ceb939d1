/*
 * Hosts a subtitle preview inside a frame. At construction it asks the builder held in
 * PlayerSDK.SUBTITLE_PREVIEW_BUILDER for a SubtitlesPreview, adds that preview's view at full size
 * and seeds it with sample text. The two setters forward style and text to that preview. When no
 * builder is set at construction time, the frame stays empty and both setters do nothing.
 */
package com.branovex.android.subtitles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;
import com.branovex.subtitles.presentation.SubtitlesStyle;

public class SubtitlesPreviewView extends FrameLayout {

    private final SubtitlesPreview subtitlesPreview;

    public SubtitlesPreviewView(Context context) {
        this(context, null);
    }

    public SubtitlesPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitlesPreviewView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The builder is read once, here, so setting PlayerSDK.SUBTITLE_PREVIEW_BUILDER later does
        // not affect views already built.
        final SubtitlesPreviewBuilder builder = PlayerSDK.SUBTITLE_PREVIEW_BUILDER;
        if (builder != null) {
            subtitlesPreview = builder.build();
            final View preview = subtitlesPreview.getView(context);
            LayoutParams params =
                    new LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                    );
            // Index 0 puts the preview beneath any children added after it, such as those inflated
            // from XML.
            addView(preview, 0, params);

            subtitlesPreview.setText("Captions will look like this");
        } else {
            subtitlesPreview = null;
        }
    }

    public void setSubtitlesStyle(SubtitlesStyle style) {
        if (subtitlesPreview != null) {
            subtitlesPreview.onStyleChange(style);
        }
    }

    public void setText(String text) {
        if(subtitlesPreview != null) {
            subtitlesPreview.setText(text);
        }
    }
}
