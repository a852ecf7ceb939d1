// Stand-in for the ExoPlayer fork's AudioFocusCallback (not in ExoPlayer 2.14.2): told when the app's audio focus changes.
package com.google.android.exoplayer2;

/**
 * Told when the player gains or loses audio focus.
 */
public interface AudioFocusCallback {

    /**
     * @param focusChange One of android.media.AudioManager's AUDIOFOCUS_ values.
     */
    void onAudioFocusChange(int focusChange);
}
