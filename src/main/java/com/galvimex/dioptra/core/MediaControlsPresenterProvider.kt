/*
 * Exposes a media controls presenter whose type implementations may narrow.
 */
package com.galvimex.dioptra.core

interface MediaControlsPresenterProvider<out CONTROLS : MediaControls> {

    val presenter: CONTROLS
}
