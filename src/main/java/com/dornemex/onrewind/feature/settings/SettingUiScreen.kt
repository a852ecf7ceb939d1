/*
 * Models the three settings screens the UI can show, each holding the items to list, an icon and a
 * back action. back() only forwards to the lambda given at construction, so whoever builds a
 * screen decides what going back does.
 */
package com.dornemex.onrewind.feature.settings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM

@Swift
sealed class SettingUiScreen {

    abstract fun back()

    data class CategoryList(
        val categories: List<SettingsCategoryItemUi>,
        val closeIcon: ImageKMM,
        private val _back: () -> Unit,
    ) : SettingUiScreen() {
        override fun back() {
            _back()
        }
    }

    data class TrackSelection(
        val items: List<TrackItemUi>,
        val backIcon: ImageKMM,
        private val _back: () -> Unit,
    ) : SettingUiScreen() {
        override fun back() {
            _back()
        }
    }

    data class SpeedSelection(
        val items: List<SpeedItemUi>,
        val backIcon: ImageKMM,
        private val _back: () -> Unit,
    ) : SettingUiScreen() {
        override fun back() {
            _back()
        }
    }

}
