/*
 * Fills a player detail screen's metadata views from an `Airing`: channel logo, date and time,
 * live badge, icons, record and interactive-player buttons, titles, synopsis, actors and
 * thumbnail. `setMeta` is the entry point; it sets up the buttons, then calls `configureTitles`
 * and `configureDescription` only when the airing has a program. All views are looked up from
 * `rootView` once, at construction. Two flags set during `setMeta` are read later: `showThumbnail`
 * and `hideThumbnail` toggle the future-game overlay, and `showInteractivePlayerAvailable` shows a
 * toast once per new game id. Click listeners are stored by setters and read only at click time,
 * so they may be set before or after `setMeta`.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.airing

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
import androidx.constraintlayout.widget.Group
import com.airbnb.paris.extensions.style
import com.bumptech.glide.Glide
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.views.hide
import mobi.zennotix.brinetix.pxtvui.extensions.views.show
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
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
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

/**
 * `context` is nullable and mutable. When it is null, the logo image is not loaded, the toast is
 * not shown and the actors line loses its bold label.
 */
class AiringMetadataHelper(var context: Context?, val rootView: ConstraintLayout) {
    private val titleView: TextView = rootView.findViewById(R.id.airing_meta_title)

    private val fullscreenToolbar: Toolbar = rootView.findViewById(R.id.toolbar_fullscreen)
    private val fullscreenToolbarBackground: View = rootView.findViewById(R.id.toolbar_fullscreen_background)
    private val fullscreenTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_title)

    internal val channelLogoView: ImageView = rootView.findViewById(R.id.airing_meta_channellogo)

    private val subTitleView: TextView = rootView.findViewById(R.id.airing_meta_subtitle)
    private val fullscreenSubTitleView: TextView = rootView.findViewById(R.id.fullscreen_toolbar_subtitle)
    private val dateTimeView: TextView = rootView.findViewById(R.id.airing_meta_datetime)
    private val isLiveView: TextView = rootView.findViewById(R.id.airing_meta_live)
    private val synopsisView: TextView = rootView.findViewById(R.id.airing_meta_synopsis)
    private val synopsisSubView: TextView = rootView.findViewById(R.id.airing_meta_synopsis_subtext)
    private val iconsMetadataView: IconsMetadataView = rootView.findViewById(R.id.airing_meta_icons)
    private val iconHelper = IconHelper()
    private var interactivePlayerButton: LinearLayout = rootView.findViewById(R.id.button_request_interactive_player)
    private val recordButton: ImageTextButton = rootView.findViewById(R.id.airing_meta_btnrecord)
    private val notPlayablePlayerOverlay: ConstraintLayout = rootView.findViewById(R.id.view_overlay_not_playable)
    private val futureInteractivePlayerOverlay: Group = rootView.findViewById(R.id.group_future_interactive_player_overlay)
    private val decoderWarning: WarningLabel = rootView.findViewById(R.id.warning_decoder)
    private val subscriptionWarning: WarningLabel = rootView.findViewById(R.id.warning_subscription)

    /**
     * Armed when a current airing brings a game id different from `lastInteractiveId`. Cleared
     * after a toast attempt, or when an airing has no game.
     */
    private var shouldShowInteractivePlayerAvailableToast: Boolean = false
    /**
     * True only when the airing has a game and its start lies in the future. `showThumbnail` and
     * `hideThumbnail` read it to keep the overlay in step with the thumbnail.
     */
    private var shouldShowFutureInteractivePlayerOverlay: Boolean = false
    /**
     * Holds the game id for which the toast was last armed, so refreshing the same airing does not
     * show the toast again.
     */
    private var lastInteractiveId: String = ""

    /**
     * Both listeners are called through `?.`, so a click with no listener set does nothing.
     */
    private var recordingButtonClickListener: RecordingButtonClickListener? = null
    private var interactivePlayerButtonClickListener: InteractivePlayerButtonClickListener? = null

    /**
     * Public and mutable list, so callers can add to or toggle the full-screen views.
     */
    val fullScreenViews = mutableListOf(fullscreenToolbar, fullscreenToolbarBackground)
    val thumbnailView: ImageView = rootView.findViewById(R.id.meta_thumbnail)

    fun setMeta(metadataObject: Airing) {

        // Channel logo
        metadataObject.channel?.smallLogoUrl.notNull { smallLogoUrl ->
            context.notNull {
                Glide.with(it).load(smallLogoUrl).into(channelLogoView)
            }
            // Visibility changes only when a logo URL exists; with no URL, the view keeps whatever
            // state an earlier airing left.
            channelLogoView.visibility = View.VISIBLE
        }

        // DateTime
        dateTimeView.text = DateFormat.formatDayAndStartAndEndWithSeparator(context, metadataObject.start, metadataObject.end)
        dateTimeView.visibility = View.VISIBLE

        // Live
        isLiveView.visibility = if (metadataObject.live) View.VISIBLE else View.GONE


        // Icons
        iconsMetadataView.setIcons(iconHelper.assembleIconsList(metadataObject))

        // Record button
        val hasRecordTextRes = ResourceUtils.getRecordingButtonText(metadataObject).let {
            // Zero means no record button applies to this airing; Android never assigns zero as a
            // resource id. The true or false result decides the interactive button's style.
            if (it != 0) {
                // The listener is reinstalled on each call, but the field is read only on click,
                // so a listener set later is still used.
                recordButton.setOnClickListener { recordingButtonClickListener?.onRecordButtonClicked() }
                recordButton.setTextResource(it)
                recordButton.visibility = View.VISIBLE
                true
            } else {
                recordButton.visibility = View.GONE
                false
            }
        }

        // Interactive player button
        configureInteractivePlayerButton(metadataObject, hasRecordTextRes)

        // Without a program, the titles, synopsis and thumbnail are left exactly as an earlier
        // call set them.
        metadataObject.program.notNull {
            configureTitles(it)
            configureDescription(it)

            // Only an explicit false locks the image; a missing visibility object or a null flag
            // loads the photo.
            if (it.programMetaVisibility?.shouldShowImages == false) {
                thumbnailView.setImageResource(R.drawable.img_placeholder_locked)
            } else {
                ImageViewUtils.loadUriInImageView(thumbnailView,
                        it.photoUrl ?: "",
                        ImageViewUtils.PlaceholderType.Landscape,
                        null)
            }
        }
    }

    private fun configureInteractivePlayerButton(airing: Airing, hasRecordButton: Boolean) {
        val gameId = airing.interactivePlayerGameId
        val accountKey = airing.interactivePlayerAccountKey
        // Both the game id and the account key must be non-blank. Otherwise the button is hidden
        // and any pending toast is disarmed, though an earlier future overlay and its flag stay as
        // they were.
        if (!gameId.isNullOrBlank() && !accountKey.isNullOrBlank()) {
            // A null start counts as not in the future. For example, a start one hour ahead shows
            // the overlay and hides the button, and the toast flag is left untouched.
            shouldShowFutureInteractivePlayerOverlay = airing.start?.after(Date(System.currentTimeMillis())) ?: false
            if (shouldShowFutureInteractivePlayerOverlay) {
                interactivePlayerButton.visibility = View.GONE
                futureInteractivePlayerOverlay.show()
            } else {
                // When a record button sits beside it, the interactive button takes the Straight
                // variant of the primary style.
                if (hasRecordButton) {
                    interactivePlayerButton.style(R.style.Pickx_Button_Primary_Straight)
                } else {
                    interactivePlayerButton.style(R.style.Pickx_Button_Primary)
                }
                interactivePlayerButton.visibility = View.VISIBLE
                // `gameId` and `accountKey` are captured as this call's values, so the next
                // `setMeta` replaces them with a new listener.
                interactivePlayerButton.setOnClickListener {
                    interactivePlayerButtonClickListener?.onInteractivePlayerButtonClicked(gameId, accountKey, ScreenMessageInfo.DETAIL_PAGE)
                }

                // Example: refreshing with game "A" twice arms the toast only the first time;
                // switching to "B" arms it again.
                if (lastInteractiveId != gameId) {
                    shouldShowInteractivePlayerAvailableToast = true
                    lastInteractiveId = gameId
                }
            }
        } else {
            interactivePlayerButton.visibility = View.GONE
            shouldShowInteractivePlayerAvailableToast = false
        }
    }

    private fun configureTitles(program: Program) {
        // A missing visibility object or a null flag means the real title is shown.
        val shouldShowTitle = program.programMetaVisibility?.shouldShowTitle ?: true
        if (!shouldShowTitle) {
            // A placeholder title replaces the real one in both the inline and full-screen
            // toolbars, and the subtitle is hidden.
            titleView.text = ResourceUtils.getStringFromRes(context, R.string.parental_control_program_title)
            titleView.visibility = View.VISIBLE
            fullscreenTitleView.text = titleView.text
            subTitleView.visibility = View.GONE
            fullscreenSubTitleView.text = ""
            (dateTimeView.parent as ConstraintLayout).notNull {
                ConstraintSet().apply {
                    clone(it)
                    connect(R.id.airing_meta_datetime, ConstraintSet.END, R.id.airing_meta_icons, ConstraintSet.START)
                    applyTo(it)
                }
            }
        } else {
            // A null title leaves both title views with their previous text.
            program.title.notNull {
                titleView.text = it
                titleView.visibility = View.VISIBLE
                fullscreenTitleView.text = it
            }

            // The subtitle is built from the season number, episode number and episode title, and
            // is shown both inline and in the full-screen toolbar.
            if (program.isEpisodeOfSeries) {
                val subTitle = formatEpisodeSeasonTitleWithSpace(
                        program.seasonNumber, program.episodeNumber, program.episodeTitle)
                TextViewUtils.showTextViewWithText(subTitleView, subTitle)
                fullscreenSubTitleView.text = subTitle
            } else {
                subTitleView.visibility = View.GONE
                fullscreenSubTitleView.text = ""
                fullScreenViews.remove(subTitleView)
            }
        }
    }

    private fun configureDescription(program: Program) {

        // Only an explicit false hides the synopsis. A null synopsis with no hide flag keeps the
        // previous text.
        if (program.programMetaVisibility?.shouldShowSynopsis == false) {
            synopsisView.text = ""
            synopsisView.visibility = View.GONE
        } else {
            program.synopsis.notNull {
                synopsisView.text = it
                synopsisView.visibility = View.VISIBLE
            }
        }

        // `!= false` treats a missing visibility object or a null flag as permission to show
        // actors.
        if (program.programMetaVisibility?.shouldShowActors != false) {
            program.actors.notNull { actors ->
                val starsLabelSpannableStringBuilder = context?.let {
                    StringUtils.getBoldSpannableStringBuilder(it.resources.getString(R.string.detail_stars))
                } ?: SpannableStringBuilder()
                // Example: actors ["A", "B"] give the bold label, then " A, B".
                starsLabelSpannableStringBuilder
                        .append(" ")
                        .append(TextUtils.join(", ", actors))
                synopsisSubView.text = starsLabelSpannableStringBuilder
                synopsisSubView.visibility = View.VISIBLE
            }
        }
    }

    fun setRecordButtonLoadingState(loading: Boolean) {
        // Only forwards the flag to the record button's own loading state.
        recordButton.loadingState = loading
    }

    /**
     * The overlay returns with the thumbnail only for an airing whose game is still in the future.
     */
    fun showThumbnail() {
        thumbnailView.visibility = View.VISIBLE
        if (shouldShowFutureInteractivePlayerOverlay) {
            futureInteractivePlayerOverlay.show()
        }
    }

    fun hideThumbnail() {
        thumbnailView.visibility = View.GONE
        if (shouldShowFutureInteractivePlayerOverlay) {
            futureInteractivePlayerOverlay.hide()
        }
    }

    fun showInteractivePlayerAvailable(onOpenInteractivePlayer: () -> Unit) {
        // The flag is cleared even when context is null, so a skipped toast is not retried until a
        // new game id arms it again.
        if (shouldShowInteractivePlayerAvailableToast) {
            context.notNull {
                // The passed lambda is given to the toast's `show` call and is not called here
                // directly.
                BrinetixToast.Builder(it, rootView).apply {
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
     * This method and the two show methods below only make their view visible; nothing in this
     * class hides these views again.
     */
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
     * A null listener turns interactive button clicks into no-ops.
     */
    fun setInteractivePlayerButtonClickListener(interactivePlayerButtonClickListener: InteractivePlayerButtonClickListener?) {
        this.interactivePlayerButtonClickListener = interactivePlayerButtonClickListener
    }

    /**
     * Stored for lookup when the record button is clicked; null turns clicks into no-ops.
     */
    fun setRecordButtonClickListener(recordingButtonClickListener: RecordingButtonClickListener?) {
        this.recordingButtonClickListener = recordingButtonClickListener
    }
}
