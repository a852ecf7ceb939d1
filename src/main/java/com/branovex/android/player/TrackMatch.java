/*
 * Finds the track in a list closest to a target track, for subtitles, audio and video. Each picker
 * first returns a track equal to the target; subtitles and audio then fall back to
 * getBestTrackMatch with an ordered chain of matchers, each narrowing the candidates by one field,
 * while video returns null when no track is equal.
 */
package com.branovex.android.player;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrack;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

abstract class TrackMatch {
    /**
     * Reads one field of a track for comparison; mustMatch decides whether a field that no
     * candidate shares ends the search with null.
     */
    interface Matcher {
        Object getMatchFieldValue(Track track);
        boolean mustMatch();
    }

    /**
     * Candidates start as all tracks. Each matcher whose value on the target is non-null drops the
     * candidates with a different value; if none remain, a required matcher returns null and an
     * optional one restores the previous candidates. Example: [en/vtt, de/ttml, en/ttml] with
     * target en/ttml narrows by language to [en/vtt, en/ttml], then by mime type to en/ttml.
     */
    static Track getBestTrackMatch(List<? extends Matcher> matchers, List<? extends Track> tracks, Track toMatch) {
        if (tracks.size() == 0) {
            return null;
        }

        LinkedList<Track> validTracks = new LinkedList<Track>(tracks);
        Track fallBack = tracks.get(0);
        for (Matcher matcher : matchers) {
            Object match = matcher.getMatchFieldValue(toMatch);
            if (match == null)
                continue;
            // Snapshot taken before filtering, so an optional matcher that removes every candidate
            // can be undone.
            LinkedList<Track> previousTracks = new LinkedList<Track>(validTracks);
            Iterator<Track> validTracksIterator = validTracks.iterator();
            while (validTracksIterator.hasNext()) {
                Object value = matcher.getMatchFieldValue(validTracksIterator.next());
                // Compares with the target's value on the left, so a candidate whose field is null
                // is removed rather than causing a NullPointerException.
                if (!match.equals(value))
                    validTracksIterator.remove();
            }
            if (validTracks.size() < 1) {
                // If this criteria must match we return null, since nothing can be selected. Otherwise, we reset the track list
                 if (matcher.mustMatch()) {
                     return null;
                 }
                 validTracks = previousTracks;
                 continue;
            }
            // The result changes only after a matcher has narrowed the list successfully, so it is
            // always the first survivor of the last effective step.
            fallBack = validTracks.get(0);
        }
        // We have at least one track of potentially multiple so we take
        // the first one which matches the search criteria
        return fallBack;
    }

    static SubtitleTrack getBestSubtitleTrackMatch(List<SubtitleTrack> tracks, SubtitleTrack toMatch) {
        // Check for equality
        for (SubtitleTrack track : tracks) {
            if (track.equals(toMatch))
                return track;
        }
        // Language is required, so without a track in the target's language the result is null;
        // mime type and format only narrow further when some track shares them.
        SubtitleTrack track = (SubtitleTrack) getBestTrackMatch(Arrays.asList(
            new Matcher() {
                @Override
                public Object getMatchFieldValue(Track track) {
                    return getMatchFieldValue((SubtitleTrack) track);
                }

                public Object getMatchFieldValue(SubtitleTrack track) {
                    return track.getLanguage();
                }

                @Override
                public boolean mustMatch() {
                    return true;
                }
            },
            new Matcher() {
                @Override
                public Object getMatchFieldValue(Track track) {
                    return getMatchFieldValue((SubtitleTrack) track);
                }

                public Object getMatchFieldValue(SubtitleTrack track) {
                    return track.getMimeType();
                }

                @Override
                public boolean mustMatch() {
                    return false;
                }
            },
            new Matcher() {
                @Override
                public Object getMatchFieldValue(Track track) {
                    return getMatchFieldValue((SubtitleTrack) track);
                }

                public Object getMatchFieldValue(SubtitleTrack track) {
                    return track.getFormat();
                }

                @Override
                public boolean mustMatch() {
                    return false;
                }
            }), tracks, toMatch);
        return track;
    }

    static AudioTrack getBestAudioTrackMatch(List<AudioTrack> tracks, AudioTrack toMatch) {
        // Check for equality
        for (AudioTrack track : tracks) {
            if (track.equals(toMatch))
                return track;
        }
        // Both language and codecs are optional, so a non-empty list always yields one of its
        // tracks, at worst the first.
        AudioTrack track = (AudioTrack) getBestTrackMatch(Arrays.asList(
                new Matcher() {
                    @Override
                    public Object getMatchFieldValue(Track track) {
                        return getMatchFieldValue((AudioTrack) track);
                    }

                    public Object getMatchFieldValue(AudioTrack track) {
                        return track.getLanguage();
                    }

                    @Override
                    public boolean mustMatch() {
                        return false;
                    }
                },
                new Matcher() {
                    @Override
                    public Object getMatchFieldValue(Track track) {
                        return getMatchFieldValue((AudioTrack) track);
                    }

                    public Object getMatchFieldValue(AudioTrack track) {
                        return track.getCodecs();
                    }

                    @Override
                    public boolean mustMatch() {
                        return false;
                    }
                }), tracks, toMatch);
        return track;
    }

    /**
     * Only exact equality counts; there is no field-by-field fallback for video.
     */
    static VideoTrack getBestVideoTrackMatch(List<VideoTrack> tracks, VideoTrack toMatch) {
        // Check for equality
        for (VideoTrack track : tracks) {
            if (track.equals(toMatch))
                return track;
        }
        // No equal track found
        return null;
    }
}
