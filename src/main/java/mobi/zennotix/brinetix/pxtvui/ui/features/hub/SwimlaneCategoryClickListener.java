/*
 * Callback for a click on a category filter in a swimlane.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;

public interface SwimlaneCategoryClickListener {
    void onSwimlaneCategoryClick(CategoryFilter categoryFilter);
}
