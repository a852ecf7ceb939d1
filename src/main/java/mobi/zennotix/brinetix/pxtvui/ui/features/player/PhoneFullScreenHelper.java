/*
 * Handles full screen on phones by rotating the activity: full screen means landscape and small
 * screen means portrait. The current mode is read back from the device orientation rather than
 * stored. Control visibility is changed by animating the root ConstraintLayout between the
 * constraints of two layout resources, so setViews must supply that root before any visibility
 * update.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;

import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils;

public class PhoneFullScreenHelper implements PlayerFullScreenHelper {

    private final Activity context;
    @LayoutRes
    private final int fullScreenLayoutRes;
    @LayoutRes
    private final int controlsHiddenLayoutRes;
    /**
     * Null until setViews is called.
     */
    private ConstraintLayout root;

    public PhoneFullScreenHelper(@NonNull Context context, @LayoutRes int fullScreenLayoutRes, @LayoutRes int controlsHiddenLayoutRes) {
        // Throws ClassCastException for any Context that is not an Activity.
        this.context = (Activity) context;
        this.fullScreenLayoutRes = fullScreenLayoutRes;
        this.controlsHiddenLayoutRes = controlsHiddenLayoutRes;
    }

    public void setViews(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public boolean isFullScreen() {
        // True whenever the device is in landscape, even if enterFullScreen was never called.
        return OrientationUtils.isLandscape(context);
    }

    @Override
    public void enterFullScreen() {
        // The sensor variants let the user turn the device to either landscape side, and likewise
        // either portrait side below, without leaving the mode.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void enterSmallScreen() {
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void updateFullScreenControlsVisibility(boolean newVisibility) {
        ConstraintSet rootConstraintSet = new ConstraintSet();
        // Takes the full-screen layout's constraints when controls become visible and the
        // controls-hidden layout's otherwise.
        rootConstraintSet.clone(context, newVisibility ? fullScreenLayoutRes : controlsHiddenLayoutRes);
        TransitionSet transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        // Must begin before applyTo so the constraint change is animated; ORDERING_TOGETHER makes
        // AutoTransition's fade and bounds changes run at once instead of one after another.
        TransitionManager.beginDelayedTransition(root, transition);
        rootConstraintSet.applyTo(root);
    }

}
