/*
 * A RecyclerView that owns a private EventsAdapter in a vertical linear layout. It passes markers,
 * the like and share flags, and click callbacks straight through to that adapter.
 */
package com.galvimex.onrewind.ui.events

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.domain.entity.event.Marker

class EventsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The value is held only on the adapter, so reading it returns whatever the adapter currently
     * has.
     */
    var callbacks: Callbacks?
        get() = itemAdapter.callbacks
        set(callbacks) {
            itemAdapter.callbacks = callbacks
        }

    /**
     * This must stay above the init block, because Kotlin runs property initializers and init
     * blocks in declaration order, and init attaches this adapter.
     */
    private val itemAdapter = EventsAdapter()

    init {
        layoutManager = LinearLayoutManager(context).apply {
            initialPrefetchItemCount = 7
            isItemPrefetchEnabled = true
        }
        adapter = itemAdapter
    }

    /**
     * Passes the list, including null, to the adapter's submitList unchanged.
     */
    fun setEvents(events: List<Marker>?) {
        itemAdapter.submitList(events)
    }

    fun setLikeEnabled(enabled: Boolean) {
        itemAdapter.likeEnabled = enabled
    }

    fun setShareEnabled(enabled: Boolean) {
        itemAdapter.shareEnabled = enabled
    }

    interface Callbacks {
        fun onEventClick(marker: Marker)
    }
}
