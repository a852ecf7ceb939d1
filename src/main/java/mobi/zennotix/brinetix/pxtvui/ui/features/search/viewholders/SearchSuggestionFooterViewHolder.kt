/*
 * Shows the suggestion footer as the search_for string with {{search_input}} replaced by the
 * footer's value. For example, the template "Search for {{search_input}}" with the value "news"
 * gives "Search for news".
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders

import android.view.View
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchSuggestionFooterBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestionFooter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SearchSuggestionFooterViewHolder(itemView: View) :
    BaseViewHolder<SearchSuggestionFooter>(itemView) {

    private val binding = ListItemSearchSuggestionFooterBinding.bind(itemView)

    override fun bindData(suggestionFooter: SearchSuggestionFooter?) {
        suggestionFooter.notNull {
            // Every occurrence of the token is replaced; a string without the token is shown as
            // is.
            binding.textviewSuggestion.text = itemView.context.getString(R.string.search_for)
                .replace("{{search_input}}", it.value)
        }
    }
}
