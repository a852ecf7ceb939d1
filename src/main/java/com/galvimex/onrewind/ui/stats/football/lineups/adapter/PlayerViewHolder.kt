/*
 * Binds one player row: the shirt number always, and the name either plain or, with displayIcons,
 * followed by inline icons sized to the name's font. The decorated text is built once per
 * PlayerInfoUI and cached in its spannable field, so later binds of that object reuse it. Font
 * metrics are measured lazily from the name TextView and kept for the holder's lifetime. addIcon
 * relies on getBitmap to scale each drawable to that text height.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import com.galvimex.onrewind.ui.stats.football.lineups.entity.PlayerInfoUI
import kotlin.math.roundToInt

class PlayerViewHolder(root: View, private val displayIcons: Boolean) : BindableViewHolder<PlayerInfoUI>(root) {

    private val playerNumber = root.findViewById<TextView>(R.id.playerNumber)
    private val playerName = root.findViewById<TextView>(R.id.playerName)

    /**
     * Measured on the first decorated bind and reused afterwards, so later changes to the name's
     * typeface or size are not picked up.
     */
    private var fontMetrics: Paint.FontMetrics? = null

    private fun addIcon(context: Context, builder: SpannableStringBuilder, @DrawableRes iconRes: Int, fontMetrics: Paint.FontMetrics) {
        // The image covers the two middle spaces, leaving one space of padding on each side
        builder.append("    ")
        // Worked example: the name "Ann" plus four spaces has length 7, so the span covers 4 to 6,
        // which is the second and third appended spaces.
        builder.setSpan(ImageSpan(context, getBitmap(context, iconRes, fontMetrics)), builder.length - 4 + 1, builder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun getBitmap(context: Context, @DrawableRes iconRes: Int, fontMetrics: Paint.FontMetrics): Bitmap {
        val d = requireNotNull(context.getDrawable(iconRes))
        // The icon height is 70% of the ascent, which is negative in Paint metrics, hence the
        // minus; an ascent of -20 gives 14 px.
        val desiredSize = -fontMetrics.ascent * 0.7f
        // This is the scaled width that keeps the aspect ratio: a 24x16 drawable drawn 14 high
        // becomes 21 wide.
        val scale = d.intrinsicWidth * desiredSize / d.intrinsicHeight
        // The bitmap is taller than the drawn icon by fontMetrics.bottom, so the space below the
        // icon stays transparent.
        val bitmap = Bitmap.createBitmap(scale.toInt(), (desiredSize + 0 + fontMetrics.bottom).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        d.setBounds(0, 0, scale.roundToInt(), desiredSize.roundToInt())
        d.draw(canvas)
        return bitmap
    }

    override fun onBind(data: PlayerInfoUI) {
        playerNumber.text = data.shirtNumber

        if (displayIcons) {
            // Reuses text cached by an earlier bind of this same data object.
            val builder = data.spannable ?: run {
                val spannable = SpannableStringBuilder(data.name)

                // The Paint copies the TextView's typeface and size so the metrics match the
                // rendered name.
                val fontMetrics = fontMetrics ?: Paint().apply {
                    typeface = playerName.typeface
                    textSize = playerName.textSize
                }.fontMetrics.also { fontMetrics = it }

                // Only non-goal icons go into this list. Goal decoration is written straight into
                // the spannable inside this block, so it always comes before them.
                val iconResList = mutableListOf<Int>().apply {
                    if (data.goals > 0) {
                        // For two or more goals, a bracketed count follows the icon; for example,
                        // 3 goals gives the icon, then "(3)".
                        addIcon(playerNumber.context, spannable, R.drawable.onrewind_ic_goal, fontMetrics!!)
                        if (data.goals > 1) {
                            // Each bracket gets its own span instance, because setting the same
                            // span object again would move it rather than add a second one.
                            val textBracketStyle = TextAppearanceSpan(playerName.context, R.style.OnRewind_Lineups_PlayerShirt_Goals)
                            val textBracketEndStyle = TextAppearanceSpan(playerName.context, R.style.OnRewind_Lineups_PlayerShirt_Goals)
                            val textValueStyle = TextAppearanceSpan(playerName.context, R.style.OnRewind_Lineups_PlayerShirt_Goals_Value)
                            val goalsS = data.goals.toString()
                            // append returns the builder, so each span is set right after its own
                            // text: one character for a bracket, and goalsS.length characters for
                            // the number.
                            spannable.append("(").setSpan(textBracketStyle, spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.append(goalsS).setSpan(textValueStyle, spannable.length - goalsS.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.append(")").setSpan(textBracketEndStyle, spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    if (data.hasYellowCard) {
                        add(R.drawable.onrewind_ic_yellow_card)
                    }
                    if (data.isSubstitutedIn) {
                        add(R.drawable.onrewind_ic_sub_in)
                    }
                    if (data.isSubstitutedOut) {
                        add(R.drawable.onrewind_ic_sub_out)
                    }
                    if (data.hasRedCard) {
                        add(R.drawable.onrewind_ic_red_card)
                    }
                }
                // Icons are appended in a fixed order: yellow card, sub in, sub out, red card.
                for (iconRes in iconResList) {
                    addIcon(playerNumber.context, spannable, iconRes, fontMetrics!!)
                }
                // Storing the result on the data makes the next bind take the cached branch. The
                // block also yields it as builder.
                spannable.apply {
                    data.spannable = this
                }
            }
            playerName.text = builder
        } else {
            // Without icons, the plain name is set and no cache is written.
            playerName.text = data.name
        }
    }
}
