/*
 * Builds the age-rating footer by inflating its layout into this ConstraintLayout, filling two
 * text lines from string resources and making the second line open a browser. Every constructor
 * funnels into initialize, so the child views exist as soon as the view is created, whether from
 * code or from XML.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

public class AgeRestrictionFooterView extends ConstraintLayout {
    public AgeRestrictionFooterView(Context context) {
        super(context);
        initialize();
    }

    public AgeRestrictionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AgeRestrictionFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_footer, this, true);

        TextView textViewL1 = findViewById(R.id.textview_footer_l1);
        TextView textViewL2 = findViewById(R.id.textview_footer_l2);

        textViewL1.setText(R.string.parental_rating_footer_info);
        // The second line shows the same string resource that the click handler parses as the URI,
        // so changing that one resource changes both the visible link and its target.
        textViewL2.setText(R.string.parental_rating_footer_url);

        textViewL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick any installed app that handles this URI.
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.parental_rating_footer_url)));
                try {
                    getContext().startActivity(browser);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can open the link; the text stays visible.
                }
            }
        });
    }
}
