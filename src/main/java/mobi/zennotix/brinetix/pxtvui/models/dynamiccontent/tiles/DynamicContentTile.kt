package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

/**
 * Base model class for a tile in dynamic content
 */
open class DynamicContentTile {
}
