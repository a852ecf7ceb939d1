/*
 * Enumerates the navigation tabs, each pairing a string resource for its label, a drawable
 * resource for its icon and a numeric navigation id.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

import mobi.zennotix.brinetix.pxtvui.R;

public enum TabBarType {
    HOME(R.string.menu_home, R.drawable.bg_nav_home, 1),
    LIVETV(R.string.menu_live_tv, R.drawable.bg_nav_live_tv, 2),
    TVGUIDE(R.string.menu_tv_guide, R.drawable.bg_nav_tv_guide, 3),
    RECORDINGS(R.string.menu_recordings, R.drawable.bg_nav_recordings, 4),
    MYVIDEOS(R.string.menu_my_videos, R.drawable.bg_nav_my_videos, 5),
    SEARCH(R.string.menu_search, R.drawable.bg_nav_search, 6),
    /**
     * Reuses the SEARCH label and icon and differs only by its navigation id, 7.
     */
    SEARCHFOURTABS(R.string.menu_search, R.drawable.bg_nav_search, 7),
    EXPLORE(R.string.menu_explore, R.drawable.bg_nav_explore, 8);

    private int labelResource;
    private int iconResource;
    /**
     * Ids run from 1 to 8 in declaration order, one per constant, so each tab can be told apart by
     * id even where label and icon match.
     */
    private int navigationId;

    TabBarType(int labelResource, int iconResource, int navigationId) {
        this.labelResource = labelResource;
        this.iconResource = iconResource;
        this.navigationId = navigationId;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getLabelResource() {
        return labelResource;
    }

    public int getNavigationId() {
        return navigationId;
    }
}
