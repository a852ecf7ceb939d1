/*
 * Bottom navigation bar that builds its menu from a list of tab items. Items are deduplicated by
 * id, checked against the item limit and stored, then turned into menu entries with an icon and an
 * optional label. Afterwards the label padding is cleared on every item view. On a five-tab bar
 * whose third item is search, the search item is restyled with a larger, raised icon and no label.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlin.math.roundToInt

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem

class BrinetixBottomNavigationView : BottomNavigationView {

    /**
     * Zero-based index, so the third tab. It is used both in tabBarItems and among the menu view's
     * children.
     */
    private val searchTabPosition = 2

    /**
     * The search restyle applies only when the bar has exactly this many items.
     */
    private val numberOfRequiredTabsForSearchWithoutLabel = 5

    /**
     * Holds the deduplicated list from the last successful setTabBarItems call. Entries whose
     * tabBarType is null are kept here even though they get no menu item.
     */
    var tabBarItems: List<TabBarItem> = ArrayList()
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Appends to the existing menu rather than replacing it, so repeated calls add up toward
     * maxItemCount. distinctBy keeps the first item for each id.
     */
    fun setTabBarItems(value: List<TabBarItem>) {
        value.distinctBy { it.id }
            .apply {
                // Example: with a maxItemCount of 5 and 6 distinct items, this throws
                // IllegalArgumentException. The message lists both the raw list and the
                // deduplicated list, joined by " | ".
                if (size > maxItemCount) {
                    throw IllegalArgumentException(
                        "A BottomNavigationView has an upper limit of $maxItemCount tabs, " +
                                "tried to add $size\n" + TextUtils.join(" | ", value) + "\n" +
                                TextUtils.join(" | ", this)
                    )
                }

                // Counts tabs already in the menu. Example: 3 existing plus 3 new with a limit of
                // 5 throws IllegalStateException, and nothing is added.
                if (size + menu.size() > maxItemCount) {
                    throw IllegalStateException(
                        "Trying to add $size new tabs to BottomNavigationView which " +
                                "already has ${menu.size()} tabs. Maximum number of tabs " +
                                "is $maxItemCount"
                    )
                }

                // Assigned only after both checks pass, so a rejected call leaves the previous
                // list in place.
                tabBarItems = this
                forEach {
                    // Items without a tabBarType are silently skipped, which shifts the menu
                    // positions of any later items.
                    val tabBarType = it.tabBarType ?: return@forEach

                    val iconRes = tabBarType.iconResource
                    val navigationId = tabBarType.navigationId

                    // Uses the label resource when present; otherwise the item gets an empty
                    // title.
                    tabBarType.labelResource?.let { labelRes ->
                        menu.add(Menu.NONE, navigationId, Menu.NONE, labelRes)
                            .setIcon(iconRes)
                    } ?: menu.add(Menu.NONE, navigationId, Menu.NONE, "")
                        .setIcon(iconRes)
                }
            }
        // Walks every item view currently in the menu view, not only the new ones.
        removeMenuItemPadding()

        // Example: [home, tv, search, recordings, more] matches. The check reads tabBarItems,
        // while the restyle reads menu view child 2, which holds the same item only if no earlier
        // entry was skipped.
        if (tabBarItems.size == numberOfRequiredTabsForSearchWithoutLabel && tabBarItems[searchTabPosition].tabBarType == TabBarType.SEARCH) {
            updateSearchIcon()
            // Clearing the tint list affects every tab: all icons are drawn in their own drawable
            // colours.
            itemIconTintList = null
        }
    }

    /**
     * Casts child 0 to BottomNavigationMenuView and each of its children to
     * BottomNavigationItemView; a ClassCastException is thrown otherwise. Padding is zeroed only
     * when the large-label view is a TextView.
     */
    private fun removeMenuItemPadding() {
        for (i in 0 until (getChildAt(0) as BottomNavigationMenuView).childCount) {
            ((getChildAt(0) as BottomNavigationMenuView).getChildAt(i) as BottomNavigationItemView)
                .findViewById<View>(R.id.navigation_bar_item_large_label_view)
                .let {
                    if (it is TextView) {
                        it.setPadding(0, 0, 0, 0)
                    }
                }
        }
    }

    /**
     * Hides the label, sets the icon size from the search dimens, and moves the icon up by
     * search_icon_margin pixels, since subtracting from y shifts the view upward.
     */
    private fun updateSearchIcon() {
        val searchItemView =
            (getChildAt(0) as BottomNavigationMenuView).getChildAt(searchTabPosition) as BottomNavigationItemView

        searchItemView.findViewById<TextView>(R.id.navigation_bar_item_large_label_view).apply {
            visibility = GONE
        }

        searchItemView.findViewById<View>(R.id.navigation_bar_item_icon_view).apply {
            val lp = (this.layoutParams as ViewGroup.MarginLayoutParams)
            lp.height = resources.getDimension(R.dimen.search_icon_height).roundToInt()
            lp.width = resources.getDimension(R.dimen.search_icon_width).roundToInt()
            y -= resources.getDimension(R.dimen.search_icon_margin)
        }
    }
}
