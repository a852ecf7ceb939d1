/*
 * Lists the sports pager's tabs in display order, each with its title string resource; ordinals
 * serve as page positions.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.annotation.StringRes;

import mobi.zennotix.brinetix.pxtvui.R;

public enum SportsType {
    MATCHES(R.string.red_devils_matches),
    VIDEOS(R.string.red_devils_videos);

    private final int titleId;

    SportsType(@StringRes int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return this.titleId;
    }
}
