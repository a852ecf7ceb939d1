/*
 * Extension helpers that derive string ids from text values and resolve a color resource to a
 * color int through a Context.
 */
package com.dornemex.resources.entity.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.ui.Label

/**
 * The id is the decimal text of hashCode(), so values with equal hash codes get the same id.
 */
fun StringKMM.getId(): String = this.hashCode().toString()
fun Label.getId(): String = this.text.getId()


fun Context.getColor(color: ColorKMM) = ContextCompat.getColor(this, color.colorResId)
