/*
 * Makes the error ui for any error scene. The scene's name becomes the id, and the text is the
 * default playback error message in the error style.
 */
package com.dornemex.onrewind.kmm.ui

import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label

class CommonErrorUIMapper(private val rp: ResourceProviders) {

    fun mapFrom(errorScene: Scene.Error<*, *>): CommonErrorUI = CommonErrorUI(
        id = errorScene.name,
        text = Label(rp.string.onrewindPlaybackErrorDefaultMessage, rp.style.onrewindErrorText),
    )
}
