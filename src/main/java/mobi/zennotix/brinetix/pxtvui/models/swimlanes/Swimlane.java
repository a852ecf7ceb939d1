/*
 * Holds one swimlane: its id, title, type, the list of items it shows, an optional item used to
 * open a full listing, and a loading flag that is set separately from construction. It is a plain
 * mutable holder with no checks on its inputs.
 */
package mobi.zennotix.brinetix.pxtvui.models.swimlanes;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;

public class Swimlane {

    /**
     * The id of this swimlane
     */
    private String id;
    /**
     * The displayName of this swimlane
     */
    private String displayName;
    /**
     * The content of this swimlane
     */
    private List<SwimlaneItem> contentList;
    /**
     * Defines if the swimlane is still loading
     */
    private Boolean isLoading;
    /**
     * The swimlaneType of this swimlane
     */
    private SwimlaneType swimlaneType;

    /**
     * The NavigationSwimlaneItem containing the details of the item that should trigger navigation to the detail screen
     */
    private NavigationSwimlaneItem showAllItem;

    /**
     * Leaves showAllItem and isLoading null; the list is stored by reference, so later changes
     * made through the caller's list show up here.
     */
    public Swimlane(String id, String displayName, List<SwimlaneItem> contentList, SwimlaneType swimlaneType) {
        this.swimlaneType = swimlaneType;
        this.id = id;
        this.displayName = displayName;
        this.contentList = contentList;
    }

    public Swimlane(String id, String displayName, List<SwimlaneItem> contentList, SwimlaneType swimlaneType, NavigationSwimlaneItem showAllItem) {
        this.swimlaneType = swimlaneType;
        this.id = id;
        this.displayName = displayName;
        this.contentList = contentList;
        this.showAllItem = showAllItem;
    }

    public List<SwimlaneItem> getContentList() {
        return contentList;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed flag, which is null until setLoading is called, so unboxing it straight
     * into a boolean would throw NullPointerException.
     */
    public Boolean getLoading() {
        return isLoading;
    }

    public NavigationSwimlaneItem getShowAllItem() {
        return showAllItem;
    }

    public SwimlaneType getSwimlaneType() {
        return swimlaneType;
    }

    /**
     * Replaces the whole list reference; a null list is accepted, since nothing here checks for
     * it.
     */
    public void setContentList(List<SwimlaneItem> contentList) {
        this.contentList = contentList;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoading(Boolean loading) {
        isLoading = loading;
    }

    public void setShowAllItem(NavigationSwimlaneItem showAllItem) {
        this.showAllItem = showAllItem;
    }

    public void setSwimlaneType(SwimlaneType swimlaneType) {
        this.swimlaneType = swimlaneType;
    }
}
