package mobi.zennotix.brinetix.pxtvui.utils.integer;

public final class IntegerUtils {

    private IntegerUtils() {
    }

    /**
     * @param val The integer to return a null-safe primitive version of.
     * @return The primitive value of the given integer or 0 (zero) if the given integer is null.
     */
    public static int getNullSafeValue(final Integer val) {
        // Null becomes 0 first, because unboxing a null Integer throws NullPointerException.
        return val != null ? val : 0;
    }
}
