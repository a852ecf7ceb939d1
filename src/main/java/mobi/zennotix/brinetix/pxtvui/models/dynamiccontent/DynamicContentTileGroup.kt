/*
 * Groups tiles with a layout type, an optional title and a flag for incremental loading.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent

import mobi.zennotix.brinetix.pxtvui.enums.DynamicContentTileGroupLayoutType
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile

/**
 * The constructor is protected, so only subclasses can create instances.
 */
open class DynamicContentTileGroup protected constructor(
    val tiles: List<DynamicContentTile>,
    val layoutType: DynamicContentTileGroupLayoutType,
    val title: String?,
    val canPerformIncrementalLoad: Boolean
)
