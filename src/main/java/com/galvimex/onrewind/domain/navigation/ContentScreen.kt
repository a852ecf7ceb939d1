package com.galvimex.onrewind.domain.navigation

/**
 * In the order of the player layout's viewSwitcher children.
 */
enum class ContentScreen { LOADING, ERROR, PLACEHOLDER, PLAYER }
