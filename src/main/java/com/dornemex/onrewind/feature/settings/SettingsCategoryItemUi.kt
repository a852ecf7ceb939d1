/*
 * Describes the rows of the settings category list. Each row turns onClick() into a call of the
 * lambda it was built with; a Category passes its stored screen, so one handler can route every
 * category.
 */
package com.dornemex.onrewind.feature.settings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.Label

@Swift
sealed class SettingsCategoryItemUi {

    abstract val title: Label

    abstract fun onClick()

    data class Category(
        val id: String,
        override val title: Label,
        val value: Label,
        val arrow: ImageKMM,
        private val screen: SettingsState.SettingScreen,
        private val _onClick: (screen: SettingsState.SettingScreen) -> Unit,
    ) : SettingsCategoryItemUi() {
        override fun onClick() {
            _onClick(screen)
        }
    }

    data class Tutorial(
        override val title: Label,
        val tutorialButton: ButtonKMM,
        private val _onClick: () -> Unit,
    ) : SettingsCategoryItemUi() {
        /**
         * Declared in the body rather than the constructor, so it stays out of equals, hashCode
         * and copy.
         */
        val id = "Tutorial"
        override fun onClick() {
            _onClick()
        }
    }

}
