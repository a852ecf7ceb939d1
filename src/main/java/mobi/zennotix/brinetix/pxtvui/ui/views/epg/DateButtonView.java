/*
 * Compact date button that inflates its own layout, shows a formatted broadcast date, and reports
 * taps on its inner touch target to a single DateButtonClickListener. animateToolbarToState
 * switches the constraints between the closed and open layout resources with an overshooting
 * bounds transition, and isOpen records which of the two is applied.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.epg;

import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Calendar;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.EpgDateFormat;

public class DateButtonView extends ConstraintLayout {
    private final TextView textViewDate;

    private boolean isOpen = false;
    private DateButtonClickListener dateButtonClickListener;

    public DateButtonView(Context context) {
        this(context, null);
    }

    public DateButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_date_button, this, true);

        textViewDate = (TextView) findViewById(R.id.textview_date_button);

        // Only the touch target inside the inflated layout reacts to clicks, not the whole view.
        findViewById(R.id.touch_taget).setOnClickListener(clickListener);
    }

    public void setSelectedDate(Calendar selectedCalendar) {
        final String dateString = EpgDateFormat.formatDateSelectorShortBroadcastDate(getContext(), selectedCalendar);
        textViewDate.setText(dateString);
    }


    public void animateToolbarToState(boolean opened) {
        // Repeated calls with the current state do nothing, so the same animation is not replayed.
        if(isOpen == opened) {
            return;
        }
        // The target layout follows from the state being left: an open button animates to the
        // closed constraints, and a closed one to the open constraints.
        if(isOpen) {
            animateConstraints(R.layout.view_date_button_closed);
        } else {
            animateConstraints(R.layout.view_date_button_open);
        }

        isOpen = opened;
    }

    private void animateConstraints(@LayoutRes int layout) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Constraints read from the layout resource are matched to this view's children by view
        // id.
        constraintSet.clone(getContext(), layout);
        constraintSet.applyTo(this);

        Transition transition = new ChangeBounds();
        transition.setInterpolator(new OvershootInterpolator());

        TransitionManager.beginDelayedTransition(this, transition);
    }


    public boolean isToggledOpen() {
        return isOpen;
    }


    private final View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if (dateButtonClickListener != null) {
                dateButtonClickListener.onDateButtonClicked(DateButtonView.this);
            }
        }
    };

    public void setDateButtonClickListener(DateButtonClickListener dateButtonClickListener) {
        this.dateButtonClickListener = dateButtonClickListener;
    }

    public interface DateButtonClickListener {
        void onDateButtonClicked(DateButtonView dateButton);
    }
}
