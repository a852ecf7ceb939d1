/*
 * Shows one search suggestion row by writing the suggestion's value into textviewSuggestion
 * verbatim, without formatting or highlighting. The holder sets up no click handling of its own.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders

import android.view.View
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchSuggestionBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SearchSuggestionViewHolder(itemView: View) : BaseViewHolder<SearchSuggestion>(itemView) {

    private val binding = ListItemSearchSuggestionBinding.bind(itemView)

    override fun bindData(suggestion: SearchSuggestion?) {
        suggestion.notNull {
            binding.textviewSuggestion.text = it.value
        }
    }
}
