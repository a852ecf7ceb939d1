package mobi.zennotix.brinetix.pxtvui.ui.features.splash

/**
 * Single-method interface, so callers can pass a Kotlin lambda.
 */
fun interface RemoteConfigInitCallback {

    /**
     * Gives the result of the initialization of the remote configuration.
     */
    fun initCompleted(availabilityOfNewConsents: Boolean)


}
