/*
 * One tutorial step: its screen, its title string resource and the views it highlights.
 */
package com.galvimex.onrewind.ui.tutorial2

import androidx.annotation.StringRes
import com.galvimex.onrewind.domain.entity.TutorialScreen

class TutorialPageInfo(val screen: TutorialScreen, @StringRes val text: Int, val viewInfos: List<HighlightViewInfo> = emptyList())
