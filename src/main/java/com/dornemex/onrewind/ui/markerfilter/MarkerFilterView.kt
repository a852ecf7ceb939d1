/*
 * A horizontally paging filter picker whose content and styling come entirely from a
 * MarkerFiltersViewState. Assigning `state` pushes its pages into the adapter and applies its
 * styling. Clicks are routed back to that state, so the view holds no filter logic of its own.
 */
package com.dornemex.onrewind.ui.markerfilter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindViewMarkerFilterBinding
import com.dornemex.onrewind.ui.util.setColors
import com.dornemex.resources.entity.extensions.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setImageKMM
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.adapter.CompositeAdapter

internal class MarkerFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val adapter = CompositeAdapter()

    /**
     * The null default is stored directly, so this setter first runs on an outside assignment,
     * after `init` has bound `binding`.
     */
    internal var state: MarkerFiltersViewState? = null
        set(value) {
            field = value

            // Submitting null clears the pager, while the labels and colours stay as they were.
            adapter.submitList(value?.pages)

            if (value != null) {
                binding.pickerTitle.setLabelKMM(value.title)
                binding.root.setBackgroundKMM(value.background)
                binding.closePicker.setImageKMM(value.closeIcon)
                binding.pickerPageIndicator.setColors(value.pageIndicator)
                binding.submit.setLabelKMM(value.submit.label)
            }
        }


    /**
     * This is assigned in `init`, after `adapter`. The setter above can use it because it is never
     * invoked during construction.
     */
    private val binding: OnrewindViewMarkerFilterBinding

    init {
        // Inflating with `this` as the root attaches the layout directly, and `bind(this)` then
        // resolves the child views from it.
        inflate(context, R.layout.onrewind_view_marker_filter, this)
        binding = OnrewindViewMarkerFilterBinding.bind(this)
        binding.pickerRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Change animations are turned off, so resubmitting a page does not cross-fade it.
        binding.pickerRecycler.adapter = adapter
        (binding.pickerRecycler.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false
        // The indicator tracks the recycler's scroll, and PagerSnapHelper makes each swipe settle
        // on exactly one page.
        binding.pickerPageIndicator.setRecyclerView(binding.pickerRecycler)
        PagerSnapHelper().attachToRecyclerView(binding.pickerRecycler)

        binding.closePicker.setOnClickListener {
            state?.close()
        }
        binding.submit.setOnClickListener {
            // The submit press is forwarded to the state's button; with no state the tap does
            // nothing.
            state?.submit?.performClick()
        }
        // A tap on the view's own background closes the picker, the same as the close icon.
        setOnClickListener {
            state?.close()
        }
    }
}
