package com.branovex.utils;

import android.os.Bundle;

import java.util.Arrays;

/**
 * Type and equality checks.
 */
public final class Validate {

    private Validate() {
    }

    /**
     * Returns the object cast to the given type, or null when it is not an instance of it.
     */
    public static <T> T instanceOf(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /**
     * Compares two bundles by their keys and values; two null bundles are equal.
     */
    public static boolean areEqual(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size() || !a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object va = a.get(key);
            Object vb = b.get(key);
            if (va instanceof Bundle && vb instanceof Bundle) {
                if (!areEqual((Bundle) va, (Bundle) vb)) {
                    return false;
                }
            } else if (va instanceof Object[] && vb instanceof Object[]) {
                if (!Arrays.deepEquals((Object[]) va, (Object[]) vb)) {
                    return false;
                }
            } else if (va instanceof byte[] && vb instanceof byte[]) {
                if (!Arrays.equals((byte[]) va, (byte[]) vb)) {
                    return false;
                }
            } else if (va == null ? vb != null : !va.equals(vb)) {
                return false;
            }
        }
        return true;
    }
}
