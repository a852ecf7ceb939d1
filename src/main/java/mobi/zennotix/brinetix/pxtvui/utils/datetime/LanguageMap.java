/*
 * Holds a language together with a format string. Both are set only in the constructor and are
 * exposed only through getters.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import mobi.zennotix.brinetix.pxtvui.utils.language.LanguageUtils;

public class LanguageMap {
    private LanguageUtils.Language language;
    private String format;

    public LanguageMap(LanguageUtils.Language language, String format) {
        this.language = language;
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public LanguageUtils.Language getLanguage(){
        return language;
    }
}
