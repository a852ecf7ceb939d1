/*
 * Lists the playback states of a program as dotted tracking strings returned by value(), covering
 * live, future, past replay, recording and VOD cases.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum ScreenPlayState implements ValueEnum<String> {
    LIVE_PLAYABLE("live.playable"),
    LIVE_NOT_PLAYABLE("live.notplayable"),
    FUTURE("future"),
    PAST_REPLAY_PLAYABLE("past.with.replay.playable"),
    PAST_REPLAY_NOT_PLAYABLE("past.with.replay.notplayable"),
    PAST_NO_REPLAY("past.without.replay"),
    RECORDING_PLAYABLE("recording.playable"),
    RECORDING_NOT_PLAYABLE("recording.notplayable"),
    VOD("vod");

    private final String value;

    ScreenPlayState(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
