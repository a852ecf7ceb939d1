package mobi.zennotix.brinetix.pxtvui.utils.animations;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.core.animation.Animator;
import androidx.core.animation.AnimatorSet;
import androidx.core.animation.ObjectAnimator;

import java.security.InvalidParameterException;

/**
 * Stateless static helpers; the private constructor keeps the class from being instantiated.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Helper animation method that can both fade in or fade out
     *
     * @param view     The view that has to be animated
     * @param fadeIn   true if animation should fade in, false otherwise
     * @param duration The desired duration of the animation in ms
     */
    public static void fadeAnimation(View view, boolean fadeIn, long duration) {
        if (fadeIn) {
            fadeInAnimation(view, duration);
        } else {
            fadeOutAnimation(view, duration);
        }

    }

    /**
     * Animates the view to the desired alpha value
     *
     * @param view     The view that has to be animated
     * @param alpha    Alpha value between 0 and 1
     * @param duration The desired duration of the animation in ms
     */
    public static void alphaAnimation(View view, float alpha, long duration) {
        // A null view is silently ignored here, whereas the slide and rotation creators below
        // throw for a null view.
        if (view != null) {
            ViewPropertyAnimator viewPropertyAnimator = view.animate()
                    .alpha(alpha)
                    .setDuration(duration)
                    .setInterpolator(new AccelerateInterpolator());

            // Any alpha at or below zero attaches the end listener, and any alpha above zero
            // attaches the start listener. fadeOutAnimation passes 0 and fadeInAnimation passes 1,
            // so each always takes a fixed branch.
            if (alpha <= 0) {
                viewPropertyAnimator.setListener(new ViewAnimatorEndListener(view));
            } else {
                viewPropertyAnimator.setListener(new ViewAnimatorStartListener(view));
            }
            // The animation starts immediately; this method returns nothing, so callers cannot
            // cancel or chain it from here.
            viewPropertyAnimator.start();
        }
    }

    /**
     * Helper animation method that makes the view fade in
     *
     * @param view     The view that has to be animated
     * @param duration The desired duration of the animation in ms
     */
    public static void fadeInAnimation(View view, long duration) {
        alphaAnimation(view, 1, duration);
    }

    /**
     * Helper animation method that makes the view fade out
     *
     * @param view     The view that has to be animated
     * @param duration The desired duration of the animation in ms
     */
    public static void fadeOutAnimation(View view, long duration) {
        alphaAnimation(view, 0, duration);
    }

    /**
     * Create an animation that slides a view in from the right.
     *
     * @param view     the view to animate.
     * @param duration the duration of the animation.
     * @return the animation object of type {@link androidx.core.animation.Animator}
     */
    public static Animator createSlideInFromRightAnimationForView(View view, long duration) {
        // InvalidParameterException extends IllegalArgumentException, so callers catching that
        // type also catch this.
        if (view == null) {
            throw new InvalidParameterException("View cannot be null.");
        }

        // The width is read once, when the animator is created. On a view not yet laid out it is 0
        // and the view does not move. With a width of 300 the view travels from translationX 300
        // to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getWidth(), 0);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Create an animation that slides a view in from the right.
     *
     * @param view     the view to animate.
     * @param duration the duration of the animation
     * @param listener a listener that listens for the animation to be finished.
     * @return the animation object of type {@link androidx.core.animation.Animator}
     */
    public static Animator createSlideInFromRightAnimationForView(View view, long duration, Animator.AnimatorListener listener) {
        // A null view throws before any listener is attached.
        Animator newAnimation = createSlideInFromRightAnimationForView(view, duration);
        newAnimation.addListener(listener);

        return newAnimation;
    }

    /**
     * Create an animation that slides a view out to the right.
     *
     * @param view     the view to animate.
     * @param duration the duration of the animation
     * @return the animation object of type {@link androidx.core.animation.Animator}
     */
    public static Animator createSlideOutToRightAnimationForView(View view, long duration) {
        if (view == null) {
            throw new InvalidParameterException("View cannot be null.");
        }

        // When this ends the view is left at translationX equal to its width; nothing here resets
        // the translation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, view.getWidth());
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Create an animation that slides a view out to the right.
     *
     * @param view     the view to animate.
     * @param duration the duration of the animation
     * @param listener a listener that listens for the animation to be finished.
     * @return the animation object of type {@link androidx.core.animation.Animator}
     */
    public static Animator createSlideOutToRightAnimationForView(View view, long duration, Animator.AnimatorListener listener) {
        Animator newAnimation = createSlideOutToRightAnimationForView(view, duration);
        newAnimation.addListener(listener);

        return newAnimation;
    }

    /**
     * Creates a rotation animation for a view
     *
     * @param view     the view to animate.
     * @param duration the duration of the animation
     * @param degrees  the degrees to rotate the view for.
     * @return the animation object of type {@link androidx.core.animation.Animator}
     */
    public static Animator createRotationAnimation(View view, long duration, int degrees) {
        if (view == null) {
            throw new InvalidParameterException("View cannot be null.");
        }

        // With a single value the animator starts from the view's current rotation, so degrees is
        // an absolute target, not an increment. Passing 90 to a view already at 90 rotates
        // nothing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, degrees);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Creates a new AnimatorSet object that contains the given animations in parallel.
     *
     * @param duration   the duration of the parallel animations.
     * @param animations the animations that should run in parallel.
     * @return the animation object of type {@link androidx.core.animation.AnimatorSet}.
     */
    public static AnimatorSet createParallelAnimatorSetWithAnimations(long duration, Animator... animations) {
        AnimatorSet returnValue = new AnimatorSet();
        returnValue.playTogether(animations);
        // The set's duration is applied to every child, overriding the durations the individual
        // animators were created with.
        returnValue.setDuration(duration);

        return returnValue;
    }

    /**
     * Creates a new AnimatorSet object that contains the given animations in parallel.
     *
     * @param duration   the duration of the parallel animations.
     * @param listener   the animatorlistener, will be called when the animation starts, stops or repeats.
     * @param animations the animations that should run in parallel.
     * @return the animation object of type {@link androidx.core.animation.AnimatorSet}.
     */
    public static AnimatorSet createParallelAnimatorSetWithAnimations(long duration, Animator.AnimatorListener listener, Animator... animations) {
        AnimatorSet animatorSet = createParallelAnimatorSetWithAnimations(duration, animations);
        // The listener follows the set as a whole, not the individual child animations.
        animatorSet.addListener(listener);

        return animatorSet;
    }
}
