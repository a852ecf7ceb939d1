package mobi.zennotix.brinetix.pxtvui.utils.text

import android.content.Context
import androidx.annotation.StringRes

/**
 * The string [titleRes] in bold followed by a space and [text], e.g. "Audio: Dutch, French"
 * with "Audio:" in bold.
 */
fun formatTextToStartWithBoldTextByResourceId(@StringRes titleRes: Int, text: String?, context: Context): CharSequence =
    StringUtils.getBoldSpannableStringBuilder(context.getString(titleRes)).append(" ").append(text ?: "")
