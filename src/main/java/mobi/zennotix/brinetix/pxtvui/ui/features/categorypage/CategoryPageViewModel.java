/*
 * Abstract contract that CategoryPageFragment drives. It exposes the swimlanes and the banner as
 * LiveData that the fragment observes, accepts a filter to load, and receives the fragment's
 * forwarded click and lifecycle events. It also implements ParentalBlockUnlocker, and concrete
 * subclasses supply all behaviour.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.categorypage;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;

public abstract class CategoryPageViewModel extends BaseViewModel implements ParentalBlockUnlocker {
    protected abstract void onDestroyView();

    protected abstract void onHiddenChanged(Boolean hidden);

    /**
     * The fragment calls this when its view is set up and again on every retry after a full-screen
     * error.
     */
    protected abstract void loadSwimlanesForCategoryFilter(CategoryFilter filter);

    protected abstract void swimlaneItemClicked(@NonNull SwimlaneItem swimlaneItem);

    protected abstract void watchButtonClicked(@NonNull SwimlaneItem swimlaneItem);

    protected abstract void moreInfoButtonClicked(@NonNull SwimlaneItem swimlaneItem);

    public abstract LiveData<List<Swimlane>> swimlanes();

    public abstract LiveData<Swimlane> bannerSwimlane();
}
