package mobi.zennotix.brinetix.pxtvui.ui.features.epg

/**
 * Where a channel's airing list was scrolled to: the first visible position and its pixel offset.
 */
data class ChannelScrollParameters(val position: Int, val offset: Int)
