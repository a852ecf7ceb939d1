package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * This utility class will facilitate creating one formatted Toast object
 * with a custom layout, shown at the bottom of the screen.
 */
public class PersistentBrinetixToast {

    public static Toast makeToast(Activity activity, String text, int duration) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // findViewById returns null when the activity has no view with that id, and the layout is
        // then inflated without a parent.
        View layout = inflater.inflate(R.layout.toast_persistent, (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        TextView textView = layout.findViewById(R.id.textview_toast_content);
        textView.setText(text);

        // The empty text is never shown: setView() replaces the default toast view with the custom
        // layout.
        Toast toast = Toast.makeText(activity.getApplicationContext(), "", duration);
        toast.setView(layout);

        toast.setGravity(Gravity.BOTTOM, 0, 0); // Bottom of the screen

        return toast;
    }
}
