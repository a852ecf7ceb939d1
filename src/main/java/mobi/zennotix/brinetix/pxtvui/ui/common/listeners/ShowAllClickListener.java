/*
 * Single-method callback that hands a Swimlane to the listener on a show-all click.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;

public interface ShowAllClickListener {
    void onShowAllClick(Swimlane swimlane);
}
