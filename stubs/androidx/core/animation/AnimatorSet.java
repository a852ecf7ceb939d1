// Stand-in for androidx.core:core-animation's AnimatorSet (the library is not served): hands the work on to android.animation.
package androidx.core.animation;

/**
 * Unlike the library's AnimatorSet, which runs its own engine, this stub wraps a platform
 * AnimatorSet; its Builder offers only after(Animator).
 */
public final class AnimatorSet extends Animator {

    public AnimatorSet() {
        super(new android.animation.AnimatorSet());
    }

    private android.animation.AnimatorSet animatorSet() {
        return (android.animation.AnimatorSet) platform;
    }

    public void playTogether(Animator... items) {
        android.animation.Animator[] platformItems = new android.animation.Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            platformItems[i] = items[i].platform;
        }
        animatorSet().playTogether(platformItems);
    }

    public Builder play(Animator animator) {
        return new Builder(animatorSet().play(animator.platform));
    }

    @Override
    public AnimatorSet setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    public static final class Builder {
        private final android.animation.AnimatorSet.Builder platformBuilder;

        Builder(android.animation.AnimatorSet.Builder platformBuilder) {
            this.platformBuilder = platformBuilder;
        }

        public Builder after(Animator animator) {
            platformBuilder.after(animator.platform);
            return this;
        }
    }
}
