/*
 * Wraps the airing results in a single outer row whose view is a nested RecyclerView laid out as a
 * grid. onCreateViewHolder builds that grid with spanCount columns and adds spacing between cells.
 * It asks the shared airingAdapter for each position's view type, so result cards fill one column
 * and the see-more footer fills a whole row. onBindViewHolder then attaches airingAdapter to the
 * nested list, so the inner adapter's own item changes drive what the grid shows.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchConcatBinding
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.decoration.GridItemDecoration

class SearchAiringConcatAdapter(
    private val context: Context,
    val airingAdapter: SearchAiringRecyclerViewAdapter,
    private val spanCount: Int,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ListItemSearchConcatBinding.inflate(layoutInflater, parent, false)

        val recyclerviewConcat = binding.recyclerviewConcat
        val layoutManager = GridLayoutManager(context, spanCount)
        // Type 0 is a result card and type 1 the footer; with spanCount 3, a card takes 1 of the 3
        // columns and the footer takes all 3, so the footer always sits on its own line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (airingAdapter.getItemViewType(position)) {
                    0 -> 1
                    1 -> spanCount
                    else -> 1
                }
            }
        }
        recyclerviewConcat.layoutManager = layoutManager
        binding.recyclerviewConcat.addItemDecoration(GridItemDecoration(
                context.resources.getDimensionPixelOffset(R.dimen.search_airing_item_spacing),
                spanCount,
                false,
        ))

        return ConcatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConcatViewHolder) {
            holder.bindData(airingAdapter)
        } else {
            throw IllegalArgumentException(
                    "No ViewHolder to show this data, did you forget to add it to the " +
                            "onBindViewHolder?"
            )
        }
    }

    /**
     * Always one row, because the whole grid lives inside it.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ConcatViewHolder(private val binding: ListItemSearchConcatBinding) :
        BaseViewHolder<SearchAiringRecyclerViewAdapter>(binding.recyclerviewConcat) {

        override fun bindData(concatAdapter: SearchAiringRecyclerViewAdapter?) {
            binding.recyclerviewConcat.adapter = concatAdapter
        }

    }

}
