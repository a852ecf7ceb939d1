/*
 * Shows a list of Calendar dates as formatted text rows and marks the row on the same day as the
 * selected date with its own layout. getItemViewType compares each item with selectedDate, and
 * onCreateViewHolder turns that result into one of two layouts. setSelectedDate rebinds the whole
 * list so the view types are worked out again. A click finds the row's current layout position and
 * hands the listener a new Calendar that holds the same instant as the item.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.dateselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.EpgDateFormat;

public class SelectDateAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * Null until setSelectedDate is given a non-null value. getItemViewType compares each item
     * against it.
     */
    private Calendar selectedDate;


    public SelectDateAdapter(Context context) {

        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setSelectedDate(Calendar selectedDate) {

        // A null argument is ignored, so the previous selection stays and no refresh happens.
        if (selectedDate != null) {
            this.selectedDate = selectedDate;
            // A full refresh is needed because both the old and the new selected rows change view
            // type, and so change layout.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {

        Calendar calendar = (Calendar) getItem(position);

        // View type 1 means the selected layout and 0 the normal one. These values must match the
        // cases in onCreateViewHolder.
        if (DateUtils.isSameDay(selectedDate, calendar)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {

        // The casts assume every item is a Calendar and every holder was made by
        // onCreateViewHolder.
        onBindViewHolder((SelectDateViewHolder) viewHolder, (Calendar) item);
    }

    public void onBindViewHolder(SelectDateViewHolder viewHolder, Calendar dateTime) {

        viewHolder.bindData(EpgDateFormat.formatDateSelectorLongBroadcastDate(viewHolder.itemView.getContext(), dateTime));
    }

    @Override
    public SelectDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;

        switch (viewType) {
            // Any unknown view type falls through to case 0 and gets the normal layout.
            default:
            case 0:
                convertView = layoutInflater.inflate(R.layout.list_item_epg_date, parent, false);
                break;

            case 1:
                convertView = layoutInflater.inflate(R.layout.list_item_epg_date_selected, parent, false);
                break;
        }

        // The position is looked up at click time, not at bind time, so a recycled view reports
        // the row it shows now.
        convertView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {

                clicked(view);
            }
        });

        return new SelectDateViewHolder(convertView);
    }

    public void clicked(View view) {
        if (onDateSelectedListener != null) {
            // Assumes the clicked view's direct parent is the RecyclerView. NO_POSITION clicks are
            // dropped.
            int position = ((RecyclerView) view.getParent()).getChildLayoutPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                Calendar calendar = (Calendar) getItem(position);

                // The copy holds the same instant in the default time zone, so a listener that
                // changes it does not change the adapter's item.
                Calendar clickedItemCalendar = Calendar.getInstance();
                clickedItemCalendar.setTimeInMillis(calendar.getTimeInMillis());

                onDateSelectedListener.onDateSelected(position, clickedItemCalendar);
            }
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {

        this.onDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {

        public void onDateSelected(int position, Calendar dateTime);
    }

}
