/*
 * Wraps the VOD result list in one row so it can sit inside an outer list. That row holds a nested
 * RecyclerView laid out as a grid of spanCount columns, with spacing taken from a dimension
 * resource. onCreateViewHolder builds that grid once per holder. onBindViewHolder then hands it
 * the vodAdapter passed in, which supplies every result cell.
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

class SearchVodConcatAdapter(
    private val context: Context,
    val vodAdapter: SearchVodRecyclerViewAdapter,
    private val spanCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ListItemSearchConcatBinding.inflate(LayoutInflater.from(context), parent, false)
        // The layout manager and decoration go on a newly inflated view, so each holder gets
        // exactly one decoration. Adding them in bind instead would stack the spacing on every
        // rebind.
        itemBinding.recyclerviewConcat.layoutManager = GridLayoutManager(context, spanCount)
        itemBinding.recyclerviewConcat.addItemDecoration(
            GridItemDecoration(
                context.resources.getDimensionPixelOffset(R.dimen.search_vod_item_spacing),
                spanCount,
                false
            )
        )
        return ConcatViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConcatViewHolder) {
            holder.bindData(vodAdapter)
        } else {
            throw IllegalArgumentException(
                "No ViewHolder to show this data, did you forget to add it to the onBindViewHolder?"
            )
        }
    }

    override fun getItemCount(): Int {
        // Always one row; the number of results is counted by vodAdapter inside it.
        return 1
    }

    inner class ConcatViewHolder(private val binding: ListItemSearchConcatBinding) :
        BaseViewHolder<SearchVodRecyclerViewAdapter>(binding.recyclerviewConcat) {

        override fun bindData(vodAdapter: SearchVodRecyclerViewAdapter?) {
            binding.recyclerviewConcat.adapter = vodAdapter
        }
    }
}
