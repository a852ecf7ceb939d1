/*
 * Switches a tablet player screen between a small layout and a full-screen layout by applying
 * ConstraintSets inside animated transitions. animatePlayer resizes the player wrapper directly.
 * animateContent gives the rest of the screen the constraints of a layout resource, and clears the
 * wrapper's constraints first so it does not undo that resizing. setViews must be called before
 * any switch, because these methods use root and playerControls. The full-screen flag is stored
 * here and passed on to the controls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.content.Context;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;

import mobi.zennotix.brinetix.pxtvui.R;

public class TabletFullScreenHelper implements PlayerFullScreenHelper {

    private final Context context;

    @LayoutRes
    private final int defaultLayoutRes;

    @LayoutRes
    private final int fullScreenLayoutRes;

    /**
     * Constraints for full screen while the controls are hidden;
     * updateFullScreenControlsVisibility swaps between this and fullScreenLayoutRes.
     */
    @LayoutRes
    private final int controlsHiddenLayoutRes;

    @DimenRes
    private final int playerWidthRes;

    private ConstraintLayout root;
    /**
     * Optional second container. Only enterSmallScreen updates it, with the same default layout
     * that root gets.
     */
    private ConstraintLayout innerRoot;

    private PlayerControls playerControls;

    private boolean isFullScreen;

    public TabletFullScreenHelper(@NonNull Context context,
                                  @LayoutRes int defaultLayoutRes,
                                  @LayoutRes int fullScreenLayoutRes,
                                  @LayoutRes int controlsHiddenLayoutRes,
                                  @DimenRes int playerWidthRes) {
        this.context = context;
        this.defaultLayoutRes = defaultLayoutRes;
        this.fullScreenLayoutRes = fullScreenLayoutRes;
        this.controlsHiddenLayoutRes = controlsHiddenLayoutRes;
        this.playerWidthRes = playerWidthRes;
    }

    public void setViews(@NonNull ConstraintLayout root,
                         @Nullable ConstraintLayout innerRoot,
                         @NonNull PlayerControls playerControls) {
        this.root = root;
        this.innerRoot = innerRoot;
        this.playerControls = playerControls;
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void enterFullScreen() {
        animatePlayer(true);
        animateContent(context, fullScreenLayoutRes, root);

        playerControls.setIsFullScreen(true);

        isFullScreen = true;
    }

    @Override
    public void enterSmallScreen() {
        animatePlayer(false);
        animateContent(context, defaultLayoutRes, root);

        if (innerRoot != null) {
            animateContent(context, defaultLayoutRes, innerRoot);
        }

        playerControls.setIsFullScreen(false);

        isFullScreen = false;
    }

    @Override
    public void updateFullScreenControlsVisibility(boolean newVisibility) {
        // The player wrapper keeps the size that animatePlayer set, because animateContent clears
        // its constraints.
        animateContent(context, newVisibility ? fullScreenLayoutRes : controlsHiddenLayoutRes, root);
    }

    private void animatePlayer(boolean fullScreen) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);

        // The bottom anchor and the ratio are cleared first so neither mode carries over the
        // other's sizing: full screen needs the bottom link, and the small screen needs the 16:9
        // ratio.
        constraintSet.clear(R.id.player_wrapper, ConstraintSet.BOTTOM);
        constraintSet.setDimensionRatio(R.id.player_wrapper, null);

        if (fullScreen) {
            constraintSet.connect(R.id.player_wrapper, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM);
            // A width of 0 means match constraints, so the wrapper stretches between its
            // horizontal anchors and, with the bottom link, fills the root.
            constraintSet.constrainWidth(R.id.player_wrapper, 0);
        } else {
            constraintSet.setDimensionRatio(R.id.player_wrapper,"16:9");
            // getDimension returns float pixels, which the cast truncates, so 480.7 becomes 480.
            // The 16:9 ratio then sets the height from that width, and 480 wide gives 270 high.
            int playerWidth = (int) context.getResources().getDimension(playerWidthRes);
            constraintSet.constrainWidth(R.id.player_wrapper, playerWidth);
        }

        TransitionSet transition = new AutoTransition();
        // All changes animate at the same time instead of fading out, moving and fading in one
        // after another.
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);

        // beginDelayedTransition must run before applyTo so the transition captures the old bounds
        // before the constraints change.
        TransitionManager.beginDelayedTransition(root, transition);
        constraintSet.applyTo(root);
    }

    private void animateContent(@NonNull Context context,
                                @LayoutRes int layoutResId,
                                @NonNull ConstraintLayout constraintLayout) {
        ConstraintSet rootConstraintSet = new ConstraintSet();
        rootConstraintSet.clone(context, layoutResId);

        TransitionSet transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);

        // Without this, the wrapper constraints from the layout resource would override the size
        // that animatePlayer just set.
        rootConstraintSet.clear(R.id.player_wrapper);

        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        rootConstraintSet.applyTo(constraintLayout);
    }
}
