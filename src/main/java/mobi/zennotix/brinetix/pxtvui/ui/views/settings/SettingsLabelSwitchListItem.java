/*
 * Builds a settings row with a label, an optional description and a switch, where tapping the
 * whole row flips the switch. isSwitchOn holds the current state for observers and is what
 * toggleSwitch reads, so setSwitch must be called once before taps have any effect. setActive
 * controls whether taps are accepted and how the row is coloured.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.R;

public class SettingsLabelSwitchListItem extends ConstraintLayout {

    private TextView textViewLabel;
    private TextView textViewDescription;
    private Switch switchView;

    /**
     * Shows if the item is greyed-out or not
     */
    private boolean active = true;

    /**
     * Untyped LiveData holding a Boolean; it starts empty, and setSwitch is the only method here
     * that writes it.
     */
    public MutableLiveData isSwitchOn = new MutableLiveData();

    public SettingsLabelSwitchListItem(Context context) {
        super(context);
        initialize();
    }

    public SettingsLabelSwitchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SettingsLabelSwitchListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_label_switch_list_item, this, true);

        textViewLabel = findViewById(R.id.textview_label);
        textViewDescription = findViewById(R.id.textview_description);
        switchView = findViewById(R.id.id_switch);

        // The switch ignores touches so every toggle goes through the row's listener and its
        // active check, keeping isSwitchOn and the switch in step.
        switchView.setClickable(false);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An inactive row swallows the tap without changing state.
                if (active) {
                    toggleSwitch();
                }
            }
        });
    }

    private void updateViews() {
        if (active) {
            textViewLabel.setTextColor(getResources().getColor(R.color.secondary_00_white));
            textViewDescription.setTextColor(getResources().getColor(R.color.secondary_11_pickx_grey));
            switchView.setEnabled(true);
        } else {
            textViewLabel.setTextColor(getResources().getColor(R.color.secondary_00_white_12));
            textViewDescription.setTextColor(getResources().getColor(R.color.secondary_00_white_12));
            switchView.setEnabled(false);
        }
    }

    public void setLabel(@StringRes int labelResId) {
        textViewLabel.setText(labelResId);
    }

    public void setLabel(String label) {
        textViewLabel.setText(label);
    }

    public void setDescription(@StringRes int descriptionResId) {
        textViewDescription.setText(descriptionResId);
    }

    public void setDescription(String description) {
        textViewDescription.setText(description);
    }

    public void showDescription(Boolean show) {
        if (show) {
            textViewDescription.setVisibility(View.VISIBLE);
        } else {
            textViewDescription.setVisibility(View.GONE);
        }
    }

    public void setSwitch(Boolean switchState) {
        // LiveData.setValue must run on the main thread; observers are notified before the switch
        // itself is updated.
        isSwitchOn.setValue(switchState);

        switchView.setChecked(switchState);
    }

    private void toggleSwitch() {
        // While isSwitchOn is still empty there is no state to invert, so a tap does nothing.
        if (isSwitchOn.getValue() != null) {
            setSwitch(!(Boolean) isSwitchOn.getValue());
        }
    }

    public void setActive(Boolean active) {
        // Colours are applied only here; until the first setActive call the row keeps its layout
        // defaults even though active starts true.
        this.active = active;
        updateViews();
    }
}
