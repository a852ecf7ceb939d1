package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

/**
 * Callback that can be used to trigger the onClose behavior of the third party consents
 */
fun interface ThirdPartyConsentsClosedCallback {
    /**
     * Triggered once the third party consents views are dismissed
     */
    fun thirdPartyConsentsAreClosed()
}
