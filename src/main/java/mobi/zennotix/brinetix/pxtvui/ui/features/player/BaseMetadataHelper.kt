/*
 * Builds labelled metadata text for player detail views. Cast and director lists become a
 * string-resource label followed by comma-joined names. Available languages are either written
 * into a TextView or the view is hidden.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatTextToStartWithBoldTextByResourceId

open class BaseMetadataHelper {

    fun composeCastList(
        context: Context,
        cast: List<String>
    ): String {
        val label = context.resources.getString(R.string.detail_stars)
        return composeCommaSeparatedList(label, cast)
    }

    fun composeDirectorsList(
        context: Context,
        directors: List<String>
    ): String {
        val label = context.resources.getString(R.string.detail_director)
        return composeCommaSeparatedList(label, directors)
    }

    /**
     * Puts one space after the label, then joins the items with ", "; label L with ["A", "B"]
     * gives "L A, B", and an empty list gives "L " with a trailing space.
     */
    private fun composeCommaSeparatedList(
        label: String,
        textItems: List<String>
    ): String {
        return StringUtils.getBoldSpannableStringBuilder(label)
            .append(" ")
            .append(TextUtils.join(", ", textItems))
            .toString()
    }

    fun bindAvailableLanguages(
        languagesTextView: TextView,
        subtitlesForFullEpisodeText: String?,
        textviewStringResource: Int
    ) {
        // Null and empty text both hide the view. VISIBLE is set again on the other branch because
        // an earlier call may have left the view GONE.
        if (!subtitlesForFullEpisodeText.isNullOrEmpty()) {
            languagesTextView.visibility = View.VISIBLE
            val context = languagesTextView.context
            languagesTextView.text = formatTextToStartWithBoldTextByResourceId(
                textviewStringResource,
                subtitlesForFullEpisodeText,
                context
            )
        } else languagesTextView.visibility = View.GONE
    }
}
