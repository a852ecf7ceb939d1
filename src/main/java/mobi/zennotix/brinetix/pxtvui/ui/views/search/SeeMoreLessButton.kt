/*
 * A button whose caption switches between the see-more and see-less texts from string resources,
 * prefixed with a plus or a minus sign.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.search

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import mobi.zennotix.brinetix.pxtvui.R

class SeeMoreLessButton : AppCompatButton {

    private val seeMoreString: String
    private val seeLessString: String

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        seeMoreString = context.getString(R.string.search_see_more)
        seeLessString = context.getString(R.string.search_see_less)
        text = "+ ${seeMoreString}"
    }

    /**
     * True shows "+ " before the see-more text and false shows "- " before the see-less text; both
     * strings are loaded once in the constructor.
     */
    fun toggleSeeMoreLess(seeMore: Boolean) {
        val toggleString = if(seeMore) seeMoreString else seeLessString
        text = if(seeMore) "+ $toggleString" else "- $toggleString"
    }
}
