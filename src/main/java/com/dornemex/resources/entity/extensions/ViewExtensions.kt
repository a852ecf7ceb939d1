/*
 * Stores optional Int resource ids in view tags and uses them to skip reapplying a background
 * tint; also sets or clears a plain background from a color resource.
 */
package com.dornemex.resources.entity.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dornemex.resources.entity.ColorKMM

/**
 * An absent or non-Int tag reads as null.
 */
fun View.getCachedValue(id: Int): Int? = getTag(id) as? Int

fun View.setCachedValue(id: Int, value: Int?) = setTag(id, value)

fun View.setBackgroundTintKMM(kmm: ColorKMM?) {
    @ColorRes val colorResId = kmm?.colorResId
    val previousColorResId = getCachedValue(R.id.aee_backgroundTintId)
    // Null equals an empty tag, so a first call with no color keeps any tint already present.
    if (previousColorResId == colorResId) return
    setTag(R.id.aee_backgroundTintId, colorResId)

    val colorStateList: ColorStateList? = if (colorResId == null) null else
        ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
    backgroundTintList = colorStateList
}

fun View.setBackgroundKMM(kmm: ColorKMM?) {
    @ColorRes val colorResId = kmm?.colorResId
    // No cache here; a null color removes the background.
    if (colorResId == null) background = null else setBackgroundResource(colorResId)
}
