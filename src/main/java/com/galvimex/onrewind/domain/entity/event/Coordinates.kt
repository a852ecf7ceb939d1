package com.galvimex.onrewind.domain.entity.event

/**
 * Camera position on the multicam field: x and y as fractions of its size, r its rotation.
 */
data class Coordinates(val x: Float, val y: Float, val r: Float)
