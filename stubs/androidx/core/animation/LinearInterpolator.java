// Stand-in for androidx.core:core-animation's LinearInterpolator (the library is not served).
package androidx.core.animation;

public class LinearInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
