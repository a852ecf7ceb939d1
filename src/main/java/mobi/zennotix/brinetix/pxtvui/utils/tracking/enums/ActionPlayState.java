/*
 * Fixed set of play-state labels used for tracking. Each constant carries the string that value()
 * returns for it.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import androidx.annotation.NonNull;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum ActionPlayState implements ValueEnum<String> {
    LIVE_PLAYER("live.player"),
    FUTURE("future"),
    PAST_REPLAY("past.replay.player"),
    /**
     * Unlike the other values, this one contains spaces.
     */
    PAST_OR_RECORDING("past or recording.player");

    private final String value;

    ActionPlayState(@NonNull String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
