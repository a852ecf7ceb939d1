/*
 * Supplies a RecyclerView with an optional series header at position 0, followed by one row per
 * recording. The header's state (series, record button text, visibility, loading flag and click
 * listener) is kept in adapter fields, and `onBindViewHolder` reads it back whenever position 0 is
 * bound. Recording positions map to `recordings` by subtracting `itemOffset`, which is 1 while the
 * header is shown and 0 otherwise. Changes that shift or replace rows refresh the whole list,
 * while header-only changes refresh just position 0.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSeriesDetailsHeaderBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSeriesDetailsRecordingBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.series.Series
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener

/**
 * `recordingClickListener` is a var read at click time, so replacing it also affects rows that are
 * already bound.
 */
class SeriesDetailsRecordingsAdapter(
    var recordingClickListener: SeriesDetailsRecordingAdapterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * View types are 0 for the header and 1 for recordings; `onCreateViewHolder` and
         * `onBindViewHolder` both switch on these two values.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_RECORDING = 1
    }

    /**
     * Toggling the header shifts every recording position by one, which is why the whole data set
     * is refreshed rather than a single item.
     */
    var hasHeader: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var recordButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Only the header row is rebound, so recording rows keep their current views.
            notifyItemChanged(0)
        }
    var recordButtonIsLoading: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }
    private var recordButtonIsVisible: Boolean = false

    var series: Series? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var recordButtonStringRes: Int = -1
    private var recordButtonIconRes: Int = -1
    var indexOfFirstPlannedRecording = -1
    val recordings: MutableList<Recording> = ArrayList()
    /**
     * Clears the list before adding, so the list is replaced rather than appended to. Passing the
     * same items twice therefore leaves one copy of each.
     */
    fun setRecordings(value: List<Recording>) {
        recordings.clear()
        value.notNull { recordings.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * All three values are stored before a single refresh of position 0, so the header never binds
     * with a mix of old and new button state.
     */
    fun setRecordButtonState(recordButtonStringRes: Int, recordButtonIconRes: Int, recordButtonIsVisible: Boolean) {
        this.recordButtonStringRes = recordButtonStringRes
        this.recordButtonIconRes = recordButtonIconRes
        this.recordButtonIsVisible = recordButtonIsVisible
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                SeriesDetailsHeaderViewHolder(ListItemSeriesDetailsHeaderBinding.inflate(inflater, parent, false).root)
            }
            ITEM_VIEW_TYPE_RECORDING -> {
                SeriesDetailsRecordingViewHolder(ListItemSeriesDetailsRecordingBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Only the two declared view types can be created; any other value throws.
                throw UnsupportedOperationException("Unknown item view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                (holder as SeriesDetailsHeaderViewHolder).also {
                    it.bindData(series)
                    it.setRecordState(recordButtonStringRes, recordButtonIsVisible)
                    it.setRecordButtonLoading(recordButtonIsLoading)
                    it.setRecordButtonClickListener(recordButtonClickListener)
                }
            }
            ITEM_VIEW_TYPE_RECORDING -> {
                // Example: with the header shown, position 3 reads `recordings[2]`; without it,
                // position 3 reads `recordings[3]`.
                val recording = recordings[position - itemOffset]
                (holder as SeriesDetailsRecordingViewHolder).also {
                    it.bindData(recording)
                    it.setRecordingClickListener(recordingClickListener)
                    // The whole row gets a debounced listener that reports the recording captured
                    // at bind time. Each rebind replaces the listener, so the row stays in step
                    // with its current data.
                    holder.itemView.setOnClickListener(object : DebounceClickListener() {
                        override fun onClickCallBack(v: View) {
                            recordingClickListener.onRecordingClick(recording)
                        }
                    })
                }
            }
            else -> throw UnsupportedOperationException("Unknown item view type")
        }
    }

    /**
     * Example: 5 recordings with the header shown gives 6 items; with no recordings and the header
     * shown, only the header row remains.
     */
    override fun getItemCount(): Int = recordings.size + itemOffset
    private val itemOffset: Int get() = if (hasHeader) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while `hasHeader` is true; every other
        // position is a recording row.
        return if (hasHeader && position == 0) ITEM_VIEW_TYPE_HEADER else ITEM_VIEW_TYPE_RECORDING
    }
}
