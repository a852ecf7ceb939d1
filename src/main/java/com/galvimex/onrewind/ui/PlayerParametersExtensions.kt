/*
 * True when a wrapper class name was set on the parameters.
 */
@file:JvmName("PlayerParametersKt")

package com.galvimex.onrewind.ui

inline fun PlayerParameters.hasWrapper(): Boolean {
    return wrapperClassName != null
}
