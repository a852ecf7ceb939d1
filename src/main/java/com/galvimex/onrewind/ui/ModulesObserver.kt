/*
 * Maps the observed set of enabled modules onto the player's controls, switching each feature or
 * visibility through the presenter by whether its module is in the set.
 */
package com.galvimex.onrewind.ui

import androidx.lifecycle.Observer

import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.ui.player.OnRewindVideoPlayerView

class ModulesObserver(private val player: OnRewindVideoPlayerView) :
    Observer<Set<OnRewindModule>> {
	/**
	 * An empty set turns every control listed below off, since each check is plain membership.
	 */
	override fun onChanged(it: Set<OnRewindModule>) {
		player.presenter.setLikeEnabled(it.contains(OnRewindModule.LIKE))
		player.presenter.setShareEnabled(it.contains(OnRewindModule.SHARE))
		// The markers module drives the wheel's filter and period buttons.
		player.presenter.setWheelFilterPeriodButtonsVisibility(it.contains(OnRewindModule.MARKERS))

        player.presenter.setMulticamVisibility(it.contains(OnRewindModule.MULTICAM))

		player.presenter.setStatsVisibility(it.contains(OnRewindModule.STATS))
		player.presenter.setChatVisibility(it.contains(OnRewindModule.CHAT))
		player.presenter.setSettingsVisibility(it.contains(OnRewindModule.SETTINGS))
		player.presenter.setTutorialVisibility(it.contains(OnRewindModule.TUTORIAL))
	}
}
