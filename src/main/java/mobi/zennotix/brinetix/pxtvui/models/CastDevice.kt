package mobi.zennotix.brinetix.pxtvui.models

/**
 * A device that media can be cast to, as listed in the device selection.
 */
open class CastDevice(var id: String? = null, var name: String? = null)
