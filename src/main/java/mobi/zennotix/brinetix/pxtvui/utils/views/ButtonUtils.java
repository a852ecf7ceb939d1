/*
 * Sets a Button's label and visibility in one call, hiding the button with GONE whenever the text
 * is null or empty. The String and string-resource overloads both end in the three-argument
 * method, and a null button is ignored throughout.
 */
package mobi.zennotix.brinetix.pxtvui.utils.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;

import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;

public final class ButtonUtils {

    private ButtonUtils() {
    }

    public static void showButtonWithText(Button button, String text) {
        showButtonWithText(button, text, true);
    }

    public static void showButtonWithText(Button button, @StringRes int resourceId) {
        if (button != null) {
            showButtonWithText(button, ResourceUtils.INSTANCE.getStringFromRes(button.getContext(), resourceId));
        }
    }

    public static void showButtonWithText(Button button, String text, boolean makeVisible) {
        if (button != null) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
            } else {
                // With makeVisible false the text is still set, so a later setVisibility shows the
                // new label.
                button.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
                button.setText(text);
            }
        }
    }
}
