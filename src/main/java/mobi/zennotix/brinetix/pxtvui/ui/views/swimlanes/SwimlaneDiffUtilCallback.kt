/*
 * DiffUtil callback that matches swimlane items by id. The constructor takes the new list first
 * and the old list second.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes

import androidx.recyclerview.widget.DiffUtil

import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem

class SwimlaneDiffUtilCallback(var newSwimlaneItems: List<SwimlaneItem>, var oldSwimlaneItems: List<SwimlaneItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldSwimlaneItems.size
    }

    override fun getNewListSize(): Int {
        return newSwimlaneItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldSwimlaneItems[oldItemPosition].id == newSwimlaneItems[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Returning false means every item matched by id is reported as changed, so it is rebound
        // rather than skipped.
        return false
    }
}
