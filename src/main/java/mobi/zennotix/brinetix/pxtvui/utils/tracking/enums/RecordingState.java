/*
 * Gives the three recording states the lower-case tracking strings exposed through value() from
 * ValueEnum.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum RecordingState implements ValueEnum<String> {
    RECORDED("recorded"),
    ONGOING("ongoing"),
    PLANNED("planned");

    private final String value;

    RecordingState(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
