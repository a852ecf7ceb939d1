/*
 * Shows pages of section items, each page laid out as two rows of at most four item views.
 * `setItems` rebuilds every section with selection flags taken from the current `filterItem` and
 * hands the result to the async differ. `changeFilter` stores a new filter and re-runs `setItems`
 * on the current list. `onBind` splits a page's items into top and bottom rows by orientation, and
 * `bindItems` fills each row through `generateViews`. Item clicks go to
 * `onSectionItemClickListener`; clicks on the page background go to `onOutsideClickListener`.
 */
package com.galvimex.onrewind.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseArrayAdapter
import com.galvimex.onrewind.ui.bindings.ImageBindings
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.FillerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem
import com.galvimex.onrewind.ui.filter.entity.PageSection
import com.galvimex.onrewind.ui.filter.entity.SectionItem
import com.galvimex.onrewind.ui.util.generateViews

class SectionsRecyclerAdapter<T : SectionItem>(private val orientation: MarkersOrientation) :
    BaseArrayAdapter<PageSection<T>, SectionsRecyclerAdapter.SectionViewHolder>(
        BaseArrayAdapter.getDefaultAsyncDifferConfig(PageCallback<T>())
    ) {

    /**
     * Two pages count as the same page when they hold the same ids in the same order, so
     * reordering items makes a different page. Their contents match only when every item is equal
     * position by position.
     */
    class PageCallback<T : SectionItem> : DiffUtil.ItemCallback<PageSection<T>>() {
        override fun areItemsTheSame(oldItem: PageSection<T>, newItem: PageSection<T>): Boolean {
            // The size check comes first so the indexed loop below cannot run past the shorter
            // list.
            if (oldItem.items.size != newItem.items.size) return false
            repeat(oldItem.items.size) {
                if (oldItem.items[it].id != newItem.items[it].id) {
                    return false
                }
            }
            return true
        }

        override fun areContentsTheSame(oldItem: PageSection<T>, newItem: PageSection<T>): Boolean {
            if (oldItem.items.size != newItem.items.size) return false
            repeat(oldItem.items.size) {
                if (oldItem.items[it] != newItem.items[it]) {
                    return false
                }
            }
            return true
        }
    }

    var onSectionItemClickListener: OnSectionItemClickListener<T>? = null

    var onOutsideClickListener: () -> Unit = {}

    override val hasInnerClickListener: Boolean
        get() = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.onrewind_pager_item_picker_section,
                parent,
                false
            )
        )
    }

    override fun onBind(holder: SectionViewHolder, position: Int) {
        // The page root forwards its clicks to the outside listener, while each item view gets its
        // own click listener in `bindItems`.
        holder.itemView.setOnClickListener { onOutsideClickListener() }
        val section = getItem(position)
        val items = section.items

        val topItems: List<SectionItem>
        var bottomItems: List<SectionItem>

        if (orientation == MarkersOrientation.VERTICAL) {
            // In vertical mode items alternate between rows: even indices go on top, odd ones
            // below, each row capped at four, so only the first eight items show. With 7 items the
            // top row gets indices 0, 2, 4, 6 and the bottom row gets 1, 3, 5.
            topItems = items.withIndex()
                .filter { it.index % 2 == 0 }
                .take(4)
                .map { it.value }

            bottomItems = items.withIndex()
                .filter { it.index % 2 == 1 }
                .take(4)
                .map { it.value }

            // pad the shorter bottom row so both rows keep the same column layout
            if (topItems.size != bottomItems.size && bottomItems.isNotEmpty()) {
                // Even indices come first, so the top row can exceed the bottom row by at most
                // one, and one filler evens them out. A lone item leaves the bottom row empty, so
                // that row is hidden instead of padded.
                bottomItems = bottomItems + FillerSectionItem("fill", 1)
            }
        } else {
            // In horizontal mode the first four items go on top and the next four below; items
            // past the eighth are not shown.
            topItems = items.take(4)
            bottomItems = items.drop(4).take(4)
        }

        bindItems(holder.topContainer, topItems, true)
        bindItems(holder.bottomContainer, bottomItems, false)
        holder.bottomContainer.isVisible = bottomItems.isNotEmpty()
    }


    private fun bindItems(layout: LinearLayout, items: List<SectionItem>, top: Boolean) {
        layout.generateViews(
            items.size, {
                it.addView(
                    LayoutInflater.from(it.context)
                        .inflate(R.layout.onrewind_list_item_picker_item, it, false)
                )
            }
        ) { index, root ->
            val item = items[index]
            val marker = item as? MarkerTypeSelectionItem
            // Only a `MarkerTypeSelectionItem` with a non-null `markerType` can be disabled; every
            // other item counts as enabled. Disabled items are dimmed to 20% alpha.
            val isEnabled = marker?.markerType?.isEnabled ?: true
            root.isEnabled = isEnabled
            root.alpha = if (isEnabled) 1.0f else 0.2f
            if (item is FillerSectionItem) {
                // Invisible rather than gone, so the filler keeps its slot and the columns of both
                // rows line up.
                root.isInvisible = true
            } else {
                root.isVisible = true
                val icon = root.findViewById<ImageView>(R.id.icon)
                val text = root.findViewById<TextView>(R.id.text)
                val vDivider = root.findViewById<View>(R.id.separatorLine)
                vDivider.isVisible = item is ChallengerSectionItem

                val padding = root.resources.getDimensionPixelSize(R.dimen.onrewind_picker_item_margin)

                with(vDivider) {
                    // The divider keeps its left and right padding but gets vertical padding only
                    // on its outer edge: top padding in the top row, bottom padding in the bottom
                    // row.
                    setPadding(paddingLeft, if (top) padding else 0, paddingRight, if (top.not()) padding else 0)
                }

                // The activated state mirrors the `isSelected` flag that `setItems` computed from
                // the filter.
                root.isActivated = item.isSelected
                ImageBindings.loadIcon(icon, item.iconUrl, item.defaultIconResId)

                (item.name ?: text.context.getString(item.defaultTextResId)).let {
                    text.text = it
                }
                root.tag = this@SectionsRecyclerAdapter
                // Fillers never reach this branch, so every clickable item came from a
                // `PageSection<T>`, which makes the unchecked cast below hold.
                root.setOnClickListener {
                    @Suppress("UNCHECKED_CAST")
                    onSectionItemClickListener?.onClick(item as T)
                }
            }
        }
    }


    /**
     * The current selection filter, which `setItems` reads when it marks items as selected.
     */
    private var filterItem: PageSectionsView.FilterItem? = null

    /**
     * Re-submits the current list so the selection flags are recomputed against the new filter.
     */
    fun changeFilter(filterItem: PageSectionsView.FilterItem?) {
        this.filterItem = filterItem
        setItems(currentList)
    }

    /**
     * A null list submits an empty list. Only challenger and marker-type items get their selection
     * updated, matched by id, so a null filter deselects them all. With a challenger filter of id
     * 5, only the challenger item with id 5 ends up selected.
     */
    fun setItems(list: List<PageSection<T>>?) {
        val newList = mutableListOf<PageSection<T>>()
        list?.forEach { section: PageSection<T> ->
            val newItems = section.items.map { item: T ->
                when (item) {
                    is ChallengerSectionItem -> item.copy(isSelected = filterItem?.challenger?.id == item.id)
                    is MarkerTypeSelectionItem -> item.copy(isSelected = filterItem?.markerType?.id == item.id)
                    else -> item
                }
            }

            // `map` loses the element type `T`, but each element is either the original item or a
            // `copy` of it.
            @Suppress("UNCHECKED_CAST")
            val newSection = section.copy(newItems as List<T>)
            newList.add(newSection)
        }
        // The differ receives a separate read-only copy rather than the mutable list built here.
        submitList(newList.toList())
    }

    interface OnSectionItemClickListener<T : SectionItem> {
        fun onClick(item: T)
    }

    /**
     * Looks up both row containers once, when the holder is created.
     */
    class SectionViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val topContainer: LinearLayout = root.findViewById(R.id.topContainer)
        val bottomContainer: LinearLayout = root.findViewById(R.id.bottomContainer)
    }

    enum class MarkersOrientation { HORIZONTAL, VERTICAL }

    companion object
}
