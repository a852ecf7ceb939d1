// Stand-in for the Youbora library's PlayerAdapter (analytics library, not served): turns a player's events into view events of its plugin.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.plugin.Plugin;

/**
 * Follows one player for a {@link Plugin}: subclasses report the player's events with the fire
 * methods, which keep the view state and hand each change to the plugin.
 *
 * @param <T> The type of the player.
 */
public class PlayerAdapter<T> extends BaseAdapter {

    private T player;
    private Plugin plugin;
    protected boolean isStarted;
    protected boolean isJoined;
    protected boolean isPaused;
    protected boolean isBuffering;
    protected boolean isSeeking;

    public PlayerAdapter(T player) {
        this.player = player;
    }

    public T getPlayer() {
        return player;
    }

    public void setPlayer(T player) {
        this.player = player;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public void fireStart() {
        if (!isStarted) {
            isStarted = true;
            send("start");
            tellListeners(listener -> listener.onStart(eventParams()));
        }
    }

    public void fireJoin() {
        if (isStarted && !isJoined) {
            isJoined = true;
            send("joinTime");
            tellListeners(listener -> listener.onJoin(eventParams()));
        }
    }

    public void firePause() {
        if (isJoined && !isPaused) {
            isPaused = true;
            send("pause");
            tellListeners(listener -> listener.onPause(eventParams()));
        }
    }

    public void fireResume() {
        if (isPaused) {
            isPaused = false;
            send("resume");
            tellListeners(listener -> listener.onResume(eventParams()));
        }
    }

    public void fireBufferBegin() {
        if (isJoined && !isBuffering) {
            isBuffering = true;
            tellListeners(listener -> listener.onBufferBegin(false, eventParams()));
        }
    }

    public void fireBufferEnd() {
        if (isBuffering) {
            isBuffering = false;
            send("bufferUnderrun");
            tellListeners(listener -> listener.onBufferEnd(eventParams()));
        }
    }

    public void fireSeekBegin() {
        if (isJoined && !isSeeking) {
            isSeeking = true;
        }
    }

    public void fireSeekEnd() {
        if (isSeeking) {
            isSeeking = false;
            send("seek");
        }
    }

    public void fireStop() {
        if (isStarted) {
            send("stop");
            tellListeners(listener -> listener.onStop(eventParams()));
        }
        isStarted = false;
        isJoined = false;
        isPaused = false;
        isBuffering = false;
        isSeeking = false;
    }

    private void send(String event) {
        if (plugin != null) {
            plugin.sendEvent(event, null);
        }
    }
}
