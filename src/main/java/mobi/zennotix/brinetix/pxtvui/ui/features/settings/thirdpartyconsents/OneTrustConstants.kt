package mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents

/**
 * Specific constants used by the app for OneTrust SDK
 */
object OneTrustConstants
