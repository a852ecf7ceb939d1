/*
 * Holds the two values passed to startSDK when the SDK starts.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

data class ThirdPartyConsentsInitParam(
    val storageLocation: String,
    val domainIdentifier: String,
)
