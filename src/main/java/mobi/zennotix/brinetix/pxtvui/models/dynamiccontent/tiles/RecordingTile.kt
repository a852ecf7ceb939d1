package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

/**
 * Empty tile type for recordings, built only through subclasses.
 */
open class RecordingTile protected constructor() : DynamicContentTile()
