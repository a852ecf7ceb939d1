/*
 * Converts ExoPlayer timelines into the player's own model timeline and answers default-position
 * queries through a pluggable InitialPositionProvider. updateTimeline caches the last Exo timeline
 * with its converted copy and rebuilds the copy only when a non-equal timeline arrives, while null
 * resets both to EMPTY. getDefaultPosition asks the delegate once and keeps that answer until
 * reset, returning TIME_UNSET when there is no delegate or when, with a multi-window cached
 * timeline, window 0 is tagged with something other than the current config. The static conversion
 * copies every window and period, and for DASH manifests also builds each period's audio, video
 * and subtitle tracks, descriptors and event streams.
 */
package com.branovex.android.player;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.MutableVideoTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultPositionProvider;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the default position from an {@link InitialPositionProvider} and keeps the
 * last seen timeline together with its converted model timeline.
 */
class TimelineManager implements DefaultPositionProvider {
    /**
     * Supplies the config that getDefaultPosition compares with window 0's tag; a null config
     * makes that check fail, so the method returns TIME_UNSET.
     */
    public interface ConfigProvider {
        PlayerConfig getCurrentConfig();
    }

    private final ConfigProvider configProvider;
    /**
     * Set by the constructor and setPositionProviderDelegate and cleared by reset; while null,
     * getDefaultPosition returns TIME_UNSET without asking anyone.
     */
    InitialPositionProvider delegate;

    /**
     * Remembers the delegate's answer, with null meaning it has not been asked yet; only reset
     * clears it, so a new timeline from updateTimeline does not trigger a second query.
     */
    private Long providedInitialPosition;
    //ExoTimeline
    Timeline exoTimeline;
    /**
     * Reused by getDefaultPosition to read window 0 without allocating, so its contents are
     * overwritten on each call.
     */
    final Timeline.Window scratchWindow = new Timeline.Window();

    /**
     * Kept in step with exoTimeline by updateTimeline; after reset it is EMPTY rather than null.
     */
    com.branovex.android.player.models.Timeline prestoTimeline;

    TimelineManager(final InitialPositionProvider provider, ConfigProvider configProvider) {
        this.configProvider = configProvider;
        // reset must run before the delegate is stored because it sets the delegate to null; it
        // also makes both timelines EMPTY, so later equals and getWindowCount calls never see null
        // fields.
        this.reset();
        this.setPositionProviderDelegate(provider);
    }

    /**
     * Also drops the delegate, so a caller that wants positions again must call
     * setPositionProviderDelegate after this.
     */
    void reset() {
        this.delegate = null;
        providedInitialPosition = null;
        updateTimeline(null);
    }

    void onExoTimelineChanged(Timeline timeline) {
        updateTimeline(timeline);
    }

    /**
     * A timeline equal to the cached one is ignored, so repeated notifications keep the same model
     * object and skip the conversion work.
     */
    void updateTimeline(Timeline timeline) {
        if (timeline == null) {
            this.exoTimeline = Timeline.EMPTY;
            this.prestoTimeline = com.branovex.android.player.models.Timeline.EMPTY;
        } else if (!timeline.equals(this.exoTimeline)) {
            // Converting before storing means that if toPrestoTimeline throws, both fields keep
            // their previous, matching values.
            this.prestoTimeline = toPrestoTimeline(timeline);
            this.exoTimeline = timeline;
        }
    }

    @Override
    public long getDefaultPosition(Timeline timeline) {
        if (delegate == null) {
            return C.TIME_UNSET;
        }

        // With multiple windows, only answer when the first window belongs to the current config
        if (exoTimeline.getWindowCount() > 1) {
            // Reads window 0 of the timeline passed in, although the window count checked is that
            // of the cached timeline; the comparison uses PlayerConfig.equals against the tag.
            Object tag = timeline.getWindow(0, scratchWindow).tag;
            PlayerConfig config = configProvider.getCurrentConfig();
            if (config == null || !config.equals(tag)) {
                return C.TIME_UNSET;
            }
        }

        // Example: if the first query returns 5000000 µs, every later call returns 5000000 µs,
        // even for a different timeline, until reset clears the stored value.
        if (providedInitialPosition == null) {
            // Converts the timeline being asked about afresh instead of using prestoTimeline, so
            // the delegate sees exactly that timeline.
            providedInitialPosition = delegate.getInitialPositionUs(toPrestoTimeline(timeline));
        }
        return providedInitialPosition;
    }

    /**
     * Uses no instance state; null or empty input gives EMPTY. Windows are added in index order
     * before periods, so window and period indices in the model match the Exo indices.
     */
    static com.branovex.android.player.models.Timeline toPrestoTimeline(Timeline timeline) {
        if (timeline == null || timeline.isEmpty()) {
            return com.branovex.android.player.models.Timeline.EMPTY;
        }

        // Local scratch objects, not the field, so this static method never disturbs the
        // instance's scratchWindow.
        final Timeline.Window scratchWindow = new Timeline.Window();
        final Timeline.Period scratchPeriod = new Timeline.Period();
        final com.branovex.android.player.models.Timeline.Builder timelineBuilder = new com.branovex.android.player.models.Timeline.Builder();
        // Copy windows
        for (int windowNo = 0; windowNo < timeline.getWindowCount(); windowNo++) {
            final com.branovex.android.player.models.Timeline.Window.Builder windowBuilder = new com.branovex.android.player.models.Timeline.Window.Builder();
            timeline.getWindow(windowNo, scratchWindow);
            windowBuilder.durationUs(scratchWindow.durationUs)
                        .dynamic(scratchWindow.isDynamic)
                        .positionInFirstPeriodUs(scratchWindow.positionInFirstPeriodUs);
            timelineBuilder.addWindow(windowBuilder.get());
        }
        long firstPeriodStartUs = C.TIME_UNSET;
        // Copy periods
        for (int periodNo = 0; periodNo < timeline.getPeriodCount(); periodNo++) {
            // Passing true fills in scratchPeriod.id, which is copied into the model period at the
            // end of the loop.
            timeline.getPeriod(periodNo, scratchPeriod, true);
            final com.branovex.android.player.models.Timeline.Period.Builder periodBuilder = new com.branovex.android.player.models.Timeline.Period.Builder();
            timeline.getWindow(scratchPeriod.windowIndex, scratchWindow);

            // Only periods backed by a DASH manifest get a position, tracks, descriptors and event
            // streams; every other period carries only its id, window index and duration.
            if (scratchWindow.manifest instanceof DashManifest) {
                DashManifest manifest = (DashManifest) scratchWindow.manifest;
                // Turns the timeline-wide period number into an index inside the window's
                // manifest: with firstPeriodIndex 3, period 5 is manifest period 2.
                int periodIndex = periodNo - scratchWindow.firstPeriodIndex;
                Period dashPeriod = manifest.getPeriod(periodIndex);
                if (firstPeriodStartUs == C.TIME_UNSET) {
                    firstPeriodStartUs = scratchPeriod.getPositionInWindowUs();
                }
                periodBuilder.positionInWindowUs(scratchPeriod.getPositionInWindowUs());
                List<VideoTrack> videoTracks = new ArrayList<>();
                List<AudioTrack> audioTracks = new ArrayList<>();
                List<SubtitleTrack> subtitleTracks = new ArrayList<>();
                final int adaptationSetCount = dashPeriod.adaptationSets.size();

                for (int adaptationSetIndex = 0; adaptationSetIndex < adaptationSetCount; ++adaptationSetIndex) {
                    AdaptationSet adaptationSet = dashPeriod.adaptationSets.get(adaptationSetIndex);
                    int trackType = adaptationSet.type;
                    // Audio and text sets give one track per representation, a video set gives a
                    // single track with one quality per representation, and any other type adds
                    // nothing.
                    switch (trackType) {
                        case C.TRACK_TYPE_AUDIO:
                            for (int representationIndex = 0; representationIndex < adaptationSet.representations.size(); representationIndex++) {
                                Representation representation = adaptationSet.representations.get(representationIndex);
                                AudioTrack track = new AudioTrack(manifest.getPeriodDurationUs(periodIndex), representation.format);
                                // Group index is the adaptation set's position and track index the
                                // representation's position, e.g. the second representation of the
                                // third set gives group 2, track 1.
                                track.setOriginalGroupIndex(adaptationSetIndex);
                                track.setOriginalTrackIndex(representationIndex);
                                audioTracks.add(track);
                            }
                            break;
                        case C.TRACK_TYPE_TEXT: {
                            for (int representationIndex = 0; representationIndex < adaptationSet.representations.size(); representationIndex++) {
                                Representation representation = adaptationSet.representations.get(representationIndex);
                                SubtitleTrack track = new SubtitleTrack(representation.format);
                                track.setOriginalGroupIndex(adaptationSetIndex);
                                track.setOriginalTrackIndex(representationIndex);
                                subtitleTracks.add(track);
                            }
                            break;
                        }
                        case C.TRACK_TYPE_VIDEO: {
                            // The video track gets only the group index, while each quality added
                            // to it gets both the group and track index.
                            MutableVideoTrack videoTrack = new MutableVideoTrack(manifest.getPeriodDurationUs(periodIndex));
                            videoTrack.setOriginalGroupIndex(adaptationSetIndex);
                            for (int representationIndex = 0; representationIndex < adaptationSet.representations.size(); representationIndex++) {
                                Representation representation = adaptationSet.representations.get(representationIndex);
                                VideoTrackQuality track = new VideoTrackQuality(representation.format);
                                int trackIndex = representationIndex;
                                track.setOriginalGroupIndex(adaptationSetIndex);
                                track.setOriginalTrackIndex(trackIndex);
                                videoTrack.addQuality(track);
                            }
                            videoTracks.add(videoTrack);
                            break;
                        }

                    }
                }
                // Descriptors are applied to each whole list after every adaptation set is
                // collected and before the tracks are handed to the builder.
                ExtendedTrackSelector.setTrackDescriptors(dashPeriod, videoTracks);
                ExtendedTrackSelector.setTrackDescriptors(dashPeriod, audioTracks);
                ExtendedTrackSelector.setTrackDescriptors(dashPeriod, subtitleTracks);
                for (final AudioTrack track : audioTracks) {
                    periodBuilder.addAudioTrack(track);
                }
                for (final VideoTrack track : videoTracks) {
                    periodBuilder.addVideoTrack(track);
                }
                for (final SubtitleTrack track : subtitleTracks) {
                    periodBuilder.addSubtitleTrack(track);
                }
                periodBuilder.addDescriptors(ExtendedTrackSelector.getPeriodDescriptors(dashPeriod));
                periodBuilder.addEventStreams(getEventStreams(dashPeriod));
            }
            // Id, window index and duration are set for every period, DASH or not.
            timelineBuilder.addPeriod(periodBuilder
                    .id(scratchPeriod.id)
                    .windowIndex(scratchPeriod.windowIndex)
                    .durationUs(scratchPeriod.durationUs)
                    .get());
        }
        return timelineBuilder.get();
    }

    /**
     * Copies each DASH event stream, in order, into the model type: scheme, value and timescale,
     * the presentation times boxed into a list, then each event message field by field. A period
     * with no event streams gives an empty list.
     */
    private static List<com.branovex.android.player.models.EventStream> getEventStreams(Period period) {
        final List<com.branovex.android.player.models.EventStream> expoEventStreams = new ArrayList<>(period.eventStreams.size());
        for (EventStream stream: period.eventStreams) {
            com.branovex.android.player.models.EventStream.Builder builder = new com.branovex.android.player.models.EventStream.Builder(stream.schemeIdUri, stream.value);
            builder.timescale(stream.timescale);
            final List<Long> times = new ArrayList<>(stream.presentationTimesUs.length);
            for (int i=0; i < stream.presentationTimesUs.length; i++) {
                times.add(stream.presentationTimesUs[i]);
            }
            builder.addPresentationTimesUs(times);
            final List<com.branovex.android.player.models.EventMessage> events = new ArrayList<>(stream.events.length);
            for (final com.google.android.exoplayer2.metadata.emsg.EventMessage exoMessage : stream.events) {
                final com.branovex.android.player.models.EventMessage.Builder eventMessageBuilder = new com.branovex.android.player.models.EventMessage.Builder();
                eventMessageBuilder.durationMs(exoMessage.durationMs);
                eventMessageBuilder.id(exoMessage.id);
                eventMessageBuilder.schemeIdUri(exoMessage.schemeIdUri);
                eventMessageBuilder.value(exoMessage.value);
                eventMessageBuilder.messageData(exoMessage.messageData);
                events.add(eventMessageBuilder.get());
            }
            builder.addEvents(events);
            expoEventStreams.add(builder.get());
        }
        return expoEventStreams;
    }

    /**
     * Never null once constructed, because reset and updateTimeline store EMPTY instead of null.
     */
    com.branovex.android.player.models.Timeline getPrestoTimeline() {
        return prestoTimeline;
    }

    InitialPositionProvider getProvider() {
        return this.delegate;
    }

    void setPositionProviderDelegate(final InitialPositionProvider delegate) {
        this.delegate = delegate;
    }
}
