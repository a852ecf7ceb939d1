/*
 * Holds a category's id, display name, thumbnail URL and navigation target in final fields set
 * once by the constructor; nothing is checked there, so any of them may be null, and the getters
 * hand back the stored references as they are.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod;

/**
 * A VOD category and what opening it shows (sub-categories, movies or episodes).
 */
public class VodCategory {

    private final String id;
    private final String displayName;
    private final String thumbnailUrl;
    private final VodNavigationTarget navigationTarget;

    public VodCategory(String id, String displayName, String thumbnailUrl, VodNavigationTarget navigationTarget) {
        this.id = id;
        this.displayName = displayName;
        this.thumbnailUrl = thumbnailUrl;
        this.navigationTarget = navigationTarget;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public VodNavigationTarget getNavigationTarget() {
        return navigationTarget;
    }
}
