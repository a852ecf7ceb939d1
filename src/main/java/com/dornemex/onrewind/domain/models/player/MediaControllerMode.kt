/*
 * Two controller modes, enriched or normal, with no behaviour attached here.
 */
package com.dornemex.onrewind.domain.models.player

import com.galvimex.rooibos.Swift

@Swift
enum class MediaControllerMode {
    ENRICHED,
    NORMAL
}
