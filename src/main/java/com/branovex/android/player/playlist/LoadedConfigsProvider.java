package com.branovex.android.player.playlist;

import com.branovex.android.player.PlayerConfig;

import java.util.Collection;

/**
 * Supplies the configs currently counted as loaded, used when reclaiming holders.
 */
interface LoadedConfigsProvider {

    Collection<PlayerConfig> getLoadedConfigs();
}
