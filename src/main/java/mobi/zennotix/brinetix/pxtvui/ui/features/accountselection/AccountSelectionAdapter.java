/*
 * Adapter for the account list that inflates one single-selectable row per account and shows the
 * account's number in it; item storage and selection belong to BaseSelectableItemAdapter.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding;
import mobi.zennotix.brinetix.pxtvui.models.Account;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;

class AccountSelectionAdapter extends BaseSelectableItemAdapter<Account, AccountSelectionViewHolder> {

    @Override
    public void onBindViewHolder(AccountSelectionViewHolder holder, final Account item) {
        holder.bindData(item);
    }

    @Override
    public AccountSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemSingleSelectableBinding binding = ListItemSingleSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AccountSelectionViewHolder holder = new AccountSelectionViewHolder(binding);
        // initView hands each new holder to the base adapter once, at creation rather than on
        // every bind.
        this.initView(holder);
        return holder;
    }

    /**
     * Empty marker interface so the activity can implement the base Account selection listener
     * under a name tied to this adapter.
     */
    public interface AccountSelectionListener extends BaseSelectableItemAdapter.SelectionListener<Account> {

    }
}
