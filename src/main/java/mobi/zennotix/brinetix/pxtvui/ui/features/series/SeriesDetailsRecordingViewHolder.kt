/*
 * Fills one recording row on a series details screen from a Recording: the title, a
 * day/start/duration line, a status marker, and icons for age rating, recording state, lock and
 * playability. Binding stores the recording in a field. The more-options listener, attached once
 * in init, reads that field and the listener at click time, so setRecordingClickListener works
 * whether it is called before or after binding.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series

import android.view.View
import com.airbnb.paris.extensions.style
import java.util.concurrent.TimeUnit
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSeriesDetailsRecordingBinding
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ExpirationHelper
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

class SeriesDetailsRecordingViewHolder(private val binding: ListItemSeriesDetailsRecordingBinding) :
    BaseViewHolder<Any?>(binding.root) {
    //<editor-fold desc="ATTRIBUTES">
    private var listener: SeriesDetailsRecordingAdapterClickListener? = null
    /**
     * Null until the first non-null bind, so an early more-options click reports nothing, and it
     * is replaced on each later bind.
     */
    private var recording: Recording? = null

    private val expirationHelper: ExpirationHelper = ExpirationHelper()

    init {
        // Attached once per holder instead of per bind, and reads both fields lazily, so a
        // recycled holder reports the recording it currently shows.
        binding.buttonRecordingsOtherOptions.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                recording?.let {
                    listener?.onRecordingMoreOptionsClick(it)
                }
            }
        })
    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDDEN METHODS">

    override fun bindData(data: Any?) {
        // A non-null value of another type throws ClassCastException, while null reaches the early
        // return below.
        bindData(data as Recording?)
    }

    //</editor-fold>
    //<editor-fold desc="PUBLIC METHODS">
    fun bindData(recording: Recording?) {
        // A null recording leaves the views and the stored recording from the previous bind
        // unchanged.
        if (recording == null) {
            return
        }

        val program = recording.airing?.program
        this.recording = recording

        binding.textviewTitle.also { titleView ->
            val metaVisibility = program?.programMetaVisibility
            // The parental-control title is used when the program is missing, has no visibility
            // info, or forbids the episode title.
            if (program == null || metaVisibility == null || !metaVisibility.shouldShowEpisodeTitle) {
                titleView.setText(R.string.parental_control_program_title)
            } else {
                val programTitle = run {
                    val episodeTitle = program.episodeTitle
                    // An empty episode title counts as absent: with episodeTitle "" and title
                    // "News", the row shows "News" with any season and episode prefix.
                    val nonEmptyEpisodeTitle = if (episodeTitle?.isNotEmpty() == true) {
                        episodeTitle
                    } else {
                        null
                    }
                    nonEmptyEpisodeTitle ?: program.title
                }
                titleView.text = formatEpisodeSeasonTitleWithSpace(
                    program.seasonNumber,
                    program.episodeNumber,
                    programTitle
                )
            }
            // The title looks disabled whenever the recording cannot be watched, even when the
            // real title is shown.
            titleView.isEnabled = recording.canWatch
        }
        // toMinutes truncates, so a runtime of 5,399,999 ms is shown as 89 minutes, not 90.
        binding.textviewDescription.text = DateFormat.formatDayAndStartAndDurationWithSeparator(
            itemView.context,
            recording.start,
            TimeUnit.MILLISECONDS.toMinutes(recording.runtimeMillis.toLong()).toInt()
        )
        binding.textviewLabel.also { label ->
            when {
                // when takes the first match, so a planned recording shows the gray "planned"
                // marker even if it also expires soon.
                recording.isRecordingPlanned -> {
                    TextViewUtils.showTextViewWithText(label, R.string.generic_planned)
                    label.style(R.style.Pickx_TextView_Marker_Gray)
                }
                expirationHelper.expiresSoon(recording.availableUntil) -> {
                    val formattedAvailableUntil = StringUtils.buildFormattedAvailableUntilForSeriesRecording(
                        label.context,
                        recording.availableUntil
                    )
                    TextViewUtils.showTextViewWithText(label, formattedAvailableUntil)
                    label.style(R.style.Pickx_TextView_Marker_Large)
                }
                else -> {
                    // Hidden explicitly so a marker from an earlier bind of this holder does not
                    // linger.
                    label.visibility = View.GONE
                }
            }
        }

        setIconsForRecording(recording)
    }

    //</editor-fold>
    //<editor-fold desc="PRIVATE METHODS">
    private fun setIconsForRecording(recording: Recording) {
        val program = recording.airing?.program
        setAgeCategoryIcon(program?.advisedMinimumAge)

        // Recording View State
        val recordingStateIcon: Int = ResourceUtils.getRecordingStateIcon(recording)
        binding.imageviewIconRecording.also { imageView ->
            ImageViewUtils.showImageViewWithResource(imageView, recordingStateIcon)
            // A state icon id of 0 means no icon, so the view is hidden, although the resource
            // call above still runs first.
            imageView.visibility = if (recordingStateIcon != 0) View.VISIBLE else View.GONE
        }

        // Meta data visibility
        binding.imageviewIconLocked.visibility = if (BooleanUtils.isFalse(program?.programMetaVisibility?.shouldShowStream)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Not Playable
        val hideNotPlayableOverlay = recording.canWatch || !recording.canWatchOnTv
        binding.imageviewIconNotPlayable.visibility = if (hideNotPlayableOverlay) View.GONE else View.VISIBLE
    }

    private fun setAgeCategoryIcon(advisedMinimumAge: AdvisedMinimumAge?) {
        binding.imageviewIconAge.visibility =
            if (advisedMinimumAge?.shouldShowIcon == true) {
                ImageViewUtils.showImageViewWithResource(binding.imageviewIconAge, advisedMinimumAge.iconRes)
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    //</editor-fold>
    //<editor-fold desc="PUBLIC ACCESSOR METHODS">

    fun setRecordingClickListener(listener: SeriesDetailsRecordingAdapterClickListener?) {
        // A null listener makes later more-options clicks do nothing.
        this.listener = listener
    }

    //</editor-fold>
}
