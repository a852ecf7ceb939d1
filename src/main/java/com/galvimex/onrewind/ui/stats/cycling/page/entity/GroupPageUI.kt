/*
 * Adapts GroupPageData into a stats page: the fragment is built from its stage and group ids, and
 * the title ignores the context.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

import android.content.Context

import androidx.fragment.app.Fragment

import com.galvimex.onrewind.ui.stats.StatsPageUI
import com.galvimex.onrewind.ui.stats.cycling.page.GroupFragment

class GroupPageUI(data: GroupPageData) : StatsPageUI<GroupPageData>(data) {
    override fun createPage(): Fragment = GroupFragment.newInstance(data.stageId, data.groupId)
    override fun getPageTitle(context: Context): String = data.title
}
