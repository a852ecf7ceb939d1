/*
 * Two tracking content types, matches and videos. Each returns through value() the plural string
 * it was declared with.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import androidx.annotation.NonNull;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum WorldCupVideoType implements ValueEnum<String> {
    MATCH("matches"),
    VIDEO("videos");

    private final String value;

    WorldCupVideoType(@NonNull String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
