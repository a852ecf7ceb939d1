// Stand-in for androidx.core:core-animation's ObjectAnimator (the library is not served): hands the work on to android.animation.
package androidx.core.animation;

import android.util.Property;

/**
 * Unlike the library's ObjectAnimator, which runs its frames through its own AnimationHandler,
 * this stub wraps a platform android.animation.ObjectAnimator that does all the timing.
 */
public final class ObjectAnimator extends ValueAnimator {

    private ObjectAnimator(android.animation.ObjectAnimator platform) {
        super(platform);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public static <T> ObjectAnimator ofFloat(T target, Property<T, Float> property, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, property, values));
    }

    public static ObjectAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
        android.animation.PropertyValuesHolder[] platformValues = new android.animation.PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            platformValues[i] = values[i].platform;
        }
        return new ObjectAnimator(android.animation.ObjectAnimator.ofPropertyValuesHolder(target, platformValues));
    }

    @Override
    public ObjectAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}
