/*
 * Drives a remote-control screen for media playing on a cast device. The view model pushes state
 * through LiveData: duration, elapsed time, program, channel or VOD metadata, the device name, the
 * play state, error events and close events. The observers copy that state into the bound views.
 * User actions flow the other way: play, pause, stop and scrubbing go through the
 * CastPlayerControlsAdapter's playerEventListener, and disconnect and exit go straight to the view
 * model. In create, the views must be bound before observers are registered, because every
 * observer writes into those lateinit views; refreshCastData runs last so its values reach
 * observers that already exist.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.cast

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.adapter.CastPlayerControlsAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.CastPlayerStateHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.player.LottiePlayPauseToggleButton
import mobi.zennotix.brinetix.pxtvui.utils.glide.BlurTransformation
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

/**
 * Takes its view model type from BaseViewModelActivity through viewModelClass, and does its setup
 * in create rather than onCreate.
 */
class CastPlayerActivity : BaseViewModelActivity<CastPlayerViewModel>() {

    private lateinit var root: ConstraintLayout

    internal lateinit var playPauseToggle: LottiePlayPauseToggleButton
    internal lateinit var seekbar: SeekBar
    internal lateinit var elapsedTimeTextView: TextView
    internal lateinit var remainingTimeTextView: TextView
    internal lateinit var logoImageView: ImageView
    internal lateinit var titleTextView: TextView
    internal lateinit var subTitleTextView: TextView
    internal lateinit var targetPlayerTextView: TextView
    internal lateinit var thumbnailImageView: ImageView
    internal lateinit var thumbnailBlurredBackgroundImageView: ImageView
    /**
     * Template text for the device label; castTargetObserver swaps its {{device_name}} placeholder
     * for the connected device's name.
     */
    internal lateinit var copyPlayingOn: String

    private lateinit var toolbar: Toolbar
    private lateinit var stopButton: ImageView
    private lateinit var disconnectButton: ImageView

    private lateinit var castPlayerControl: CastPlayerControlsAdapter

    /**
     * Last duration from the view model, in the same raw units as the seek bar and elapsed time;
     * it stays 0 until videoLengthLiveData delivers.
     */
    internal var totalTime = 0
    /**
     * True while the user's finger is on the seek bar, so elapsed-time updates do not pull the
     * thumb away from where it is being dragged.
     */
    internal var userIsScrubbing = false

    override var analyticsTrackState: TrackState? = null

    private var castPlayerStateHolder: CastPlayerStateHolder? = null

    public override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        setContentView(R.layout.activity_player_cast)

        // Bind views first
        this.toolbar = findViewById(R.id.toolbar)
        this.disconnectButton = findViewById(R.id.button_disconnect)
        this.playPauseToggle = findViewById(R.id.button_play_pause_toggle)
        this.stopButton = findViewById(R.id.button_stop)
        this.seekbar = findViewById(R.id.seek_bar)
        // Clearing the padding and thumb offset lets the bar run edge to edge, so progress lines
        // up with the layout.
        this.seekbar.setPadding(0, 0, 0, 0)
        this.seekbar.thumbOffset = 0
        this.elapsedTimeTextView = findViewById(R.id.textview_elapsed_time)
        this.remainingTimeTextView = findViewById(R.id.textview_remaining_time)
        this.thumbnailImageView = findViewById(R.id.meta_thumbnail)
        this.thumbnailBlurredBackgroundImageView = findViewById(R.id.meta_thumbnail_background)
        this.titleTextView = findViewById(R.id.meta_title)
        this.subTitleTextView = findViewById(R.id.meta_subtitle)
        this.logoImageView = findViewById(R.id.meta_logo)
        this.targetPlayerTextView = findViewById(R.id.textview_play_target)
        this.root = findViewById(R.id.player_root_constraintlayout)

        this.copyPlayingOn = getString(R.string.cast_playing_on)

        // Then set up action bar and on click listeners
        setSupportActionBar(toolbar)
        // The view model is told about the exit before navigating up, so it can react while the
        // activity still exists.
        toolbar.setNavigationOnClickListener {
            viewModel.onPlayerExit()
            super.onNavigateUp()
        }

        // The adapter is handed to the view model and then attached to this activity's lifecycle;
        // its playerEventListener may still be null, which is why every click handler checks it.
        castPlayerControl = CastPlayerControlsAdapter()
        viewModel.configurePlayer(castPlayerControl)
        lifecycle.addObserver(castPlayerControl)

        castPlayerStateHolder = CastPlayerStateHolder.getInstance()

        setupOnClickListeners()
        setupObservers()

        // Force a refresh of the cast data
        viewModel.refreshCastData()
    }

    /**
     * State streams use plain Observer; view state, toasts and closing use EventObserver for
     * events.
     */
    private fun setupObservers() {
        viewModel.videoLengthLiveData.observe(this, videoLengthObserver)
        viewModel.elapsedTimeLiveData.observe(this, elapsedTimeObserver)
        viewModel.castingProgram.observe(this, programObserver)
        viewModel.castingChannel.observe(this, channelObserver)
        viewModel.castingVod.observe(this, vodObserver)
        viewModel.connectedCastDeviceName.observe(this, castTargetObserver)
        viewModel.playerViewState.observe(this, playerViewStateObserver)
        viewModel.toastErrorEvent.observe(this, toastErrorEventObserver)
        viewModel.closePlayerEvent.observe(this, closePlayerEventObserver)
        viewModel.isPlayPauseEnabledLiveData.observe(this, playPauseEnabledObserver)
    }

    private fun setupOnClickListeners() {
        // Each callback forwards to the listener only when one is set; otherwise the tap is
        // dropped without feedback.
        this.playPauseToggle.onClickListener = object : LottiePlayPauseToggleButton.OnClickListener {
            override fun onPlayClicked() {
                if (castPlayerControl.playerEventListener != null) {
                    castPlayerControl.playerEventListener!!.userPressedPlay()
                }
            }

            override fun onPauseClicked() {
                if (castPlayerControl.playerEventListener != null) {
                    castPlayerControl.playerEventListener!!.userPressedPause()
                }
            }

            // The toggle reports taps on a disabled button separately, so the listener can respond
            // when isAllowed is false.
            override fun onDisabledPlayButtonClicked() {
                if (castPlayerControl.playerEventListener != null) {
                    castPlayerControl.playerEventListener!!.userPressedDisabledPlayButton()
                }
            }

            override fun onDisabledPauseButtonClicked() {
                if (castPlayerControl.playerEventListener != null) {
                    castPlayerControl.playerEventListener!!.userPressedDisabledPauseButton()
                }
            }
        }

        // Stop finishes with RESULT_OK even when no listener is set to receive the stop.
        this.stopButton.setOnClickListener {
            if (castPlayerControl.playerEventListener != null) {
                castPlayerControl.playerEventListener!!.userPressedStop()
            }
            setResult(Activity.RESULT_OK)
            finish()
        }

        this.disconnectButton.setOnClickListener {
            viewModel.disconnectChromeCast()
        }

        this.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userIsScrubbing = true
            }

            // On release, the final progress is sent in the same units as elapsedTimeLiveData,
            // since seekbar.max is the raw duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                userIsScrubbing = false
                if (seekBar != null && castPlayerControl.playerEventListener != null) {
                    castPlayerControl.playerEventListener!!.userScrubbedTo(seekbar.progress)
                }
            }
        })
    }

    /**
     * Only the labels divide by 1000 before formatting. For example, with totalTime 600000 and
     * elapsed 90000, the elapsed label gets stringForTime(90) and the remaining label gets "-"
     * plus stringForTime(510). If elapsed exceeds totalTime, as it does while totalTime is still
     * 0, only the elapsed label changes.
     */
    private val elapsedTimeObserver = Observer<Int?> { elapsedTime ->
        elapsedTime.notNull { castElapsedTime ->
            if (!userIsScrubbing) { // except when the user is scrubbing
                this.elapsedTimeTextView.text = StringUtils.stringForTime(castElapsedTime / 1000, false)
                if (totalTime >= castElapsedTime) {
                    if (!userIsScrubbing) { // except when the user is scrubbing
                        this.seekbar.progress = castElapsedTime
                    }
                    this.remainingTimeTextView.text = String.format("-%s", StringUtils.stringForTime((totalTime - castElapsedTime) / 1000, false))
                }
            }
        }
    }

    /**
     * Setting max to the raw duration keeps progress and the elapsed values directly comparable.
     */
    private val videoLengthObserver = Observer<Int?> { videoLength ->
        videoLength.notNull { castTotalTime ->
            this.totalTime = castTotalTime
            this.seekbar.max = castTotalTime
        }
    }

    /**
     * The same image loads twice: fit-centred for the thumbnail, and centre-cropped and blurred
     * for the backdrop behind it.
     */
    private val programObserver = Observer<Program?> { program ->
        program.notNull { castProgram ->
            Glide.with(this@CastPlayerActivity).load(castProgram.photoUrl).apply(RequestOptions.fitCenterTransform()).into(this.thumbnailImageView)
            Glide.with(this@CastPlayerActivity).load(castProgram.photoUrl).apply(RequestOptions.centerCropTransform()).transform(BlurTransformation(this@CastPlayerActivity)).into(this.thumbnailBlurredBackgroundImageView)

            // A null title leaves the previous text and visibility as they were, rather than
            // clearing them.
            if (castProgram.title != null) {
                this.titleTextView.text = castProgram.title
                this.titleTextView.visibility = View.VISIBLE
            }
            // For a series episode, the subtitle is built from the season, the episode number and
            // the episode title; otherwise it is removed from the layout.
            if (castProgram.isEpisodeOfSeries) {
                TextViewUtils.showTextViewWithText(this.subTitleTextView, formatEpisodeSeasonTitleWithSpace(castProgram.seasonNumber, castProgram.episodeNumber, castProgram.episodeTitle))
            } else {
                this.subTitleTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Only the channel's small logo is used; the title and images come from the program observer.
     */
    private val channelObserver = Observer<Channel?> { channel ->
        channel.notNull { castChannel ->
            Glide.with(this@CastPlayerActivity).load(castChannel.smallLogoUrl).into(this.logoImageView)
        }
    }

    /**
     * Mirrors programObserver, but a non-null seriesId marks an episode and the subtitle uses the
     * series title instead of an episode title.
     */
    private val vodObserver = Observer<Vod?> { vod ->
        vod.notNull { castVod ->
            Glide.with(this@CastPlayerActivity).load(castVod.posterUrl).apply(RequestOptions.fitCenterTransform()).into(this.thumbnailImageView)
            Glide.with(this@CastPlayerActivity).load(castVod.posterUrl).apply(RequestOptions.centerCropTransform()).transform(BlurTransformation(this@CastPlayerActivity)).into(this.thumbnailBlurredBackgroundImageView)

            if (castVod.title != null) {
                this.titleTextView.text = castVod.title
                this.titleTextView.visibility = View.VISIBLE
            }
            if (castVod.seriesId != null) {
                TextViewUtils.showTextViewWithText(this.subTitleTextView, formatEpisodeSeasonTitleWithSpace(castVod.seasonNumber, castVod.episodeNumber, castVod.seriesTitle))
            } else {
                this.subTitleTextView.visibility = View.GONE
            }
        }
    }

    /**
     * The placeholder text must match the string resource exactly, or the template is shown
     * unchanged.
     */
    private val castTargetObserver = Observer<String?> { deviceName ->
        deviceName.notNull { castDeviceName ->
            this.targetPlayerTextView.text = copyPlayingOn.replace("{{device_name}}", castDeviceName)
        }
    }

    /**
     * PAUSED shows the play icon, so the button offers the next action; any other state leaves the
     * icon as it is.
     */
    private val playerViewStateObserver = EventObserver<PlayerViewState> { playerViewState ->
        when (playerViewState) {
            PlayerViewState.PAUSED -> this.playPauseToggle.showPlayIcon()
            PlayerViewState.PLAYING -> this.playPauseToggle.showPauseIcon()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * ACTION_NOT_ALLOWED is skipped, and every other error shows a solid toast anchored to the
     * root layout.
     */
    private val toastErrorEventObserver = EventObserver<ErrorType> { errorType ->
        // No toast for actions that aren't allowed
        if (errorType != ErrorType.ACTION_NOT_ALLOWED) {
            val builder = BrinetixToast.Builder(this, root)
            builder.toastStyle = BrinetixToast.ToastStyle.SOLID
            builder.errorType = errorType
            builder.show()
        }
    }

    /**
     * A false event is ignored, so only true closes the screen.
     */
    private val closePlayerEventObserver = EventObserver<Boolean> { closePlayer ->
        if (closePlayer) {
            finish()
        }
    }

    /**
     * isAllowed decides whether taps reach onPlayClicked and onPauseClicked or the disabled-button
     * callbacks.
     */
    private val playPauseEnabledObserver = Observer<Boolean> { playPauseEnabled ->
        playPauseEnabled.notNull { playPauseToggle.isAllowed = it }
    }

    override val viewModelClass: Class<CastPlayerViewModel> = CastPlayerViewModel::class.java
}
