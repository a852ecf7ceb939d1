// Stand-in for the NexPlayer SDK's NexPlayer (proprietary engine, not served): a player with no engine behind it; it keeps its receivers and reports nothing open.
package com.lanlaza.nexplayerengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player with no engine behind it: it keeps its event receivers and reports that no content
 * is open (position 0, no content information).
 */
public class NexPlayer {

    /**
     * An error code of the engine.
     */
    public enum NexErrorCode {
        NONE(0, "No error"),
        UNKNOWN(-1, "Unknown error");

        private final int code;
        private final String desc;

        NexErrorCode(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getIntegerCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * @return The error with the code, or UNKNOWN.
         */
        public static NexErrorCode fromIntegerValue(int code) {
            for (NexErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    private final List<NexEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final NexContentInformation contentInformation = new NexContentInformation();

    public void addEventReceiver(NexEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void removeEventReceiver(NexEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * @return 0: no content is open.
     */
    public int getContentInfoInt(int index) {
        return 0;
    }

    public NexContentInformation getContentInfo() {
        return contentInformation;
    }

    /**
     * @return 0 for every part of the version.
     */
    public int getVersion(int part) {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }
}
