/*
 * Gathers one event's settings: optional ids, urls and account key, a direct video setup, feature
 * flags, extra streams and source metadata.
 */
package com.dornemex.onrewind.domain.models.event

import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata

data class EventConfiguration(
    val eventId: String?,
    val eventConfigurationUrl: String?,
    val directVideoConfiguration: DirectVideoConfiguration?,
    val gameId: String?,
    val accountKey: String?,
    val isChromecastEnabled: Boolean,
    val isLinearStream: Boolean,
    val hasWrapper: Boolean,
    val streams: List<ExtraStreamInfo>,
    val sourceMetadata: SourceMetadata?
)
