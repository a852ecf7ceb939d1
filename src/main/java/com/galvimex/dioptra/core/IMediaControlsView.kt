/*
 * Exposes a view's seek presenter; the out type lets implementations narrow it.
 */
package com.galvimex.dioptra.core

interface IMediaControlsView<out SEEK : ISeekPresenter> {

    val seekPresenter: SEEK
}
