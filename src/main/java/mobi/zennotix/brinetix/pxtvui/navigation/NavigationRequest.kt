package mobi.zennotix.brinetix.pxtvui.navigation

import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType

/**
 * Wrapper describing a navigation request, optionally carrying additional context (a target content id
 * or a legacy [PlayerDataType]).
 */
data class NavigationRequest(
    val navigationTarget: NavigationTarget,
    val targetContentId: String? = null,
    val legacyPlayerDataType: PlayerDataType? = null,
)
