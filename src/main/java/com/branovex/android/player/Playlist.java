package com.branovex.android.player;

import android.os.Parcelable;

import java.util.List;

/**
 * A sequence of items played one after the other. Items are given as {@link PlayerConfig}s or
 * as Bundles saved from them.
 */
public interface Playlist {

    void open(Parcelable... configs);

    void open(int startIndex, Parcelable... configs);

    void open(List<? extends Parcelable> configs);

    void open(int startIndex, List<? extends Parcelable> configs);

    List<PlayerConfig> getPlaylist();

    int getSize();

    PlayerConfig getCurrentItem();

    int getCurrentItemIndex();

    void addItem(PlayerConfig config);

    void addItem(int index, PlayerConfig config);

    void removeItem(PlayerConfig config);

    void swap(PlayerConfig first, PlayerConfig second);

    /**
     * @return The item now played, or null at the end of the playlist.
     */
    PlayerConfig nextItem();

    PlayerConfig previousItem();

    PlayerConfig playItem(int index);
}
