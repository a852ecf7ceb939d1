/*
 * Defines what the parental control screen relies on: loadData and the two LiveData getters feed
 * the screen, and the protected setters take switch changes back. reloadData runs only the two
 * protected loaders, parental control state first and then censor titles.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol;

import androidx.lifecycle.LiveData;

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class ParentalControlViewModel extends BaseViewModel {

    public abstract void loadData();
    public abstract LiveData<ParentalControlItem> parentalControlItem();

    protected abstract void loadParentalControlEnabled();
    protected abstract void setParentalControlEnabled(Boolean status);

    public abstract LiveData<Boolean> censorTitlesEnabled();

    protected abstract void setCensorTitlesEnabled(Boolean status);
    protected abstract void loadCensorTitlesEnabled();

    /**
     * Loads both the parental control state and the censor titles setting again.
     */
    public void reloadData() {
        loadParentalControlEnabled();
        loadCensorTitlesEnabled();
    }
}
