/*
 * Binds Marker items to event rows in a RecyclerView, using BaseArrayAdapter with a diff config
 * built from MarkerDiffCallback. During onBind, each row stores its marker in the item view's tag.
 * One shared click listener is attached to every row in onCreateViewHolder; it reads that tag back
 * and forwards the marker to callbacks.onEventClick. Setting likeEnabled or shareEnabled to a new
 * value rebinds all rows.
 */
package com.galvimex.onrewind.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.ui.base.adapter.BaseArrayAdapter
import com.galvimex.onrewind.ui.bindings.ImageBindings

class EventsAdapter : BaseArrayAdapter<Marker, EventsAdapter.EventViewHolder>(
    getDefaultAsyncDifferConfig(MarkerDiffCallback())
) {

    var callbacks: EventsView.Callbacks? = null

    /**
     * Setting the same value returns early, so repeated sets don't cause a full rebind.
     */
    var likeEnabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    var shareEnabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override val hasInnerClickListener: Boolean
        get() = false

    override fun onBind(holder: EventViewHolder, position: Int) {
        val marker = getItem(position)
        with(holder) {
            // The tag is refreshed on each bind because holders are recycled. The click listener
            // depends on it to find the row's marker.
            itemView.tag = marker
            ImageBindings.loadIcon(eventIcon, marker.iconUrl)
            // When there is no challenger, this passes a null URL here and a null name below.
            ImageBindings.loadIcon(challengerIcon, marker.challenger?.pictureUrl)
            // startTime is shown in minutes, rounded up, or blank when it is null.
            EventBindings.millisInMinutes(eventTime, marker.startTime)
            eventType.text = marker.type.name
            eventDesc.text = marker.description
            challengerName.text = marker.challenger?.name?.uppercase()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.onrewind_event_item, parent, false)
            .let(::EventViewHolder)
            .apply { itemView.setOnClickListener(clickListener) }
    }

    /**
     * Created once when the adapter is constructed and shared by all rows. It ignores clicks from
     * views whose id is not smContentView, and tags that are not a Marker.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.smContentView -> {
                val marker = view.tag as? Marker ?: return@OnClickListener
                callbacks?.onEventClick(marker)
            }
        }
    }


    class EventViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val eventIcon: ImageView = root.findViewById(R.id.eventIcon)
        val challengerIcon: ImageView = root.findViewById(R.id.challengerIcon)
        val eventTime: TextView = root.findViewById(R.id.eventTime)
        val eventType: TextView = root.findViewById(R.id.eventType)
        val eventDesc: TextView = root.findViewById(R.id.eventDesc)
        val challengerName: TextView = root.findViewById(R.id.challengerName)


    }

    class MarkerDiffCallback : DiffUtil.ItemCallback<Marker>() {
        /**
         * Identity is the id alone, so a marker whose other fields change but whose id stays the
         * same counts as an update to the same row.
         */
        override fun areItemsTheSame(oldItem: Marker, newItem: Marker) =
            oldItem.id == newItem.id

        /**
         * Repeats the id check and compares challenger by equality, so a change in any listed
         * field causes the row to rebind.
         */
        override fun areContentsTheSame(oldItem: Marker, newItem: Marker) =
            oldItem.id == newItem.id
                    && oldItem.challenger == newItem.challenger
                    && oldItem.description == newItem.description
                    && oldItem.iconUrl == newItem.iconUrl
                    && oldItem.type == newItem.type
                    && oldItem.startTime == newItem.startTime
                    && oldItem.endTime == newItem.endTime
    }
}
