/*
 * Holds the pixel heights of a regular and a live airing row. They start from fallback dimension
 * resources and can be replaced through the setters, and BaseChannelFragment reads them to center
 * a row vertically.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;

import mobi.zennotix.brinetix.pxtvui.R;

public class AiringLayoutInfoHolder {
    private int liveAiringItemHeight;
    private int airingItemHeight;

    /**
     * Both heights start as dimension resources converted to whole pixels, so a usable value
     * exists before any setter runs.
     */
    public AiringLayoutInfoHolder(Context context) {
        airingItemHeight = context.getResources().getDimensionPixelSize(R.dimen.epg_airing_fallback_height);
        liveAiringItemHeight = context.getResources().getDimensionPixelSize(R.dimen.epg_live_airing_fallback_height);
    }

    public int getAiringItemHeight() {
        return airingItemHeight;
    }

    public int getLiveAiringItemHeight() {
        return liveAiringItemHeight;
    }

    public void setAiringItemHeight(int airingItemHeight) {
        this.airingItemHeight = airingItemHeight;
    }

    public void setLiveAiringItemHeight(int liveAiringItemHeight) {
        this.liveAiringItemHeight = liveAiringItemHeight;
    }
}
