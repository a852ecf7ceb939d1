/*
 * Layout kinds for groups of dynamic content tiles, each mapped to the item layout that renders
 * the group.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.LayoutRes
import mobi.zennotix.brinetix.pxtvui.R

enum class DynamicContentTileGroupLayoutType(@LayoutRes val layoutId: Int?) {
    CONTENT_WALL_X_LABEL_AND_BACKGROUND(R.layout.list_item_dynamic_layout_content_wall_x_label_and_background),
    CONTENT_WALL_X_AIRING(R.layout.list_item_dynamic_layout_content_wall_x_airing),
    SWIMLANE_STICKY_X_LABEL_AND_BACKGROUND(R.layout.list_item_dynamic_layout_swimlane_sticky_x_label_and_background),
    /**
     * This kind and the sorting kind have a null layoutId, so code that reads it must handle the
     * null case.
     */
    SWIMLANE_STICKY_X_SEARCHBOX(null),
    SWIMLANE_STICKY_X_SORTING(null);
}
