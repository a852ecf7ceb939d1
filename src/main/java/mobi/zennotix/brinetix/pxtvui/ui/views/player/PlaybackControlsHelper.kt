/*
 * Drives the on-screen controls of a video or radio player. It looks up play/pause, mute, rewind,
 * fast-forward, go-to-live, the seek bar, time labels and the fullscreen views inside rootLayout,
 * and shows, hides or fades them in groups. Taps on the player or thumbnail toggle those groups,
 * and user actions go to onPlayerControlsInteractionListener. The helper keeps the seek bar, time
 * labels and thumb label in step with the progress pushed in through updateElapsedTime and
 * updateSeekBar. Shared flags such as shouldShowControlsOnClick, userIsScrubbing, isFullscreen and
 * enableScrubbing decide which views may appear, and fadeOutDebouncer holds the pending auto-hide
 * that several show paths queue and that pause, drag start and manual hide cancel.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.branovex.android.player.PlayerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.views.fadeIn
import mobi.zennotix.brinetix.pxtvui.extensions.views.fadeOut
import mobi.zennotix.brinetix.pxtvui.extensions.views.setDrawable
import mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.DownloadedContentWillExpireWarningDialog
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastStateProviderImpl
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState
import mobi.zennotix.brinetix.pxtvui.utils.Debouncer
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction

/**
 * The three enable flags only seed the properties of the same names; the last init block pushes
 * them to the buttons once the views and listeners exist.
 */
class PlaybackControlsHelper
@SuppressLint("ClickableViewAccessibility") constructor(
    val rootLayout: ConstraintLayout,
    private val playerView: PlayerView,
    private val thumbnail: ImageView,
    enablePlayPause: Boolean = true,
    enableFastForward: Boolean = true,
    enableRewind: Boolean = true,
) {

    // Total length in the same unit as seek bar progress, milliseconds since setThumbText divides
    // by 1000. Zero or negative values are ignored, so it stays -1 until a positive length
    // arrives, and each accepted value also becomes the seek bar's max.
    var totalTime = -1
        set(value) {
            if (value > 0) {
                field = value
                seekBar.max = value
            }
        }

    // Read when the thumb is shown and when shouldShowControlsOnClick is set; false keeps the
    // disabled thumb and a disabled bar.
    var enableScrubbing = true
    private val loadingIndicator: LottieAnimationView =
        rootLayout.findViewById(R.id.player_loading_indicator)
    private val playPauseToggleButton: LottiePlayPauseToggleButton =
        rootLayout.findViewById(R.id.button_play_pause_toggle)
    private val backgroundView: View = rootLayout.findViewById(R.id.view_background)
    private val seekBar = rootLayout.findViewById<SeekBar>(R.id.seek_bar)
    private val fullScreenToggle =
        rootLayout.findViewById<AppCompatImageView>(R.id.toggle_fullscreen)
    private val elapsedTimeTextView =
        rootLayout.findViewById<TextView>(R.id.textview_elapsed_time)
    private val remainingTimeTextView =
        rootLayout.findViewById<TextView>(R.id.textview_remaining_time)
    private val progressBarThumbText =
        rootLayout.findViewById<TextView>(R.id.textview_progressthumbtext)
    private val thumbGuideline = rootLayout.findViewById<Guideline>(R.id.thumb_guideline)
    private val backgroundProgressControlsView =
        rootLayout.findViewById<View>(R.id.view_background_progress_controls)
    // Built over the same rootLayout; their views join the play-controls group in the init below.
    private val rewindHelper = RewindHelper(rootLayout)
    private val fastForwardHelper = FastForwardHelper(rootLayout)
    private val gotoLiveButton = rootLayout.findViewById<AppCompatImageView>(R.id.button_goto_live)
    private val muteButton: MuteToggleButton = rootLayout.findViewById(R.id.button_mute)

    // Group faded in and out together by the play-controls methods. It is mutable because the
    // rewind and fast-forward views are appended in the next init and supportsGoToLive adds or
    // removes gotoLiveButton.
    private var playbackControlViews: MutableList<View> = mutableListOf(
        backgroundView,
        muteButton,
        playPauseToggleButton,
    )

    // Runs in declaration order, after rewindHelper and fastForwardHelper above exist, so their
    // views can be added here.
    init {
        playbackControlViews.addAll(rewindHelper.views)
        playbackControlViews.addAll(fastForwardHelper.views)
    }

    // Second group of the seek bar, time labels, fullscreen toggle and their backdrop, shown and
    // hidden apart from the play controls.
    private val progressAndFullscreenControlViews = mutableListOf(
        backgroundProgressControlsView,
        seekBar,
        fullScreenToggle,
        elapsedTimeTextView,
        remainingTimeTextView,
    )

    // Swapped in by hideSeekbarThumb; the original thumb is kept in seekBarThumb by initSeekBar.
    private var disabledSeekBarThumb = ContextCompat.getDrawable(rootLayout.context, R.drawable.thumb_seekbar_disabled)

    private val pureBlackOpacity50 = rootLayout.context.getColor(R.color.primary_01_pure_black_50)
    private val white = rootLayout.context.getColor(R.color.secondary_00_white)
    private val whiteOpacity15 = rootLayout.context.getColor(R.color.secondary_00_white_15)
    // Extra hit height added both above and below the seek bar by the TouchDelegate in
    // initSeekBar.
    private val increasedTouchArea = rootLayout.context.resources.getDimension(R.dimen.margin_16dp).toInt()

    // Setting true hides the play controls at once and dims the fullscreen icon, so only the bar
    // stays in view while dragging; setting false brings both back. This happens on each
    // assignment, even when the value doesn't change.
    private var userIsScrubbing = false
        set(value) {
            field = value
            if (value) {
                hidePlaybackControls(false)
                disableFullscreenIcon()
            } else {
                showPlaybackControls(false)
                enableFullscreenIcon()
            }
        }

    private var isFullscreen: Boolean = false
    // Original seek bar thumb, captured in initSeekBar before any swap; showSeekbarThumb restores
    // it.
    private lateinit var seekBarThumb: Drawable
    // Lets startPlayback show the control groups only on the first start.
    private var isFirstPlayAction: Boolean = true
    // Set from outside. While true, onProgressChanged leaves the thumb label and its guideline
    // untouched, and every touch release clears it.
    var userIsScrubbingOverLivePosition: Boolean = false
    // Holds the hide queued by hideControlsAfterDelay; cancel() drops it.
    private var fadeOutDebouncer = Debouncer(5000)

    @SuppressLint("ClickableViewAccessibility")
    private fun initSeekBar() {
        // Zero padding and thumb offset let the track run to the bar's edges, matching
        // calculateThumbTextRelativePosition, which maps progress across the full bar width.
        seekBar.setPadding(0, 0, 0, 0)
        seekBarThumb = seekBar.thumb
        seekBar.thumbOffset = 0

        // The hit rect is only valid after layout, so it is read in a posted task, then widened by
        // increasedTouchArea above and below. A view holds one TouchDelegate, so this replaces any
        // set earlier on rootLayout.
        rootLayout.post {
            val rect = Rect()
            seekBar.getHitRect(rect)

            rect.top -= increasedTouchArea
            rect.bottom += increasedTouchArea

            rootLayout.touchDelegate = TouchDelegate(rect, seekBar)
        }

        enableSeekbarHighlightEffect()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureListeners() {
        // The play/pause button's visibility stands for whether the controls are up. If it is
        // visible, all groups hide and the pending auto-hide is dropped; otherwise they show and a
        // new auto-hide is queued. Fullscreen-only views join in only while isFullscreen is set.
        playerView.setOnClickListener {
            if (shouldShowControlsOnClick) {
                when {
                    playPauseToggleButton.isVisible -> {
                        fadeOutDebouncer.cancel()
                        hideProgressAndFullScreenControls(true)
                        hidePlaybackControls(true)
                        hideFullscreenViews(true)
                    }
                    else -> {
                        showProgressAndFullScreenControls(true)
                        showPlaybackControls(true)
                        if (isFullscreen) {
                            showFullscreenViews(true)
                        }
                        hideControlsAfterDelay()
                    }
                }
            }
        }

        // Same toggle as the player tap, limited to radio content through isRadio.
        thumbnail.setOnClickListener {
            if (isRadio && shouldShowControlsOnClick) {
                when {
                    playPauseToggleButton.isVisible -> {
                        fadeOutDebouncer.cancel()
                        hideProgressAndFullScreenControls(true)
                        hidePlaybackControls(true)
                        hideFullscreenViews(true)
                    }
                    else -> {
                        showProgressAndFullScreenControls(true)
                        showPlaybackControls(true)
                        if (isFullscreen) {
                            showFullscreenViews(true)
                        }
                        hideControlsAfterDelay()
                    }
                }
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onPlayerControlsInteractionListener?.onProgressChanged(
                    seekBar,
                    progress,
                    fromUser,
                )

                // The label follows the thumb only during a drag that isn't over the live
                // position; outside a drag, updateSeekBar moves it instead.
                if (userIsScrubbing && !userIsScrubbingOverLivePosition) {
                    seekBar.notNull {
                        val relativeX = calculateThumbTextRelativePosition(it, progress)
                        thumbGuideline.setGuidelinePercent(relativeX)
                    }
                    setThumbText(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Set before asking the listener, so the play controls hide and the fullscreen
                // icon dims even when the listener consumes the event. Only when it doesn't
                // consume it does the helper show the thumb label and stop the auto-hide.
                userIsScrubbing = true
                if (onPlayerControlsInteractionListener?.onStartTrackingTouch(seekBar) != true) {
                    progressBarThumbText.visibility = View.VISIBLE
                    cancelHideControlsAfterDelay()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // If the listener consumes the release, the label stays up and no seek is
                // reported. Otherwise the label hides, auto-hide is queued and the final progress
                // goes to onUserScrubbed. Both flags reset either way, and resetting
                // userIsScrubbing shows the play controls again.
                if (onPlayerControlsInteractionListener?.onStopTrackingTouch(seekBar) != true) {
                    progressBarThumbText.visibility = View.GONE
                    hideControlsAfterDelay()
                    seekBar?.let {
                        onPlayerControlsInteractionListener?.onUserScrubbed(it.progress)
                    }
                }

                userIsScrubbing = false
                userIsScrubbingOverLivePosition = false
            }
        })

        // Arms the fullscreen toggle's click handler and full-opacity tint at start.
        enableFullscreenIcon()

        playPauseToggleButton.onClickListener = object : LottiePlayPauseToggleButton.OnClickListener {
            override fun onPlayClicked() {
                onPlayerControlsInteractionListener?.onPlayClicked()
                // Play queues the auto-hide; pause below cancels it so the controls stay up while
                // paused.
                hideControlsAfterDelay()
            }

            override fun onPauseClicked() {
                onPlayerControlsInteractionListener?.onPauseClicked()
                fadeOutDebouncer.cancel()
            }

            override fun onDisabledPlayButtonClicked() {
                onPlayerControlsInteractionListener?.onUserPressedDisabledPlayButton()
            }

            override fun onDisabledPauseButtonClicked() {
                onPlayerControlsInteractionListener?.onUserPressedDisabledPauseButton()
            }
        }
        // Handler the button calls when it needs consent; see enablePlayContentPermission.
        playPauseToggleButton.requestPlayableConsent = ::handleShowDownloadedContentWillExpireDialog

        rewindHelper.onRewindListener = object : RewindHelper.OnRewindListener {
            override fun onRewind(amount: Int) {
                // Kept within the bar, as SeekBar clamps its own progress; setting it fires
                // onProgressChanged with fromUser false.
                val newProgress = (seekBar.progress - amount).coerceAtLeast(0)
                // Reported before the bar moves, with the clamped position and a Rewind action;
                // for example, progress 4000 with amount 10000 gives 0.
                onPlayerControlsInteractionListener?.onUserScrubbed(
                    newProgress,
                    TrackAction.Rewind(),
                )
                seekBar.progress = newProgress
            }

            override fun onDisabledRewindButtonClicked() {
                onPlayerControlsInteractionListener?.onUserPressedDisabledRewindButton()
            }

            override fun onRewindButtonClicked() {
                // Each rewind tap queues the auto-hide again through hideControlsAfterDelay.
                hideControlsAfterDelay()
            }
        }

        fastForwardHelper.onFastForwardListener = object : FastForwardHelper.OnFastForwardListener {
            override fun onFastForward(amount: Int) {
                // Clamped to the bar's max, which follows totalTime; for example, progress 110000
                // plus amount 15000 with max 120000 gives 120000.
                val newProgress = (seekBar.progress + amount).coerceAtMost(seekBar.max)
                onPlayerControlsInteractionListener?.onUserScrubbed(
                    newProgress,
                    TrackAction.FastForward(),
                )
                seekBar.progress = newProgress
            }

            override fun onDisabledFastForwardButtonClicked() {
                onPlayerControlsInteractionListener?.onUserPressedDisabledFastForwardButton()
            }

            override fun onFastForwardButtonClicked() {
                hideControlsAfterDelay()
            }
        }

        muteButton.onClickListener = object : MuteToggleButton.OnClickListener {
            override fun onMuteClicked() {
                onPlayerControlsInteractionListener?.onMuteClicked()
            }

            override fun onUnmuteClicked() {
                onPlayerControlsInteractionListener?.onUnmuteClicked()
            }
        }
    }

    // True means playback needs consent: the button is told it isn't playable without it, and
    // handleShowDownloadedContentWillExpireDialog will show the warning. The dialog callbacks
    // clear it once the user agrees.
    var enablePlayContentPermission: Boolean = false
        set(value) {
            field = value
            playPauseToggleButton.isPlayableWithoutConsent = !value
        }

    var shouldShowControlsOnClick = true
        set(value) {
            field = value
            // The bar takes touches only when taps are allowed and scrubbing is enabled, so
            // showLoadingView, which sets this false, also disables the bar.
            seekBar.isEnabled = value && enableScrubbing
        }

    var onPlayerControlsInteractionListener: OnPlayerControlsInteractionListener? = null

    // Initial property values skip the setter, so the last init block reassigns this and the two
    // flags below to push them into the widgets.
    var enablePlayPause: Boolean = enablePlayPause
        set(value) {
            field = value
            playPauseToggleButton.isAllowed = value
        }

    var enableGoToLive: Boolean = false
        set(value) {
            field = value
            gotoLiveButton.isEnabled = value
        }

    var enableFastForward: Boolean = enableFastForward
        set(value) {
            field = value
            fastForwardHelper.isEnabled = value
        }

    var enableRewind: Boolean = enableRewind
        set(value) {
            field = value
            rewindHelper.isEnabled = value
        }

    private fun enableFullscreenIcon() {
        // DST_IN multiplies the icon's alpha by the filter colour's alpha, so the white filter
        // keeps the icon as drawn while disableFullscreenIcon's colour fades it.
        fullScreenToggle.notNull { iconImageView ->
            fullScreenToggle.setOnClickListener {
                onPlayerControlsInteractionListener?.onFullScreenClicked()
            }
            iconImageView.setColorFilter(
                PorterDuffColorFilter(white, PorterDuff.Mode.DST_IN),
            )
        }
    }

    private fun disableFullscreenIcon() {
        // An empty click handler replaces the real one, so taps on the toggle do nothing while
        // scrubbing until enableFullscreenIcon restores it.
        fullScreenToggle.notNull { iconImageView ->
            iconImageView.setOnClickListener {}
            iconImageView.setColorFilter(
                PorterDuffColorFilter(pureBlackOpacity50, PorterDuff.Mode.DST_IN),
            )
        }
    }

    private fun hideSeekbarThumb() {
        seekBar.thumb = disabledSeekBarThumb
        seekBar.isEnabled = false
    }

    // Falls back to the disabled thumb when scrubbing is off, so showing the progress group never
    // re-enables a bar the caller locked. The offset is set again because changing the thumb can
    // change it.
    private fun showSeekbarThumb() {
        if (enableScrubbing) {
            seekBar.thumb = seekBarThumb
            seekBar.thumbOffset = 0
            seekBar.isEnabled = true
        } else {
            hideSeekbarThumb()
        }
    }

    // Moves the bar, the thumb label's guideline and its text together; setting progress here
    // fires onProgressChanged with fromUser false.
    fun updateSeekBar(progress: Int) {
        seekBar.notNull {
            this@PlaybackControlsHelper.seekBar.progress = progress
            this@PlaybackControlsHelper.thumbGuideline.setGuidelinePercent(
                calculateThumbTextRelativePosition(it, progress),
            )
        }
        setThumbText(progress)
    }

    private fun setThumbText(progress: Int) {
        // Progress is in milliseconds, and integer division drops the rest; for example, 65999 is
        // shown as 65 seconds.
        val positionStr = StringUtils.stringForTime((progress / 1000), false)
        progressBarThumbText.text = positionStr
    }

    fun showThumbText() {
        progressBarThumbText.visibility = View.VISIBLE
    }

    fun hideThumbText() {
        progressBarThumbText.visibility = View.GONE
    }

    // The play controls hide first, and showPlaybackControls won't bring them back while this
    // indicator is visible.
    fun showLoadingIndicator() {
        hidePlaybackControls(false)
        loadingIndicator.visibility = View.VISIBLE
    }

    fun hideLoadingIndicator() {
        loadingIndicator.visibility = View.GONE
    }

    fun isLoadingVisible(): Boolean {
        return loadingIndicator.visibility == View.VISIBLE
    }

    fun switchToPlayButton() {
        playPauseToggleButton.showPlayIcon()
    }

    fun switchToPauseButton() {
        playPauseToggleButton.showPauseIcon()
    }

    // The animated path fades each view over 200 ms. On end or cancel it marks the view INVISIBLE
    // and resets alpha to its maximum, so the next show starts from full opacity. The play/pause
    // button uses its own maximumOpacity instead of 1.
    fun hidePlaybackControls(animate: Boolean) {
        if (animate) {
            playbackControlViews.forEach { view: View ->
                val maxAlpha = if (view is LottiePlayPauseToggleButton) {
                    view.maximumOpacity
                } else {
                    1f
                }
                view.fadeOut(200, maxAlpha, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.INVISIBLE
                        view.alpha = maxAlpha
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        view.visibility = View.INVISIBLE
                        view.alpha = maxAlpha
                    }
                })
            }
        } else {
            playbackControlViews.forEach { view: View ->
                view.visibility = View.INVISIBLE
            }
        }
    }

    // Does nothing while a cast session is connected or connecting, or while the loading indicator
    // is visible.
    fun showPlaybackControls(animate: Boolean) = when {
        CastStateProviderImpl.getInstance().isConnectedOrConnecting() -> Unit
        loadingIndicator.visibility != View.VISIBLE -> {
            if (animate) {
                showPlaybackControlsWithAnimation()
            } else {
                showPlaybackControls()
            }
        }
        else -> Unit
    }

    private fun showPlaybackControlsWithAnimation() {
        playbackControlViews.forEach { view: View ->
            val maxAlpha = if (view is LottiePlayPauseToggleButton) {
                view.maximumOpacity
            } else {
                1f
            }
            // Made visible before fading so the fade can be seen; the empty listener adds no end
            // handling.
            view.visibility = View.VISIBLE
            view.fadeIn(200, maxAlpha, object : AnimatorListenerAdapter() {

            })
        }
    }

    // Only the play/pause button's alpha is reset. Other views keep their alpha, which the hide
    // paths leave at full.
    private fun showPlaybackControls() {
        playbackControlViews.forEach { view: View ->
            if (view is LottiePlayPauseToggleButton) {
                view.alpha = view.maximumOpacity
            }

            view.visibility = View.VISIBLE
        }
    }

    // Leaves the play/pause button, set to the play icon, as the only visible view of the group.
    // The group includes gotoLiveButton when supportsGoToLive has added it.
    fun showThumbnailControls() {
        hideLoadingIndicator()
        switchToPlayButton()
        playbackControlViews.forEach { view: View ->
            view.visibility = when (view) {
                playPauseToggleButton -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }

    // Same fade-and-reset as hidePlaybackControls, always at full opacity.
    fun hideProgressAndFullScreenControls(animate: Boolean) {
        if (animate) {
            progressAndFullscreenControlViews.forEach { view: View ->
                view.fadeOut(200, 1f, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.INVISIBLE
                        view.alpha = 1f
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        view.visibility = View.INVISIBLE
                        view.alpha = 1f
                    }
                })
            }
        } else {
            progressAndFullscreenControlViews.forEach { view: View ->
                view.visibility = View.INVISIBLE
            }
        }
    }

    // The seek bar's thumb is chosen as it appears, so this group never shows an active thumb
    // while enableScrubbing is false.
    fun showProgressAndFullScreenControls(animate: Boolean) {
        if (animate) {
            progressAndFullscreenControlViews.forEach { view: View ->
                view.visibility = View.VISIBLE
                if (view is SeekBar) {
                    showSeekbarThumb()
                }

                view.fadeIn(200, 1f, object : AnimatorListenerAdapter() {

                })
            }
        } else {
            progressAndFullscreenControlViews.forEach { view: View ->
                view.visibility = View.VISIBLE
                if (view is SeekBar) {
                    showSeekbarThumb()
                }
            }
        }
    }

    // Extra views from the caller that belong to fullscreen; the hide method below acts on them
    // only while isFullscreen is true.
    var otherFullscreenViews: List<View> = emptyList()

    // Does nothing outside fullscreen and leaves these views as they are.
    fun hideFullscreenViews(animate: Boolean) {
        if (isFullscreen) {
            if (animate) {
                otherFullscreenViews.forEach { view: View ->
                    view.fadeOut(200, 1f, object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.INVISIBLE
                            view.alpha = 1f
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            view.visibility = View.INVISIBLE
                            view.alpha = 1f
                        }
                    })
                }
            } else {
                otherFullscreenViews.forEach { view: View ->
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun showFullscreenViews(animate: Boolean) {
        if (animate) {
            otherFullscreenViews.forEach { view: View ->
                if (view.visibility != View.VISIBLE) {
                    view.fadeIn(200, 1f, object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            view.visibility = View.VISIBLE
                        }
                    })
                }
            }
        } else {
            otherFullscreenViews.forEach { view: View ->
                view.visibility = View.VISIBLE
            }
        }
    }

    // Passes the hide of all three groups to fadeOutDebouncer, built with 5000. Pause, drag start
    // and a tap that hides the controls call cancel() on it so nothing fades later.
    fun hideControlsAfterDelay() {
        fadeOutDebouncer.attempt {
            hidePlaybackControls(true)
            hideProgressAndFullScreenControls(true)
            hideFullscreenViews(true)
        }
    }

    fun cancelHideControlsAfterDelay() {
        fadeOutDebouncer.cancel()
    }

    // Immediate, unanimated hide of every group and the loading indicator; the pending auto-hide
    // is not cancelled here.
    fun hideAllControls() {
        hideLoadingIndicator()
        hidePlaybackControls(false)
        hideProgressAndFullScreenControls(false)
        hideFullscreenViews(false)
    }

    // Shows the expiry warning only while consent is needed. Both callbacks first clear
    // enablePlayContentPermission, which makes the button playable without consent, then repeat
    // the button's click so playback starts. The second callback also stores that the warning
    // should not be shown again.
    private fun handleShowDownloadedContentWillExpireDialog() {
        if (enablePlayContentPermission) {
            val dialog = DownloadedContentWillExpireWarningDialog()
            dialog.showWarningDialog(
                rootLayout.context,
                object : DownloadedContentWillExpireWarningDialog.PlayDownloadedItemCallback {
                    override fun onStartDownloadedItemPlayback() {
                        enablePlayContentPermission = false
                        playPauseToggleButton.onClicked()
                    }

                    override fun onStartDownloadedWithNeverAskAgainItemPlayback() {
                        enablePlayContentPermission = false
                        PreferencesHelper.saveShouldShowDownloadPlaybackWarningDialog(
                            rootLayout.context,
                            false,
                        )
                        playPauseToggleButton.onClicked()
                    }
                },
            )
        }
    }

    // Adding the button to playbackControlViews makes it show and hide with the play controls, and
    // the contains check keeps it from being added twice. Turning support off only removes it from
    // the group, leaving its visibility and click handler as they were.
    var supportsGoToLive: Boolean = false
        set(value) {
            field = value
            if (value) {
                if (!playbackControlViews.contains(gotoLiveButton)) {
                    playbackControlViews.add(gotoLiveButton)
                }
                gotoLiveButton.setOnClickListener {
                    onPlayerControlsInteractionListener?.onGotoLiveClicked()
                }
            } else if (playbackControlViews.contains(gotoLiveButton)) {
                playbackControlViews.remove(gotoLiveButton)
            }
        }

    // Elapsed time is always shown, but the bar and remaining time update only while totalTime is
    // at least elapsedTime, so they stay put while totalTime is still -1. For example, totalTime
    // 120000 and elapsed 45000 show "-" plus stringForTime(75). The bar isn't moved during a drag,
    // so the thumb stays under the finger.
    fun updateElapsedTime(elapsedTime: Int, duration: Int = elapsedTime) {
        elapsedTimeTextView.text = StringUtils.stringForTime((elapsedTime / 1000), false)
        if (totalTime >= elapsedTime) {
            if (!userIsScrubbing) {
                seekBar.progress = elapsedTime
            }
            remainingTimeTextView.text = String.format(
                "-%s",
                StringUtils.stringForTime(
                    ((totalTime - elapsedTime) / 1000),
                    false,
                ),
            )
        }
    }

    fun updateSecondaryProgress(secondaryProgress: Int) {
        seekBar.secondaryProgress = secondaryProgress
    }

    // Example: progress 30000 of totalTime 120000 is 0.25; on an 800 px bar that is 200, plus a
    // bar x of 40 gives 240, and over a 1000 px root that is 0.24. The result is clamped to
    // 0.07..0.93, so with totalTime still -1 the negative ratio gives 0.07.
    fun calculateThumbTextRelativePosition(seekBar: SeekBar, progress: Int): Float {
        val thumbPercentage = progress.toFloat() / totalTime
        val thumbX = (thumbPercentage * seekBar.width)
        return ((seekBar.x + thumbX) / rootLayout.width).coerceAtLeast(0.07f).coerceAtMost(0.93f)
    }

    // The stored flag gates hideFullscreenViews and the tap handlers' showFullscreenViews calls.
    // The icon shows minimize in fullscreen and expand otherwise.
    fun updateFullscreenToggle(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen

        if (isFullscreen) {
            fullScreenToggle.setDrawable(rootLayout.context, R.drawable.ic_player_minimize)
        } else {
            fullScreenToggle.setDrawable(rootLayout.context, R.drawable.ic_player_expand)
        }
    }

    // Shows the bar as a progress display only, with the disabled thumb, no touches and a 200 ms
    // fade-in.
    fun showProgressIndicator() {
        hideSeekbarThumb()
        seekBar.visibility = View.VISIBLE
        seekBar.fadeIn(200)
    }

    fun showGoToLiveButton() {
        if (supportsGoToLive) {
            gotoLiveButton.visibility = View.VISIBLE
        }
    }

    // Taps work again. The first start shows both groups without animation, and every start queues
    // the auto-hide.
    fun startPlayback() {
        hideLoadingIndicator()
        shouldShowControlsOnClick = true
        switchToPauseButton()

        if (isFirstPlayAction) {
            isFirstPlayAction = false
            showProgressAndFullScreenControls(false)
            showPlaybackControls(false)
        }
        hideControlsAfterDelay()
    }

    // No auto-hide is queued here, so the controls stay as they currently are.
    fun pausePlayback() {
        hideLoadingIndicator()
        shouldShowControlsOnClick = true
        switchToPlayButton()
    }

    // Turning taps off also disables the seek bar through the shouldShowControlsOnClick setter.
    fun showLoadingView() {
        shouldShowControlsOnClick = false
        showLoadingIndicator()
    }

    fun showLoadingViewWithThumbnail() {
        showLoadingView()
        hidePlaybackControls(false)
        hideProgressAndFullScreenControls(false)
    }

    fun showLoadingViewWithThumbnailAndProgress() {
        showLoadingViewWithThumbnail()
        showProgressIndicator()
    }

    // Turns taps off and cancels the pending auto-hide, hides the progress group and loading
    // indicator, then leaves only the play button visible.
    fun showThumbnail() {
        shouldShowControlsOnClick = false
        cancelHideControlsAfterDelay()
        hideProgressAndFullScreenControls(false)
        hideLoadingIndicator()
        showThumbnailControls()
    }

    // Like showThumbnail, but the play button is hidden too.
    fun showThumbnailWithoutControls() {
        shouldShowControlsOnClick = false
        cancelHideControlsAfterDelay()
        hidePlaybackControls(false)
        hideProgressAndFullScreenControls(false)
        hideLoadingIndicator()
    }

    // Thumbnail state plus the read-only progress bar from showProgressIndicator.
    fun showThumbnailWithProgress() {
        showThumbnail()
        showProgressIndicator()
    }

    // Blocks tap toggling and hides every group at once.
    fun disableControls() {
        shouldShowControlsOnClick = false
        hideAllControls()
    }

    // The bar's background must be a RippleDrawable, or the cast throws. It gets the translucent
    // white colour, the bar's height becomes the ripple diameter, and the same drawable is set as
    // the foreground.
    fun enableSeekbarHighlightEffect() {
        seekBar.notNull {
            val rippleDrawable = it.background as RippleDrawable
            rippleDrawable.setColor(ColorStateList.valueOf(whiteOpacity15))
            val layoutParams = it.layoutParams
            layoutParams.height = rippleDrawable.radius * 2
            it.layoutParams = layoutParams
            it.foreground = rippleDrawable
        }
    }

    // Only MUTED shows the muted state; any other volume state shows unmuted.
    fun configureMuteButtonState(playerVolumeState: PlayerVolumeState) {
        muteButton.isShowingMutedState = playerVolumeState == PlayerVolumeState.MUTED
    }

    // Lets thumbnail taps toggle the controls.
    var isRadio = false

    // Runs after every property above has been initialised.
    init {
        // Listeners are wired before the enable setters run, and the setters push the constructor
        // values to the buttons, which initial property values alone don't do.
        initSeekBar()
        configureListeners()
        this.enablePlayPause = enablePlayPause
        this.enableFastForward = enableFastForward
        this.enableRewind = enableRewind
    }

    // Receives each user action. The three tracking methods default to false, and returning true
    // from the start or stop one makes the helper skip its own label, auto-hide and seek report.
    interface OnPlayerControlsInteractionListener {
        fun onPlayClicked()
        fun onPauseClicked()
        fun onMuteClicked()
        fun onUnmuteClicked()
        /**
         * action is Rewind or FastForward for button jumps and null for drag releases.
         */
        fun onUserScrubbed(progress: Int, action: TrackAction? = null)
        fun onGotoLiveClicked()
        fun onFullScreenClicked()

        /**
         * Optionally implemented override to listen to progress changes.
         */
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean): Boolean {
            return false
        }

        /**
         * Optionally implemented override to listen to seekbar tracking touch start.
         * @param seekBar The SeekBar the touch started on.
         * @return Whether the listener has consumed the event.
         */
        fun onStartTrackingTouch(seekBar: SeekBar?): Boolean {
            return false
        }

        /**
         * Optionally implemented override to listen to seekbar tracking touch stop events.
         * @param seekBar The SeekBar the touch stopped on.
         * @return Whether the listener has consumed the event.
         */
        fun onStopTrackingTouch(seekBar: SeekBar?): Boolean {
            return false
        }

        /**
         * Called when the user pressed the play button while it is disabled.
         */
        fun onUserPressedDisabledPlayButton()
        /**
         * Called when the user pressed the pause button while it is disabled.
         */
        fun onUserPressedDisabledPauseButton()
        /**
         * Called when the user pressed the fast forward button while it is disabled.
         */
        fun onUserPressedDisabledFastForwardButton()
        /**
         * Called when the user pressed the rewind button while it is disabled.
         */
        fun onUserPressedDisabledRewindButton()
    }
}
