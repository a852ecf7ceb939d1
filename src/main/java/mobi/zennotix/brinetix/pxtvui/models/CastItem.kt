package mobi.zennotix.brinetix.pxtvui.models

import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType

/**
 * The item playing on the cast device: what the mini player shows and reopens.
 */
open class CastItem(
    var id: String? = null,
    var title: String? = null,
    var playerDataType: PlayerDataType? = null
)
