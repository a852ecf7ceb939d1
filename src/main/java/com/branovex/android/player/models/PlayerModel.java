/*
 * Collects the video, audio, subtitle and thumbnail data tracks known to the player and remembers
 * which video quality is currently playing. The add methods give each video, audio and subtitle
 * track an index before storing it. Getters hand out read-only views, or a filtered copy for
 * sideloaded subtitles, and the index lookups log a warning and return null when the index is out
 * of range. setVideoFormat maps a playback Format onto one of the stored qualities and keeps it
 * for getCurrentVideoQuality.
 */
package com.branovex.android.player.models;

import com.branovex.logutils.Log;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlayerModel {

    private static final String TAG = "PlayerModel";

    private final List<VideoTrack> videoTracks = new ArrayList<>();
    private final List<AudioTrack> audioTracks = new ArrayList<>();
    private final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    private final List<ThumbnailDataTrack> thumbnailDataTracks = new ArrayList<>();

    /**
     * Set only by setVideoFormat; null until a matching format arrives, and null again after a
     * null format.
     */
    private VideoTrackQuality currentVideoQuality;

    public void addVideoTrack(VideoTrack track) {
        // The index is the position the track is about to take, so the third video track added
        // gets 2.
        track.setTrackIndex(videoTracks.size());
        this.videoTracks.add(track);
    }

    public void addAudioTrack(AudioTrack track) {
        // Audio indices count per type, not overall: with two tracks of type A and one of type B
        // stored, a new type A track gets index 2 and a new type B track gets index 1.
        int trackIdx = 0;
        for (AudioTrack audioTrack : this.audioTracks) {
            if (audioTrack.getType() == track.getType()) {
                trackIdx++;
            }
        }
        track.setTrackIndex(trackIdx);
        audioTracks.add(track);
    }

    /**
     * Records the two given indices on the track as its original group and track indices, then
     * indexes and stores it like the single-argument version.
     */
    public void addAudioTrack(AudioTrack track, int mappedTrackInfoPeriodIndex, int rendererIndex, int groupIndex) {
        track.setOriginalGroupIndex(mappedTrackInfoPeriodIndex);
        track.setOriginalTrackIndex(rendererIndex);
        addAudioTrack(track);
    }

    public void addSubtitleTrack(SubtitleTrack track) {
        track.setTrackIndex(subtitleTracks.size());
        this.subtitleTracks.add(track);
    }

    public void addSubtitleTrack(SubtitleTrack track, int mappedTrackInfoPeriodIndex, int rendererIndex, int groupIndex) {
        track.setOriginalGroupIndex(mappedTrackInfoPeriodIndex);
        track.setOriginalTrackIndex(rendererIndex);
        addSubtitleTrack(track);
    }

    public void addThumbnailTrack(ThumbnailDataTrack track) {
        thumbnailDataTracks.add(track);
    }

    public List<ThumbnailDataTrack> getThumbnailDataTracks() {
        return Collections.unmodifiableList(thumbnailDataTracks);
    }

    /**
     * Sideloaded thumbnail tracks are kept and all other thumbnail tracks are dropped; the given
     * tracks are then appended after the kept ones, and no index is assigned to any of them.
     */
    public void updateEmbeddedThumbnailTracks(Collection<ThumbnailDataTrack> thumbnailTracks) {
        // clear the old embedded tracks
        for (Iterator<ThumbnailDataTrack> i = thumbnailDataTracks.iterator(); i.hasNext();) {
            ThumbnailDataTrack dt = i.next();
            if (!dt.isSideloaded()) {
                i.remove();
            }
        }
        // and add the new ones
        thumbnailDataTracks.addAll(thumbnailTracks);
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

    public List<SubtitleTrack> getSideloadedSubtitleTracks() {
        List<SubtitleTrack> st = new ArrayList<SubtitleTrack>();
        for (SubtitleTrack t : subtitleTracks) {
            if (t.getSideloaded()) {
                st.add(t);
            }
        }
        return Collections.unmodifiableList(st);
    }

    public SubtitleTrack getSubtitleTrack(int index) {
        if (index < 0 || index >= subtitleTracks.size()) {
            Log.w(TAG, "Requested unknown subtitle track with index " + index);
            return null;
        }
        return subtitleTracks.get(index);
    }

    public AudioTrack getAudioTrack(int index) {
        if (index < 0 || index >= audioTracks.size()) {
            Log.w(TAG, "Requested unknown audio track with index " + index);
            return null;
        }
        return audioTracks.get(index);
    }

    public VideoTrack getVideoTrack(int index) {
        if (index < 0 || index >= videoTracks.size()) {
            Log.w(TAG, "Requested unknown video track with index " + index);
            return null;
        }
        return videoTracks.get(index);
    }

    public VideoTrackQuality setVideoFormat(Format format) {
        if (format == null) {
            currentVideoQuality = null;
            return null;
        }
        // Qualities are searched track by track in list order, and the first quality whose
        // matchesFormat accepts the format becomes current.
        for (Iterator<VideoTrack> iterator = videoTracks.iterator(); iterator.hasNext();) {
            VideoTrack vt = iterator.next();
            for (VideoTrackQuality vtq : vt.getQualities()) {
                if (vtq.matchesFormat(format)) {
                    currentVideoQuality = vtq;
                    Log.d(TAG, "Set current video quality to: " + currentVideoQuality);
                    return vtq;
                }
            }
        }
        // When nothing matches, the current quality is left unchanged, yet null is returned, the
        // same value a null format gives after clearing it.
        Log.d(TAG, "Video track change triggered, but no track matches the given format");
        return null;
    }


    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + videoTracks.hashCode();
        result = 31 * result + audioTracks.hashCode();
        result = 31 * result + subtitleTracks.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayerModel model = (PlayerModel) o;

        // Lists are compared element by element in order; thumbnail tracks and the current quality
        // play no part, which matches hashCode.
        if (!Arrays.equals(videoTracks.toArray(new VideoTrack[videoTracks.size()]), model.videoTracks.toArray(new VideoTrack[model.videoTracks.size()]))) {
            return false;
        }
        if (!Arrays.equals(audioTracks.toArray(new AudioTrack[audioTracks.size()]), model.audioTracks.toArray(new AudioTrack[model.audioTracks.size()]))) {
            return false;
        }
        return Arrays.equals(subtitleTracks.toArray(new SubtitleTrack[subtitleTracks.size()]), model.subtitleTracks.toArray(new SubtitleTrack[model.subtitleTracks.size()]));
    }

    public VideoTrackQuality getCurrentVideoQuality() {
        return currentVideoQuality;
    }
}
