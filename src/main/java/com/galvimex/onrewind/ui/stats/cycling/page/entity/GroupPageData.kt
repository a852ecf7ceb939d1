/*
 * Carries a page's title, its stage and group ids, and whether it is selected.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

class GroupPageData(val title: String, val stageId: String, val groupId: String, val isSelected: Boolean)
