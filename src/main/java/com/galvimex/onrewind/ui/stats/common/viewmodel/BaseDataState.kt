/*
 * Holds the data shown on a screen and which of three scenes (loading, content, error) is shown,
 * both as LiveData; only showContentScene replaces the data.
 */
package com.galvimex.onrewind.ui.stats.common.viewmodel

import androidx.lifecycle.MutableLiveData

open class BaseDataState<DATA> {
    enum class Scene {
        LOADING, CONTENT, ERROR
    }

    val contentData: MutableLiveData<DATA?> = MutableLiveData()
    val scene = MutableLiveData<Scene>()

    val selectedScene: Scene?
        get() = scene.value

    init {
        // Starts on CONTENT, so observers see the content scene before any load has run.
        scene.value = Scene.CONTENT
    }

    fun showContentScene(currentData: DATA?) {
        contentData.value = currentData

        scene.value = Scene.CONTENT
    }

    fun showErrorScene() {
        scene.value = Scene.ERROR
    }

    fun showNoDataScene() {
        showErrorScene()
    }

    fun showLoadingScene() {
        scene.value = Scene.LOADING
    }
}
