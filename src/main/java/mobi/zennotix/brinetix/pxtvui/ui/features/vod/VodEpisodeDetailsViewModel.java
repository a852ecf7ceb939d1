/*
 * Abstract view model for an episode details screen: loadEpisode takes an episode ID,
 * episodeDetails() publishes the result, and the type also acts as a ParentalBlockUnlocker.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;

public abstract class VodEpisodeDetailsViewModel extends BaseViewModel implements ParentalBlockUnlocker {

    public abstract LiveData<VodEpisodeDetails> episodeDetails();

    public abstract void loadEpisode(String episodeId);
}
