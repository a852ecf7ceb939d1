package com.branovex.android.player.filter;

import com.branovex.android.player.VideoFilterConfiguration;
import com.google.android.exoplayer2.Format;

/**
 * Leaves out video formats larger than the video filter configuration allows: the content
 * configuration for content, and the ads configuration (the content one when there is none)
 * for adverts.
 */
public class VideoConfigurationTrackFilter implements TrackFilter {

    /**
     * The reason given for a format larger than allowed.
     */
    public static final int FILTERED_VIDEO_PIXELS_TOO_LARGE = 0x00000008;

    private volatile VideoFilterConfiguration contentConfiguration;
    private volatile VideoFilterConfiguration adsConfiguration;

    public VideoConfigurationTrackFilter(VideoFilterConfiguration contentConfiguration, VideoFilterConfiguration adsConfiguration) {
        this.contentConfiguration = contentConfiguration;
        this.adsConfiguration = adsConfiguration;
    }

    public VideoFilterConfiguration getContentConfiguration() {
        return contentConfiguration;
    }

    public void setContentConfiguration(VideoFilterConfiguration contentConfiguration) {
        this.contentConfiguration = contentConfiguration;
    }

    public VideoFilterConfiguration getAdsConfiguration() {
        return adsConfiguration;
    }

    public void setAdsConfiguration(VideoFilterConfiguration adsConfiguration) {
        this.adsConfiguration = adsConfiguration;
    }

    /**
     * @return The configuration that applies to adverts or to content.
     */
    public VideoFilterConfiguration getConfiguration(boolean isAd) {
        return isAd && adsConfiguration != null ? adsConfiguration : contentConfiguration;
    }

    @Override
    public void filterTrack(FilterFormat filterFormat) {
        if (filterFormat.mediaType != 0) {
            return;
        }
        VideoFilterConfiguration configuration = getConfiguration(filterFormat.isAd);
        Format format = filterFormat.format;
        if (configuration != null && ((format.width > 0 && format.width > configuration.maxWidth)
                || (format.height > 0 && format.height > configuration.maxHeight))) {
            filterFormat.filter(FILTERED_VIDEO_PIXELS_TOO_LARGE);
        }
    }
}
