/*
 * Holds nullable x, y and r floats read from the same-named JSON keys.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class MapCoordinatesOnRewind(
    @SerializedName("x") val x: Float?,
    @SerializedName("y") val y: Float?,
    @SerializedName("r") val r: Float?
)
