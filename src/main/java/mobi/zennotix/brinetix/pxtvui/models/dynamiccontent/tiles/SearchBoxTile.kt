/*
 * Search box tile type with no data of its own.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

open class SearchBoxTile protected constructor() : DynamicContentTile()
