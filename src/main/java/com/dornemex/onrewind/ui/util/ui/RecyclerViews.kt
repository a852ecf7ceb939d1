/*
 * Shared set-up for the SDK's lists and pagers: a CompositeAdapter, a vertical linear layout
 * manager, wiring both onto a RecyclerView, and linking a ViewPager2 to a TabLayout.
 */
package com.dornemex.onrewind.ui.util.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

/**
 * The adapter every cell list of the SDK uses.
 */
fun getDefaultAdapter(): CompositeAdapter = CompositeAdapter()

/**
 * Vertical and not reversed, so items run from top to bottom.
 */
fun getDefaultLayoutManager(context: Context): RecyclerView.LayoutManager =
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

fun RecyclerView.initRecyclerView(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    hasFixedSize: Boolean
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // When true, RecyclerView treats content changes as not changing its own size.
    setHasFixedSize(hasFixedSize)
}

/**
 * Puts the adapter on the pager and ties the tabs to its pages.
 */
fun initViewPager(
    viewPager: ViewPager2,
    viewAdapter: RecyclerView.Adapter<*>,
    tabLayout: TabLayout,
    tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy
) {
    viewPager.adapter = viewAdapter
    // The adapter is set first because TabLayoutMediator.attach throws if the pager has no adapter
    // yet.
    TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
}
