package mobi.zennotix.brinetix.pxtvui.models

/**
 * A back-end environment that can be chosen in the (developer) environment selection.
 */
open class Environment(var name: String? = null)
