/*
 * Date picker panel that lists dates vertically through a SelectDateAdapter and forwards the
 * user's choice to a single DateSelectionListener. setDates fills the list and setSelectedDate
 * marks the current choice in the adapter. A click that reaches the panel itself reports
 * onDismissed.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.dateselector.SelectDateAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils;

public class DateSelectionView extends ConstraintLayout implements SelectDateAdapter.OnDateSelectedListener {
    private final RecyclerView recyclerViewDates;
    private final SelectDateAdapter selectDateAdapter;

    private DateSelectionListener dateSelectionListener;

    public DateSelectionView(Context context) {
        this(context, null);
    }

    public DateSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_select_date, this, true);

        recyclerViewDates = (RecyclerView) findViewById(R.id.recyclerview_dates);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL , false);
        recyclerViewDates.setLayoutManager(layoutManager);

        selectDateAdapter = new SelectDateAdapter(context);
        // The view receives adapter selections through onDateSelected and relays them.
        selectDateAdapter.setOnDateSelectedListener(this);
        recyclerViewDates.setAdapter(this.selectDateAdapter);

        // Any click delivered to the panel itself is reported as a dismissal, with no date chosen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateSelectionListener != null) {
                    dateSelectionListener.onDismissed();
                }
            }
        });
    }

    public void setSelectedDate(Calendar selectedCalendar) {
        selectDateAdapter.setSelectedDate(selectedCalendar);
    }

    public void setDates(List<Calendar> dates) {
        selectDateAdapter.setItems(dates);
    }

    @Override
    public void onDateSelected(int pos, Calendar calendar) {
        // Selections are dropped while no listener is set.
        if (dateSelectionListener != null) {
            // Copies the chosen time into the Calendar that TimeUtils.getCalendarInstance returns
            // before notifying; the listener receives the adapter's own Calendar, not that copy.
            TimeUtils.getCalendarInstance().setTimeInMillis(calendar.getTimeInMillis());
            dateSelectionListener.onDateSelected(this, calendar);
        }
    }

    public void setDateSelectionListener(DateSelectionListener dateSelectionListener) {
        this.dateSelectionListener = dateSelectionListener;
    }

    public interface DateSelectionListener {
        void onDateSelected(DateSelectionView dateSelectionView, Calendar selectedCalendar);
        void onDismissed();
    }
}
