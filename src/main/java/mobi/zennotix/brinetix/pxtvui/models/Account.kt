package mobi.zennotix.brinetix.pxtvui.models

/**
 * A customer account the user can switch to.
 */
open class Account(var id: String? = null, var accountNumber: String? = null)
