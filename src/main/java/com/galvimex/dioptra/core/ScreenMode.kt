/*
 * Whether the player fills the screen or keeps its normal layout.
 */
package com.galvimex.dioptra.core

enum class ScreenMode { FULLSCREEN, NORMAL }
