/*
 * Channel tile type that carries no data of its own.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

open class ChannelTile protected constructor() : DynamicContentTile()
