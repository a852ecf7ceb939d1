package mobi.zennotix.brinetix.pxtvui.extensions.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/**
 * This function sets the guideline percent so that it is positioned relative
 * to another view.
 *
 * @param root The parent of both views.
 * @param relativeChildView The view to position relative to.
 * @param offset The offset from the left of the reference view, as a fraction of its width.
 */
fun Guideline.setGuidelinePercentageRelativeTo(
    root: ConstraintLayout,
    relativeChildView: View,
    offset: Float
) {
    val addedOffset = relativeChildView.width * offset
    // Both views must be laid out, since their widths are zero before layout. The left edge is
    // read in the parent's coordinates, so relativeChildView should be a direct child of root.
    // Example: left 100, width 200, offset 0.5 gives 200 / 1000 = 0.2.
    setGuidelinePercent((relativeChildView.left + addedOffset) / root.width)
}
