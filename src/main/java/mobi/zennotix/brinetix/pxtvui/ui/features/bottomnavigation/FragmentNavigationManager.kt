package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import mobi.zennotix.brinetix.pxtvui.models.TabBarItem

class FragmentNavigationManager
/**
 * Constructor
 *
 * @param tabBarItems    [TabBarItem]s containing information about our tab bar items
 * @param fragmentManager [FragmentManager] needed to switch between fragments
 */
    (tabBarItems: List<TabBarItem>, //The FragmentManager used for tab and stack management
    private val fragmentManager: FragmentManager
) {

    //A hashmap of stacks representing the visited tabs
    var tabStacks: HashMap<Int, MutableList<String>>

    init {
        tabStacks = HashMap(tabBarItems.size)

        //Initialize our indices hashmap with all possible tab bar types
        for (item in tabBarItems) {
            // Items without a tab bar type get no stack. Calls with their navigation id then do
            // nothing, and isAtRootOfTab returns false for them.
            if (item.tabBarType != null) {
                tabStacks[item.tabBarType!!.navigationId] = ArrayList<String>()
            }
        }
    }

    fun addToTabStack(navigationId: Int, fragmentTag: String) {
        val fragmentTagList: MutableList<String>? = tabStacks[navigationId]
        // An unknown navigation id is ignored without error.
        fragmentTagList?.add(fragmentTag)
    }

    /**
     * Clears a given [tabStacks] in the hashmap. Will remove all indexes except the root (index 0).
     *
     * @param navigationId The stack's navigation id to remove
     */
    fun clear(navigationId: Int) {
        val fragmentTagList: MutableList<String>? = tabStacks[navigationId]

        //Remove all but the root index tag
        fragmentTagList?.apply {
            if (this.isNotEmpty()) {
                // Clearing the subList view removes indices 1 to size-1 from the backing list, so
                // only the root tag remains.
                this.subList(1, this.size).clear()
            }
        }

        // A null name with INCLUSIVE pops every back stack entry, not only the entries belonging
        // to this tab.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun popFromStack(navigationId: Int) {
        val fragmentTagList: MutableList<String>? = tabStacks[navigationId]

        //Remove the last index children tag
        fragmentTagList?.apply {
            if (this.isNotEmpty()) {
                // On a stack with only its root, this removes the root and leaves it empty.
                this.removeAt(this.size - 1)
            }
        }

        fragmentManager.popBackStackImmediate()
    }

    fun isAtRootOfTab(navigationId: Int): Boolean {
        //If the stack contains one item, we are at the root
        val fragmentTagList: MutableList<String>? = tabStacks[navigationId]
        // A missing or empty stack counts as not at root.
        return fragmentTagList != null && fragmentTagList.size == 1
    }

    /**
     * Traverses the *entire* stack until we find a `non-null` item. When an item of the stack
     * isn't found in the [FragmentManager], this item is removed from the stack.
     *
     * @return The tag of the first available [Fragment]
     */
    fun getFirstAvailableFragmentTag(navigationId: Int): String? {
        val fragmentTagList: MutableList<String>? = getIdStack(navigationId)

        // Iterate through our stack in reverse order
        fragmentTagList?.apply {
            // Walking downward lets removeAt(i) drop stale tags without shifting the indices still
            // to be visited. If no fragment is found, the stack ends up empty.
            for (i in size - 1 downTo 0) {
                val tag = fragmentTagList[i]

                val fragment = fragmentManager.findFragmentByTag(tag)

                if (fragment != null) {
                    return tag
                }

                //If the fragment isn't found, remove its entry
                fragmentTagList.removeAt(i)
            }
        }
        return null
    }

    fun isCurrentFragmentTopLevel(): Boolean {
        val listOfTopLevelTabs = listOf(
            "tag_search",
            "tag_live_tv",
            "tag_recordings",
            "tag_my_videos",
            "tag_tv_guide",
            "tag_dynamic_content"
        )

        // Only the first visible fragment, in FragmentManager order, decides the result.
        fragmentManager.fragments.forEach {
            if (it.isVisible)
                return listOfTopLevelTabs.contains(it.tag)
        }

        return false
    }

    fun hidePreviousFragment(): FragmentTransaction {
        // The transaction is returned uncommitted; the caller must commit it.
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach {
            if (!it.isHidden) {
                transaction.hide(it)
            }
        }
        return transaction
    }

    /**
     * Gets the [tabStacks] object from the hashmap by navigation id.
     *
     * @param navigationId The navigation id of the navigation item
     * @return The [tabStacks] of the navigation item
     */
    private fun getIdStack(navigationId: Int): MutableList<String>? {
        return tabStacks[navigationId]
    }

}
