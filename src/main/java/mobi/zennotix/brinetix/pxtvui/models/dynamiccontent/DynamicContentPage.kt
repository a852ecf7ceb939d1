/*
 * A page is a list of tabs; its title may be null.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent

data class DynamicContentPage(val tabs: List<DynamicContentTab>, val title: String?)
