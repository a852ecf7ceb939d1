/*
 * Builds the PIN-lock support footer: inflates two text lines into this LinearLayout and, on
 * phones only, turns the second line into a tap target that opens the dialer. Each constructor
 * calls initialize, so the layout is in place however the view is created.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;

public class PinLockFooterView extends LinearLayout {

    public PinLockFooterView(Context context) {
        super(context);
        initialize();
    }

    public PinLockFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PinLockFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pin_lock_footer, this, true);

        TextView textViewL1 = findViewById(R.id.textview_footer_l1);
        TextView textViewL2 = findViewById(R.id.textview_footer_l2);

        textViewL1.setText(R.string.settings_parentalcontrol_support);
        textViewL2.setText(R.string.settings_parentalcontrol_support_action);

        // On phones the line dials the support number from a string resource; on other devices it
        // gets no listener and is greyed instead, so it reads as plain text.
        if (DeviceUtils.isPhone(getContext())) {
            textViewL2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills the number into the dialer, so it needs no call
                    // permission and the user still confirms the call.
                    Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.settings_parentalcontrol_support_phonenumber)));
                    getContext().startActivity(dialer);
                }
            });
        } else {
            textViewL2.setTextColor(getResources().getColor(R.color.secondary_11_pickx_grey));
        }
    }
}
