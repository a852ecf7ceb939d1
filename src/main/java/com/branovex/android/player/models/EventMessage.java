/*
 * Holds one event's scheme, value, id, duration and payload in final public fields, which can only
 * be filled through the chained Builder whose get() makes each instance.
 */
package com.branovex.android.player.models;

/**
 * An event of a DASH event stream.
 */
public class EventMessage {

    public final String schemeIdUri;
    public final String value;
    public final long id;
    public final long durationMs;
    public final byte[] messageData;

    /**
     * Private, so messages come only from Builder.get(); each field is read from the builder once,
     * so later setter calls on the same builder do not change a message already made.
     */
    private EventMessage(Builder builder) {
        schemeIdUri = builder.schemeIdUri;
        value = builder.value;
        id = builder.id;
        durationMs = builder.durationMs;
        messageData = builder.messageData;
    }

    /**
     * A setter that is never called leaves null for the strings and the payload, and 0 for id and
     * duration; repeated calls keep the last value.
     */
    public static class Builder {
        private String schemeIdUri;
        private String value;
        private long id;
        private long durationMs;
        private byte[] messageData;

        public Builder schemeIdUri(String schemeIdUri) {
            this.schemeIdUri = schemeIdUri;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder durationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public Builder messageData(byte[] messageData) {
            this.messageData = messageData;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new message from the builder's values at
         * that moment.
         */
        public EventMessage get() {
            return new EventMessage(this);
        }
    }
}
