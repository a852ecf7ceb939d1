/*
 * Colours a ProgressBar by turning a colour resource into a single-colour ColorStateList and
 * setting it as the tint of both its indeterminate and its progress drawable.
 */
package mobi.zennotix.brinetix.pxtvui.utils.drawables;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Tinting helpers.
 */
public final class TintUtils {

    private TintUtils() {
    }

    /**
     * Tints the (indeterminate and determinate) progress drawables with the given colour resource.
     */
    public static void tintProgressBar(ProgressBar progressBar, @ColorRes int colorRes) {
        if (progressBar == null) {
            return;
        }
        // ContextCompat resolves the colour against the bar's own context, so that context's theme
        // applies.
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), colorRes));
        progressBar.setIndeterminateTintList(tint);
        progressBar.setProgressTintList(tint);
    }
}
