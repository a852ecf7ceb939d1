/*
 * Callback for the banner's two buttons, each given the lane id and the lane's first item.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;

public interface SwimlaneBannerClickListener {
    public void onWatchButtonClick(String swimlaneId, SwimlaneItem item);
    public void onMoreInfoButtonClick(String swimlaneId, SwimlaneItem item);
}
