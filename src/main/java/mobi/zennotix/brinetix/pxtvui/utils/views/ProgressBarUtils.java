/*
 * Updates a ProgressBar's maximum and value together, showing the bar only for positive progress.
 * At zero or below it turns INVISIBLE, keeping its layout space, and the maximum is still applied.
 */
package mobi.zennotix.brinetix.pxtvui.utils.views;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarUtils {

    private ProgressBarUtils() {
    }

    public static void setProgressBarProgress(ProgressBar progressBar, int maxProgress, int progress) {
        if (progressBar != null) {
            // show progress if progress > 0
            progressBar.setMax(maxProgress);
            if (progress > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
