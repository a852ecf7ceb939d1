/*
 * A tab holds its tile groups in order, plus an optional title.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent

data class DynamicContentTab(val tileGroups: List<DynamicContentTileGroup>, val title: String?)
