/*
 * Puts an inflated placeholder layout in place of a single view through a ViewReplacer built
 * around that view, and optionally pulses the placeholder's alpha. show inflates the skeleton
 * against the view's parent, starts the animator and passes the result to replace; hide cancels
 * the animator and calls restore. The builder's show runs construction and show in one step.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.animation.ObjectAnimator;
import androidx.core.animation.PropertyValuesHolder;
import androidx.core.animation.ValueAnimator;

public class ViewSkeletonScreen implements SkeletonScreen {

    private static final String TAG = ViewSkeletonScreen.class.getName();

    private final View actualView;
    /**
     * Built once from the actual view; show and hide both go through it.
     */
    private final ViewReplacer viewReplacer;
    private final int skeletonResID;
    private int duration;
    private float startAlpha;
    private float endAlpha;
    private boolean animate;
    /**
     * Set only when animation is on; hide cancels and clears it.
     */
    private ObjectAnimator skeletonAnimator;

    private ViewSkeletonScreen(Builder builder) {

        this.actualView = builder.view;
        this.skeletonResID = builder.skeletonLayoutResID;
        this.duration = builder.duration;
        this.startAlpha = builder.startAlpha;
        this.endAlpha = builder.endAlpha;
        this.animate = builder.animate;
        this.viewReplacer = new ViewReplacer(builder.view);
    }

    private View generateSkeletonLoadingView() {
        ViewParent viewParent = actualView.getParent();
        // A detached view has no parent to inflate the skeleton against, so nothing is inflated
        // and show does nothing.
        if (viewParent == null) {
            Log.e(TAG, "the source view is not attached to any view");
            return null;
        }
        ViewGroup parentView = (ViewGroup) viewParent;

        // Inflating with the parent but without attaching gives the skeleton layout params suited
        // to that parent while leaving it out of the hierarchy.
        View skeletonLoadedView = LayoutInflater
                .from(actualView.getContext())
                .inflate(skeletonResID, parentView, false);

        // With the defaults the pulse runs from 1 to 0 and back, 2000 ms each way, until hide
        // cancels it.
        if (animate) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(skeletonLoadedView,
                    PropertyValuesHolder.ofFloat("alpha", startAlpha, endAlpha));
            objectAnimator.setDuration(duration);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.start();
            skeletonAnimator = objectAnimator;
        }
        return skeletonLoadedView;
    }

    @Override
    public void show() {
        View skeletonLoadingView = generateSkeletonLoadingView();
        if (skeletonLoadingView != null) {
            viewReplacer.replace(skeletonLoadingView);
        }
    }

    @Override
    public void hide() {
        if (skeletonAnimator != null) {
            skeletonAnimator.cancel();
            skeletonAnimator = null;
        }
        // restore is called even when show found no parent and replaced nothing.
        viewReplacer.restore();
    }

    public static class Builder {

        private final View view;
        /**
         * Stays 0 unless load is called, so load must be given before show inflates it.
         */
        private int skeletonLayoutResID;
        private int duration = 2000;
        private float startAlpha = 1f;
        private float endAlpha = 0f;
        private boolean animate = true;

        public Builder(View view) {
            this.view = view;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }

        public Builder animate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder endAlpha(float endAlpha) {
            this.endAlpha = endAlpha;
            return this;
        }

        public Builder load(int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder startAlpha(float startAlpha) {
            this.startAlpha = startAlpha;
            return this;
        }
    }
}
