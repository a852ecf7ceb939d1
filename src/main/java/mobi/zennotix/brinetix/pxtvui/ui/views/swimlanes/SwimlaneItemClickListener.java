package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;

/**
 * SwimlaneCarrouselView passes this listener on to its SwimlaneAdapter, which reports item clicks
 * through it.
 */
public interface SwimlaneItemClickListener {

    /**
     * Called when the item is clicked
     *
     * @param swimlaneId     Identifier of the swimlane
     * @param itemViewHolder the viewholder of the clicked item
     * @param position       position of the item in the list
     * @param item           the clicked item
     * @param origin         Identifier of the origin feature container
     */
    void onSwimlaneItemClick(String swimlaneId, SwimlaneItemViewHolder itemViewHolder, int position, SwimlaneItem item, String origin);
}
