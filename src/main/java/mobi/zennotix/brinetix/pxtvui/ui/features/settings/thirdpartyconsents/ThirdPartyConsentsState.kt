/*
 * Records, per consent group, whether the SDK reported a nonzero consent status.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

data class ThirdPartyConsentsState(
    val necessaryAndAnalyticsIsGranted: Boolean,
    val personalizedCookiesIsGranted: Boolean,
    val targetedAdvertisingIsGranted: Boolean,
)
