/*
 * Defines what the episodes fragment needs from its view model: a category it can post to,
 * read-only episode data, a loader keyed by category id and a click handler keyed by program id.
 * Subclasses provide the loading, and parental unlocking comes through ParentalBlockUnlocker.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisode;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;

public abstract class VodEpisodesViewModel extends BaseViewModel implements ParentalBlockUnlocker {

    protected abstract void vodEpisodeClicked(String programId);

    public abstract MutableLiveData<VodCategory> category();

    public abstract LiveData<List<VodEpisode>> episodes();

    public abstract void loadEpisodes(String categoryId);
}
