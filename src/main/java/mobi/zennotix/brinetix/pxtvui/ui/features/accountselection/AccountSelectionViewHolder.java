package mobi.zennotix.brinetix.pxtvui.ui.features.accountselection;

import android.view.View;

import mobi.zennotix.brinetix.pxtvui.models.Account;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder;

class AccountSelectionViewHolder extends SingleSelectableViewHolder<Account> {

    AccountSelectionViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(Account item) {
        // The row title shows only the account number.
        this.textViewTitle.setText(item.getAccountNumber());
    }
}
