/*
 * Row holder that writes an account's number into the title text of a single-selectable list item
 * binding.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding;
import mobi.zennotix.brinetix.pxtvui.models.Account;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder;

class AccountSelectionViewHolder extends SingleSelectableViewHolder<Account> {

    private final ListItemSingleSelectableBinding binding;

    AccountSelectionViewHolder(ListItemSingleSelectableBinding binding) {
        // The binding goes to the base holder together with false; a reference is also kept here
        // for bindData.
        super(binding, false);
        this.binding = binding;
    }

    public void bindData(Account item) {
        this.binding.textviewTitle.setText(item.getAccountNumber());
    }
}
