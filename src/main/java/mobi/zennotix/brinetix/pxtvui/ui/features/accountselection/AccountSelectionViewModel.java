/*
 * Base state for account selection. Subclasses supply the account, active account, loading and
 * line number streams and do the actual loading and selecting. This class tracks the chosen and
 * active accounts and decides whether continue may be pressed. Choosing an account updates
 * itemSelected, continue passes the chosen account's id to selectAccount, and subclasses call
 * closeView to emit a single close event.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.Account;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class AccountSelectionViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> itemSelected = new MutableLiveData<>();
    private final SingleLiveEvent closeEvent = new SingleLiveEvent();
    private Account activeAccount;
    private Account selectedAccount;

    public abstract LiveData<List<Account>> accounts();

    public abstract LiveData<Account> activeAccount();

    public abstract LiveData<Boolean> loadingState();

    public abstract LiveData<String> newEncryptedLineNumber();

    // region Logic

    public void reloadData() {
        loadAccounts();
    }

    protected abstract void loadAccounts();

    protected abstract void selectAccount(String id);

    protected void closeView() {
        closeEvent.call();
    }

    public void continueButtonClicked() {
        // Does nothing when no account has been chosen.
        if (selectedAccount != null) {
            selectAccount(selectedAccount.getId());
        }
    }

    public boolean continueButtonEnabled() {
        // Example: itemSelected true with loading null or false gives true; itemSelected null or
        // false, or loading true, gives false.
        return BooleanUtils.isTrue(this.itemSelected.getValue()) && BooleanUtils.isNullOrFalse(this.loadingState().getValue());
    }

    // endregion

    // region Getters

    public void setSelectedAccount(Account account) {
        this.selectedAccount = account;
        // An account equal to the active one counts as not selected, so picking the current
        // account again keeps continue disabled. Setting the active account later does not
        // recompute this flag.
        this.itemSelected.setValue(this.selectedAccount != null && !this.selectedAccount.equals(this.activeAccount));
    }

    public void setActiveAccount(Account activeAccount) {
        this.activeAccount = activeAccount;
    }

    public LiveData<Boolean> itemSelected() {
        return itemSelected;
    }

    public LiveData closeEvent() {
        return closeEvent;
    }

    // endregion
}
