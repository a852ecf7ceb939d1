package mobi.zennotix.brinetix.pxtvui.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt

/**
 * A TabLayout that follows its pager while it is dragged and remembers the page that is mostly
 * shown, so a screen can restore it.
 */
class BrinetixTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * The page that covers most of the pager, e.g. position 1 at offset 0.6 gives 2.
     */
    var currentPosition: Int = 0
        private set

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = (position + positionOffset).roundToInt()
        setScrollPosition(position, positionOffset, true)
    }
}
