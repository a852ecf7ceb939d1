/*
 * Builds a settings row with a label, a value text and an arrow icon, and can grey the whole row
 * out. Text is set through the setters from either a string resource or a plain string, while
 * setActive stores the state and recolours all three views. The row itself registers no click
 * handler.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

public class SettingsLabelValueListItem extends ConstraintLayout {

    private TextView textViewLabel;
    private TextView textViewValue;
    private ImageView imageViewArrow;

    /**
     * Shows if the item is greyed-out or not
     */
    private boolean active = true;

    public SettingsLabelValueListItem(Context context) {
        super(context);
        initialize();
    }

    public SettingsLabelValueListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SettingsLabelValueListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The three child references are cached once here; updateViews and the setters rely on them,
     * so the inflated layout must contain all three ids.
     */
    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_label_value_list_item, this, true);

        textViewLabel = findViewById(R.id.textview_label);
        textViewValue = findViewById(R.id.textview_value);
        imageViewArrow = findViewById(R.id.imageview_arrow);
    }

    private void updateViews() {
        if (active) {
            textViewLabel.setTextColor(getResources().getColor(R.color.secondary_00_white));
            textViewValue.setTextColor(getResources().getColor(R.color.secondary_11_pickx_grey));

            // Clearing the filter brings back the arrow drawable's own colours.
            imageViewArrow.setColorFilter(null);
        } else {
            textViewLabel.setTextColor(getResources().getColor(R.color.secondary_00_white_12));
            textViewValue.setTextColor(getResources().getColor(R.color.secondary_00_white_12));

            // SRC_IN keeps the arrow's shape from its alpha but paints it entirely in the dimmed
            // colour.
            imageViewArrow.setColorFilter(getResources().getColor(R.color.secondary_00_white_12),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    public void setLabel(@StringRes int labelResId) {
        textViewLabel.setText(labelResId);
    }

    public void setLabel(String label) {
        textViewLabel.setText(label);
    }

    public void setValue(@StringRes int valueResId) {
        textViewValue.setText(valueResId);
    }

    public void setValue(String value) {
        textViewValue.setText(value);
    }

    public void setActive(Boolean active) {
        // Nothing recolours the row before this first call, so the layout's colours show even
        // though active starts true.
        this.active = active;
        updateViews();
    }
}
