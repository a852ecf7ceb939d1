package mobi.zennotix.brinetix.pxtvui.models.search

/**
 * A search suggestion: the text that is searched for when it is picked.
 */
open class SearchSuggestion(val value: String)
