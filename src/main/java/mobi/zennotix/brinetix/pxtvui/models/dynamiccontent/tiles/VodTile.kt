package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

/**
 * Empty VOD tile type, built only through subclasses.
 */
open class VodTile protected constructor() : DynamicContentTile()
