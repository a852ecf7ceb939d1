/*
 * Keeps the environment picker's selection state. Subclasses supply the environment list, the
 * loading flag, and the actual load and select actions. The activity passes picks into
 * setSelectedEnvironment and reads continueButtonEnabled whenever selection or loading changes. It
 * then calls continueButtonClicked and finishes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.Environment;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class EnvironmentSelectionViewModel extends BaseViewModel {
    // DATA =======================================================================================
    private Environment selectedEnvironment;
    private final MutableLiveData<Boolean> itemSelected = new MutableLiveData<>();
    private final SingleLiveEvent closeEvent = new SingleLiveEvent();

    // OVERRIDABLE ================================================================================
    public abstract LiveData<List<Environment>> environments();

    public abstract LiveData<Boolean> loadingState();

    protected abstract void loadEnvironments();

    protected abstract void selectEnvironment(Environment environment);

    // FUNCTIONS ==================================================================================
    public void reloadData() {
        loadEnvironments();
    }

    protected void closeView() {
        this.closeEvent.call();
    }

    public void setSelectedEnvironment(Environment selectedEnvironment) {
        this.selectedEnvironment = selectedEnvironment;
        // Clearing the selection with null publishes false, which disables continue.
        itemSelected.setValue(this.selectedEnvironment != null);
    }

    public void continueButtonClicked() {
        // Without a selection, pressing continue does nothing here.
        if (selectedEnvironment != null) {
            selectEnvironment(selectedEnvironment);
        }
    }

    public boolean continueButtonEnabled() {
        // For example, selected true with loading null or false gives true. Loading true gives
        // false. If no selection was ever published, itemSelected is null and the result is false.
        return BooleanUtils.isTrue(itemSelected.getValue())
                && BooleanUtils.isNullOrFalse(loadingState().getValue());
    }

    // LIVEDATA ===================================================================================
    public LiveData<Boolean> itemSelected() {
        return itemSelected;
    }

    public LiveData closeEvent() {
        return closeEvent;
    }
}
