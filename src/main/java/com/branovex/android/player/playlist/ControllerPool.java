/*
 * Keeps a fixed set of ControllerHolder slots and assigns playlist configs to them so that several
 * items can be loaded ahead of playback. prepareController first looks for a holder already
 * holding the config, then takes a free or reclaimable holder from getFreeHolder, creates its
 * controller and loads the config into it. prepareControllers runs this for selected indices and
 * then releases holders whose config has left the list. The loaded-configs provider is held weakly
 * and is consulted only when every holder already has a config.
 */
package com.branovex.android.player.playlist;

import android.content.Context;

import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.logutils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class ControllerPool {
	private static final String TAG = "ControllerPool";

	private final List<ControllerHolder> holders;
    private final WeakReference<LoadedConfigsProvider> loadedConfigsProvider;
    private final boolean justEnableAnalyticsForCurrentItem;

	ControllerPool(int count,
                   LoadedConfigsProvider loadedConfigsProvider,
                   Context context,
				   MultiControllerPlaylist.PlaylistListener listener,
				   ControllerHolder currentControllerHolder,
				   boolean ignoreFocus,
                   boolean justEnableAnalyticsForCurrentItem) {
		if (count < 0)
			throw new IllegalArgumentException(
					"The number of Player controllers can't be negative: " + count);

		// Capacity is count + 1 so the optional current holder fits without growing the list.
		holders = new ArrayList<>(count + 1);
		for (int i = 0; i < count; i++) {
			holders.add(createHolder(context, listener, ignoreFocus));
		}
		// The current holder goes last, so with count at least 1 the fallback in getFreeHolder
		// reclaims a pool-created holder at index 0.
		if (currentControllerHolder != null) {
            holders.add(currentControllerHolder);
        }

		this.loadedConfigsProvider = new WeakReference<>(loadedConfigsProvider);
        this.justEnableAnalyticsForCurrentItem = justEnableAnalyticsForCurrentItem;
    }

	ControllerHolder getControllerForConfig(PlayerConfig config) {
		for (ControllerHolder holder : holders) {
			PlayerConfig holderConfig = holder.loadedConfig;
			// Matching is by reference identity, so an equal but distinct PlayerConfig object
			// counts as not loaded.
			if (holderConfig != null && holderConfig == config) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Prepares the specified config for playback. Does nothing if a controller
	 * with the given config is already created or if no holder is available.
	 * 
	 * @return the holder that loaded the config, or null if nothing happened
	 */
	ControllerHolder prepareController(PlayerConfig config, ControllerHolder currentControllerHolder) {
		Log.d(TAG, "Preparing controller for: " + config.contentUrl);

		ControllerHolder holder = getControllerForConfig(config);
		if (holder != null) {
			Log.i(TAG, "Controller for " + config.contentUrl + " already prepared");

			return null;
		}

		holder = getFreeHolder();
		if (holder == null) {
			Log.w(TAG, "No more available ControllerHolders");

			return null;
		}

		// The controller being switched away from is handed to load; it is null when there is no
		// current holder.
		PlayerController onSwitchFrom = currentControllerHolder != null ? currentControllerHolder.get() : null;

		holder.create();
		holder.get().disableAudioFocus();
		// With the flag set, a session is created if absent and then disabled, so the preloaded
		// item's analytics start switched off.
		if(justEnableAnalyticsForCurrentItem) {
            if (holder.get().getAnalyticsSession() == null) {
                holder.get().prepareAnalyticsSession(config);
            }

            AnalyticsSession session = holder.get().getAnalyticsSession();
            if (session != null) {
                session.setEnabled(false);
            }
        }
		holder.load(config, onSwitchFrom);

		return holder;
	}

	private ControllerHolder getFreeHolder() {
		if (holders.size() == 0) {
			Log.w(TAG, "No holders");

			return null;
		}

		// Preference order: an empty holder, then one whose config the provider no longer lists
		// (released first), and finally holder 0.
		for (ControllerHolder holder : holders) {
			if (holder.loadedConfig == null)
				return holder;
		}

		// Reuse a holder whose config is no longer among the loaded configs
		Collection<PlayerConfig> loadedConfigs = loadedConfigsProvider.get().getLoadedConfigs();

		for (ControllerHolder holder : holders) {
			if (!(loadedConfigs.contains(holder.loadedConfig))) {
				holder.release();
				return holder;
			}
		}

		Log.w(TAG, "No available ControllerHolder, releasing first one for re-use");
		// For example, with two holders whose configs are both still listed, holder 0 is released
		// and returned for reuse.
		holders.get(0).release();
		return holders.get(0);
	}

	boolean isLoaded(PlayerConfig config) {
		return getControllerForConfig(config) != null;
	}

	/**
	 * Read-only view backed by the live list, so it reflects later changes.
	 */
	Collection<ControllerHolder> holders() {
		return Collections.unmodifiableCollection(holders);
	}

	/**
	 * Prepares controllers for the configs at the specified indices and
	 * releases all controllers whose config is not in the list.
	 */
	void prepareControllers(List<PlayerConfig> configs, Collection<Integer> indices, ControllerHolder currentHolder) {
		if(configs != null) {
			for (int i = 0; i < configs.size(); i++) {
				// Configs are visited in ascending index order, and indices outside 0..size-1
				// never match.
				if (indices.contains(i)) {
					prepareController(configs.get(i), currentHolder);
				}
			}
		}

		for (ControllerHolder h : holders) {
			final PlayerConfig config = h.loadedConfig;
			// Uses equals through contains, unlike the identity match above; a null list releases
			// every loaded holder.
			if (config != null && (configs == null || !configs.contains(config))) {
				h.release();
			}
		}
	}

	ControllerHolder createHolder(Context context, MultiControllerPlaylist.PlaylistListener listener, boolean ignoreFocus) {
		return new ControllerHolder(context, listener, ignoreFocus);
	}

	void destroyAll() {
		for (ControllerHolder holder : holders) {
			// The holders stay in the list after being destroyed.
			holder.destroy();
		}
	}
}
