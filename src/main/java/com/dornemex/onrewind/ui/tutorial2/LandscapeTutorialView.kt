/*
 * Draws the landscape tutorial overlay: a clickable layout with a title, a skip button and a next
 * button, filled from TutorialViewModel.State. When a state with pages arrives while the view is
 * visible, or the view becomes visible, updateUi draws the current page, moves the title through a
 * ConstraintSet and asks ViewRenderer for snapshots of the views to highlight. Each snapshot is
 * added as an ImageView at its original's screen position and scaled up while the original is
 * hidden. The previous page's snapshots shrink back and fade out, and are removed on the following
 * page or on reset; viewRenderer must be set before a page is shown.
 */
package com.dornemex.onrewind.ui.tutorial2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer
import com.dornemex.resources.entity.extensions.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setDrawable
import com.dornemex.resources.entity.extensions.setLabelKMM

class LandscapeTutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning a state redraws at once only when it has pages and the view is visible; otherwise
     * setVisibility draws it later.
     */
    internal var tutorialUiState: TutorialViewModel.State? = null
        set(value) {
            field = value
            if (value != null && value.pages.isNotEmpty() && visibility == View.VISIBLE)
                updateUi(value)
        }
    /**
     * Supplies snapshots of the highlighted views and controls their visibility; showPage fails
     * through requireNotNull if this is still null.
     */
    internal var viewRenderer: ViewRenderer? = null


    /**
     * Reused buffer for getLocationOnScreen, holding this layout's x and y on screen.
     */
    private val locationOnScreen = intArrayOf(0, 0)
    /**
     * Snapshots of the page before the current one, kept until the next page so their fade-out
     * animation can run.
     */
    private val prevPageViews: MutableList<FakeViewInfo> = mutableListOf()
    /**
     * Snapshots added for the page now shown, each with its original's visibility for later
     * restore.
     */
    private val currentViews: MutableList<FakeViewInfo> = mutableListOf()

    /**
     * Copy of the inflated layout's constraints, edited and reapplied for each page in
     * updateConstraints.
     */
    private val constraints = ConstraintSet()

    private val nextPage: TextView
    private val skipTutorial: TextView
    private val title: TextView


    init {
        // A clickable view consumes the touches it receives, so touches on the overlay are handled
        // here rather than passed to views behind it.
        isClickable = true
        inflate(context, R.layout.onrewind_view_landscape_tutorial, this)
        // Must run after inflate so the cloned set holds the inflated children's constraints.
        constraints.clone(this)

        nextPage = findViewById(R.id.nextPage)
        skipTutorial = findViewById<TextView>(R.id.skipTutorial)
            .apply {
                setOnClickListener {
                    // Snapshots are removed and originals restored before the state is told to
                    // skip.
                    reset()
                    tutorialUiState?.skip()
                }
            }
        title = findViewById(R.id.title)
    }

    override fun setVisibility(visibility: Int) {
        // Builds the page before becoming visible, so no stale page is shown; pages that come later
        // are drawn by the tutorialUiState setter.
        if (visibility == View.VISIBLE) tutorialUiState?.takeIf { it.pages.isNotEmpty() }?.let { updateUi(it) }
        super.setVisibility(visibility)
    }

    /**
     * Removes the snapshots of both pages and restores each highlighted original to its recorded
     * visibility.
     */
    fun reset() {
        removeFakeViews(prevPageViews)
        removeFakeViews(currentViews)
    }

    /**
     * Each original gets back the visibility captured when its snapshot was added; clearing the
     * list makes a second call do nothing.
     */
    private fun removeFakeViews(list: MutableList<FakeViewInfo>) {
        list.forEach { fakeViewInfo ->
            removeView(fakeViewInfo.fakeView)
            viewRenderer?.setViewVisibility(
                fakeViewInfo.viewInfo,
                fakeViewInfo.originalViewVisibility
            )
        }
        list.clear()
    }

    private fun updateUi(state: TutorialViewModel.State) {
        // Callers reach this only with a non-empty pages list.
        val currentScreenPage = state.pages[state.currentPageIndex]
        val ui = currentScreenPage.ui
        ui.markAsWatched()

        setBackgroundKMM(ui.backgroundColor)
        title.setLabelKMM(ui.title)

        skipTutorial.setLabelKMM(state.skipLabel)
        skipTutorial.setDrawable(state.skipIcon)

        nextPage.setLabelKMM(ui.button.label)
        // The listener is replaced on every page so the button acts for the page now shown.
        nextPage.setOnClickListener {
            ui.button.performClick()
        }

        updateConstraints(ui.type)
        showPage(currentScreenPage)
    }

    // Overlays a scaled snapshot of each highlighted view and hides the original while it is shown
    private fun showPage(currentScreenPage: TutorialPageInfo) {
        requireNotNull(viewRenderer)
        // Rotates the lists: snapshots from two pages back are removed, the last page's become
        // prevPageViews, and currentViews is emptied for this page.
        removeFakeViews(prevPageViews)
        prevPageViews.addAll(currentViews)
        currentViews.clear()
        // The previous originals are shown again at once while their snapshots shrink back to
        // scale 1 and fade to alpha 0.
        prevPageViews.forEach { fakeViewInfo ->
            viewRenderer?.setViewVisibility(
                fakeViewInfo.viewInfo,
                fakeViewInfo.originalViewVisibility
            )
            fakeViewInfo.fakeView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(0f)
                .start()
        }

        // Snapshot positions are screen coordinates; subtracting this layout's origin makes them
        // offsets inside it, so a view at screen x 300 with the layout at x 100 gets translationX
        // 200.
        getLocationOnScreen(locationOnScreen)
        val originX = locationOnScreen[0]
        val originY = locationOnScreen[1]

        // Render infos are built for every entry first; an entry with no render info is skipped,
        // and index maps each result back to its HighlightViewInfo.
        currentScreenPage.viewInfos
            .map { viewRenderer!!.buildViewRenderInfo(it) }
            .forEachIndexed { index, r ->
                val renderedViewInfo = r ?: return@forEachIndexed
                val viewInfo = currentScreenPage.viewInfos[index]

                val child = ImageView(context)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setImageBitmap(renderedViewInfo.bitmap)
                        translationX = (renderedViewInfo.screenX - originX).toFloat()
                        translationY = (renderedViewInfo.screenY - originY).toFloat()
                    }
                addView(child)

                // The pivot comes from the bitmap size, so a 200 by 80 bitmap with the default
                // factors scales around (100, 40).
                child.run {
                    pivotX = renderedViewInfo.bitmap.width * viewInfo.pivotXFactor
                    pivotY = renderedViewInfo.bitmap.height * viewInfo.pivotYFactor
                }

                // Read before the animation hides the original; if no visibility is returned, GONE
                // is recorded and restored later.
                val originalVisibility = viewRenderer?.getViewVisibility(viewInfo) ?: View.GONE

                child.animate()
                    .withStartAction {
                        // The original is hidden only when the animation starts, so the snapshot
                        // covers its place from then on.
                        viewRenderer?.setViewVisibility(viewInfo, View.INVISIBLE)
                    }
                    .scaleX(viewInfo.scale)
                    .scaleY(viewInfo.scale)
                    .start()

                currentViews += FakeViewInfo(
                    fakeView = child,
                    viewInfo = viewInfo,
                    originalViewVisibility = originalVisibility
                )
            }
    }

    private fun updateConstraints(screen: TutorialScreen) {
        // TIMEWHEEL pages bind the title between the titleStartOffset and titleEndOffset views
        // with no margin; other screens bind it to playerSize's edges inset by the title margin
        // dimension.
        if (screen == TutorialScreen.TIMEWHEEL) {
            constraints.apply {
                connect(R.id.title, ConstraintSet.START, R.id.titleStartOffset, ConstraintSet.END, 0)
                connect(R.id.title, ConstraintSet.END, R.id.titleEndOffset, ConstraintSet.START, 0)
            }
        } else {
            val titleOffset =
                resources.getDimensionPixelSize(R.dimen.onrewind_tutorial_title_h_margin)
            constraints.apply {
                connect(R.id.title, ConstraintSet.START, R.id.playerSize, ConstraintSet.START, titleOffset)
                connect(R.id.title, ConstraintSet.END, R.id.playerSize, ConstraintSet.END, titleOffset)
            }
        }
        // The set keeps the last page's edits between calls, but each branch rewrites both title
        // sides, so no earlier page's title constraint survives.
        constraints.applyTo(this)
    }

    /**
     * Pairs a snapshot with the highlighted view it covers and that view's visibility from before
     * it was hidden.
     */
    private class FakeViewInfo(
        val fakeView: ImageView,
        val viewInfo: ViewInfo,
        val originalViewVisibility: Int
    )
}
