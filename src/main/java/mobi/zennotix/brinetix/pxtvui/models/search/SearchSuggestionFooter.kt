/*
 * Adds no state to SearchSuggestion; only its distinct type sets it apart.
 */
package mobi.zennotix.brinetix.pxtvui.models.search

class SearchSuggestionFooter(value: String) : SearchSuggestion(value)
