/*
 * Shows a horizontally paged list of period cells, with a title, a close button and a page
 * indicator, all styled from a PeriodSelectorViewState. The init block inflates the layout, hooks
 * the recycler to the shared adapter, the page indicator and a pager snap helper. It also sends
 * taps on the close button and on the view itself to the current state's close. setState keeps the
 * state, submits its cells and restyles the view.
 */
package com.dornemex.onrewind.ui.periodselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindViewPeriodSelectorBinding
import com.dornemex.onrewind.ui.util.setColors
import com.dornemex.resources.entity.extensions.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

class PeriodSelectorView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var state: PeriodSelectorViewState? = null

    private val adapter = CompositeAdapter()

    private val binding: OnrewindViewPeriodSelectorBinding

    init {
        View.inflate(context, R.layout.onrewind_view_period_selector, this)
        binding = OnrewindViewPeriodSelectorBinding.bind(this)
        binding.pickerRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PeriodSelectorView2.adapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
        binding.pickerPageIndicator.setRecyclerView(binding.pickerRecycler)
        // Makes every swipe settle on a single page cell, not partway between two.
        PagerSnapHelper().attachToRecyclerView(binding.pickerRecycler)
        // Taps do nothing while no state is set.
        binding.closePicker.setOnClickListener { state?.close() }
        setOnClickListener { state?.close() }
    }

    internal fun setState(state: PeriodSelectorViewState?) {
        this.state = state
        // A null state clears the list, but the styling from the last non-null state stays because
        // the block below is skipped.
        adapter.submitList(state?.cells)
        state?.let {
            binding.run {
                root.setBackgroundKMM(it.background)
                closePicker.setImageKMM(it.closeIcon)
                pickerTitle.setLabelKMM(it.title)
                pickerPageIndicator.setColors(it.pageIndicator)
            }
        }
    }

    internal fun getState() = state
}
