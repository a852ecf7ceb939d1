// Stand-in for androidx.core:core-animation's Animator (the library is not served): hands the work on to android.animation.
package androidx.core.animation;

public abstract class Animator {

    final android.animation.Animator platform;

    Animator(android.animation.Animator platform) {
        this.platform = platform;
    }

    public void start() {
        platform.start();
    }

    public void cancel() {
        platform.cancel();
    }

    public Animator setDuration(long duration) {
        platform.setDuration(duration);
        return this;
    }

    public long getDuration() {
        return platform.getDuration();
    }

    public void setStartDelay(long startDelay) {
        platform.setStartDelay(startDelay);
    }

    public long getStartDelay() {
        return platform.getStartDelay();
    }

    public void setInterpolator(Interpolator interpolator) {
        platform.setInterpolator(interpolator);
    }

    public Interpolator getInterpolator() {
        // A platform interpolator that is not one of this package's Interpolators gives null here.
        // So in this stub, an ObjectAnimator whose interpolator was never set returns null, unlike
        // androidx.core.animation's ValueAnimator, which returns its default
        // AccelerateDecelerateInterpolator.
        android.animation.TimeInterpolator interpolator = platform.getInterpolator();
        return interpolator instanceof Interpolator ? (Interpolator) interpolator : null;
    }

    /**
     * The listener is called back with this animator.
     */
    public void addListener(final AnimatorListener listener) {
        android.animation.Animator.AnimatorListener platformListener = new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(Animator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(Animator.this);
            }
        };
        platform.addListener(platformListener);
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public interface AnimatorPauseListener {
        void onAnimationPause(Animator animation);

        void onAnimationResume(Animator animation);
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(Animator animation);
    }
}
