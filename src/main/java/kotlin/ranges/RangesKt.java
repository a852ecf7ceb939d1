/*
 * Static facade over the range helpers; each overload forwards the same arguments to the
 * implementation class.
 */
package kotlin.ranges;

public abstract class RangesKt extends RangesKt___RangesKt {
    /**
     * Raises value to the floor when it is below it: coerceAtLeast(-3, 0) is 0, and
     * coerceAtLeast(5, 0) is 5.
     */
    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static float coerceAtLeast(float value, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    /**
     * Caps value at maximumValue: coerceAtMost(12, 10) is 10, and coerceAtMost(7, 10) is 7.
     */
    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static double coerceAtMost(double value, double maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    /**
     * Clamps value into the inclusive bounds, so coerceIn(15, 0, 10) is 10. A minimumValue greater
     * than maximumValue throws IllegalArgumentException.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * The range is half-open: until(0, 3) covers 0, 1 and 2, and until(5, 5) is empty.
     */
    public static IntRange until(int from, int until) {
        return RangesKt___RangesKt.until(from, until);
    }

    public static LongRange until(long from, long until) {
        return RangesKt___RangesKt.until(from, until);
    }

    /**
     * step must be positive or IllegalArgumentException is thrown; (0 until 10) step 3 yields 0,
     * 3, 6 and 9.
     */
    public static IntProgression step(IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    public static long coerceIn(long value, ClosedRange<Long> range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    /**
     * Counts down with both ends included: downTo(3, 1) yields 3, 2 and 1.
     */
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }
}
