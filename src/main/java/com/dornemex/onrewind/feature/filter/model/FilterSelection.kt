/*
 * Optional chosen marker type and challenger id, both null when nothing is picked.
 */
package com.dornemex.onrewind.feature.filter.model

import com.dornemex.onrewind.domain.models.event.MarkerType

data class FilterSelection(
    val selectedMarkerType: MarkerType? = null,
    val selectedChallengerId: String? = null,
)
