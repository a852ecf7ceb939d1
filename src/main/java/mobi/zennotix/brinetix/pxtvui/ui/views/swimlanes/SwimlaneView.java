/*
 * Lets a container push a Swimlane into any swimlane view type.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;

import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;

public interface SwimlaneView {
    void setSwimlaneObject(Context context, Swimlane swimlane);
}
