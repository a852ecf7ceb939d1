/*
 * Maps each customer profile kind to its space-separated tracking string returned by value().
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum UserProfile implements ValueEnum<String> {
    EPIC("epic customer"),
    TV("tv customer"),
    UNKNOWN("unknown customer profile");

    private final String value;

    UserProfile(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
