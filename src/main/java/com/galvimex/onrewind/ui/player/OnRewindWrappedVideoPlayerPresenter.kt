/*
 * Connects the controller's retry clicks to the wrapper's retry, observed on the UI scheduler from
 * the inherited schedulerProvider. The subscription is made in init and held in a
 * CompositeDisposable, which is disposed in onDestroy after the base teardown, so later clicks no
 * longer reach the wrapper.
 */
package com.galvimex.onrewind.ui.player

import com.galvimex.dioptra.wrapper.WrapperPresenter
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class OnRewindWrappedVideoPlayerPresenter(
        controller: OnRewindControllerPresenter,
        playback: WrapperPresenter<OnRewindPlayerWrapper>
) : OnRewindVideoPlayerPresenter<String, WrapperPresenter<OnRewindPlayerWrapper>>(controller, playback) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        disposables += controller.retryClick
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    playback.playerWrapper.retry()
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        disposables.clear()
    }
}
