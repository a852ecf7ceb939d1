/*
 * Supplies one blank row of fixed height, created in code with full parent width and a height of
 * space pixels, so a list can reserve a gap. It carries no data, and binding only checks that the
 * holder is the blank row's own type.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SearchEmptySpaceAdapter(private val context: Context, private val space: Int) :
    BaseAdapter<Any?, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, space)
        }
        return EmptySpaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {
        if (holder is EmptySpaceViewHolder) {
            holder.bindData(true)
        } else {
            throw IllegalArgumentException(
                    "No view holder to show this data, did you forget to add it to the " +
                            "onBindViewHolder?"
            )
        }
    }

    /**
     * Always exactly one spacer, whatever items the base adapter holds.
     */
    override fun getItemCount() = 1

    inner class EmptySpaceViewHolder(itemView: View) :
        BaseViewHolder<Boolean>(itemView) {

        override fun bindData(data: Boolean?) {}
    }
}
