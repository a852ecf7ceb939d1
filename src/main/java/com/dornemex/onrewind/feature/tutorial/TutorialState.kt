/*
 * Reduced by TutorialFeature; ending clears pages and currentPage but keeps eventInfo, while
 * isActive blocks page rebuilds.
 */
package com.dornemex.onrewind.feature.tutorial

import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.models.event.EventInfo

internal data class TutorialState(
    val pages: List<TutorialScreen> = emptyList(),
    val currentPage: TutorialScreen? = null,
    val eventInfo: EventInfo? = null,
    val isActive: Boolean = false,
)
