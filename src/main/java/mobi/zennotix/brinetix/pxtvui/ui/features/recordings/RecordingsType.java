/*
 * The two recordings tabs, each tied to the string resource of its title; declaration order sets
 * the tab order in the pager adapter.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import androidx.annotation.StringRes;

import mobi.zennotix.brinetix.pxtvui.R;

public enum RecordingsType {

    RECORDED(R.string.generic_recorded),
    PLANNED(R.string.generic_planned);

    private final int titleId;

    RecordingsType(@StringRes int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }

}
