/*
 * Sets out what a settings view model supplies: the current line number, the version, a flag for
 * whether line numbers can be switched, and logout. Subclasses load values through the abstract
 * loaders and report logout through the shared logoutFlowState.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.models.LineNumber;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

/**
 * viewModel interface for all viewModels displaying settings.
 * - Current lineNumber
 * - Log off
 */
public abstract class SettingsViewModel extends BaseViewModel {

    protected abstract void loadLineNumber();
    public abstract LiveData<LineNumber> currentLineNumber();
    public abstract LiveData<Boolean> canSwitchLineNumbers();

    protected abstract void loadVersion();
    public abstract LiveData<String> version();

    /**
     * Observers get it read-only, and only subclasses can write it, through
     * getMutableLogoutFlowState.
     */
    private final MutableLiveData<LogoutState> logoutFlowState = new MutableLiveData<>();
    public LiveData<LogoutState> getLogoutFlowState() {
        return logoutFlowState;
    }
    protected MutableLiveData<LogoutState> getMutableLogoutFlowState() {
        return logoutFlowState;
    }

    /**
     * Always loads the line number first, then the version. SettingsActivity calls this on each
     * resume.
     */
    public void reloadData() {
        loadLineNumber();
        loadVersion();
    }

    /**
     * SettingsActivity learns the outcome only from logoutFlowState, so an implementation has to
     * set SUCCESS or FAILURE there.
     */
    public abstract void logOffUser();
}
