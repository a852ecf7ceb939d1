/*
 * Media controller overlay for Android. It inflates its layout, connects each widget to a
 * SimpleMediaControllerPresenter through Rx streams, and switches between the main controls panel
 * and a quality picker list. Presenter outputs set the widget state: time texts, progress and
 * error visibility, play and mute icons, the screen-mode icon and the track list. In the other
 * direction, debounced button clicks and picked tracks are pushed into presenter observers. Each
 * touch event is reported as KEEP, and a tap that stays within the touch slop is also reported as
 * SOFT_TOGGLE, so the presenter decides when the controls show or hide.
 */
package com.galvimex.dioptra.simplecontroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.MediaControlsPresenterProvider
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.simplecontroller.rx.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

class SimpleControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IMediaControlsView<SeekBarPresenter>, MediaControlsPresenterProvider<SimpleMediaControllerPresenter<SeekBarPresenter, IMediaControlsView<SeekBarPresenter>>> {

    private val disposables = CompositeDisposable()
    /**
     * The distance in pixels a pointer may travel between down and up and still count as a tap. It
     * is read once from ViewConfiguration.
     */
    private val touchSlop: Int

    private val mediaControlsPanel: View
    private val qualityPickerPanel: View
    private val qualityAdapter = VideoTrackAdapter()
    private val playPause: ImageView
    private val quality: ImageView
    private val fullscreen: ImageView
    private val seekBar: SeekBar
    private val currentTime: TextView
    private val totalTime: TextView
    private val progress: ProgressBar
    private val controls: View
    private val playbackErrorView: View
    private val muteButton: ImageView

    override val seekPresenter: SeekBarPresenter

    override val presenter: SimpleMediaControllerPresenter<SeekBarPresenter, IMediaControlsView<SeekBarPresenter>>

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop

        inflate(getContext(), R.layout.dioptra_simple_controller_view, this)
        mediaControlsPanel = findViewById(R.id.mediaControlsPanel)
        qualityPickerPanel = findViewById(R.id.qualityPickerPanel)

        playPause = findViewById(R.id.play)
        quality = findViewById(R.id.qualityButton)
        // Opening the picker hides the main panel. The close button and hiding the controls
        // reverse this swap.
        quality.setOnClickListener {
            qualityPickerPanel.visibility = VISIBLE
            mediaControlsPanel.visibility = GONE
        }
        fullscreen = findViewById(R.id.fullScreenButton)
        seekBar = findViewById(R.id.seekBar)
        currentTime = findViewById(R.id.currentTime)
        totalTime = findViewById(R.id.totalTime)
        progress = findViewById(R.id.progress)
        controls = findViewById<View>(R.id.controls_panel)
        playbackErrorView = findViewById(R.id.playbackErrorView)
        muteButton = findViewById(R.id.muteButton)

        // Both presenters are built only after every widget field is assigned, because the main
        // presenter is handed this view.
        seekPresenter = SeekBarPresenter(SeekBarViewImpl(seekBar))
        presenter = SimpleMediaControllerPresenter(this)

        val recyclerView: RecyclerView = findViewById(R.id.streamQualityList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = qualityAdapter

        // A picked track goes only into presenter.videoTrack. The highlight appears when the
        // videoTrack subscription below feeds the track back into the adapter.
        qualityAdapter.setOnTrackSelectedListener(object : VideoTrackAdapter.OnTrackSelectedListener {
            override fun onTrackSelected(track: VideoTrack) {
                presenter.videoTrack.onNext(track)
            }
        })

        findViewById<View>(R.id.closeQualityPicker).setOnClickListener {
            qualityPickerPanel.visibility = GONE
            mediaControlsPanel.visibility = VISIBLE
        }

        // Unlike the track, visibility, mute and screen-mode streams, these two are observed
        // without observeOn, so the text is set on whatever thread the presenter emits on.
        presenter.progressText.subscribe(currentTime.asTextObserver())
        presenter.totalText.subscribe(totalTime.asTextObserver())
        // The quality button appears only when more than one non-adaptive track exists. The full
        // list, including adaptive entries, still goes to the adapter.
        disposables += presenter.videoTracks.observeOn(AndroidSchedulers.mainThread()).subscribe({ tracks ->
            quality.visibility = if (isTrackSelectionAvailable(tracks)) VISIBLE else GONE
            qualityAdapter.setTracks(tracks)
        })
        // Debounce forwards only the last click of a burst, 100 ms after that click. By RxJava
        // default, this happens on the computation scheduler rather than the main thread.
        playPause.clicks().debounce(100, TimeUnit.MILLISECONDS).subscribe(presenter.playClicked)

        disposables += presenter.playbackStateSubject.subscribe({ isPlaying ->
            playPause.setImageResource(if (isPlaying == PlaybackState.PLAYING) R.drawable.dioptra_ic_controls_pause else R.drawable.dioptra_ic_controls_play)
        })
        disposables += presenter.progressVisibility.subscribe({ visible -> progress.visibility = if (visible) VISIBLE else GONE })
        disposables += presenter.visible.observeOn(AndroidSchedulers.mainThread()).subscribe({ visible ->
            controls.visibility = if (visible.isVisible) VISIBLE else GONE

            // Hiding the controls also resets to the main panel, so the next show never opens on
            // the picker.
            if (!visible.isVisible) {
                qualityPickerPanel.visibility = GONE
                mediaControlsPanel.visibility = VISIBLE
            }
        })
        disposables += presenter.videoTrack.subscribe({ track -> qualityAdapter.setSelectedTrack(track) })
        disposables += presenter.playbackErrorVisibility.subscribe({ isVisible ->
            playbackErrorView.visibility = if (isVisible) VISIBLE else GONE
        })
        disposables += presenter.isMuted.observeOn(AndroidSchedulers.mainThread()).subscribe { isMuted ->
            muteButton.setImageResource(if (isMuted) R.drawable.dioptra_ic_controls_volume_off else R.drawable.dioptra_ic_controls_volume_on)
        }
        muteButton.clicks().debounce(100, TimeUnit.MILLISECONDS).subscribe(presenter.muteClicked)
        // The when covers both ScreenMode values, so every mode maps to an icon.
        disposables += presenter.screenMode.observeOn(AndroidSchedulers.mainThread()).subscribe({
            val imageRes = when (it) {
                ScreenMode.NORMAL -> R.drawable.dioptra_ic_controls_fullscreen
                ScreenMode.FULLSCREEN -> R.drawable.dioptra_ic_controls_fullscreen_exit
            }
            fullscreen.setImageResource(imageRes)
        })
        fullscreen.clicks().debounce(100, TimeUnit.MILLISECONDS).subscribe(presenter.fullscreenClicked)

    }

    /**
     * For example, tracks [adaptive, 720, 480] give two non-adaptive tracks, which is more than
     * one, so the picker is shown. Tracks [adaptive, 720] give one, so it is hidden.
     */
    private fun isTrackSelectionAvailable(tracks: List<VideoTrack>) = tracks.asSequence().filter { !it.isAdaptive }.count() > 1

    private var downX = 0f
    private var downY = 0f


    /**
     * This sees events on their way to child views too, so any touch over the controls sends KEEP.
     * The down position is saved for the tap test, and the intercept decision is left to
     * FrameLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
        }
        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning true claims any gesture that begins on this view and no child, so its UP arrives
     * here. For example, with touchSlop 16, a down at (100,100) and an up at (110,95) give dx 10
     * and dy 5. Both are under 16, so SOFT_TOGGLE is sent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A tap that stayed within the touch slop toggles the controls
                if (Math.abs(event.x - downX) < touchSlop && Math.abs(event.y - downY) < touchSlop) {
                    presenter.visibilityChange.onNext(VisibilityEvent.SOFT_TOGGLE)
                }
            }
        }
        // This runs for every event, including right after SOFT_TOGGLE on the same UP.
        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        return true
    }

    // Only forwarded to the parent; this view keeps intercepting touches itself
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
