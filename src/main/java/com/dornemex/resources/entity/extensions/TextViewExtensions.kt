/*
 * Binds optional labels, strings, text styles, HTML text and compound drawables onto TextView,
 * EditText and TextInputLayout, skipping work when nothing changed. Text is compared before
 * assignment, while style and drawable resource ids are remembered in view tags
 * (getCachedValue/setCachedValue) so a repeated bind with the same ids returns early. setLabelKMM
 * applies text, then style, then visibility. The HTML path turns a string into a Spanned and swaps
 * each URLSpan for a ClickableSpan that forwards the URL to a callback.
 */
package com.dornemex.resources.entity.extensions

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.TextStyleKMM
import com.dornemex.resources.entity.ui.Label

/**
 * A null label clears the text, keeps the current style and sets GONE; a non-null label sets
 * VISIBLE.
 */
fun TextView.setLabelKMM(label: Label?) {
    setStringKMM(label?.text)
    setTextStyleKMM(label?.style)

    val labelExists = label != null
    // INVISIBLE counts as not visible, so a null label also turns an INVISIBLE view GONE.
    val visibilitySet = visibility == View.VISIBLE

    if (labelExists != visibilitySet) visibility = if (labelExists) View.VISIBLE else View.GONE
}

fun TextView.setStringKMM(kmm: StringKMM?) {
    // A null value or null string becomes "", clearing the text.
    val value = kmm?.getString(context) ?: ""
    // setText notifies TextWatchers even for equal text, so equal text is not reassigned.
    if (text != value) text = value
}

/**
 * A null style leaves the appearance as is; the style id in tag aee_textStyleId makes a repeat
 * with the same style a no-op.
 */
fun TextView.setTextStyleKMM(kmm: TextStyleKMM?) {
    if (kmm == null) return

    val cachedStyleId = getCachedValue(R.id.aee_textStyleId)
    if (cachedStyleId != null && cachedStyleId == kmm.styleResId) return

    TextViewCompat.setTextAppearance(this, kmm.styleResId)
    setCachedValue(R.id.aee_textStyleId, kmm.styleResId)

    // Spacing is read from the same style and set directly; a style lacking either attribute
    // resets it to 0.
    val spacingAttrs = intArrayOf(android.R.attr.lineSpacingExtra, android.R.attr.letterSpacing)
    val a = context.obtainStyledAttributes(kmm.styleResId, spacingAttrs)
    val lineSpacingIndex = spacingAttrs.indexOf(android.R.attr.lineSpacingExtra)
    val letterSpacingIndex = spacingAttrs.indexOf(android.R.attr.letterSpacing)

    val newLineSpacing = a.getDimension(lineSpacingIndex, 0f)
    if (newLineSpacing != lineSpacingExtra) {
        // Multiplier 1f replaces any line spacing multiplier set earlier.
        setLineSpacing(newLineSpacing, 1f)
    }

    val newLetterSpacing: Float = a.getFloat(letterSpacingIndex, 0f)
    // letterSpacing is in ems, a plain float, hence getFloat rather than getDimension.
    if (newLetterSpacing != letterSpacing) letterSpacing = newLetterSpacing

    // The TypedArray must be recycled once read and not touched afterwards.
    a.recycle()
}

/**
 * Unlike setLabelKMM this never changes visibility, and a null label sets the text to null.
 */
fun TextView.setHtmlLabelKMM(label: Label?, onUrlClick: ((Context, String) -> Unit)?) {
    setTextStyleKMM(label?.style)
    setHtmlKMM(label?.text, onUrlClick)
}

fun TextView.setHtmlKMM(kmm: StringKMM?, onUrlClick: ((Context, String) -> Unit)?) {
    val htmlText = kmm?.getString(context)
    val value = htmlText.getHtmlSpanned(onUrlClick)
    if (text != value) text = value
}

/**
 * Example: "<a href=\"x\">go</a>" with a callback yields "go" whose click calls
 * onUrlClick(context, "x"); clicks only reach spans when the TextView has a movement method such
 * as LinkMovementMethod.
 */
fun String?.getHtmlSpanned(onUrlClick: ((Context, String) -> Unit)?): Spanned? {
    if (this == null) return null

    // On API 24+ compact mode separates block elements with single line breaks; older APIs use the
    // legacy parser.
    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }

    // Without a callback the URLSpans stay and keep their default click behaviour.
    if (onUrlClick == null) return spanned

    // A mutable copy is needed so spans can be added and removed.
    val spanBuilder = SpannableStringBuilder.valueOf(spanned)
    spanBuilder.getSpans(0, spanBuilder.length, URLSpan::class.java)
        .forEach { urlSpan ->
            val onClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClick(widget.context, urlSpan.url)
                }
            }
            // Start and end must be read before the URLSpan is removed, since a removed span
            // reports -1.
            spanBuilder.setSpan(
                onClickSpan,
                spanBuilder.getSpanStart(urlSpan),
                spanBuilder.getSpanEnd(urlSpan),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Removing the URLSpan leaves only the callback to handle the click.
            spanBuilder.removeSpan(urlSpan)
        }
    return spanBuilder
}


/**
 * Each null side means no drawable there.
 */
fun TextView.setDrawable(
    start: ImageKMM? = null,
    end: ImageKMM? = null,
    top: ImageKMM? = null,
    bottom: ImageKMM? = null
) {
    setDrawable(
        start = start?.imageResId,
        end = end?.imageResId,
        top = top?.imageResId,
        bottom = bottom?.imageResId
    )
}


/**
 * If any side differs from its tag, all four tags are rewritten and every drawable reloaded.
 * Example: a first call with all nulls matches the empty tags, so drawables set elsewhere stay.
 */
fun TextView.setDrawable(
    @DrawableRes start: Int?,
    @DrawableRes end: Int?,
    @DrawableRes top: Int?,
    @DrawableRes bottom: Int?
) {
    val currentStart = getCachedValue(R.id.aee_startDrawableId)
    val currentEnd = getCachedValue(R.id.aee_endDrawableId)
    val currentTop = getCachedValue(R.id.aee_topDrawableId)
    val currentBottom = getCachedValue(R.id.aee_bottomDrawableId)

    if (start != currentStart || end != currentEnd || top != currentTop || bottom != currentBottom) {
        setCachedValue(R.id.aee_startDrawableId, start)
        setCachedValue(R.id.aee_endDrawableId, end)
        setCachedValue(R.id.aee_topDrawableId, top)
        setCachedValue(R.id.aee_bottomDrawableId, bottom)
        val startDrawable = start?.let { ContextCompat.getDrawable(context, it) }
        val topDrawable = top?.let { ContextCompat.getDrawable(context, it) }
        val endDrawable = end?.let { ContextCompat.getDrawable(context, it) }
        val bottomDrawable = bottom?.let { ContextCompat.getDrawable(context, it) }
        // The relative API takes start, top, end, bottom in that order.
        setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable,bottomDrawable)
    }
}

/**
 * The hint text is always set; the two style tags only skip the appearance work below.
 */
fun TextInputLayout.setLabelKMM(label: Label?, topHintStyle: TextStyleKMM?) {
    val text = label?.text?.getString(context)
    hint = text

    val currentHintStyleId = getCachedValue(R.id.aee_hintStyleId)
    val currentTopHintStyleId = getCachedValue(R.id.aee_topHintStyleId)
    if (currentHintStyleId == label?.style?.styleResId &&
        currentTopHintStyleId == topHintStyle?.styleResId) return

    setTag(R.id.aee_hintStyleId, label?.style?.styleResId)
    setTag(R.id.aee_topHintStyleId, topHintStyle?.styleResId)

    // Sets the text appearance for the hinting (top label) only, if the topHintStyle is set.
    topHintStyle?.let { setHintTextAppearance(it.styleResId) }

    // Applies the label style as hint appearance when it differs from topHintStyle,
    // so it is also used when no topHintStyle is set.
    val currentHintColor = hintTextColor
    // When both styles are equal, the top hint appearance has already been applied.
    if (label?.style?.styleResId != topHintStyle?.styleResId) {
        label?.style?.run { setHintTextAppearance(styleResId) }
    }

    // Sets text colors
    setDefaultHintTextColor(hintTextColor)
    // hintTextColor is the focused color: its value after the label style becomes the unfocused
    // default, and the value saved after topHintStyle is restored as the focused color.
    hintTextColor = currentHintColor
}

/**
 * While focused only the style changes, so typed text is not replaced; otherwise the watcher is
 * detached so the programmatic text change is not reported to it.
 */
fun EditText.setLabelKMM(label: Label?, textWatcher: TextWatcher) {
    if (hasFocus()) setTextStyleKMM(label?.style)
    else {
        removeTextChangedListener(textWatcher)
        setLabelKMM(label)
        addTextChangedListener(textWatcher)
    }

    val labelExists = label != null
    val visibilitySet = visibility == View.VISIBLE

    if (labelExists != visibilitySet) visibility = if (labelExists) View.VISIBLE else View.GONE
}

/**
 * The style goes first; a null label keeps the hint color but clears the hint.
 */
fun EditText.setHintKmm(label: Label?) {
    setHintTextStyleKMM(label?.style)
    hint = label?.text?.getString(context)
}

/**
 * Shares tag aee_hintStyleId with TextInputLayout.setLabelKMM; only textColor is read, and a style
 * without it keeps the current hint color.
 */
fun EditText.setHintTextStyleKMM(kmm: TextStyleKMM?) {
    if (kmm == null) return

    val cachedStyleId = getCachedValue(R.id.aee_hintStyleId)
    if (cachedStyleId != null && cachedStyleId == kmm.styleResId) return
    setCachedValue(R.id.aee_hintStyleId, kmm.styleResId)
    val spacingAttrs = intArrayOf(android.R.attr.textColor)
    val a = context.obtainStyledAttributes(kmm.styleResId, spacingAttrs)

    val newTextColor = a.getColor(
            spacingAttrs.indexOf(android.R.attr.textColor),
            currentHintTextColor)
    setHintTextColor(newTextColor)

    a.recycle()
}
