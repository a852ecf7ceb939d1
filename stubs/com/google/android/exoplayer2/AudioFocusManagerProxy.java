// Stand-in for the ExoPlayer fork's AudioFocusManagerProxy (not in ExoPlayer 2.14.2): requests and follows audio focus for a player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioAttributes;

/**
 * Requests audio focus while the player plays, ducks or pauses it when focus is lost, and tells
 * the volume listener the factor to apply. Without audio attributes focus is not handled.
 */
public class AudioFocusManagerProxy {

    /**
     * Told the factor (0 to 1) the player volume is multiplied by.
     */
    public interface VolumeMultiplayerListener {
        void onVolumeMultiplier(float multiplier);
    }

    private static final float VOLUME_DUCK = 0.2f;

    private final Player player;
    private final AudioManager audioManager;
    private final VolumeMultiplayerListener volumeListener;
    @Nullable
    private final AudioAttributes audioAttributes;
    @Nullable
    private final AudioFocusCallback callback;
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            handleFocusChange(focusChange);
        }
    };
    private AudioFocusRequest focusRequest;
    private boolean hasFocus;
    private float volumeMultiplier = 1f;

    public AudioFocusManagerProxy(Player player, Context context, VolumeMultiplayerListener volumeListener,
                                  @Nullable AudioAttributes audioAttributes, @Nullable AudioFocusCallback callback) {
        this.player = player;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.volumeListener = volumeListener;
        this.audioAttributes = audioAttributes;
        this.callback = callback;
    }

    public float getVolumeMultiplier() {
        return volumeMultiplier;
    }

    /**
     * Requests focus when the player is to play and is not idle or ended, and gives it up otherwise.
     *
     * @param playWhenReady Whether the player is to play.
     * @param playbackState The player's state (Player.STATE_ values).
     */
    public void updateAudioFocus(boolean playWhenReady, int playbackState) {
        if (audioAttributes == null) {
            return;
        }
        boolean wantsFocus = playWhenReady && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED;
        if (wantsFocus && !hasFocus) {
            hasFocus = requestFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            setVolumeMultiplier(1f);
        } else if (!wantsFocus && hasFocus) {
            abandonFocus();
        }
    }

    public void release() {
        if (hasFocus) {
            abandonFocus();
        }
    }

    private int requestFocus() {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes.getAudioAttributesV21())
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            return audioManager.requestAudioFocus(focusRequest);
        }
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonFocus() {
        hasFocus = false;
        if (android.os.Build.VERSION.SDK_INT >= 26 && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private void handleFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                hasFocus = true;
                setVolumeMultiplier(1f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolumeMultiplier(VOLUME_DUCK);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.setPlayWhenReady(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                hasFocus = false;
                player.setPlayWhenReady(false);
                break;
            default:
                break;
        }
        if (callback != null) {
            callback.onAudioFocusChange(focusChange);
        }
    }

    private void setVolumeMultiplier(float multiplier) {
        if (volumeMultiplier != multiplier) {
            volumeMultiplier = multiplier;
            volumeListener.onVolumeMultiplier(multiplier);
        }
    }
}
