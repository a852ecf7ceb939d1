/*
 * Describes what the player can play as a list of windows and a list of periods. Each period holds
 * its video, audio and subtitle tracks, DASH descriptors, event streams, timing and the index of
 * the window it belongs to. Windows, periods and timelines are each made by a small fluent builder
 * whose get() creates the object from the values gathered so far. Timeline.Builder collects
 * windows and periods, and its get() wraps those lists in a Timeline. Durations and positions are
 * kept in microseconds, with C.TIME_UNSET or C.INDEX_UNSET where a period builder was given no
 * value.
 */
package com.branovex.android.player.models;

import com.branovex.android.player.DashDescriptor;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Timeline of a player
 */
public class Timeline {

    /**
     * Shared empty timeline backed by immutable empty lists; isEmpty() is true for it and every
     * index lookup returns null.
     */
    public static final Timeline EMPTY = new Timeline(Collections.<Window> emptyList(), Collections.<Period> emptyList());

    /**
     * Raw lists are kept, so getPeriod and getWindow cast each element back to Period or Window.
     */
    private final List windows;
    private final List periods;

    /**
     * Private, so timelines come only from EMPTY or Builder.get(); the given lists are stored
     * without copying.
     */
    private Timeline(List windows, List periods) {
        this.windows = windows;
        this.periods = periods;
    }


    public int getPeriodCount() {
        return periods.size();
    }

    public int getWindowCount() {
        return windows.size();
    }

    /**
     * Out-of-range indices, including negative ones and any index on an empty timeline, give null
     * instead of an exception, so callers must check the result.
     */
    public Period getPeriod(int index) {
        if (index >= 0 && index < periods.size()) {
            return (Period) periods.get(index);
        } else {
            return null;
        }
    }

    public Window getWindow(int index) {
        if (index >= 0 && index < windows.size()) {
            return (Window) windows.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns the collection of currently available periods.
     */
    public List<Period> getPeriods() {
        // Read-only view over the stored list: changes made through it throw, but it still
        // reflects the underlying list.
        return Collections.unmodifiableList(periods);
    }

    /**
     * Only windows are counted: a timeline with periods but no windows is still empty.
     */
    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * Returns the stored list itself rather than a read-only view like getPeriods.
     */
    public List<Window> getWindows() {
        return windows;
    }

    /**
     * Describes a period of continuous playback within a {@link Window}.
     */
    public static class Period {

        /**
         * Lists are held as the constructor received them; the getters below return read-only
         * views over them.
         */
        private final List videoTracks;
        private final List audioTracks;
        private final List subtitleTracks;
        private final List descriptors;
        private final List eventStreams;
        private final Object id;
        /**
         * Index of the owning window, or C.INDEX_UNSET when the Period was built by a Builder that
         * never set it.
         */
        private final int windowIndex;
        private final long durationUs;
        private final long positionInWindowUs;

        public Period(List<VideoTrack> videoTracks, List<AudioTrack> audioTracks, List<SubtitleTrack> subtitleTracks, List<DashDescriptor> descriptors, List<EventStream> eventStreams, Object id, int windowIndex, long durationUs,
                      long positionInWindowUs) {
            this.videoTracks = videoTracks;
            this.audioTracks = audioTracks;
            this.subtitleTracks = subtitleTracks;
            this.descriptors = descriptors;
            this.eventStreams = eventStreams;
            this.id = id;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
        }

        public long getDurationMs() {
            return TimeUtils.us2ms(getDurationUs());
        }

        /**
         * C.usToMs keeps C.TIME_UNSET unchanged and otherwise divides by 1000, e.g. 2,500,000 us
         * gives 2500 ms.
         */
        public long getPositionInWindowMs() {
            return C.usToMs(positionInWindowUs);
        }

        public List<VideoTrack> getVideoTracks() {
            return Collections.unmodifiableList(videoTracks);
        }

        public List<AudioTrack> getAudioTracks() {
            return Collections.unmodifiableList(audioTracks);
        }

        public List<SubtitleTrack> getSubtitleTracks() {
            return Collections.unmodifiableList(subtitleTracks);
        }

        public List<DashDescriptor> getDescriptors() {
            return Collections.unmodifiableList(descriptors);
        }

        public List<EventStream> getEventStreams() {
            return Collections.unmodifiableList(eventStreams);
        }

        /**
         * Returns the duration of the period in microseconds, or the constant value of
         * {@link C#TIME_UNSET }.
         */
        public long getDurationUs() {
            return durationUs;
        }

        /**
         * Returns the identifier for the period, or {@code null}.
         */
        public Object getId() {
            return id;
        }


        /**
         * Returns the position of this period in the {@link Window}, in microseconds.
         */
        public long getPositionInWindowUs() {
            return positionInWindowUs;
        }

        public int getWindowIndex() {
            return windowIndex;
        }

        /**
         * Starts with empty track, descriptor and event-stream lists and an unset id, window
         * index, duration and position; each add call or setter returns the builder for chaining.
         */
        public static class Builder {
            private List videoTracks = new ArrayList<VideoTrack>();
            private List audioTracks = new ArrayList<AudioTrack>();
            private List subtitleTracks = new ArrayList<SubtitleTrack>();
            private List descriptors = new ArrayList<DashDescriptor>();
            private List eventStreams = new ArrayList<EventStream>();
            private Object id;
            private int windowIndex = C.INDEX_UNSET;
            private long durationUs = C.TIME_UNSET;
            private long positionInWindowUs = C.TIME_UNSET;


            public Builder addVideoTrack(VideoTrack videoTrack) {
                videoTracks.add(videoTrack);
                return this;
            }

            public Builder addAudioTrack(AudioTrack audioTrack) {
                audioTracks.add(audioTrack);
                return this;
            }
            public Builder addSubtitleTrack(SubtitleTrack subtitleTrack) {
                subtitleTracks.add(subtitleTrack);
                return this;
            }
            
            public Builder addDescriptor(DashDescriptor descriptor) {
                descriptors.add(descriptor);
                return this;
            }

            /**
             * Appends every element of the collection in its iteration order; a null collection
             * throws.
             */
            public Builder addDescriptors(Collection<? extends DashDescriptor> collection) {
                descriptors.addAll(collection);
                return this;
            }

            public Builder addEventStreams(Collection<? extends EventStream> collection) {
                eventStreams.addAll(collection);
                return this;
            }

            public Builder durationUs(long durationUs) {
                this.durationUs = durationUs;
                return this;
            }

            public Builder id(Object id) {
                this.id = id;
                return this;
            }

            public Builder positionInWindowUs(long positionInWindowUs) {
                this.positionInWindowUs = positionInWindowUs;
                return this;
            }

            public Builder windowIndex(int windowIndex) {
                this.windowIndex = windowIndex;
                return this;
            }

            /**
             * The Period receives the builder's own lists, not copies, so later add calls on this
             * builder also show up in every Period it has already built.
             */
            public Period get() {
                return new Period(videoTracks, audioTracks, subtitleTracks, descriptors, eventStreams, id, windowIndex, durationUs, positionInWindowUs);
            }
        }
    }

    /**
     * One playable window; the timeline keeps windows and periods in separate lists, and a period
     * points back to its window through getWindowIndex.
     */
    public static class Window {

        private final long durationUs;
        private final boolean dynamic;
        private final long positionInFirstPeriodUs;


        /**
         * Package-private, so outside code creates windows through Window.Builder.
         */
        Window(long durationUs, boolean dynamic, long positionInFirstPeriodUs) {
            this.durationUs = durationUs;
            this.dynamic = dynamic;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        }


        /**
         * Returns the duration of the window in microseconds.
         */
        public long getDurationUs() {
            return this.durationUs;
        }


        /**
         * Gets the position of the window in the first period it appears in, in microseconds.
         */
        public long getPositionInFirstPeriodUs() {
            return positionInFirstPeriodUs;
        }

        /**
         * Returns true if the window is dynamic
         */
        public boolean isDynamic() {
            return dynamic;
        }

        /**
         * Unlike Period.Builder, values left unset here default to 0 and false, not C.TIME_UNSET.
         */
        public static class Builder {
            private long durationUs;
            private boolean dynamic;
            private long positionInFirstPeriodUs;


            public Window get() {
                return new Window(durationUs, dynamic, positionInFirstPeriodUs);
            }


            public Builder durationUs(long durationUs) {
                this.durationUs = durationUs;
                return this;
            }

            public Builder dynamic(boolean dynamic) {
                this.dynamic = dynamic;
                return this;
            }

            public Builder positionInFirstPeriodUs(long positionInFirstPeriodUs) {
                this.positionInFirstPeriodUs = positionInFirstPeriodUs;
                return this;
            }
        }
    }

    /**
     * Collects windows and periods in insertion order; that order defines the indices used by
     * getWindow and getPeriod.
     */
    public static class Builder {
        private List windows = new ArrayList<Window>();
        private List periods = new ArrayList<Period>();

        /**
         * Adds new window
         *
         * @return this
         */
        public Builder addWindow(Window window) {
            windows.add(window);
            return this;
        }

        /**
         * Adds new period
         *
         * @return this
         */
        public Builder addPeriod(Period period) {
            periods.add(period);
            return this;
        }

        /**
         * Adds new periods
         *
         * @return this
         */
        public Builder addPeriods(Collection<? extends Period> collection) {
            periods.addAll(collection);
            return this;
        }

        /**
         * Adds new periods from an array.
         *
         * @return this
         */
        public Builder addPeriods(Period[] periods) {
            // Arrays.asList wraps the array without copying, and the collection overload then
            // copies its elements into the builder list in array order.
            addPeriods(Arrays.asList(periods));
            return this;
        }

        /**
         * Hands over the builder's lists without copying, as Period.Builder does.
         */
        public Timeline get() {
            return new Timeline(windows, periods);
        }
    }
}
