/*
 * TabLayout subclass that pads its first child, the tab holder, by a third of its width on each
 * side and gives every tab at least that width, so edge tabs can scroll into the middle third. It
 * remembers the selected position across removeAllTabs, and reselectTab selects it again in a
 * posted runnable.
 */
package com.galvimex.onrewind.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout

/**
 * Tab layout that will always select item from center
 */
class CenteringTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    private var lastSelectedTabPosition = -1

    companion object

    private fun reselectTab(index: Int) {
        post {
            getTabAt(index)?.select()
        }
    }

    override fun getSelectedTabPosition() =
        super.getSelectedTabPosition().takeIf { it != -1 } ?: lastSelectedTabPosition

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val tabHolder = getChildAt(0) as ViewGroup
        // Example: a width of 900 gives 300px of padding on each side and a 300px minimum width
        // for each tab.
        tabHolder.setPaddingRelative(width / 3, 0, width / 3, 0)
        val minWidth = width / 3
        tabHolder.children.forEach { if (it.minimumWidth != minWidth) it.minimumWidth = minWidth }
    }

    override fun removeAllTabs() {
        lastSelectedTabPosition = selectedTabPosition
        super.removeAllTabs()
    }

    fun reselectTab() {
        reselectTab(selectedTabPosition)
    }
}
