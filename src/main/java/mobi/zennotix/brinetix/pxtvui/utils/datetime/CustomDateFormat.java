/*
 * Maps each named date or time pattern to per-language pattern strings and picks the one for the
 * app language that LanguageUtils reports. Lookup scans the constant's own list and falls back to
 * its first entry, so constants with only an English entry serve every language. The combined
 * constants build their pattern from earlier constants while the enum is being initialised.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import mobi.zennotix.brinetix.pxtvui.utils.language.LanguageUtils;
import mobi.zennotix.brinetix.pxtvui.utils.language.LanguageUtils.Language;

public enum CustomDateFormat {

    SLASH_DATE(new LanguageMap(Language.ENGLISH, "dd/MM/yyyy"),
            new LanguageMap(Language.FRENCH, "dd/MM/yyyy"),
            new LanguageMap(Language.DUTCH, "dd/MM/yyyy")),
    SHORT_NUMERIC_DAY_MONTH_DATE(new LanguageMap(Language.ENGLISH, "d MMM"),
            new LanguageMap(Language.FRENCH, "d MMM"),
            new LanguageMap(Language.DUTCH, "d MMM")),
    NUMERIC_DAY_MONTH_YEAR_DATE(new LanguageMap(Language.ENGLISH, "d MMMM yyyy"),
            new LanguageMap(Language.FRENCH, "d MMMM yyyy"),
            new LanguageMap(Language.DUTCH, "d MMMM yyyy")),
    LONG_SINGLE_DAY_MONTH_DATE(new LanguageMap(Language.ENGLISH, "EEEE d MMMM"),
            new LanguageMap(Language.FRENCH, "EEEE d MMMM"),
            new LanguageMap(Language.DUTCH, "EEEE d MMMM")),
    SHORT_DAY_MONTH_DATE(new LanguageMap(Language.ENGLISH, "EE d MMM"),
            new LanguageMap(Language.FRENCH, "EE d MMM"),
            new LanguageMap(Language.DUTCH, "EE d MMM")),
    SHORT_DAY_LONG_MONTH_DATE(new LanguageMap(Language.ENGLISH, "EE d MMMM"),
            new LanguageMap(Language.FRENCH, "EE d MMMM"),
            new LanguageMap(Language.DUTCH, "EE d MMMM")),
    TWENTYFOUR_HOURS_MINUTES_TIME(new LanguageMap(Language.ENGLISH, "HH:mm")),
    MINUTES_SECONDS_TEXT_TIME(new LanguageMap(Language.ENGLISH, "m'm'ss")),
    YEARS(new LanguageMap(Language.ENGLISH, "yyyy")),
    /**
     * Built once during enum initialisation from the patterns for whatever app language
     * LanguageUtils reports at that moment, e.g. "EE d MMMM" plus "HH:mm" gives "EE d MMMM HH:mm";
     * a later language change does not rebuild it. The referenced constants must stay declared
     * above this one, since enum constants initialise in declaration order.
     */
    DATE_TIME(new LanguageMap(Language.ENGLISH, String.format("%s %s", SHORT_DAY_LONG_MONTH_DATE.getFormatForSystemLanguage(), TWENTYFOUR_HOURS_MINUTES_TIME.getFormatForSystemLanguage()))),
    VERBOSE_DATE_TIME(new LanguageMap(Language.ENGLISH, String.format("%s %s", SHORT_DAY_MONTH_DATE.getFormatForSystemLanguage(), TWENTYFOUR_HOURS_MINUTES_TIME.getFormatForSystemLanguage()))),
    VERBOSE_DATE(new LanguageMap(Language.ENGLISH, String.format("%s", SHORT_DAY_MONTH_DATE.getFormatForSystemLanguage()))),
    SLASH_DATE_TIME(new LanguageMap(Language.ENGLISH, String.format("%s %s", SLASH_DATE.getFormatForSystemLanguage(), TWENTYFOUR_HOURS_MINUTES_TIME.getFormatForSystemLanguage())));

    /**
     * Never empty once constructed; index 0 is the fallback pattern.
     */
    private LanguageMap[] formats;

    /**
     * Rejecting a null or empty list guarantees that formats[0] exists for the fallback in
     * getFormatForLanguage.
     */
    CustomDateFormat(LanguageMap... format) {
        if (format == null || format.length == 0) {
            throw new IllegalArgumentException("At least one format must be provided");
        }

        formats = format;
    }

    public String getFormatForSystemLanguage() {
        return getFormatForLanguage(LanguageUtils.getAppLanguage());
    }

    public String getFormatForLanguage(Language language) {
        for (LanguageMap langMap : formats) {
            // Languages are compared by their value() strings and the first match wins, so a
            // duplicate language later in the list is never returned. E.g.
            // TWENTYFOUR_HOURS_MINUTES_TIME asked for FRENCH finds no French entry and returns
            // "HH:mm" from index 0.
            if (langMap.getLanguage().value().equals(language.value())) {
                return langMap.getFormat();
            }
        }

        //Return first anyway
        return formats[0].getFormat();
    }

}
