/*
 * The only output event, emitted whenever the tutorial ends.
 */
package com.dornemex.onrewind.feature.tutorial

import com.galvimex.rooibos.Swift

@Swift
sealed class TutorialOutputEvent {

    object Close : TutorialOutputEvent()
}
