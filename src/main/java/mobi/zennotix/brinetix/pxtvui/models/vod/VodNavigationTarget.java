/*
 * Names the three VOD destinations: episodes, movies or subcategories.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod;

public enum VodNavigationTarget {
    EPISODES, MOVIES, SUBCATEGORIES
}
