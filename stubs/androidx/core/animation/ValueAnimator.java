// Stand-in for androidx.core:core-animation's ValueAnimator (the library is not served): hands the work on to android.animation.
package androidx.core.animation;

public class ValueAnimator extends Animator {

    public static final int RESTART = android.animation.ValueAnimator.RESTART;
    public static final int REVERSE = android.animation.ValueAnimator.REVERSE;
    public static final int INFINITE = android.animation.ValueAnimator.INFINITE;

    ValueAnimator(android.animation.ValueAnimator platform) {
        super(platform);
    }

    private android.animation.ValueAnimator valueAnimator() {
        return (android.animation.ValueAnimator) platform;
    }

    @Override
    public ValueAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    public void setRepeatCount(int repeatCount) {
        valueAnimator().setRepeatCount(repeatCount);
    }

    public int getRepeatCount() {
        return valueAnimator().getRepeatCount();
    }

    public void setRepeatMode(int repeatMode) {
        valueAnimator().setRepeatMode(repeatMode);
    }

    public int getRepeatMode() {
        return valueAnimator().getRepeatMode();
    }
}
