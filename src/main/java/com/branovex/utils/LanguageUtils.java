package com.branovex.utils;

import java.util.Locale;

/**
 * Language code helpers.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * Returns the locale for a language code such as "en", "en-US" or "en_US".
     */
    public static Locale fromString(String code) {
        String[] parts = code.replace('_', '-').split("-");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }
}
