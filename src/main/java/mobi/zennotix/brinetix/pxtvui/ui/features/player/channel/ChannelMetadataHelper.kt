/*
 * Binds a Channel's current airing and program onto views looked up inside one ConstraintLayout:
 * the logo, date and time, live badge, icons, record and interactive-player buttons, titles,
 * synopsis, actors and thumbnail. setMeta is the entry point. It fills the airing-level views,
 * then delegates to configureInteractivePlayerButton, configureTitles and configureDescription.
 * The click listeners are read only when a button is tapped, so their setters may be called before
 * or after setMeta. configureInteractivePlayerButton arms a one-shot toast flag that
 * showInteractivePlayerAvailable consumes, so the toast can only appear after setMeta has seen an
 * interactive game.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.paris.extensions.style
import com.bumptech.glide.Glide

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton
import mobi.zennotix.brinetix.pxtvui.ui.common.views.BrinetixToast
import mobi.zennotix.brinetix.pxtvui.ui.common.views.WarningLabel
import mobi.zennotix.brinetix.pxtvui.ui.features.player.IconHelper
import mobi.zennotix.brinetix.pxtvui.ui.features.player.InteractivePlayerButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordingButtonClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

/**
 * Every view is resolved with findViewById when the object is constructed. A missing id therefore
 * fails construction, because each property has a non-null type and the lookup result is assigned
 * to it directly.
 */
class ChannelMetadataHelper(
    val context: Context,
    val rootView: ConstraintLayout
) {

    private val titleView: TextView = rootView.findViewById(R.id.channel_meta_title)
    private val fullscreenToolbar: Toolbar = rootView.findViewById(R.id.toolbar_fullscreen)
    private val fullscreenToolbarBackground: View = rootView.findViewById(R.id.toolbar_fullscreen_background)
    private val fullscreenTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_title)
    private val channelLogoView: ImageView = rootView.findViewById(R.id.channel_meta_channellogo)
    private val subTitleView: TextView = rootView.findViewById(R.id.channel_meta_subtitle)
    private val fullscreenSubTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_subtitle)

    private val dateTimeView: TextView = rootView.findViewById(R.id.channel_meta_datetime)
    private val isLiveView: TextView = rootView.findViewById(R.id.channel_meta_live)
    private val synopsisView: TextView = rootView.findViewById(R.id.channel_meta_synopsis)
    private val synopsisSubView: TextView = rootView.findViewById(R.id.channel_meta_synopsis_subtext)
    private val iconsMetadataView: IconsMetadataView = rootView.findViewById(R.id.channel_meta_icons)
    private val iconHelper = IconHelper()

    private var interactivePlayerButton: LinearLayout = rootView.findViewById(R.id.button_request_interactive_player)
    private val recordButton: ImageTextButton = rootView.findViewById(R.id.channel_meta_btnrecord)

    val thumbnailView: ImageView = rootView.findViewById(R.id.meta_thumbnail)
    private val notPlayablePlayerOverlay: ConstraintLayout = rootView.findViewById(R.id.view_overlay_not_playable)

    // Set by caller
    private var interactivePlayerButtonClickListener: InteractivePlayerButtonClickListener? = null
    private var recordingButtonClickListener: RecordingButtonClickListener? = null

    // Views used by the fullscreen mode
    val fullScreenViews = mutableListOf(fullscreenToolbar, fullscreenToolbarBackground)

    private val decoderWarning: WarningLabel = rootView.findViewById(R.id.warning_decoder)
    private val subscriptionWarning: WarningLabel = rootView.findViewById(R.id.warning_subscription)

    /**
     * Armed by configureInteractivePlayerButton when a new game id appears; read and cleared by
     * showInteractivePlayerAvailable.
     */
    private var shouldShowInteractivePlayerAvailableToast = false
    /**
     * Holds only the game id that last armed the toast. Any different non-blank id arms it again.
     */
    private var lastInteractiveId = ""

    /**
     * Each section sits in a notNull block, so views that a skipped block would have set keep
     * their previous content and visibility.
     */
    fun setMeta(metadataObject: Channel) {
        metadataObject.smallLogoUrl.notNull { logoUrl ->
            Glide.with(context)
                    .load(logoUrl)
                    .into(channelLogoView)
            channelLogoView.visibility = View.VISIBLE
        }

        metadataObject.currentAiring.notNull { airing ->

            dateTimeView.text = DateFormat.formatDayAndStartAndEndWithSeparator(context, airing.start, airing.end)
            dateTimeView.visibility = View.VISIBLE
            isLiveView.visibility = if (airing.live) View.VISIBLE else View.GONE
            iconsMetadataView.setIcons(iconHelper.assembleIconsList(airing))

            // Whether the record button is shown decides which styling to use for the request interactive player button
            val recordingButtonText = ResourceUtils.getRecordingButtonText(airing)
            // A resource id of 0 is treated as no recording action. The record button is hidden,
            // and this flag also selects the interactive button's style.
            val buttonHasRecording = recordingButtonText != 0

            if (buttonHasRecording) {
                // The lambda reads the listener field on each tap, so a listener set after setMeta
                // is still used. A null listener makes the tap do nothing.
                recordButton.setOnClickListener {
                    recordingButtonClickListener?.onRecordButtonClicked()
                }
                recordButton.setTextResource(recordingButtonText)
                recordButton.visibility = View.VISIBLE
            } else {
                recordButton.visibility = View.GONE
            }
            // Runs whether or not the airing has a program, and receives the whole channel rather
            // than the airing.
            configureInteractivePlayerButton(metadataObject, buttonHasRecording)

            airing.program.notNull { program ->
                configureTitles(program)
                configureDescription(program)

                val metaVisibility = program.programMetaVisibility

                // When images are locked, the thumbnail shows the locked placeholder and the photo
                // load is skipped. The return leaves only this program block; titles and
                // description are already set by then.
                if (metaVisibility != null && !metaVisibility.shouldShowImages) {
                    thumbnailView.setImageResource(R.drawable.img_placeholder_locked)
                    return@notNull
                }

                val uri = program.photoUrl
                ImageViewUtils
                        .loadUriInImageView(
                                thumbnailView,
                                uri ?: "",
                                ImageViewUtils.PlaceholderType.Landscape,
                                null
                        )
            }
        }
    }

    /**
     * The button and the toast flag both depend on the current airing having a non-blank game id
     * and a non-blank account key. Example: gameId "g1" with a null accountKey hides the button
     * and disarms the toast.
     */
    private fun configureInteractivePlayerButton(channel: Channel, shouldStyleButtonStraight: Boolean) {
        val gameId = channel.currentAiring?.interactivePlayerGameId
        val accountKey = channel.currentAiring?.interactivePlayerAccountKey

        // We always need both gameId and accountKey
        if (gameId.isNullOrBlank() || accountKey.isNullOrBlank()) {
            interactivePlayerButton.visibility = View.GONE
            shouldShowInteractivePlayerAvailableToast = false
            return
        }

        // A visible record button gives the Straight variant of the primary style; otherwise the
        // plain primary style is applied.
        if (shouldStyleButtonStraight) {
            interactivePlayerButton.style(R.style.Pickx_Button_Primary_Straight)
        } else {
            interactivePlayerButton.style(R.style.Pickx_Button_Primary)
        }

        interactivePlayerButton.visibility = View.VISIBLE
        interactivePlayerButton.setOnClickListener {
            // gameId and accountKey are captured as they are at configure time, so a tap reports
            // the game that was on air when setMeta last ran.
            interactivePlayerButtonClickListener?.onInteractivePlayerButtonClicked(gameId, accountKey, ScreenMessageInfo.DETAIL_PAGE)
        }

        // Only show the toast once per game
        if (lastInteractiveId != gameId) {
            shouldShowInteractivePlayerAvailableToast = true
            lastInteractiveId = gameId
        }
    }

    /**
     * Decides between a parental-control placeholder title and the real title and subtitle. Each
     * title is also mirrored into its fullscreen toolbar counterpart.
     */
    internal fun configureTitles(program: Program) {
        val metaVisibility = program.programMetaVisibility

        // If we're not allowed to show the title, show a placeholder title instead
        if (metaVisibility != null && !metaVisibility.shouldShowTitle) {
            titleView.text = ResourceUtils.getStringFromRes(context, R.string.parental_control_program_title)
            titleView.visibility = View.VISIBLE
            fullscreenTitleView.text = titleView.text
            subTitleView.visibility = View.GONE
            fullscreenSubTitleView.text = ""

            // Constrain the end of the date text view to the start of the icons metadata view
            (dateTimeView.parent as ConstraintLayout).notNull { constraintLayout ->
                ConstraintSet().apply {
                    // Cloning first copies the layout's existing constraints, so applyTo changes
                    // only the date view's end connection instead of dropping the others.
                    clone(constraintLayout)
                    connect(R.id.channel_meta_datetime, ConstraintSet.END, R.id.channel_meta_icons, ConstraintSet.START)
                    applyTo(constraintLayout)
                }
            }

            return
        }

        // A null title leaves whatever title text was shown before.
        program.title.notNull { title ->
            titleView.text = title
            titleView.visibility = View.VISIBLE

            fullscreenTitleView.text = title
        }

        // Only episodes of a series have a subtitle
        if (!program.isEpisodeOfSeries) {
            subTitleView.visibility = View.GONE
            fullscreenSubTitleView.text = ""
            fullScreenViews.remove(subTitleView)
            return
        }

        // Format and set the subtitle
        val subTitle = formatEpisodeSeasonTitleWithSpace(program.seasonNumber, program.episodeNumber, program.episodeTitle)
        TextViewUtils.showTextViewWithText(subTitleView, subTitle)
        fullscreenSubTitleView.text = subTitle
    }

    /**
     * Sets the synopsis and the actors line independently. Each is governed by its own flag on
     * programMetaVisibility, and a missing visibility object allows both.
     */
    internal fun configureDescription(program: Program) {
        val metaVisibility = program.programMetaVisibility
        // A hidden synopsis empties the text and hides the view, so a synopsis from an earlier
        // program is not left on screen.
        if (metaVisibility != null && !metaVisibility.shouldShowSynopsis) {
            synopsisView.text = ""
            synopsisView.visibility = View.GONE
        } else {
            program.synopsis.notNull {
                synopsisView.text = it
                synopsisView.visibility = View.VISIBLE
            }
        }

        val metaVisibilityActors = program.programMetaVisibility
        if (metaVisibilityActors == null || metaVisibilityActors.shouldShowActors) {
            // Example: actors [X, Y] produce the bold stars label, then a space, then "X, Y".
            program.actors.notNull {
                val boldStars: SpannableStringBuilder =
                    StringUtils.getBoldSpannableStringBuilder(context.resources.getString(R.string.detail_stars))
                boldStars.append(" ").append(TextUtils.join(", ", it))
                synopsisSubView.text = boldStars
                synopsisSubView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles the record button's loading indicator, for example while a recording request is in
     * flight.
     */
    fun setRecordButtonLoadingState(isLoading: Boolean) {
        recordButton.loadingState = isLoading
    }

    fun showThumbnail() {
        thumbnailView.visibility = View.VISIBLE
    }

    fun hideThumbnail() {
        thumbnailView.visibility = View.GONE
    }

    /**
     * Loads the URL into the thumbnail and makes it visible, independent of the locked-image check
     * in setMeta.
     */
    fun setThumbnailImage(imgUrl: String) {
        Glide.with(context)
                .load(imgUrl)
                .into(thumbnailView)
        thumbnailView.visibility = View.VISIBLE
    }

    /**
     * Shows the toast at most once per arming. The flag is cleared even if the user never taps the
     * action. onOpenInteractivePlayer runs only from the toast's action.
     */
    fun showInteractivePlayerAvailable(onOpenInteractivePlayer: () -> Unit) {
        if (shouldShowInteractivePlayerAvailableToast) {
            context.notNull { context ->
                BrinetixToast.Builder(context, rootView).apply {
                    textStringRes = R.string.player_detail_interactive_player_toast_description
                    actionTextStringRes = R.string.player_detail_interactive_player_toast_action
                    showOnPlayer = true
                    show { onOpenInteractivePlayer() }
                }
            }
            shouldShowInteractivePlayerAvailableToast = false
        }
    }

    /**
     * Hides only the not-playable overlay; the decoder and subscription labels keep their current
     * visibility.
     */
    fun hidePlayerOverlayWarnings() {
        notPlayablePlayerOverlay.visibility = View.GONE
    }

    fun showDecoderOnlyWarning() {
        decoderWarning.visibility = View.VISIBLE
    }

    fun showNotPlayableOverlay() {
        notPlayablePlayerOverlay.visibility = View.VISIBLE
    }

    fun showSubscriptionWarning() {
        subscriptionWarning.visibility = View.VISIBLE
    }

    /**
     * Pass null to make interactive-player taps do nothing. The value is read at tap time.
     */
    fun setInteractivePlayerButtonClickListener(interactivePlayerButtonClickListener: InteractivePlayerButtonClickListener?) {
        this.interactivePlayerButtonClickListener = interactivePlayerButtonClickListener
    }

    /**
     * Pass null to make record taps do nothing. The value is read at tap time.
     */
    fun setRecordButtonClickListener(recordingButtonClickListener: RecordingButtonClickListener?) {
        this.recordingButtonClickListener = recordingButtonClickListener
    }
}
