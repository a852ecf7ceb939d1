package mobi.zennotix.brinetix.pxtvui.models

/**
 * A registered device of the user, as listed for removal.
 */
open class Device(var name: String? = null)
