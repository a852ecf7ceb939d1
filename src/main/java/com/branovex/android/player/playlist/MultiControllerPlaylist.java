/*
 * Plays an ordered list of player configurations through a small pool of player controllers,
 * keeping the playing item's controller attached to an optional view and preloading neighbours so
 * that switching items is quick. open() builds the list and starts the first item, and nextItem,
 * previousItem and playItem all go through startPlayback, which takes a controller from the pool,
 * moves the view, listeners, audio focus and analytics over, swaps it into the current holder and
 * then asks the pool to load the window around the new index. The class also listens to its
 * current controller: it advances when an item finishes, preloads the next item near its end or
 * once it is fully buffered, and follows lifecycle events to release or destroy the pool.
 */
package com.branovex.android.player.playlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerViewLifecycleDelegate;
import com.branovex.android.player.Playlist;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiControllerPlaylist extends AbstractPlayerListener implements PlayerViewLifecycleDelegate.LifecycleListener, LoadedConfigsProvider, Playlist {
    private static final String TAG = "MultiControllerPlaylist";

    /**
     * Null until open() succeeds and again after onPostDestroy; every accessor treats null as an
     * empty playlist.
     */
    private ArrayList<PlayerConfig> playerConfigs;
    /**
     * Holder whose controller is the one playing; startPlayback swaps a pool holder into it, so
     * this object stays the same while the controller it holds changes.
     */
    private ControllerHolder currentController;
    private final PlaylistListener listener;
    private final PlayerView playerView;

    /**
     * Index of the playing item in playerConfigs, or -1 when nothing has been opened.
     */
    private int currentConfigIndex = -1;

    /**
     * Sized to backPlayers + forwardPlayers in the constructor, so with the defaults it holds one
     * preload controller.
     */
    private ControllerPool pool;

    private boolean loop = false;
    private int nextItemThresholdMs = -1;
    private int backPlayers = 0;
    private int forwardPlayers = 1;
    private boolean playBackground = false;
    private boolean justEnableAnalyticsForCurrentItem = true;

    /**
     * Package-private and non-final so a subclass in the same package can supply a different pool;
     * the constructor calls it once.
     */
    ControllerPool createControllerPool(final int forwardPlayers, final LoadedConfigsProvider loadedConfigsProvider, final Context context, final PlaylistListener listener, final ControllerHolder currentController, final boolean playBackground, final boolean justEnableAnalyticsForCurrentItem) {
        return new ControllerPool(forwardPlayers, loadedConfigsProvider, context, listener, currentController, playBackground, justEnableAnalyticsForCurrentItem);
    }

    public MultiControllerPlaylist(final PlayerView playerView, final PlaylistListener listener) {
        this(new Builder(playerView).listener(listener));
    }

    public MultiControllerPlaylist(final Context context, final PlaylistListener listener) {
        this(new Builder(context).listener(listener));
    }

    /**
     * The holder is created before the pool because the pool is handed it, and setItemChangeFlags
     * runs last because it iterates the pool's holders.
     */
    private MultiControllerPlaylist(final Builder builder) {
        if (builder.context == null) {
            throw new NullPointerException("MultiControllerPlaylist requires a non-null Context.");
        }
        this.playerView = builder.playerView;
        this.listener = builder.listener;

        this.loop = builder.loop;
        this.nextItemThresholdMs = builder.nextItemThresholdMs;
        this.backPlayers = builder.backPlayers;
        this.forwardPlayers = builder.forwardPlayers;
        this.playBackground = builder.playBackground;
        this.justEnableAnalyticsForCurrentItem = builder.justEnableAnalyticsForCurrentItem;

        if (playerView != null) {
            this.playerView.getLifecycleDelegate().addLifecycleListener(this);
        }
        this.currentController = createHolder(builder.context, this.listener, playBackground);
        this.pool = createControllerPool(backPlayers + forwardPlayers, this, builder.context, this.listener, currentController, this.playBackground, this.justEnableAnalyticsForCurrentItem);
        setItemChangeFlags(builder.itemChangeFlags);
    }

    /**
     * Returns null and leaves state untouched for a negative index, a missing playlist or when the
     * pool yields no controller; on success it returns the config now playing. Steps that read
     * currentController.get() still see the outgoing controller until the swap near the end, so
     * they must stay before it.
     */
    private PlayerConfig startPlayback(int index) {
        if (index < 0 || playerConfigs == null) {
            return null;
        }
        Log.d(TAG, "Starting playback of item " + index);
        final PlayerConfig config = playerConfigs.get(index);
        // The pool picks a free holder by the window around the new index, so the index is set
        // first and put back if no controller is found.
        final int previousConfigIndex = this.currentConfigIndex;
        this.currentConfigIndex = index;
        final ControllerHolder next;
        if (!pool.isLoaded(config)) {
            next = pool.prepareController(config, currentController);
        } else {
            next = pool.getControllerForConfig(config);
        }
        if (next == null) {
            Log.w(TAG, "Couldn't find a PlayerController");
            this.currentConfigIndex = previousConfigIndex;
            return null;
        }
        // Listeners are told about the change while the old controller is still attached,
        // receiving both the outgoing and incoming controllers.
        maybeNotifyItemChange(playerConfigs.get(index), currentController.get(), next.get());
        detachController(currentController.get());

        attachController(next.get());

        // Only the incoming controller keeps audio focus handling, so two controllers in the pool
        // do not compete for it.
        currentController.get().disableAudioFocus();
        next.get().resetAudioFocus();

        if (justEnableAnalyticsForCurrentItem) {
            final AnalyticsSession analyticsSessionCurrent = currentController.get().getAnalyticsSession();
            if (analyticsSessionCurrent != null) {
                analyticsSessionCurrent.stop();
                // the sessions may share one analytics plugin, which the next session takes over
                analyticsSessionCurrent.detachFromController();
                analyticsSessionCurrent.setEnabled(false);
            }

            final AnalyticsSession analyticsSessionForNext = next.get().getAnalyticsSession();
            if (analyticsSessionForNext != null) {
                analyticsSessionForNext.setEnabled(true);
                // Reporting the current state right after start lets the session begin from the
                // state the preloaded controller is already in rather than from its initial one.
                analyticsSessionForNext.start(next.get(), next.get().getAnalyticsMetaData());
                analyticsSessionForNext.reportPlayerState(next.get().getPlayerState());
            }
        }

        // Without background play the old item is paused; with it both keep running and only the
        // volume moves, 0 for the outgoing and 1 for the incoming controller.
        if (!playBackground) {
            currentController.get().pause();

            next.get().play();

        } else {
            currentController.get().setVolume(0f);
            next.get().setVolume(1f);
        }

        // Carry the trickplay settings over to the next controller
        if ((next.itemChangeFlags & 0x10) == 0x10) {
            next.get().setTrickplayConfiguration(currentController.get().getTrickplayConfiguration());
            next.get().enableTrickplayMode(currentController.get().isTrickplayMode());
        }

        // From here on currentController.get() refers to the new item, which prepareControllers
        // relies on.
        currentController.swap(next);

        prepareControllers();

        return playerConfigs.get(index);
    }

    /**
     * Returns the subset of PlayerConfigs currently loaded in players. Contains the current item and loaded players (which is determined by back/forward player settings).
     *
     * @return Set of loaded PlayerConfigs.
     */
    @Override
    public Collection<PlayerConfig> getLoadedConfigs() {
        // A set, so an index reached from both sides when looping counts once: size 2, loop on,
        // one back and one forward player at index 0 both map to index 1, giving two configs.
        final Set<PlayerConfig> loadedPlayers = new HashSet<>();
        if (playerConfigs == null || currentConfigIndex == -1) {
            return loadedPlayers;
        }
        // First add backward players
        for (int i = -backPlayers; i < 0; i++) {
            // skip indices before the start of the playlist
            final int configIndex = getConfigIndex(i);
            if (configIndex >= 0) {
                loadedPlayers.add(playerConfigs.get(configIndex));
            }
        }

        // Then add currently played config
        loadedPlayers.add(playerConfigs.get(currentConfigIndex));

        // Then add forward players next
        for (int i = 1; i <= forwardPlayers; i++) {
            // skip indices past the end of the playlist
            final int configIndex = getConfigIndex(i);
            // Forward steps never go below zero, since without looping getConfigIndex reports the
            // end as -1 and with looping it wraps.
            if (configIndex != -1) {
                loadedPlayers.add(playerConfigs.get(configIndex));
            }
        }

        return loadedPlayers;
    }

    /**
     * Moves listeners from one controller to another; a null source is ignored.
     */
    public static void migratePlayerListeners(final PlayerController from, final PlayerController to) {
        if (from != null) {
            from.movePlayerListeners(to);
        }
    }

    /**
     * Applies the same flags to every holder the pool reports, so it must run after the pool
     * exists.
     */
    public void setItemChangeFlags(final int itemFlags) {
        for (ControllerHolder c : pool.holders()) {
            c.setItemChangeFlags(itemFlags);
        }
    }

    @Override
    public void onPostResume(final PlayerController controller) {
        // Rebinds the current holder to the controller the view lifecycle hands back and
        // subscribes this playlist to its events again.
        currentController.set(controller, 1);
        controller.addPlayerListener(this);
    }

    @Override
    public void onPostStart() {
    }

    @Override
    public void onPostRelease(boolean transient_) {
        // A transient release keeps preloaded controllers; otherwise every holder except the
        // current one is released.
        if (!transient_) {
            for (ControllerHolder p : pool.holders()) {
                if (!p.equals(currentController)) {
                    p.release();
                }
            }
        }
    }

    @Override
    public void onPostDestroy() {
        // After this getSize() is 0 and startPlayback returns null until open() is called again.
        pool.destroyAll();

        if (playerConfigs != null) {
            playerConfigs.clear();
            playerConfigs = null;
        }
    }

    @Override
    public void open(final Parcelable... configs) {
        // Starts at the first item.
        open(0, configs);
    }

    @Override
    public void open(final int startIndex, final Parcelable... configs) {
        open(Arrays.asList(configs), startIndex);
    }

    public void open(final Bundle... configs) {
        open(Arrays.asList(configs), 0);
    }

    public void open(final PlayerConfig... configs) {
        open(Arrays.asList(configs), 0);
    }

    @Override
    public void open(final List<? extends Parcelable> configs) {
        open(configs, 0);
    }

    @Override
    public void open(final int startIndex, final List<? extends Parcelable> configs) {
        open(configs, startIndex);
    }

    /**
     * A null or empty list is ignored and keeps the previous playlist; a start index outside the
     * list throws before any state changes.
     */
    protected void open(final List<? extends Parcelable> configs, final int startIndex) {
        if (configs != null && configs.size() > 0) {
            if (startIndex >= configs.size() || startIndex < 0) {
                throw new IllegalArgumentException("startIndex is greater than configs list size or smaller than 0");
            }
            // Existing controllers are torn down before the new list is built, so a list of an
            // unsupported type still leaves the pool destroyed.
            pool.destroyAll();

            playerConfigs = new ArrayList<>(configs.size());

            final Parcelable first = configs.get(0);
            // The element type is chosen from the first element alone and every element is cast to
            // it, so all elements must share that type.
            if (first instanceof Bundle) {
                // Bundles
                for (Parcelable b : configs) {
                    playerConfigs.add(new PlayerConfig.Builder((Bundle) b).get());
                }
            } else if (first instanceof PlayerConfig) {
                // PlayerConfigs
                for (Parcelable b : configs) {
                    playerConfigs.add((PlayerConfig) b);
                }
            } else {
                // Clearing the list before throwing makes the playlist read as empty rather than
                // half filled.
                playerConfigs = null;
                throw new IllegalArgumentException("Expected a List of either Bundles or PlayerConfigs");
            }
            // The holder is asked to create its controller before it is attached and loaded; the
            // item change is reported with a null previous controller because nothing played
            // before.
            currentController.create();
            this.currentConfigIndex = startIndex;
            attachController(currentController.get());

            final PlayerConfig startConfig = playerConfigs.get(this.currentConfigIndex);
            currentController.load(startConfig, null);
            maybeNotifyItemChange(startConfig, null, currentController.get());
            currentController.get().play();
        }
    }

    /**
     * Used on the outgoing controller so its events stop reaching this playlist and it no longer
     * draws into the view.
     */
    private void detachController(final PlayerController controller) {
        if (controller != null) {
            controller.removePlayerListener(this);
            controller.setPlayerView(null);
        }
    }

    /**
     * With no view only the listener is registered, which matches a playlist built from a Context
     * alone.
     */
    private void attachController(final PlayerController controller) {
        if (controller != null) {
            if (playerView != null) {
                playerView.setPlayerController(controller);
            }
            controller.addPlayerListener(this);
        }
    }

    /**
     * create() is invoked before get(), as open() does, so the holder is asked to build its
     * controller before it is handed out.
     */
    public PlayerController getCurrentController() {
        this.currentController.create();
        return this.currentController.get();
    }

    @Override
    public List<PlayerConfig> getPlaylist() {
        if (playerConfigs == null) {
            return Collections.emptyList();
        }
        // Returns a read-only copy, so later edits to the playlist are not reflected in it and the
        // caller cannot change the list through it.
        return Collections.unmodifiableList(new ArrayList<>(playerConfigs));
    }

    @Override
    public int getSize() {
        return playerConfigs == null ? 0 : playerConfigs.size();
    }

    @Override
    public PlayerConfig getCurrentItem() {
        if (playerConfigs == null || currentConfigIndex < 0) {
            return null;
        }
        return playerConfigs.get(currentConfigIndex);
    }

    @Override
    public void addItem(final PlayerConfig config) {
        // Appends at the end by inserting at index getSize().
        addItem(getSize(), config);
    }

    /**
     * Ignored before open(). The current and next items are captured by reference before inserting
     * so the current index can be found again afterwards: current 2, insert at 0, the index
     * becomes 3.
     */
    @Override
    public void addItem(final int pos, final PlayerConfig config) {
        if (playerConfigs == null) {
            return;
        }
        final PlayerConfig nextItem = getConfig(getNextIndex());

        final PlayerConfig toSwap;
        if (currentConfigIndex != -1) {
            toSwap = playerConfigs.get(currentConfigIndex);
        } else {
            toSwap = null;
        }

        if (pos < 0 || pos > playerConfigs.size()) {
            throw new IndexOutOfBoundsException("The indicated position (" + pos + ") is greater than the playlist size (" + playerConfigs.size() + ")");
        }
        playerConfigs.add(pos, config);

        if (toSwap != null) {
            // indexOf uses equals and returns the first match, so with a config listed twice the
            // index points at its first occurrence.
            currentConfigIndex = playerConfigs.indexOf(toSwap);
        }

        // Reloads only when the item after the current one is a different object and the old next
        // item already had a controller, so an insert far from the current item does nothing
        // extra.
        if (getConfig(getNextIndex()) != nextItem && pool.getControllerForConfig(nextItem) != null) {
            // The next item changed while the old one was already loaded, so load the new next item
            prepareController(getNextIndex());
        }
    }

    /**
     * Ignored before open() or while no item is current; removal uses equals and removes the first
     * matching entry.
     */
    @Override
    public void removeItem(final PlayerConfig config) {
        if (playerConfigs == null) {
            return;
        }

        final PlayerConfig nextItem = getConfig(getNextIndex());
        final PlayerConfig toSwap = getCurrentItem();

        if (currentConfigIndex != -1) {
            playerConfigs.remove(config);
            // Removing the playing item moves playback to the item that followed it, found by its
            // new position after the removal.
            if (toSwap == config) {
                currentConfigIndex = playerConfigs.indexOf(nextItem);
                startPlayback(currentConfigIndex);
            } else {
                currentConfigIndex = playerConfigs.indexOf(toSwap);
            }

            prepareControllers();
        }
    }

    /**
     * With the defaults of no back players and one forward player the else branch runs, loading
     * only the current item plus the next one once the remaining time falls below the threshold;
     * larger settings load the whole window around the current index.
     */
    private void prepareControllers() {
        final Collection<Integer> toLoad = new HashSet<>();
        if (backPlayers > 0 || forwardPlayers > 1) {
            // Back players
            for (int i = 1; i <= backPlayers; i++) {
                final int backIndex = getConfigIndex(-i);
                if (backIndex >= 0) {
                    toLoad.add(backIndex);
                }
            }

            // Current item
            toLoad.add(currentConfigIndex);

            // Forward players
            for (int i = 1; i <= forwardPlayers; i++) {
                final int forwardIndex = getConfigIndex(i);
                if (forwardIndex >= 0) {
                    toLoad.add(forwardIndex);
                }
            }
        } else {
            // Get current item and add it
            toLoad.add(currentConfigIndex);
            final int next = getNextIndex();
            if (next != -1) {
                // Load next item once the remaining time drops below the threshold
                final int time = (int) (currentController.get().getPosition() / 1000);
                // A threshold of -1 disables time based preloading, and an item the pool already
                // holds is not requested again.
                if (nextItemThresholdMs != -1 && currentController.get() != null && (currentController.get().getDuration() / 1000) - time < nextItemThresholdMs && playerConfigs != null && !pool
                        .isLoaded(playerConfigs.get(next))) {
                    toLoad.add(next);
                }
            }
        }
        // The pool receives the full list and the set of wanted indices and decides which holders
        // to load or reuse.
        pool.prepareControllers(playerConfigs, toLoad, currentController);
    }

    /**
     * Exchanges the positions of two items; the playing item keeps playing while its index follows
     * it: list A, B, C at index 0, swap(A, C) gives C, B, A and index 2. Swapping an item with
     * itself does nothing, and items not in the list throw.
     */
    @Override
    public void swap(final PlayerConfig a, final PlayerConfig b) {
        if (playerConfigs == null || a == b) {
            return;
        }
        // Cache current item
        final PlayerConfig currentItem;
        if (currentConfigIndex != -1) {
            currentItem = playerConfigs.get(currentConfigIndex);
        } else {
            currentItem = null;
        }

        final int aIndex = playerConfigs.indexOf(a);
        final int bIndex = playerConfigs.indexOf(b);
        if (aIndex < 0 || bIndex < 0) {
            throw new IllegalArgumentException("PlayerConfigs don't exist in current playlist!");
        }
        playerConfigs.set(bIndex, a);
        playerConfigs.set(aIndex, b);

        if (currentItem != null) {
            currentConfigIndex = playerConfigs.indexOf(currentItem);
        }

        prepareControllers();
    }

    /**
     * Moves the current item one place later by swapping it with the next one; with looping at the
     * last item it swaps with the first.
     */
    public void slideNext() {
        maybeSwap(getNextIndex());
    }

    public void slidePrevious() {
        maybeSwap(getPreviousIndex());
    }

    /**
     * Needs an open list with at least two items and a valid target; a negative target, such as
     * the end without looping, is ignored.
     */
    private void maybeSwap(final int newIndex) {
        if (currentConfigIndex != -1 && playerConfigs != null && playerConfigs.size() > 1 && newIndex >= 0) {
            swap(playerConfigs.get(currentConfigIndex), playerConfigs.get(newIndex));
        }
    }

    @Override
    public void onStateChanged(final PlayerController.State state) {
        // Finishing an item is what moves the playlist forward by itself.
        if (state == PlayerController.State.Finished) {
            nextItem();
        }
    }

    @Override
    public int getCurrentItemIndex() {
        return currentConfigIndex;
    }

    @Override
    public PlayerConfig nextItem() {
        // The end listener is told before moving on; without looping the next index is -1 and
        // startPlayback returns null, while with looping playback wraps to index 0.
        if (playerConfigs != null && currentConfigIndex == playerConfigs.size() - 1) {
            Log.v(TAG, "Reached playlist end");
            notifyPlaylistEnd();
        }
        return startPlayback(getNextIndex());
    }

    @Override
    public PlayerConfig playItem(int position) {
        return startPlayback(position);
    }

    @Override
    public PlayerConfig previousItem() {
        return startPlayback(getPreviousIndex());
    }

    /**
     * Package-private and non-final so a subclass in the same package can supply a different
     * holder.
     */
    ControllerHolder createHolder(final Context context, final PlaylistListener listener, final boolean backgroundMode) {
        return new ControllerHolder(context, listener, backgroundMode);
    }

    private void maybeNotifyItemChange(final PlayerConfig config, final PlayerController last, final PlayerController next) {
        if (listener != null) {
            listener.onItemChange(config, last, next);
        }
    }

    private void notifyPlaylistEnd() {
        if (listener != null) {
            // Passes the loop setting so the listener can tell whether playback will wrap to the
            // start.
            listener.onPlaylistEndReached(loop);
        }
    }

    @Override
    public void onPlaybackPositionChanged(long time) {
        final PlayerController current = currentController.get();
        if (current != null) {
            int nextIndex = getNextIndex();

            // Same check as in prepareControllers: a set threshold, an existing next item,
            // remaining time below the threshold and a next item the pool has not loaded.
            if (nextItemThresholdMs != -1 && nextIndex != -1 && (current.getDuration() / 1000) - time < nextItemThresholdMs && playerConfigs != null && !pool.isLoaded(playerConfigs.get(nextIndex))) {
                prepareControllers();
            }

            // Detect playlist goBack()
            if (current.getSpeed() < 0 && time <= 0) {
                previousItem();
            }
        }
    }

    @Override
    public void onError(BranovexPlayerException error) {
    }

    @Override
    public void onSeekRangeChanged(long start, long end) {
        // NOOP
    }

    @Override
    public void onFatalErrorOccurred(BranovexPlayerException ex) {
    }

    private int getNextIndex() {
        return getConfigIndex(1);
    }

    private int getPreviousIndex() {
        return getConfigIndex(-1);
    }

    /**
     * Maps a relative step to a playlist index, or a negative value when there is none. With
     * looping, the index wraps in both directions: size 3, current 2, step +1 gives 0, while
     * current 0, step -1 gives 2. Without looping, steps past the end give -1
     * and steps before the start stay negative (e.g. -2), so callers must test for >= 0.
     */
    private int getConfigIndex(final int movement) {
        if (playerConfigs == null) {
            return -1;
        }
        // Looping uses a double modulo because Java's % keeps the sign of the dividend, so -1 % 3
        // is -1 and adding the size before the second % brings it to 2.
        int index = currentConfigIndex + movement;
        if (loop) {
            index = ((index % playerConfigs.size()) + playerConfigs.size()) % playerConfigs.size();
        } else if (index >= playerConfigs.size()) {
            index = -1;
        }
        return index;
    }

    /**
     * Bounds checked lookup that returns null for -1 or any index outside the list.
     */
    private PlayerConfig getConfig(int index) {
        if (index >= 0 && playerConfigs != null && index < playerConfigs.size()) {
            return playerConfigs.get(index);
        }
        return null;
    }

    /**
     * An index of -1, meaning no such item, is ignored.
     */
    private void prepareController(final int index) {
        if (index != -1 && playerConfigs != null) {
            final PlayerConfig config = playerConfigs.get(index);
            pool.prepareController(config, currentController);
        }
    }

    @Override
    public void onFullyBuffered() {
        // Only when the threshold is off is the next item preloaded on full buffering; with a
        // threshold set, preloading is driven by the position callbacks.
        if (nextItemThresholdMs == -1) {
            prepareController(getNextIndex());
        }
    }

    @Override
    public void onSeekTo(long targetPosition) {
        // NOOP
    }

    /**
     * Takes effect on the next index calculation, so it also changes which items the pool keeps
     * loaded.
     */
    public void enableLooping(boolean b) {
        loop = b;
    }

    /**
     * A value of -1 turns off time based preloading and makes onFullyBuffered preload instead.
     */
    public void setNextItemThreshold(final int nextItemThresholdMs) {
        this.nextItemThresholdMs = nextItemThresholdMs;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelRatio) {

    }

    /**
     * Source retention only, so the annotation is dropped at compile time and carries no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemChangeFlags {
    }

    /**
     * No-op adapter so listeners override only the callbacks they need; onControllerLoad hands
     * back the config it receives unchanged.
     */
    public static abstract class AbstractPlaylistListener implements PlaylistListener {
        @Override
        public void onControllerCreate(final PlayerController controller) {

        }

        @Override
        public PlayerConfig onControllerLoad(final PlayerConfig config, final PlayerController controller) {
            return config;
        }

        @Override
        public void onControllerError(final PlayerController controller, final BranovexPlayerException error, PlayerConfig config) {

        }

        @Override
        public void onControllerRelease(final PlayerController controller) {

        }

        @Override
        public void onControllerDestroy(final PlayerController controller) {

        }

        @Override
        public void onPlaylistEndReached(final boolean isLoopEnabled) {}

        @Override
        public void onItemChange(final PlayerConfig config, final PlayerController from, final PlayerController to) {

        }
    }

    public interface PlaylistListener {
        PlayerConfig onControllerLoad(PlayerConfig config, PlayerController controller);

        void onControllerCreate(PlayerController controller);

        void onControllerError(PlayerController controller, BranovexPlayerException error, PlayerConfig config);

        void onControllerRelease(PlayerController controller);

        void onControllerDestroy(PlayerController controller);

        void onPlaylistEndReached(boolean isLoopEnabled);

        void onItemChange(PlayerConfig config, PlayerController last, PlayerController next);
    }

    /**
     * Its defaults match the playlist's own field defaults, and get() builds the playlist, which
     * rejects a null Context.
     */
    public static final class Builder {
        private final Context context;
        private final PlayerView playerView;
        private PlaylistListener listener;
        private int itemChangeFlags = 1;
        private int nextItemThresholdMs = -1;
        private int backPlayers = 0;
        private int forwardPlayers = 1;
        private boolean loop = false;
        private boolean playBackground = false;
        private boolean justEnableAnalyticsForCurrentItem = true;

        /**
         * The Context is taken from the view, so the view itself must be non-null here.
         */
        public Builder(final PlayerView playerView) {
            this.playerView = playerView;
            this.context = playerView.getContext();
        }

        /**
         * Builds a playlist with no view; controllers are then attached only as event sources, not
         * to a surface.
         */
        public Builder(final Context context) {
            this.context = context;
            this.playerView = null;
        }

        public MultiControllerPlaylist get() {
            return new MultiControllerPlaylist(this);
        }

        public Builder backPlayers(final int backPlayers) {
            this.backPlayers = backPlayers;
            return this;
        }

        public Builder forwardPlayers(final int forwardPlayers) {
            this.forwardPlayers = forwardPlayers;
            return this;
        }

        public Builder itemChangeFlags(final int itemChangeFlags) {
            this.itemChangeFlags = itemChangeFlags;
            return this;
        }

        public Builder justEnableAnalyticsForCurrentItem(final boolean justEnableAnalyticsForCurrentItem) {
            this.justEnableAnalyticsForCurrentItem = justEnableAnalyticsForCurrentItem;
            return this;
        }

        public Builder listener(final PlaylistListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder loop(final boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder nextItemThresholdMs(final int nextItemThresholdMs) {
            this.nextItemThresholdMs = nextItemThresholdMs;
            return this;
        }

        public Builder playBackground(boolean playBackground) {
            this.playBackground = playBackground;
            return this;
        }
    }
}
