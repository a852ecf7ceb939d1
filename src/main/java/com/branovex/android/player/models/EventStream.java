/*
 * Holds one event stream, identified by a scheme URI and a value, together with its timescale, a
 * list of presentation times in microseconds and a list of event messages. Streams are put
 * together through the nested Builder, which gathers times and events into its own lists and hands
 * those lists to the constructor on get(). The stream exposes them only as read-only views.
 */
package com.branovex.android.player.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class EventStream {

    private final String schemeIdUri;
    private final String value;
    private final long timescale;
    private final List<Long> presentationTimesUs;
    private final List<EventMessage> events;

    public EventStream(String schemeIdUri, String value, long timescale, List<Long> presentationTimesUs,
                       List<EventMessage> events) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.timescale = timescale;
        this.presentationTimesUs = presentationTimesUs;
        this.events = events;
    }

    public List<EventMessage> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public List<Long> getPresentationTimesUs() {
        return Collections.unmodifiableList(presentationTimesUs);
    }

    /**
     * Joins scheme and value with a slash, so scheme "urn:a" and value "1" give "urn:a/1"; a null
     * part appears as the text "null".
     */
    public String id() {
        return schemeIdUri + "/" + value;
    }

    public String getSchemeIdUri() {
        return schemeIdUri;
    }

    public long getTimescale() {
        return timescale;
    }

    public String getValue() {
        return value;
    }

    public static class Builder {
        private final String schemeIdUri;
        private final String value;
        /**
         * Stays 0 unless timescale() is called before get().
         */
        private long timescale;
        private final List<Long> presentationTimesUs = new ArrayList<>();
        private final List<EventMessage> events = new ArrayList<>();

        public Builder(String schemeIdUri, String value) {
            this.schemeIdUri = schemeIdUri;
            this.value = value;
        }

        public Builder addPresentationTimesUs(Collection<Long> presentationTimesUs) {
            this.presentationTimesUs.addAll(presentationTimesUs);
            return this;
        }

        public Builder addPresentationTimesUs(Long[] presentationTimesUs) {
            addPresentationTimesUs(Arrays.asList(presentationTimesUs));
            return this;
        }

        public Builder addEvents(Collection<? extends EventMessage> events) {
            this.events.addAll(events);
            return this;
        }

        public Builder addEvents(EventMessage[] events) {
            addEvents(Arrays.asList(events));
            return this;
        }

        /**
         * Passes the builder's own lists without copying, so times or events added to this builder
         * afterwards also show up in a stream already returned.
         */
        public EventStream get() {
            return new EventStream(schemeIdUri, value, timescale, presentationTimesUs, events);
        }

        public Builder timescale(long timescale) {
            this.timescale = timescale;
            return this;
        }
    }
}
