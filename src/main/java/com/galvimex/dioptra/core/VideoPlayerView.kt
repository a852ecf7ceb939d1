/*
 * Stacks a playback view under a media-controls view in one FrameLayout and passes the host
 * lifecycle on to three presenters. The four-argument constructor fills the lateinit properties,
 * adds both children and mirrors the presenter's keepScreenState into keepScreenOn. Each lifecycle
 * callback calls the main presenter first, then the playback view's presenter, then the controls
 * view's presenter. The two- and three-argument constructors leave the lateinit properties unset,
 * and reading them before they are set throws UninitializedPropertyAccessException. Source calls
 * go to the playback view's presenter, and the fullscreen call goes to the main presenter.
 */
package com.galvimex.dioptra.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

open class VideoPlayerView<
        CV : View, PV : View, CONTROLLER : MediaControls, SOURCE_TYPE,
        PLAYBACK : VideoPlayback<SOURCE_TYPE>, PRESENTER : VideoPlayerPresenter<CONTROLLER, SOURCE_TYPE, PLAYBACK>>
constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver
        where CV : MediaControlsPresenterProvider<CONTROLLER>, PV : IVideoPlaybackPresenter<SOURCE_TYPE, PLAYBACK> {

    // Holds the keepScreenState subscription so that onDestroyInternal can release it.
    private val disposables = CompositeDisposable()

    lateinit var videoPlaybackView: PV
        private set
    lateinit var mediaControlsView: CV
        private set
    lateinit var presenter: PRESENTER
        private set

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    // Children are drawn in the order they are added, so the controls view sits on top of the
    // playback view and gets touches first.
    constructor(context: Context, media: CV, playback: PV, presenter: PRESENTER) : this(context, null) {
        videoPlaybackView = playback
        mediaControlsView = media
        addView(playback, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(media, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        this.presenter = presenter
        disposables += presenter.keepScreenState.subscribe {
            // Writes only on a real change, so a repeated value does not set the view property
            // again.
            if (keepScreenOn != it) keepScreenOn = it
        }
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    private fun onCreateInternal() {
        presenter.onCreate()
        videoPlaybackView.presenter.onCreate()
        mediaControlsView.presenter.onCreate()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    private fun onDestroyInternal() {
        presenter.onDestroy()
        videoPlaybackView.presenter.onDestroy()
        mediaControlsView.presenter.onDestroy()
        // Runs after the presenters are destroyed; any later subscription added to this
        // CompositeDisposable is disposed at once.
        disposables.dispose()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    private fun onPauseInternal() {
        presenter.onPause()
        videoPlaybackView.presenter.onPause()
        mediaControlsView.presenter.onPause()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    private fun onResumeInternal() {
        presenter.onResume()
        videoPlaybackView.presenter.onResume()
        mediaControlsView.presenter.onResume()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    private fun onStartInternal() {
        presenter.onStart()
        videoPlaybackView.presenter.onStart()
        mediaControlsView.presenter.onStart()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    private fun onStopInternal() {
        presenter.onStop()
        videoPlaybackView.presenter.onStop()
        mediaControlsView.presenter.onStop()
    }

    open fun getSource(): Source<SOURCE_TYPE>? = videoPlaybackView.presenter.getSource()

    fun setFullscreen(fullscreen: Boolean) = presenter.setFullscreen(fullscreen)

    open fun setSource(source: Source<SOURCE_TYPE>?) = videoPlaybackView.presenter.setSource(source)
}
