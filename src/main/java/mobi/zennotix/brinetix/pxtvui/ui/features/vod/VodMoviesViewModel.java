/*
 * Contract used by VodMoviesFragment: a category LiveData the fragment writes to, a movies
 * LiveData it observes, loading movies by category id, and handling clicks by movie id. It also
 * takes part in parental unlocking.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovie;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;

public abstract class VodMoviesViewModel extends BaseViewModel implements ParentalBlockUnlocker {

    /**
     * Mutable because the fragment posts the category into it directly.
     */
    public abstract MutableLiveData<VodCategory> category();
    public abstract LiveData<List<VodMovie>> movies();

    public abstract void loadMovies(String categoryId);
    abstract protected void vodMovieClicked(String movieId);

}
