/*
 * Overlay that steps through tutorial pages, setting the title, button states and background for
 * each one. For every highlighted view on a page it asks the ViewRenderer for a bitmap copy,
 * places the copy over the original, hides the original and scales the copy up. On the next page
 * the previous copies shrink back and fade while the originals get their visibility back, and they
 * are removed one page later. viewRenderer must be set before start(). Skipping or moving past the
 * last page removes all copies and restores the originals before the callback runs.
 */
package com.galvimex.onrewind.ui.tutorial2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dornemex.onrewind.ui.tutorial2.ViewInfo
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer

class LandscapeTutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Callbacks {
        fun onTutorialPageShowed(screen: TutorialScreen)
        fun onSkip()
        fun onClose()
    }

    /**
     * Read on every page change; an empty list makes start() do nothing.
     */
    var pages: List<TutorialPageInfo> = emptyList()
    var viewRenderer: ViewRenderer? = null
    var callbacks: Callbacks? = null

    /**
     * Can reach pages.size, which is how showNextPage detects that the tutorial is finished.
     */
    private var currentIndex: Int = 0
    /**
     * Buffer filled by getLocationOnScreen in showPage and reused on each call.
     */
    private val locationOnScreen = intArrayOf(0, 0)

    /**
     * Copies from the page just left, kept while they fade out and removed on the following page
     * change or on reset.
     */
    private val prevPageViews = arrayListOf<FakeViewInfo>()
    private val currentViews = arrayListOf<FakeViewInfo>()

    private val introPageBackgroundColor: Int
    private val pageBackgroundColor: Int

    // Rendered copy of a highlighted view, shown over the tutorial while the original is hidden.
    private class FakeViewInfo(
        val fakeView: ImageView,
        val viewInfo: ViewInfo,
        val originalViewVisibility: Int
    )

    init {
        introPageBackgroundColor =
            ContextCompat.getColor(context, R.color.onrewind_tutorial_intro_page_background)
        pageBackgroundColor =
            ContextCompat.getColor(context, R.color.onrewind_tutorial_page_background)
        setBackgroundColor(pageBackgroundColor)

        /**
         * Makes the overlay consume touches so they do not reach the views beneath it.
         */
        isClickable = true

        View.inflate(context, R.layout.onrewind_view_landscape_tutorial, this)

        findViewById<TextView>(R.id.nextPage).setOnClickListener {
            showNextPage()
        }

        findViewById<TextView>(R.id.startTutorial).setOnClickListener {
            showNextPage()
        }

        /**
         * reset runs first, so the originals are visible again before onSkip is called.
         */
        findViewById<TextView>(R.id.skipTutorial).setOnClickListener {
            reset()
            callbacks?.onSkip()
        }
    }

    fun start() {
        if (viewRenderer == null) {
            throw IllegalStateException("ViewRenderer isn't set.")
        }

        if (pages.isEmpty()) {
            return
        }

        currentIndex = 0
        showPage(pages[currentIndex])
    }

    private fun reset() {
        removeFakeViews(prevPageViews)
        removeFakeViews(currentViews)
    }

    private fun showNextPage() {
        // With 3 pages and the index at 2, the index becomes 3, which fails the check, so the
        // tutorial resets and onClose is called.
        currentIndex += 1
        if (currentIndex < pages.size) {
            showPage(pages[currentIndex])
        } else {
            reset()
            callbacks?.onClose()
        }
    }

    private fun showPage(pageInfo: TutorialPageInfo) {
        findViewById<TextView>(R.id.title).setText(pageInfo.text)
        // INVISIBLE keeps nextPage's layout space on the intro page, while startTutorial is GONE
        // on the other pages.
        if (pageInfo.screen == TutorialScreen.INTRO) {
            findViewById<TextView>(R.id.nextPage).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.startTutorial).visibility = View.VISIBLE
            setBackgroundColor(introPageBackgroundColor)
        } else {
            setBackgroundColor(pageBackgroundColor)
            findViewById<TextView>(R.id.nextPage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.startTutorial).visibility = View.GONE

            // With pages [INTRO, A, B] at index 1 this gives currentCount 1 and totalCount 2, so
            // the label shows step 1 of 2.
            val currentCount = countInfoPages(currentIndex)
            val totalCount = countInfoPages(pages.lastIndex)
            findViewById<TextView>(R.id.nextPage).text = context.getString(
                R.string.onrewind_tutorial_next_with_index,
                context.getString(R.string.onrewind_tutorial_next),
                currentCount,
                totalCount
            )
        }

        // Copies from two pages back are removed, and the copies from the page just left move into
        // prevPageViews so they can fade out.
        removeFakeViews(prevPageViews)
        prevPageViews.addAll(currentViews)
        currentViews.clear()
        prevPageViews.forEach {
            viewRenderer?.setViewVisibility(it.viewInfo, it.originalViewVisibility)
            it.fakeView
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(0f)
                .start()
        }

        // Renderer positions are in screen coordinates, so this view's own screen origin is
        // subtracted: screenX 300 with originX 100 gives translationX 200.
        getLocationOnScreen(locationOnScreen)
        val originX = locationOnScreen[0]
        val originY = locationOnScreen[1]
        // map keeps one entry per viewInfo, so the indices match pageInfo.viewInfos. A null result
        // means that view gets no copy and its visibility is left unchanged.
        val renderedViewsInfo = pageInfo.viewInfos.map { viewRenderer!!.buildViewRenderInfo(it) }
        renderedViewsInfo.forEachIndexed { index, renderedViewInfo ->
            if (renderedViewInfo != null) {
                val viewInfo = pageInfo.viewInfos[index]
                val imageView = ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    setImageBitmap(renderedViewInfo.bitmap)
                    translationX = (renderedViewInfo.screenX - originX).toFloat()
                    translationY = (renderedViewInfo.screenY - originY).toFloat()
                }
                addView(imageView)

                // The pivot is set from the bitmap size: a 200×100 bitmap with factors of 0.5
                // scales about (100, 50).
                imageView.pivotX = renderedViewInfo.bitmap.width * viewInfo.pivotXFactor
                imageView.pivotY = renderedViewInfo.bitmap.height * viewInfo.pivotYFactor
                // The visibility is saved before the original is hidden, so removeFakeViews can
                // restore it. GONE is used if there is no renderer.
                val originalViewVisibility = viewRenderer?.getViewVisibility(viewInfo) ?: View.GONE
                imageView
                    .animate()
                    .withStartAction {
                        // The original is hidden only when the animation starts, by which time the
                        // copy already covers it.
                        viewRenderer?.setViewVisibility(viewInfo, View.INVISIBLE)
                    }
                    .scaleX(viewInfo.scale)
                    .scaleY(viewInfo.scale)
                    .start()

                currentViews += FakeViewInfo(imageView, viewInfo, originalViewVisibility)
            }
        }

        callbacks?.onTutorialPageShowed(pageInfo.screen)
    }

    /**
     * Counts the non-INTRO pages at positions up to and including index.
     */
    private fun countInfoPages(index: Int): Int {
        return pages.withIndex().count { (pageIndex, pageInfo) ->
            pageIndex <= index && pageInfo.screen != TutorialScreen.INTRO
        }
    }

    /**
     * Removes each copy, restores the visibility saved for its original, then empties the list so
     * nothing is restored twice.
     */
    private fun removeFakeViews(viewInfoTo: MutableList<FakeViewInfo>) {
        viewInfoTo.forEach {
            removeView(it.fakeView)
            viewRenderer?.setViewVisibility(it.viewInfo, it.originalViewVisibility)
        }
        viewInfoTo.clear()
    }
}
