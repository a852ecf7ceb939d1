/*
 * Lets the user pick a minimum viewing age (18, 16, 12 or 10) with a seek bar or by tapping one of
 * four age icons. Seek bar positions snap to steps of 25, and currentProgress holds the snapped
 * value as the shared state. updateProgressViews pushes that value back to the bar and recolours
 * the icons. The chosen age goes to the listener when a drag ends or an icon is tapped, but not
 * when the age is set from code.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.agerestriction;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;

public class AgeRestrictionProgressIndicator extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private ImageView icon18, icon16, icon12, icon10;
    /**
     * The four positions are 25 apart, and a higher position means a lower age. onProgressChanged
     * snaps positions using PROGRESS_16 as the step size.
     */
    private final int PROGRESS_18 = 0;
    private final int PROGRESS_16 = 25;
    private final int PROGRESS_12 = 50;
    private final int PROGRESS_10 = 75;
    /**
     * The snapped seek bar position. The bar, the icon colours and the age sent to the listener
     * are all derived from it.
     */
    private int currentProgress = PROGRESS_18;
    private SelectAgeRestrictionListener listener;

    public AgeRestrictionProgressIndicator(Context context) {
        super(context);
        initialize();
    }

    public AgeRestrictionProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AgeRestrictionProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void setAdvisedMinimumAge(AdvisedMinimumAge ageRestriction) {
        // A null argument makes this switch throw a NullPointerException. Any other value, such as
        // UNDEFINED, falls to the default and becomes 18.
        switch (ageRestriction) {
            case RATED10:
                currentProgress = PROGRESS_10;
                break;
            case RATED12:
                currentProgress = PROGRESS_12;
                break;
            case RATED16:
                currentProgress = PROGRESS_16;
                break;
            case RATED18:
                currentProgress = PROGRESS_18;
                break;
            default:
                currentProgress = PROGRESS_18;
                break;
        }
        // Only the views are updated here and sumbitAge is not called, so a value set from code
        // never reaches the listener.
        updateProgressViews();
    }

    private void initialize() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_agerestriction_progressbar, this, true);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);

        // Posting the work delays it until the seek bar has been laid out; before that, getHitRect
        // would return an empty rectangle.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                int offset = getResources().getDimensionPixelSize(R.dimen.margin_4dp);
                Rect r = new Rect();
                seekBar.getHitRect(r);
                // Grows the hit rectangle by the margin_4dp size on every side. The parent hands
                // touches inside this larger area to the seek bar.
                r.set(r.left - offset, r.top - offset, r.right + offset, r.bottom + offset);
                TouchDelegate touchDelegate = new TouchDelegate(r, seekBar);
                if (seekBar.getParent() instanceof View){
                    ((View )seekBar.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });

        icon18 = findViewById(R.id.icon_18);
        icon16 = findViewById(R.id.icon_16);
        icon12 = findViewById(R.id.icon_12);
        icon10 = findViewById(R.id.icon_10);

        icon18.setOnClickListener(onClickAgeIconListener);
        icon16.setOnClickListener(onClickAgeIconListener);
        icon12.setOnClickListener(onClickAgeIconListener);
        icon10.setOnClickListener(onClickAgeIconListener);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rounds to the nearest multiple of 25. For example, 37 / 25 = 1.48 rounds to 1, giving 25
        // (age 16), while 40 / 25 = 1.6 rounds to 2, giving 50 (age 12).
        currentProgress = (int) (PROGRESS_16 * Math.round((double) progress / PROGRESS_16));
        updateProgressViews();
    }

    private void updateProgressViews() {
        updateProgressBar();
        updateSelectedAgeIcons();
    }

    private void updateProgressBar() {
        this.seekBar.setProgress(currentProgress);
    }

    private void updateSelectedAgeIcons() {
        // An icon is lit when the position has reached its threshold, so every age from 18 down to
        // the selected one is highlighted. At 50, the icons for 18, 16 and 12 are white and the 10
        // icon is grey.
        setIconActive(icon18, currentProgress >= PROGRESS_18);
        setIconActive(icon16, currentProgress >= PROGRESS_16);
        setIconActive(icon12, currentProgress >= PROGRESS_12);
        setIconActive(icon10, currentProgress >= PROGRESS_10);
    }

    private void setIconActive(ImageView imageView, Boolean isActive) {
        if (isActive) {
            imageView.setColorFilter(getResources().getColor(R.color.secondary_00_white), PorterDuff.Mode.SRC_IN);
            return;
        }
        imageView.setColorFilter(getResources().getColor(R.color.secondary_11_pickx_grey), PorterDuff.Mode.SRC_IN);
    }

    private View.OnClickListener onClickAgeIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped icon's view id picks its fixed position, skipping the rounding that
            // dragging uses.
            if (v.getId() == R.id.icon_18) {
                currentProgress = PROGRESS_18;
            }
            if (v.getId() == R.id.icon_16) {
                currentProgress = PROGRESS_16;
            }
            if (v.getId() == R.id.icon_12) {
                currentProgress = PROGRESS_12;
            }
            if (v.getId() == R.id.icon_10) {
                currentProgress = PROGRESS_10;
            }

            updateProgressViews();
            // A tap is a complete choice, so it is reported at once, just as the end of a drag is.
            sumbitAge();
        }
    };

    private void sumbitAge(){
        if (listener != null) {
            AdvisedMinimumAge ageRestriction = AdvisedMinimumAge.UNDEFINED;
            // Maps the snapped position back to an age. A position that matches none of the four
            // constants, such as 100, leaves the result as UNDEFINED.
            switch (currentProgress){
                case PROGRESS_18:
                    ageRestriction = AdvisedMinimumAge.RATED18;
                    break;
                case PROGRESS_16:
                    ageRestriction = AdvisedMinimumAge.RATED16;
                    break;
                case PROGRESS_12:
                    ageRestriction = AdvisedMinimumAge.RATED12;
                    break;
                case PROGRESS_10:
                    ageRestriction = AdvisedMinimumAge.RATED10;
                    break;
                default:
                    break;
            }
            listener.selectAgeRestriction(ageRestriction);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The age is reported only when a drag ends, not on every progress change during it.
        sumbitAge();
    }

    public void setListener(SelectAgeRestrictionListener listener) {
        this.listener = listener;
    }

    /**
     * Listener to let parent know which age was selected
     */
    public interface SelectAgeRestrictionListener {
        void selectAgeRestriction(AdvisedMinimumAge minimumAge);
    }
}
