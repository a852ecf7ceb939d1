/*
 * Runs a playlist of PlayerConfig items inside one player controller by giving the player a single
 * ConcatenatingMediaSource and keeping only a sliding window of items loaded in it. Each user
 * config is copied into a PlaylistConfig that serves as a media source tag. userConfigs maps the
 * caller's instance to that copy, playerConfigs keeps playlist order, sourcesByConfigs holds a
 * prepared source per copy, and ConfigsIndex tracks which copies are loaded and which was used
 * least recently. Playlist calls such as open, addItem, removeItem, swap, nextItem and playItem
 * update these structures and call updateLoadedItems, which inserts the current item's neighbours
 * and evicts the oldest one at the limit. Player callbacks compare the player's timeline with
 * mainMediaSource, finish pending play requests, track the current index and notify listeners.
 * saveState, openState and openOnHdmiConnected carry the playlist and its index across a restart.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.logutils.Log;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MaskingMediaPeriod;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The mutating playlist methods are synchronized on the instance and also take playlistMutex,
 * which maybeReportWindowChange and playItemInternal take on their own, so list edits and window
 * reporting do not interleave.
 */
public class SingleControllerPlaylist extends PlayerController implements Playlist {
    private static final String TAG = "ConcatenatingPlayerCtl";

    /**
     * When true, next, previous and the load window continue across both ends of the list; reset
     * sets it back to false, so the flag is lost on release.
     */
    private boolean wrapPlaylist;
    /**
     * Position of the current item in playerConfigs, or -1 when there is none; inserts and
     * removals shift it so it keeps pointing at the same item.
     */
    private int currentConfigIndex;
    /**
     * Set when an edit touches the player's current window, forcing the next
     * maybeReportWindowChange to refresh the current source and load window even if the config
     * index looks unchanged.
     */
    private boolean currentWindowChanged;
    private Handler mediaSourceRemovalHandler;
    private HandlerThread mediaSourceRemovalThread;
    private Runnable mediaSourceRemovalRunnable;

    /**
     * Media source root concatenation of all the playlist mediasources
     */
    private ConcatenatingMediaSource mainMediaSource;
    /**
     * Starts with no permits; the removal runnable releases one on mediaSourceRemovalThread once
     * ConcatenatingMediaSource has finished removing a child, and updateLoadedItems waits on it
     * before inserting.
     */
    final Semaphore mediasourceRemovalSem = new Semaphore(0);

    private DrmConfiguration initialDrmConfiguration;
    /**
     * Filled by openState and openOnHdmiConnected; the first timeline change after opening plays
     * resumingWindowIndex at this config's position and then clears both fields.
     */
    private PlayerConfig resumingPlayerConfig;
    private int resumingWindowIndex = -1;

    private final Object playlistMutex = new Object();

    private final HashSet<PlaylistListener> playlistListeners;

    /**
     * Number of items kept loaded before and after the current one; openInternal caps the whole
     * window at 100 items and may raise maximumLoadedItems so the window fits.
     */
    private int playlistWindowBefore = 2;
    private int playlistWindowAfter = 2;
    /**
     * Upper bound on loaded children in mainMediaSource; reaching it makes updateLoadedItems evict
     * the least recently used item before adding another.
     */
    private int maximumLoadedItems = 10;

    /**
     * Playlist requested item to be played when the mainMediaSource is not aligned with the current timeline.
     */
    private PlayerConfig requestedItemPlay = null;

    /**
     * PlaylistConfig copies in playlist order; playItem indices, currentConfigIndex and the load
     * window all refer to positions in this list.
     */
    private final AtomicReference<List<PlayerConfig>> playerConfigs;

    /**
     * Prepared source for every playlist copy, loaded or not; updateLoadedItems takes sources from
     * here when inserting them into mainMediaSource.
     */
    private final AtomicReference<Map<PlayerConfig, MediaSource>> sourcesByConfigs;
    /**
     * Child of mainMediaSource at the player's current window, kept so
     * maybeUpdateCurrentMediaSource can tell whether the playing item really changed.
     */
    private AtomicReference<MediaSource> currentMediaSource;

    /**
     * Copies whose sources are currently children of mainMediaSource, with last-use times that
     * decide eviction.
     */
    private final AtomicReference<ConfigsIndex> loadedConfigs;
    private final List<ItemLoadListener> itemLoadListeners = new ArrayList<>();

    /**
     * Maps each caller-supplied instance, compared by identity, to its playlist copy;
     * getConfigForUser reads it backwards so getters and listeners receive the caller's own
     * objects.
     */
    private final Map<ConfigWrapper, PlayerConfig> userConfigs;

    public SingleControllerPlaylist(final Context context, final PlaylistListener playlistListener) {
        super(context);
        playerConfigs = new AtomicReference<>(new ArrayList<PlayerConfig>());
        sourcesByConfigs = new AtomicReference<>(new HashMap<PlayerConfig, MediaSource>());
        loadedConfigs = new AtomicReference<>(new ConfigsIndex());
        userConfigs = new HashMap<>();
        playlistListeners = new HashSet<>();

        currentMediaSource = new AtomicReference<>();
        if (playlistListener != null) {
            this.playlistListeners.add(playlistListener);
        }
        // Runs after every collection exists and leaves no current item and no main source, so
        // edits are ignored until createMediaSource runs; a null listener is simply not added.
        reset();
    }

    /**
     * Returns the internal playlist copy, whereas getCurrentItem maps it back to the caller's
     * instance.
     */
    @Override
    protected PlayerConfig getCurrentConfig() {
        if (this.currentConfigIndex != -1) {
            return playerConfigs.get().get(currentConfigIndex);
        } else {
            return null;
        }
    }

    @Override
    public void addItem(final PlayerConfig config) {
        addItem(getSize(), config);
    }

    /**
     * Does nothing before createMediaSource has built mainMediaSource; because userConfigs
     * compares by identity, the same instance twice is rejected while an equal but distinct
     * instance is accepted.
     */
    @Override
    public synchronized void addItem(final int index, final PlayerConfig config) {
        if (mainMediaSource == null) {
            return;
        }

        final ConfigWrapper wrapper = new ConfigWrapper(config);
        if (userConfigs.containsKey(wrapper)) {
            Log.e(TAG, "Cannot insert the same instance twice in the playlist " + config);
            throw new UnsupportedOperationException("Cannot insert the same instance twice in the playlist");
        }

        final PlayerPlugin plugin = getPlayerPlugin(config);
        if (plugin == null) {
            Log.e(TAG, "Cannot find a Player Plugin for " + config);
            return;
        }

        synchronized (playlistMutex) {
            // Inserting at the player's current window index moves the playing item, so the next
            // window report must recheck it.
            if (getPlayer() != null && index == getPlayer().getCurrentWindowIndex()) {
                currentWindowChanged = true;
            }

            // Each entry gets a fresh PlaylistConfig with its own internal id, so even identical
            // settings produce distinct tags in the concatenated source.
            final PlaylistConfig playlistConfig = new PlaylistConfig(resolvePlayerConfig(config));
            final MediaSource source = createContentMediaSource(playlistConfig, plugin);
            sourcesByConfigs.get().put(playlistConfig, source);
            playerConfigs.get().add(index, playlistConfig);
            userConfigs.put(wrapper, playlistConfig);

            // The first item becomes current; afterwards the index shifts up when the insert lands
            // at or before it, for example current 2 and an insert at 1 gives current 3.
            if (playerConfigs.get().size() == 1) {
                this.currentConfigIndex = 0;
            } else {
                final boolean playerFinished = isPlayerFinished();
                // Ended playback also bumps the index, and playItem then starts the item found at
                // the new index.
                if ((this.currentConfigIndex != -1 && index <= this.currentConfigIndex) || playerFinished) {
                    ++this.currentConfigIndex;
                }
                if (playerFinished) {
                    // Playback already ended, continue with the following item
                    playItem(this.currentConfigIndex);
                }
            }

            // Recentres the load window so a new item inside it gets its source inserted.
            updateLoadedItems(this.currentConfigIndex);
        }
    }

    /**
     * Counts as finished only when the player reports STATE_ENDED with a known positive duration
     * and a position at or past it; an ended state with an unset duration or position returns
     * false.
     */
    private boolean isPlayerFinished() {
        final Player player = getPlayer();
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
            final long position = player.getCurrentPosition();
            final long duration = player.getDuration();
            return duration != C.TIME_UNSET && position != C.TIME_UNSET && position > 0L
                    && duration > 0L && position >= duration;
        }
        return false;
    }

    @Override
    public synchronized void removeItem(final PlayerConfig config) {
        if (mainMediaSource == null) {
            return;
        }

        // Lookup goes through the caller's exact instance; an equal but different instance finds
        // nothing and only logs an error.
        final ConfigWrapper wrapper = new ConfigWrapper(config);
        final PlayerConfig playlistConfig = userConfigs.get(wrapper);
        final int index = playerConfigs.get().indexOf(playlistConfig);
        if (index == -1) {
            Log.e(TAG, "Cannot remove item which is not in the Playlist: " + config.contentUrl);
            return;
        }

        synchronized (playlistMutex) {
            // Compares the item's position among loaded configs with the player's window index to
            // detect that the playing window is being removed.
            if (getPlayer() != null
                    && loadedConfigs.get().indexOf(playlistConfig) == getPlayer().getCurrentWindowIndex()) {
                currentWindowChanged = true;
            }

            sourcesByConfigs.get().remove(playlistConfig);
            playerConfigs.get().remove(index);
            userConfigs.remove(wrapper);

            // Loaded-source and current-index bookkeeping runs only while there is a current item.
            if (this.currentConfigIndex != -1) {
                if (loadedConfigs.get().contains(playlistConfig)) {
                    loadedConfigs.get().removeConfig(playlistConfig);
                    // The child is located by its tag because its position in mainMediaSource
                    // differs from its playlist index.
                    for (int i = 0; i < mainMediaSource.getSize(); ++i) {
                        if (playlistConfig.equals(mainMediaSource.getMediaSource(i).getTag())) {
                            mainMediaSource.removeMediaSource(i);
                            onItemUnloaded(playlistConfig);
                            break;
                        }
                    }
                }

                // Keeps the index on the same item when an earlier one is removed, for example
                // current 3 and removing 1 gives 2; it becomes -1 when the list empties or the
                // adjusted index falls off the end, as when the current last item is removed.
                if (!playerConfigs.get().isEmpty()
                        && this.currentConfigIndex - (index < this.currentConfigIndex ? 1 : 0) < playerConfigs.get().size()) {
                    if (index < this.currentConfigIndex) {
                        --this.currentConfigIndex;
                    }
                } else {
                    this.currentConfigIndex = -1;
                }

                updateLoadedItems(this.currentConfigIndex);
            }
        }
    }

    @Override
    public synchronized void swap(final PlayerConfig first, final PlayerConfig second) {
        if (this.mainMediaSource == null) {
            return;
        }

        final PlayerConfig firstConfig = userConfigs.get(new ConfigWrapper(first));
        final PlayerConfig secondConfig = userConfigs.get(new ConfigWrapper(second));
        final int firstIndex = playerConfigs.get().indexOf(firstConfig);
        final int secondIndex = playerConfigs.get().indexOf(secondConfig);
        if (firstIndex == -1 || secondIndex == -1) {
            Log.e(TAG, "Both PlayerConfigs must exist in the Playlist");
            return;
        }

        synchronized (playlistMutex) {
            // Each remove and add pair keeps the list size, so replacing the second slot first
            // leaves firstIndex still valid.
            playerConfigs.get().remove(secondIndex);
            playerConfigs.get().add(secondIndex, firstConfig);
            playerConfigs.get().remove(firstIndex);
            playerConfigs.get().add(firstIndex, secondConfig);

            final boolean firstLoaded = loadedConfigs.get().contains(firstConfig);
            final boolean secondLoaded = loadedConfigs.get().contains(secondConfig);

            // Locate both items inside the concatenated source
            int firstSourceIndex = -1;
            int secondSourceIndex = -1;
            for (int i = 0; i < this.mainMediaSource.getSize(); ++i) {
                if (firstLoaded && firstSourceIndex == -1
                        && firstConfig.equals(this.mainMediaSource.getMediaSource(i).getTag())) {
                    firstSourceIndex = i;
                }
                if (secondLoaded && secondSourceIndex == -1
                        && secondConfig.equals(this.mainMediaSource.getMediaSource(i).getTag())) {
                    secondSourceIndex = i;
                }
                if (secondSourceIndex != -1 && firstSourceIndex != -1) {
                    break;
                }
            }

            // With both loaded, two moves exchange them; for children at 1 and 4, moving 1 to 4
            // shifts the second child to 3, which is then moved to 1.
            if (firstLoaded && secondLoaded) {
                this.mainMediaSource.moveMediaSource(firstSourceIndex, secondSourceIndex);
                // The second source got shifted by one towards the first source's old position
                if (secondSourceIndex > firstSourceIndex) {
                    --secondSourceIndex;
                } else {
                    ++secondSourceIndex;
                }
                this.mainMediaSource.moveMediaSource(secondSourceIndex, firstSourceIndex);
            } else if (firstLoaded || secondLoaded) {
                // Only one of them is loaded, unload it and let the window reload
                this.mainMediaSource.removeMediaSource(firstLoaded ? firstSourceIndex : secondSourceIndex);
                // With only one loaded, its place in the concatenation no longer matches playlist
                // order, so it is dropped and updateLoadedItems reinserts it at the right place if
                // it is still inside the window.
                loadedConfigs.get().removeConfig(firstLoaded ? firstConfig : secondConfig);
                onItemUnloaded(firstLoaded ? firstConfig : secondConfig);
                updateLoadedItems(currentConfigIndex);
            }
        }
    }

    @Override
    public PlayerConfig getCurrentItem() {
        if (this.currentConfigIndex != -1) {
            return getConfigForUser(playerConfigs.get().get(this.currentConfigIndex));
        }
        return null;
    }

    @Override
    public List<PlayerConfig> getPlaylist() {
        final List<PlayerConfig> playlist = new ArrayList<>(playerConfigs.get().size());
        for (final PlayerConfig config : playerConfigs.get()) {
            playlist.add(getConfigForUser(config));
        }
        return Collections.unmodifiableList(playlist);
    }

    @Override
    public PlayerConfig nextItem() {
        PlayerConfig item = null;
        if (getPlayer() != null) {

            int nextIndex;
            if (this.requestedItemPlay == null) {
                nextIndex = this.currentConfigIndex;
            } else {
                nextIndex = playerConfigs.get().indexOf(this.requestedItemPlay);
                if (nextIndex < 0) {
                    nextIndex = this.currentConfigIndex;
                }
            }
            ++nextIndex;
            // Past the end wraps to 0 only with wrapPlaylist; otherwise nothing plays and null is
            // returned, as for index 4 of 5 items.
            if (nextIndex >= playerConfigs.get().size() && wrapPlaylist) {
                nextIndex = 0;
            }
            if (nextIndex < playerConfigs.get().size()) {
                item = playerConfigs.get().get(nextIndex);
                // The item is returned whether or not playItemInternal succeeded.
                this.playItemInternal(nextIndex, C.TIME_UNSET);
            } else {
                item = null;
            }
        }
        return this.getConfigForUser(item);
    }

    @SuppressWarnings("SameParameterValue")
    public PlayerConfig playItem(int index, long positionUs) {
        long positionMs = C.TIME_UNSET;
        if (positionUs != C.TIME_UNSET) {
            positionMs = C.usToMs(positionUs);
        }

        PlayerConfig item = null;
        if (index != -1) {
            if (playItemInternal(index, positionMs)) {
                item = playerConfigs.get().get(index);
            }
        }
        return this.getConfigForUser(item);
    }

    @Override
    public PlayerConfig playItem(int index) {
        return playItem(index, C.TIME_UNSET);
    }

    /**
     * Computed from currentConfigIndex alone, ignoring a pending request; gives -1 for an empty
     * list, without a player, or before the first item without wrapping.
     */
    public int getPreviousItemIndex() {
        if (playerConfigs.get().isEmpty()) {
            return -1;
        }

        if (getPlayer() != null) {
            int index = currentConfigIndex - 1;
            if (index < 0) {
                if (wrapPlaylist) {
                    return playerConfigs.get().size() - 1;
                }
                return -1;
            } else {
                return index;
            }
        }
        return -1;
    }

    /**
     * With wrapping the last item leads to 0, and a current index of -1 also yields 0.
     */
    public int getNextItemIndex() {
        if (playerConfigs.get().isEmpty()) {
            return -1;
        }

        if (getPlayer() != null) {
            int index = currentConfigIndex + 1;
            if (index >= playerConfigs.get().size()) {
                if (wrapPlaylist) {
                    return 0;
                }
                return -1;
            } else {
                return index;
            }
        }
        return -1;
    }

    @Override
    public PlayerConfig previousItem() {
        return previousItem(C.TIME_UNSET);
    }

    /**
     * Takes a start position in milliseconds passed straight to playItemInternal, where
     * Long.MIN_VALUE means the item's end. A pending request missing from the list gives index -1
     * here, so the step goes to -2 and only wrapping plays anything, namely the last item.
     */
    public PlayerConfig previousItem(long positionMs) {

        PlayerConfig item = null;
        if (getPlayer() != null) {
            final int index;
            if (this.requestedItemPlay == null) {
                index = this.currentConfigIndex;
            } else {
                index = playerConfigs.get().indexOf(this.requestedItemPlay);
            }

            int nextIndex = index - 1;
            if (nextIndex < 0 && wrapPlaylist) {
                nextIndex = playerConfigs.get().size() - 1;
            }
            if (nextIndex >= 0) {
                item = playerConfigs.get().get(nextIndex);
                playItemInternal(nextIndex, positionMs);
            } else {
                item = null;
            }
        }
        return this.getConfigForUser(item);
    }

    /**
     * @return will return the actual used config by the playlist, the values might differ from the user supplied
     * config (e.g. relative URI resolved, unique playlist ID added)
     */
    public PlayerConfig getPlayerConfig(final PlayerConfig config) {
        // Lookup is by identity, so only the instance passed to open or addItem finds its copy;
        // any other instance gives null.
        final ConfigWrapper wrapper = new ConfigWrapper(config);
        return userConfigs.get(wrapper);
    }

    @Override
    public int getCurrentItemIndex() {
        return this.currentConfigIndex;
    }

    public int getMaximumLoadedItems() {
        return maximumLoadedItems;
    }

    public int getPlaylistWindowAfter() {
        return playlistWindowAfter;
    }

    public int getPlaylistWindowBefore() {
        return playlistWindowBefore;
    }

    /**
     * Read by onCreateRendererContainers when an item carries no DRM configuration of its own.
     */
    public void setInitialDrmConfiguration(final DrmConfiguration initialDrmConfiguration) {
        this.initialDrmConfiguration = initialDrmConfiguration;
    }

    /**
     * Applies from the next load on; openInternal may raise it so the before and after window
     * fits.
     */
    public void setMaximumLoadedItems(final int maximumLoadedItems) {
        this.maximumLoadedItems = maximumLoadedItems;
    }

    public void setWrapAroundPlaylistEdges(final boolean wrapPlaylist) {
        this.wrapPlaylist = wrapPlaylist;
    }

    @Override
    public void seekWith(final long offsetUs) {
        final Player player = getPlayer();
        if (player != null) {
            final Timeline timeline = player.getCurrentTimeline();
            if (timeline.isEmpty()) {
                return;
            }

            if (offsetUs > 0L) {
                // Example: duration 60 s, position 50 s, offset +30 s leaves 20 s past this
                // window; a following 15 s window consumes 15 s and the one after it is entered 5
                // s in.
                final long totalRemainingTimeUs = getDuration() - getPosition();
                // We are past the end of the current window.
                if (offsetUs > totalRemainingTimeUs) {
                    // Let's move across windows when seeking forth
                    long offset = offsetUs - totalRemainingTimeUs;
                    final Timeline.Window window = new Timeline.Window();
                    for (int windowIndex = player.getCurrentWindowIndex() + 1; windowIndex < timeline.getWindowCount(); ++windowIndex) {
                        timeline.getWindow(windowIndex, window);

                        // The remaining offset fits inside this window; window durations are in
                        // microseconds and are converted to milliseconds for seekTo.
                        if (offset <= window.durationUs) {
                            try {
                                player.seekTo(windowIndex, TimeUtils.us2ms(offset));
                            } catch (final IllegalSeekPositionException e) {
                                Log.e(TAG, "Failed seeking with offset us : " + offset + ", error : " + e.getMessage());
                            }
                            return;
                        }

                        offset -= window.durationUs;
                    }

                    // Allow only seeking to the end of the last sub-window
                    final int lastWindowIndex = timeline.getLastWindowIndex(false);
                    timeline.getWindow(lastWindowIndex, window);
                    try {
                        player.seekTo(lastWindowIndex, window.getDurationMs());
                    } catch (final IllegalSeekPositionException e) {
                        Log.e(TAG, "Failed seeking to the end with offset us : " + offset + ", error : " + e.getMessage());
                    }
                } else {
                    super.seekWith(offsetUs);
                }
            } else if (offsetUs < 0L) {
                // Negate for easier, fewer math
                final long offsetUsFlipped = -offsetUs;
                final long position = getPosition();

                // Example: position 5 s and offset -20 s leaves 15 s to go back; a previous 60 s
                // window is then entered at 45 s.
                if (offsetUsFlipped <= position) {
                    super.seekWith(-offsetUsFlipped);
                } else {
                    // Let's move across windows when seeking back
                    long offset = offsetUsFlipped - position;
                    final Timeline.Window window = new Timeline.Window();
                    for (int windowIndex = player.getCurrentWindowIndex() - 1; windowIndex >= 0; --windowIndex) {
                        timeline.getWindow(windowIndex, window);

                        if (offset <= window.durationUs) {
                            try {
                                player.seekTo(windowIndex, TimeUtils.us2ms(window.durationUs - offset));
                            } catch (final IllegalSeekPositionException e) {
                                Log.e(TAG, "Failed seeking with offset us : " + offset + ", error : " + e.getMessage());
                            }
                            return;
                        }

                        offset -= window.durationUs;
                    }

                    // Allow only seeking to the start of the first sub-window
                    final int firstWindowIndex = timeline.getFirstWindowIndex(false);
                    // Going back further than all earlier windows clamps to position 0 of the
                    // first window.
                    timeline.getWindow(firstWindowIndex, window);
                    try {
                        player.seekTo(firstWindowIndex, 0L);
                    } catch (final IllegalSeekPositionException e) {
                        Log.e(TAG, "Failed seeking to the start with offset us : " + offset + ", error : " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Empties the playlist state and drops mainMediaSource so edits return early until
     * createMediaSource runs again; window sizes, resume fields and any pending request are left
     * as they are.
     */
    private void reset() {
        this.currentConfigIndex = -1;
        this.wrapPlaylist = false;
        this.currentWindowChanged = false;

        this.mainMediaSource = null;

        playerConfigs.get().clear();
        sourcesByConfigs.get().clear();
        currentMediaSource.set(null);
        loadedConfigs.get().clear();

        this.userConfigs.clear();
    }

    @Override
    protected void onTimelineChangedInternal(final Timeline timeline, final int reason) {
        // A restored playlist is resumed here, on the first timeline after opening, because
        // playItemInternal needs a non-empty timeline; the resume fields are cleared even when
        // there is no player.
        super.onTimelineChangedInternal(timeline, reason);

        // Complete the request by playing the restored window
        if (resumingWindowIndex != -1) {
            final Player player = getPlayer();
            if (player != null) {
                playItemInternal(resumingWindowIndex, TimeUtils.us2ms(resumingPlayerConfig != null ? resumingPlayerConfig.positionUs : C.TIME_UNSET));
            }
            this.resumingWindowIndex = -1;
            this.resumingPlayerConfig = null;
        }

        maybeReportWindowChange();
    }

    @Override
    protected void onPositionDiscontinuityInternal(final int reason) {
        super.onPositionDiscontinuityInternal(reason);
        // Only automatic transitions into the next window trigger a window check here; other
        // discontinuity reasons are left to the base handler.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            maybeReportWindowChange();
        }
    }

    @Override
    protected void onPlayerStateChangedInternal(final boolean playWhenReady, final int playbackState) {
        super.onPlayerStateChangedInternal(playWhenReady, playbackState);

        // The window check runs first so currentConfigIndex is current before maybeTransitionItem
        // decides on neighbours or the end of the playlist.
        maybeReportWindowChange();
        maybeTransitionItem(playbackState);
    }

    /**
     * Moves to the neighbouring item when trick play runs over an item edge and reports the end of the playlist
     */
    private void maybeTransitionItem(final int playbackState) {
        final long position = getPosition();
        // Long.MIN_VALUE tells playItemInternal to seek to the previous window's duration.
        if (getSpeed() < 0.0f && position <= 0L) {
            // Rewinding past the start continues at the end of the previous item
            previousItem(Long.MIN_VALUE);
        } else if (getSpeed() > 1.0f
                && getTrickplayConfiguration().speedupMode == TrickplayConfiguration.SpeedupMode.SEEK
                && position >= getDuration() && nextItem() != null) {
            // Because of short-circuit evaluation nextItem runs only when the speed, mode and
            // position checks already hold; when it moves on, the position is reset to 0 for the
            // new item.
            setPosition(0L);
        }

        // An empty playlist reports the end at once; a finished item with no next index, that is
        // the last item without wrapping, reports it too.
        if (playbackState == Player.STATE_ENDED) {
            final List<PlayerConfig> configs = playerConfigs.get();
            if (configs.isEmpty()) {
                firePlaylistEnded();
                return;
            }
            if (isPlayerFinished()) {
                final int nextIndex = getNextItemIndex();
                if (nextIndex == -1) {
                    firePlaylistEnded();
                } else if (configs.size() > nextIndex && !loadedConfigs.get().contains(configs.get(nextIndex))) {
                    // The next item is not loaded, so playback does not move on by itself
                    nextItem();
                }
            }
        }
    }

    /**
     * Detects if a timeline has changed because of a switch to a different configuration
     */
    private void maybeReportWindowChange() {
        // Runs under playlistMutex so it never sees playerConfigs or the loaded set half updated
        // by an edit.
        synchronized (playlistMutex) {
            final Player player = getPlayer();
            if (player == null) {
                return;
            }

            // While the timeline has not caught up with the children of mainMediaSource, window
            // indices cannot be mapped to configs, so the check waits for a later callback.
            if (!isTimelineAlignedWithSources()) {
                return;
            }

            final int windowIndex = player.getCurrentWindowIndex();
            final Timeline currentTimeline = player.getCurrentTimeline();

            if (mainMediaSource != null && mainMediaSource.getSize() > 0 && !currentTimeline.isEmpty()) {
                final Timeline.Window window = new Timeline.Window();
                currentTimeline.getWindow(windowIndex, window);

                final PlayerConfig config = getConfigForWindow(window);
                final int configIndex = playerConfigs.get().indexOf(config);

                // Validate playlist requests, to check that the corresponding item is loaded but not played
                if (requestedItemPlay != null && loadedConfigs.get().contains(requestedItemPlay)) {
                    if (requestedItemPlay.equals(config)) {
                        // Item is now playing, clean up the request
                        requestedItemPlay = null;
                    } else {
                        // Search the target currentTimeline to see if the item has been loaded
                        boolean found = false;
                        for (int index = 0; index < currentTimeline.getWindowCount(); ++index) {
                            // Reuses the window instance fetched above
                            currentTimeline.getWindow(index, window);
                            if (requestedItemPlay.equals(window.tag)) {
                                found = true;
                                // Seeks to the requested window's default position and stops; a
                                // later check that finds it playing clears the request.
                                getPlayer().seekTo(index, C.TIME_UNSET);
                                break;
                            }
                        }

                        if (found) {
                            return;
                        }
                    }
                }

                // A new config index or the currentWindowChanged flag triggers the refresh;
                // listeners are told only when the child source at the window actually differs, so
                // an index shift caused by an edit stays silent.
                if (configIndex != currentConfigIndex || currentWindowChanged) {
                    currentWindowChanged = false;
                    final boolean changed = maybeUpdateCurrentMediaSource(windowIndex);
                    currentConfigIndex = configIndex;
                    loadedConfigs.get().updateTime(config);

                    if (changed) {
                        fireItemChange(config);
                    }

                    updateLoadedItems(this.currentConfigIndex);
                }
            }
        }
    }

    private void fireItemChange(final PlayerConfig config) {
        // Iterates over a copy so a listener may add or remove listeners from inside its callback.
        final HashSet<PlaylistListener> listeners = new HashSet<>(this.playlistListeners);
        for (final PlaylistListener playlistListener : listeners) {
            playlistListener.onItemChange(getConfigForUser(config));
        }
    }

    private void firePlaylistEnded() {
        // Uses a copy of the listener set for the same reason as fireItemChange.
        final HashSet<PlaylistListener> listeners = new HashSet<>(this.playlistListeners);
        for (final PlaylistListener playlistListener : listeners) {
            playlistListener.onPlaylistEnded();
        }
    }

    /**
     * Stores the child at the window and reports a change by reference; with no previous current
     * item any child counts as a change, and with no main source the stored source becomes null.
     */
    private boolean maybeUpdateCurrentMediaSource(final int windowIndex) {
        boolean changed = false;
        if (currentConfigIndex == -1 && mainMediaSource != null) {
            currentMediaSource.set(mainMediaSource.getMediaSource(windowIndex));
            changed = true;
        } else {
            final MediaSource prev = currentMediaSource.get();
            final MediaSource next;
            if (mainMediaSource != null) {
                next = mainMediaSource.getMediaSource(windowIndex);
            } else {
                next = null;
            }
            currentMediaSource.set(next);
            changed = prev != next;
        }
        return changed;
    }

    /**
     * Listeners live in a HashSet, so adding the same listener twice registers it once.
     */
    public void addPlaylistListener(final PlaylistListener listener) {
        this.playlistListeners.add(listener);
    }

    public void removePlaylistListener(final PlaylistListener listener) {
        this.playlistListeners.remove(listener);
    }

    /**
     * Zero is allowed; updateLoadedItems reads the value and openInternal checks it against the
     * 100-item cap.
     */
    public void setPlaylistWindowBefore(final int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Cannot set a negative playlistWindowBefore");
        }
        this.playlistWindowBefore = count;
    }

    public void setPlaylistWindowAfter(final int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Cannot set a negative playlistWindowAfter");
        }
        this.playlistWindowAfter = count;
    }

    @Override
    public MediaSource createContentMediaSource(final PlayerConfig config, final PlayerPlugin plugin) {
        return this.createContentMediaSourceInternal(config, plugin);
    }

    @Override
    protected PlayerConfig.Builder resolvePlayerConfig(final PlayerConfig config) {
        final PlayerConfig.Builder builder = super.resolvePlayerConfig(config);

        LiveConfiguration liveConfiguration = this.getPresetLiveConfiguration();
        if (liveConfiguration == null) {
            liveConfiguration = config.liveConfiguration != null ? config.liveConfiguration : SdkConsts.DEFAULT_LIVE_CONFIGURATION;
        }
        builder.liveConfiguration(liveConfiguration);

        return builder;
    }

    @Override
    protected synchronized void releaseInternal() {
        super.releaseInternal();

        // Dropping mainMediaSource makes later edits no-ops; quitSafely lets already queued
        // removal callbacks run before the removal thread stops.
        this.reset();

        if(this.mediaSourceRemovalThread != null) {
            this.mediaSourceRemovalThread.quitSafely();
        }
    }

    @Override
    protected synchronized void onDestroyInternal() {
        super.onDestroyInternal();
        // Playlist listeners survive release and are dropped only on destroy.
        this.playlistListeners.clear();
    }

    @Override
    protected PlayerConfig getPlayerConfigInternal(final MediaPeriod mediaPeriod) {
        // The fork's masking periods exposed their source, whose config this was; 2.14.2 keeps it private.
        return null;
    }

    @Override
    protected MediaSource createMediaSource(PlayerPlugin plugin) {
        // Builds a fresh concatenation and a source for every playlist copy, but inserts only the
        // first loaded config, which openInternal set to the start item, and marks it as pending
        // so playback starts there once the timeline shows it.
        this.mainMediaSource = new ConcatenatingMediaSource();

        // An ad request on the opened config is reported as an error, yet the playlist is still
        // built.
        if (((PlayerConfig) originalPlayerConfig.get()).adRequest != null) {
            Log.e(TAG, "Ignoring adRequest, incompatible with SingleControllerPlaylist");
            playerListeners.fireError(new BranovexPlayerException(1, 31, "Unsupported Ad Request while using SingleControllerPlaylist", null));
        }

        sourcesByConfigs.get().clear();
        for (final PlayerConfig config : playerConfigs.get()) {
            final int contentType = config.contentType;
            final DrmConfiguration drm = config.drmConfiguration;

            // When the given plugin cannot play an item, the first SDK plugin that can is used and
            // stays selected for the following items; if none can, the current plugin is used
            // anyway.
            if (!plugin.isFormatSupported(contentType, drm)) {
                // Attempt to select the player plugins manually
                for (final PlayerPlugin p : PlayerSDK.getPlayerPlugins()) {
                    if (p.isFormatSupported(contentType, drm)) {
                        plugin = p;
                        break;
                    }
                }
            }

            Log.v(TAG, "Creating child MediaSource from: " + plugin.getClass().getSimpleName());

            final MediaSource source = this.createContentMediaSource(config, plugin);

            sourcesByConfigs.get().put(config, source);
        }

        if(loadedConfigs.get().size() > 0) {
            PlayerConfig firstConfig = loadedConfigs.get().getConfigAt(0);
            requestedItemPlay = firstConfig;
            MediaSource source = sourcesByConfigs.get().get(firstConfig);
            onItemLoaded(firstConfig);
            this.mainMediaSource.addMediaSource(source);
        }

        return this.mainMediaSource;
    }

    /**
     * Ensures each item in the window around currentIndex is a child of mainMediaSource, in
     * playlist order, evicting the least recently used child at maximumLoadedItems. loadList holds
     * the current index first, then those before, then those after. Example with five items, two
     * before and two after, current 0: the list is 0, -2, -1, 1, 2; without wrapping -2 and -1 are
     * skipped, with wrapping they become 3 and 4.
     */
    private synchronized void updateLoadedItems(final int currentIndex) {
        if (currentIndex != -1 && mainMediaSource != null) {
            final List<Integer> loadList = new ArrayList<>(getPlaylistWindowBefore() + getPlaylistWindowAfter());
            loadList.add(currentIndex);

            for (int i = currentIndex - getPlaylistWindowBefore(); i < currentIndex; ++i) {
                loadList.add(i);
            }

            for (int i = currentIndex + 1; i <= currentIndex + getPlaylistWindowAfter(); ++i) {
                loadList.add(i);
            }

            final int size = playerConfigs.get().size();

            for (final int idx : loadList) {
                int index = idx;
                if (index < 0) {
                    if (!wrapPlaylist) {
                        continue;
                    }

                    index += size;
                }

                if (index >= size) {
                    if (!wrapPlaylist) {
                        continue;
                    }

                    index -= size;
                }

                // Only one wrap is applied, so a window wider than the list can stay out of range;
                // before=7 on five items turns -7 into -2, which is skipped.
                if (index < 0 || index >= size) {
                    // Still out of range after wrapping
                    continue;
                }

                final PlayerConfig config = playerConfigs.get().get(index);
                if (loadedConfigs.get().contains(config)) {
                    // Mark as recently used
                    loadedConfigs.get().updateTime(config);
                } else {

                    int removeSourceCount = 0; // Number of mediasources that will be removed;
                    int addItemIndex; // Index where to insert the new MediaSource

                    // Clears leftover permits so the wait below counts only the removal started in
                    // this pass.
                    mediasourceRemovalSem.drainPermits();
                    if (loadedConfigs.get().size() >= getMaximumLoadedItems()) {

                        // Eviction picks the entry used longest ago, not the one farthest from the
                        // current item.
                        final PlayerConfig toRemove = loadedConfigs.get().removeOldest();

                        for (int i = 0; i < mainMediaSource.getSize(); ++i) {
                            final MediaSource ms = mainMediaSource.getMediaSource(i);
                            Object tag = ms.getTag();
                            if (tag instanceof PlayerConfig && tag.equals(toRemove)) {

                                // Removal is asynchronous; the runnable posted to
                                // mediaSourceRemovalHandler releases one permit once it completes.
                                mainMediaSource.removeMediaSource(i, mediaSourceRemovalHandler ,mediaSourceRemovalRunnable);
                                ++removeSourceCount;
                                onItemUnloaded(toRemove);
                                break;
                            }
                        }
                    }

                    try {
                        // Waits up to one second for the removal before inserting; with nothing
                        // removed it asks for zero permits and returns at once, and after a
                        // timeout insertion continues regardless.
                        mediasourceRemovalSem.tryAcquire(removeSourceCount ,1000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "Exception while trying to acquire Semaphore for MediaSource Removal");
                    }


                    // Inserts after the last child whose playlist index is lower, keeping
                    // mainMediaSource in playlist order; children for items 1 and 4 and a new item
                    // 3 give insert position 1. Children without a PlayerConfig tag are passed
                    // over.
                    addItemIndex = 0;
                    for (int i = 0; i < mainMediaSource.getSize(); ++i) {
                        MediaSource ms = mainMediaSource.getMediaSource(i);
                        PlayerConfig msConfig = getConfigForMediaSource(ms);
                        if (msConfig != null) {
                            int configIndex = playerConfigs.get().indexOf(msConfig);
                            if (index <= configIndex)
                                break;

                            addItemIndex = i + 1;
                        }
                    }

                    final MediaSource source = sourcesByConfigs.get().get(config);

                    // Listeners hear of the load just before the source joins the concatenation.
                    onItemLoaded(config);
                    this.mainMediaSource.addMediaSource(addItemIndex, source);
                    loadedConfigs.get().add(config);
                }
            }

            // Touching the current item last makes it the newest entry, so it is not the next one
            // evicted.
            if(loadedConfigs.get().size() > 0) {
                // Update the timestamp of the current item
                loadedConfigs.get().updateTime(playerConfigs.get().get(currentIndex));
            }

        }
    }

    /**
     * Returns null for a null window or a window whose tag is not a PlayerConfig.
     */
    private PlayerConfig getConfigForWindow(final Timeline.Window window) {
        if (window == null) {
            return null;
        }
        final Object tag = window.tag;
        PlayerConfig config = null;
        if (tag instanceof PlayerConfig) {
            config = (PlayerConfig) tag;
        }
        return config;
    }

    @Override
    public synchronized int getSize() {
        final List<PlayerConfig> configs = playerConfigs.get();
        if (configs != null) {
            return configs.size();
        }
        return 0;
    }

    @Override
    protected DrmConfiguration onCreateRendererContainers(final PlayerConfig config) {
        DrmConfiguration drmConfiguration = config.drmConfiguration;
        if (drmConfiguration == null) {
            // Use an initial drm configuration if not item related one is set
            drmConfiguration = initialDrmConfiguration;
            if (drmConfiguration == null) {
                // Search to see if we have one
                for (PlayerConfig c : playerConfigs.get()) {
                    drmConfiguration = c.drmConfiguration;
                    if (drmConfiguration != null) {
                        break;
                    }
                }
            }
        }
        return drmConfiguration;
    }

    public void addItemLoadListener(ItemLoadListener listener) {
        synchronized (itemLoadListeners)
        {
            itemLoadListeners.add(listener);
        }
    }

    public void removeItemLoadListener(ItemLoadListener listener) {
        synchronized (itemLoadListeners)
        {
            itemLoadListeners.remove(listener);
        }
    }

    /**
     * Callbacks run on the calling thread while the listener list is locked, so registration from
     * other threads waits until they return.
     */
    protected void onItemUnloaded(PlayerConfig config) {
        synchronized (itemLoadListeners)
        {
            for (ItemLoadListener listener : itemLoadListeners)
            {
                listener.onItemUnload(config);
            }
        }
    }

    protected void onItemLoaded(PlayerConfig config) {
        synchronized (itemLoadListeners)
        {
            for (ItemLoadListener listener : itemLoadListeners)
            {
                listener.onItemLoad(config);
            }
        }
    }

    /**
     * @param positionMs position to start at, {@link C#TIME_UNSET} for the default position or
     *                   {@link Long#MIN_VALUE} for the end of the item
     */
    private boolean playItemInternal(final int index, final long positionMs) {
        // Applies the item's ABR, buffer and network settings, then either seeks to its window in
        // an aligned timeline or records it as requestedItemPlay for maybeReportWindowChange to
        // finish. Returns false with no player or main source, an empty timeline, a missing window
        // or a rejected seek, and true otherwise, including when only a request was recorded.
        synchronized (playlistMutex)  {
            final Player player = getPlayer();
            if (player != null && mainMediaSource != null) {

                PlayerConfig config = playerConfigs.get().get(index);

                setAbrConfiguration(config.abrConfiguration);
                setBufferConfiguration(config.bufferConfiguration);
                setNetworkConfiguration(config.networkConfiguration);

                if (loadedConfigs.get().contains(config)) {

                    final Timeline currentTimeline = player.getCurrentTimeline();

                    if (currentTimeline.isEmpty()) {
                        return false;
                    }
                    // The timeline still reflects an older set of children, so its window indices
                    // cannot be trusted yet; the request completes once it catches up.
                    if (!isTimelineAlignedWithSources()) {
                        requestedItemPlay = config;
                        return true;
                    } else {

                        final Timeline.Window window = new Timeline.Window();
                        int windowIndex = -1;
                        for(int i = 0; i<currentTimeline.getWindowCount(); ++i) {
                            currentTimeline.getWindow(i, window);
                            if(config.equals(window.tag)) {
                                windowIndex = i;
                                break;
                            }
                        }

                        if(windowIndex == -1) {
                            Log.w(TAG, "Couldn't find config to play");
                            return false;
                        }

                        // Long.MIN_VALUE becomes the window duration; other explicit positions are
                        // shifted from period to window time, so 10000 ms with the window starting
                        // 2000 ms into its period gives 8000 ms.
                        long seekPositionMs = positionMs;
                        if (seekPositionMs == Long.MIN_VALUE) {
                            seekPositionMs = C.usToMs(window.durationUs);
                        } else if (seekPositionMs != C.TIME_UNSET) {
                            seekPositionMs -= C.usToMs(window.positionInFirstPeriodUs);
                        }

                        requestedItemPlay = null;
                        try {
                            player.seekTo(windowIndex, seekPositionMs);
                        } catch (final IllegalSeekPositionException e) {
                            Log.w(TAG, "Invalid index to start playing from: " + windowIndex + ", position ms = " + seekPositionMs);
                            return false;
                        }
                    }
                } else {
                    // The item is not loaded yet; it is remembered, and updateLoadedItems below
                    // loads the window around it.
                    requestedItemPlay = playerConfigs.get().get(index);
                }

                // Recentres the load window on the requested index even while the request is only
                // pending.
                updateLoadedItems(index);

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Aligned means one timeline window per child of mainMediaSource, with each window tag the
     * same object as that child's config tag. Without a player it counts as aligned; without a
     * main source only an empty timeline does.
     */
    private boolean isTimelineAlignedWithSources() {
        final Player player = getPlayer();
        if (player == null) {
            return true;
        }

        final Timeline currentTimeline = player.getCurrentTimeline();

        if(mainMediaSource == null) {
            return currentTimeline.isEmpty();
        }

        if (mainMediaSource.getSize() == 0 && currentTimeline.isEmpty()) {
            return true;
        } else if (currentTimeline.getWindowCount() != mainMediaSource.getSize()) {
            return false;
        } else {
            final Timeline.Window loadedWindow = new Timeline.Window();
            for (int i = 0; i < currentTimeline.getWindowCount(); ++i) {
                currentTimeline.getWindow(i, loadedWindow);
                final MediaSource ms = mainMediaSource.getMediaSource(i);
                final PlayerConfig msConfig = getConfigForMediaSource(ms);
                if (msConfig != loadedWindow.tag) {
                    return false;
                }
            }
        }
        return true;
    }

    private static PlayerConfig getConfigForMediaSource(MediaSource ms) {
        if(ms == null) {
            return null;
        }

        Object tag = ms.getTag();
        if(tag instanceof PlayerConfig) {
            return (PlayerConfig) tag;
        }
        return null;
    }

    /**
     * Linear search for the entry whose playlist copy equals config, which for PlaylistConfig
     * means the same internal id; an unknown copy gives null.
     */
    private PlayerConfig getConfigForUser(final PlayerConfig config) {
        for (final Map.Entry<ConfigWrapper, PlayerConfig> entry : userConfigs.entrySet()) {
            if (entry.getValue().equals(config)) {
                return entry.getKey().config;
            }
        }

        return null;
    }

    @Override
    int requiredConcurrentSessions() {
        return 2;
    }

    /**
     * Notified through fireItemChange and firePlaylistEnded.
     */
    public static interface PlaylistListener {
        /**
         * The passed {@link PlayerConfig} might be null if it cannot be mapped to a user supplied configuration.
         */
        public void onItemChange(PlayerConfig config);
        public void onPlaylistEnded();
    }

    /**
     * Empty implementations, so a subclass overrides only the callbacks it needs.
     */
    public static abstract class AbstractPlaylistListener implements PlaylistListener {
        public void onItemChange(final PlayerConfig config) {
        }
        public void onPlaylistEnded() {
        }
    }

    @SuppressWarnings("unused")
    public static interface ItemLoadListener {
        /**
         * A config has been loaded and its content is being prepared to be ready for playback
         */
        public void onItemLoad(final PlayerConfig config);

        /**
         * A config has been released
         */
        public void onItemUnload(final PlayerConfig config);
    }

    /**
     * Least-recently-used set of loaded playlist copies. Each entry records System.nanoTime when
     * added or touched, and oldestEntryIndex caches the entry with the smallest time so
     * removeOldest needs no scan until a removal or touch invalidates it. Lookups use equals,
     * which for PlaylistConfig compares internal ids.
     */
    private static final class ConfigsIndex {

        private static final class ConfigEntry implements Comparable<ConfigEntry>{
            PlayerConfig config;
            long lastAccessedNs;

            ConfigEntry(PlayerConfig config) {
                this.config = config;
                update();
            }

            void update() {
                lastAccessedNs = System.nanoTime();
            }

            @Override
            public int compareTo(ConfigEntry o) {
                return Long.compare(lastAccessedNs, o.lastAccessedNs);
            }

        }

        /**
         * Each single list call is synchronized; loops made of several calls are not atomic as a
         * whole.
         */
        private final List<ConfigEntry> configs = Collections.synchronizedList(new ArrayList<ConfigEntry>());

        /**
         * Index of the least recently used entry, or -1 when empty.
         */
        private int oldestEntryIndex = -1;

        public void clear() {
            configs.clear();
            oldestEntryIndex = -1;
        }

        public int size() {
            return configs.size();
        }

        ConfigsIndex() {

        }

        /**
         * Only the first entry sets oldestEntryIndex; a later entry is newer than all existing
         * ones, so the cached oldest stays valid.
         */
        void add(PlayerConfig config) {
            if(configs.isEmpty())
                oldestEntryIndex = 0;

            configs.add(new ConfigEntry(config));
        }

        /**
         * Removing an entry before the cached oldest shifts it down by one; removing the oldest
         * itself triggers a full rescan.
         */
        public void removeConfig(PlayerConfig config) {

            for(int i = 0; i<configs.size(); ++i) {
                if(config.equals(configs.get(i).config)) {
                    configs.remove(i);
                    if(i == oldestEntryIndex)
                        recalculateOldest();
                    else if(i < oldestEntryIndex)
                        --oldestEntryIndex;
                    return;
                }
            }
        }

        /**
         * Returns null when empty; otherwise removes the cached oldest and rescans for the next
         * one.
         */
        PlayerConfig removeOldest() {
            if(oldestEntryIndex == -1 || configs.isEmpty()) {
                return null;
            }

            PlayerConfig config = configs.remove(oldestEntryIndex).config;

            recalculateOldest();
            return config;
        }

        /**
         * Touching the oldest entry makes it the newest, so the oldest must be recomputed;
         * touching any other keeps the cache valid.
         */
        void updateTime(PlayerConfig config) {

            if(config == null || configs.size() == 0) {
                return;
            }

            for(int i = 0; i<configs.size(); ++i) {

                ConfigEntry entry = configs.get(i);

                if(config.equals(entry.config)) {

                    entry.update();
                    if(i == oldestEntryIndex)
                        recalculateOldest();
                    return;
                }
            }
        }

        /**
         * No bounds check; createMediaSource reads index 0 only after checking that the index is
         * not empty.
         */
        PlayerConfig getConfigAt(int index) {
            ConfigEntry entry = configs.get(index);
            return entry.config;
        }

        boolean contains(PlayerConfig config) {

            if(config == null || configs.size() == 0) {
                return false;
            }

            for(int i = 0; i<configs.size(); ++i) {
                if(config.equals(configs.get(i).config)) {
                    return true;
                }
            }

            return false;
        }

        int indexOf(PlayerConfig config) {

            if(config == null || configs.size() == 0) {
                return -1;
            }

            for(int i = 0; i<configs.size(); ++i) {
                if(config.equals(configs.get(i).config)) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Linear scan for the smallest timestamp; leaves -1 for an empty list.
         */
        private void recalculateOldest() {
            int oldestIndex = -1;
            long oldestTimeNs = Long.MAX_VALUE;
            for(int i = 0; i<configs.size(); ++i) {
                long accessedNs = configs.get(i).lastAccessedNs;
                if(accessedNs < oldestTimeNs) {
                    oldestIndex = i;
                    oldestTimeNs = accessedNs;
                }
            }
            oldestEntryIndex = oldestIndex;
        }
    }

    /**
     * Wraps a user requested {@link PlayerConfig} so that it is stored and compared by identity
     */
    private static final class ConfigWrapper {
        private PlayerConfig config;

        public ConfigWrapper(final PlayerConfig config) {
            this.config = config;
        }

        @Override
        public int hashCode() {
            // The identity hash matches the identity check in equals, so two equal but distinct
            // configs get separate map entries.
            return System.identityHashCode(this.config);
        }

        @Override
        public boolean equals(final Object o) {
            if (o != null && ConfigWrapper.class == o.getClass()) {
                final ConfigWrapper wrapper = (ConfigWrapper) o;
                if (this.config == wrapper.config) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Playlist copy of a user config carrying a process-wide increasing id; equals depends only on
     * that id, so each copy is unique even when its settings match another's.
     */
    private static class PlaylistConfig extends PlayerConfig {
        private static long lastInternalId = -1;

        private long internalId;

        protected PlaylistConfig(Builder builder) {
            super(builder);
            // The counter starts at -1 and is incremented before use, so the first copy gets id 0.
            internalId = ++lastInternalId;
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + Long.valueOf(internalId).hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if(this == o)
                return true;

            if(o == null || getClass() != o.getClass())
                return false;

            PlaylistConfig other = (PlaylistConfig) o;
            return internalId == other.internalId;
        }
    }

    @Override
    public void open(Parcelable... configs) {
        open(0, configs);
    }

    @Override
    public void open(int startIndex, Parcelable... configs) {
        open(startIndex, Arrays.asList(configs));
    }

    @Override
    public void open(Bundle mediacontent) {
        open(Collections.singletonList(mediacontent));
    }

    @Override
    public void open(PlayerConfig config) {
        open(Collections.singletonList(config));
    }

    @Override
    public void open(List<? extends Parcelable> configs) {
        open(0, configs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void open(int startIndex, List<? extends Parcelable> configs) {
        if (startIndex < 0 || startIndex >= configs.size()) {
            throw new IllegalArgumentException("Invalid start index : " + startIndex);
        }

        final List<PlayerConfig> playerConfigs = new ArrayList<>(configs.size());
        final Parcelable startConfig = configs.get(startIndex);
        if (startConfig instanceof Bundle) {
            for (final Parcelable p : configs) {
                playerConfigs.add(new PlayerConfig.Builder((Bundle) p).get());
            }
        } else if (startConfig instanceof PlayerConfig) {
            playerConfigs.addAll((List<? extends PlayerConfig>) configs);
        } else {
            throw new IllegalArgumentException("Expected a List of either Bundles or PlayerConfigs");
        }

        // The start config is the same instance as the list element, so openInternal finds it by
        // its position.
        openInternal(playerConfigs.get(startIndex), null, playerConfigs);
    }

    private void openInternal(final PlayerConfig startConfig,
                              final ExtraParameters extras,
                              final List<PlayerConfig> playerConfigs) {

        if (playerConfigs == null || playerConfigs.size() == 0) {
            throw new IllegalArgumentException("Open list must not be null or empty");
        }

        // Only the list is cleared here; userConfigs entries from an earlier open are kept.
        List<PlayerConfig> myConfigs = this.playerConfigs.get();
        myConfigs.clear();

        final Parcelable firstConfig = playerConfigs.get(0);
        // In the Bundle case the copy is registered as its own user instance, so getters hand out
        // the copy itself.
        if (firstConfig instanceof Bundle) {
            for (final Parcelable p : playerConfigs) {
                final PlayerConfig config = new PlaylistConfig(resolvePlayerConfig(new PlayerConfig.Builder((Bundle) p).get()));
                myConfigs.add(config);
                final ConfigWrapper wrapper = new ConfigWrapper(config);
                userConfigs.put(wrapper, config);
            }
        } else if (firstConfig instanceof PlayerConfig) {
            for (final Parcelable p : playerConfigs) {
                final PlayerConfig config = new PlaylistConfig(resolvePlayerConfig((PlayerConfig) p));
                myConfigs.add(config);

                // Registered under the caller's object, so later addItem, removeItem and swap
                // calls must pass that same instance.
                final ConfigWrapper wrapper = new ConfigWrapper((PlayerConfig) p);
                userConfigs.put(wrapper, config);
            }
        } else {
            throw new IllegalArgumentException("Expected a List of either Bundles or PlayerConfigs");
        }
        // Map the start config onto its playlist copy
        int index = playerConfigs.indexOf(startConfig);
        if (index == -1) {
            // The start config was rebuilt on resume, use the saved playlist index
            index = this.resumingWindowIndex;
        }
        // The fallback index is set only by openState and openOnHdmiConnected; from open, the
        // start instance comes from the same list and is found.
        final PlayerConfig startConfigCopy = myConfigs.get(index);

        // A new thread and handler are created for each open; removal callbacks from
        // updateLoadedItems run there and release mediasourceRemovalSem.
        mediaSourceRemovalThread = new HandlerThread("mediasource-remove");
        mediaSourceRemovalThread.start();
        mediaSourceRemovalHandler = new Handler(mediaSourceRemovalThread.getLooper());
        mediaSourceRemovalRunnable =  new Runnable()
        {
            @Override
            public void run()
            {
                mediasourceRemovalSem.release();
            }
        };

        // Sanity check
        final int window = this.playlistWindowBefore + this.playlistWindowAfter + 1;
        // Example: before 60 and after 60 give a window of 121, so after becomes
        // round(60/121*100)=50, before 49 and the maximum 100; before 2, after 2 and maximum 3
        // give a window of 5, which becomes the maximum.
        if(window > 100) {
            // Scale the window down to 100 items, keeping the before/after ratio
            this.playlistWindowAfter = Math.round((float) this.playlistWindowAfter / (float) window * 100.0f);
            this.playlistWindowBefore = 100 - 1 - this.playlistWindowAfter;

            this.maximumLoadedItems = 100;
            Log.w(TAG, "Window exceeds 100 items. Setting before=" + this.playlistWindowBefore + ", after=" + this.playlistWindowAfter + " and maximum=" + this.maximumLoadedItems + ".");
        } else if(window > this.maximumLoadedItems) {
            // Grow the maximum so the whole window fits
            Log.w(TAG, "Detected invalid configuration with items before=" + this.playlistWindowBefore + ", after=" + this.playlistWindowAfter + " and maximum=" + this.maximumLoadedItems + ". Setting maximum to " + window);
            this.maximumLoadedItems = window;
        }

        // Only the start copy is marked loaded; createMediaSource inserts it first and
        // updateLoadedItems adds its neighbours later.
        loadedConfigs.get().add(startConfigCopy);

        super.open(startConfigCopy, extras);
    }

    /**
     * Keys for the base playback state, the caller-facing playlist and the current index that
     * saveState writes and the restore methods read.
     */
    private static final String SAVED_PLAYBACK_STATE_BUNDLE_KEY = "SAVED_PLAYBACK_STATE_BUNDLE_KEY";
    private static final String SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY = "SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY";
    private static final String SAVED_PLAYLIST_INDEX_BUNDLE_KEY = "SAVED_PLAYLIST_INDEX_BUNDLE_KEY";

    @Override
    public void openState(final Bundle savedState) {
        final Bundle playbackState = savedState.getBundle(SAVED_PLAYBACK_STATE_BUNDLE_KEY);
        if (playbackState == null) {
            throw new IllegalArgumentException("Expected a Bundle with player state");
        }
        this.resumingPlayerConfig = new PlayerConfig.Builder(playbackState).get();

        this.resumingWindowIndex = savedState.getInt(SAVED_PLAYLIST_INDEX_BUNDLE_KEY, -1);

        if (this.resumingWindowIndex == -1) {
            throw new IllegalArgumentException("Expected a valid playlist index");
        }

        final ArrayList<Parcelable> playlist = savedState.getParcelableArrayList(SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY);
        if (playlist == null) {
            throw new IllegalArgumentException("Expected a valid playlist list");
        }

        this.open(this.resumingWindowIndex, playlist);
    }

    @Override
    public boolean saveState(final Bundle outState) {
        final Bundle savedPlaybackState = new Bundle();

        if (super.saveState(savedPlaybackState)) {
            outState.putBundle(SAVED_PLAYBACK_STATE_BUNDLE_KEY, savedPlaybackState);
            outState.putParcelableArrayList(SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY, new ArrayList<>(this.getPlaylist()));
            outState.putInt(SAVED_PLAYLIST_INDEX_BUNDLE_KEY, this.currentConfigIndex);
            return true;
        }
        return false;
    }

    @Override
    protected void openOnHdmiConnected(final Bundle savedState, final ConfigurationProvider configurationProvider) {
        final Bundle playbackState = savedState.getBundle(SAVED_PLAYBACK_STATE_BUNDLE_KEY);
        if (playbackState == null) {
            throw new IllegalArgumentException("Expected a Bundle with player state");
        }
        this.resumingPlayerConfig = new PlayerConfig.Builder(playbackState).get();

        if (configurationProvider != null) {
            final PlayerConfig newConfig = configurationProvider.getPlayerConfig(this.resumingPlayerConfig);
            if (newConfig != null) {
                Log.d(TAG, "Updated config before restart");
                this.resumingPlayerConfig = newConfig;
            }
        }

        this.resumingWindowIndex = savedState.getInt(SAVED_PLAYLIST_INDEX_BUNDLE_KEY, -1);

        if (this.resumingWindowIndex == -1) {
            throw new IllegalArgumentException("Expected a valid playlist index");
        }

        final ArrayList<PlayerConfig> playlist = savedState.getParcelableArrayList(SAVED_PLAYLIST_CONFIGS_BUNDLE_KEY);
        if (playlist == null) {
            throw new IllegalArgumentException("Expected a valid playlist list");
        }

        this.openInternal(this.resumingPlayerConfig, new ExtraParameters(true), playlist);

        if (this.resumingPlayerConfig.pauseOnHdmiDisconnected) {
            Log.d(TAG, "Pausing on HDM disconnected");
            this.pause();
        }
    }
}
