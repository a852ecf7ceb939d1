/*
 * Single callback fired when a seek or go-live jump finishes.
 */
package com.galvimex.dioptra.wrapper

interface OnSeekCompletedListener {
    fun onCompleted()
}
