package mobi.zennotix.brinetix.pxtvui.models.series

/**
 * A recorded or recordable series, shown in the series details header and in swimlanes.
 */
open class Series(
    var id: String? = null,
    var title: String? = null,
    var genre: String? = null,
    var imageUrl: String? = null,
    var channelLogoUrl: String? = null
)
