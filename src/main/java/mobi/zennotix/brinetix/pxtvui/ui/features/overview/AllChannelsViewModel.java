/*
 * Defines what the live TV overview screen needs from its view model. It exposes the channel and
 * filter lists as LiveData, along with hooks for loading, channel clicks and visibility changes. A
 * one-shot event carries the id of the filter the user picked, for subclasses to act on.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview;

import androidx.lifecycle.LiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.channel.AllChannelsChannel;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class AllChannelsViewModel extends BaseViewModel
    implements ParentalBlockUnlocker {

    private final SingleLiveEvent<String> requestFilterSelected = new SingleLiveEvent<>();

    public LiveData<String> requestFilterSelected() {
        return requestFilterSelected;
    }

    public abstract LiveData<List<AllChannelsChannel>> channels();

    public abstract LiveData<List<CategoryFilter>> filters();

    protected abstract void channelClicked(String channelId);

    protected abstract void onHiddenChanged(Boolean hidden);

    protected abstract void loadChannels();

    /**
     * Public entry the screen uses to trigger the subclass's loadChannels.
     */
    public void reloadData() {
        loadChannels();
    }

    public void onFilterSelected(CategoryFilter categoryFilter) {
        // postValue may be called from any thread; observers receive the id on the main thread,
        // and if several ids are posted before then, only the last is delivered.
        requestFilterSelected.postValue(categoryFilter.getId());
    }
}
