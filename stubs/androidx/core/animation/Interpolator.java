// Stand-in for androidx.core:core-animation's Interpolator (the library is not served): a platform TimeInterpolator.
package androidx.core.animation;

public interface Interpolator extends android.animation.TimeInterpolator {
}
