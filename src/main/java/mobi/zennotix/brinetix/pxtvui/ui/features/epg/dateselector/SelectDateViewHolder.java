/*
 * Holds the date row's text view and writes the already formatted date string into it on bind.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.dateselector;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;

public class SelectDateViewHolder extends BaseViewHolder<String> {

    private final AppCompatTextView textViewDate;

    public SelectDateViewHolder(View itemView) {
        super(itemView);

        textViewDate = itemView.findViewById(R.id.textview_date);
    }

    @Override
    public void bindData(String value) {
        textViewDate.setText(value);
    }
}
