/*
 * Base view for paged marker pickers. On creation it inflates the layout chosen by the subclass
 * and sets up a horizontal RecyclerView with a pager snap helper and a page indicator. Item taps
 * go to onMarkerClicked. Each dismissal path calls onCloseClick and then restoreOriginal.
 * setVisibility takes a snapshot through saveOriginal when the view becomes visible.
 */
package com.galvimex.onrewind.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.filter.entity.ChallengerSectionItem
import com.galvimex.onrewind.ui.filter.entity.MarkerTypeSelectionItem
import com.galvimex.onrewind.ui.filter.entity.PageSection
import com.galvimex.onrewind.ui.filter.entity.SectionItem
import com.dornemex.onrewind.ui.widget.OnRewindCirclePageIndicator

abstract class PageSectionsView<T : SectionItem> @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  protected val pickerRecycler: RecyclerView
  protected val closePicker: View
  protected val pickerPageIndicator: OnRewindCirclePageIndicator
  protected val itemsAdapter: SectionsRecyclerAdapter<T>

  protected abstract val layoutResId: Int
  protected abstract val markersOrientation: SectionsRecyclerAdapter.MarkersOrientation

  var callbacks: Callbacks<T>? = null

  /**
   * layoutResId and markersOrientation are read during this base init, before subclass fields
   * exist, so overrides must not depend on subclass state.
   */
  init {
    View.inflate(context, layoutResId, this)
    // Lets the background take taps, so they start the dismissal listener below and do not reach
    // views behind the picker.
    isClickable = true

    itemsAdapter = SectionsRecyclerAdapter(markersOrientation)
    val snapHelper = PagerSnapHelper()


    pickerRecycler = findViewById(R.id.pickerRecycler)
    pickerRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    pickerRecycler.adapter = itemsAdapter
    (pickerRecycler.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

    pickerPageIndicator = findViewById(R.id.pickerPageIndicator)
    pickerPageIndicator.setRecyclerView(pickerRecycler)
    // Settles scrolling on one item at a time, so the indicator and the content stay in step.
    snapHelper.attachToRecyclerView(pickerRecycler)

    closePicker = findViewById<View>(R.id.closePicker).apply {
      setOnClickListener {
        callbacks?.onCloseClick()
        restoreOriginal()
      }
    }

    // The close button, this adapter callback and the background listener all close and restore in
    // the same order.
    itemsAdapter.onOutsideClickListener = {
      callbacks?.onCloseClick()
      restoreOriginal()
    }
    setOnClickListener {
      callbacks?.onCloseClick()
      restoreOriginal()
    }
    itemsAdapter.onSectionItemClickListener = (object : SectionsRecyclerAdapter.OnSectionItemClickListener<T> {
      override fun onClick(item: T) {
        onMarkerClicked(item)
      }
    })
  }

  open fun onMarkerClicked(item: T) = Unit

  protected open fun restoreOriginal() = Unit

  protected open fun saveOriginal() = Unit

  fun setItems(items: List<PageSection<T>>?) {
    itemsAdapter.setItems(items)
    // Runs after the adapter has new items so the indicator's page count matches them.
    pickerPageIndicator.notifyDataSetChanged()
  }

  override fun setVisibility(visibility: Int) {
    // Runs before super, while this.visibility still holds the old value. GONE to VISIBLE saves
    // the selection and scrolls to position 0. VISIBLE to VISIBLE does nothing, so the snapshot is
    // not overwritten.
    if (this.visibility != visibility && visibility == View.VISIBLE) {
      saveOriginal()
      pickerRecycler.scrollToPosition(0)
    }
    super.setVisibility(visibility)
  }

  /**
   * Challenger comes first, then marker type, with nulls left out.
   */
  fun toList(filter: FilterItem): List<SectionItem> = listOfNotNull(
    filter.challenger,
    filter.markerType)

  /**
   * onItemClicked reports each tap, onCloseClick reports a dismissal, and onConfirm sends the
   * selection the user accepts.
   */
  interface Callbacks<T : SectionItem> {
    fun onItemClicked(item: T, originalFilter: List<T>)
    fun onCloseClick()
    fun onConfirm(filterItems: List<T>)
  }

  data class FilterItem(
    var challenger: ChallengerSectionItem? = null,
    var markerType: MarkerTypeSelectionItem? = null
  )
}
