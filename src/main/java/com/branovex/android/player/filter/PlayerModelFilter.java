package com.branovex.android.player.filter;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.VideoTrack;

import java.util.Collection;

/**
 * Removes tracks from the player model before it is offered to the application; each method
 * removes from the collection it is given.
 */
public interface PlayerModelFilter {

    void onVideoTracks(Collection<VideoTrack> videoTracks);

    void onAudioTracks(Collection<AudioTrack> audioTracks);

    void onSubtitleTracks(Collection<SubtitleTrack> subtitleTracks);
}
