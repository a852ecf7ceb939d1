/*
 * Adds a retry call to PlayerWrapper, invoked by the wrapped presenter when retry is clicked.
 */
package com.galvimex.onrewind.ui.player

import com.galvimex.dioptra.wrapper.PlayerWrapper

interface OnRewindPlayerWrapper : PlayerWrapper {
    fun retry()
}
