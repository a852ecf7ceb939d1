package mobi.zennotix.brinetix.pxtvui.utils.language;

import java.util.Locale;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public final class LanguageUtils {

    /**
     * Supported app languages.
     */
    public enum Language implements ValueEnum<String> {
        FRENCH(Locale.FRENCH.getLanguage()),
        DUTCH(new Locale("nl").getLanguage()), // Locale.dutch does not seem to exist
        ENGLISH(Locale.ENGLISH.getLanguage());

        private final String languageCode;

        Language(final String code) {
            this.languageCode = code;
        }

        @Override
        public String value() {
            return this.languageCode;
        }
    }

    private LanguageUtils() {
    }

    /**
     * Gets the app language to use for several purposes.
     * This is the language corresponding to {@link Locale#getDefault()}.
     *
     * @return {@link Language#ENGLISH} by default
     */
    public static Language getAppLanguage() {
        // Only the language part of the default locale counts, so both "fr_BE" and "fr_FR" give
        // FRENCH.
        switch (Locale.getDefault().getLanguage()) {
            case "fr":
                return Language.FRENCH;
            case "nl":
                return Language.DUTCH;
            // default sits before "en" and falls through to it, so every unlisted language maps to
            // ENGLISH.
            default:
            case "en":
                return Language.ENGLISH;
        }
    }

    /**
     * Gets the app language code to use for several purposes.
     *
     * @return The app language code to use for several purposes.
     */
    public static String getAppLanguageCode() {
        return getAppLanguage().value();
    }
}
