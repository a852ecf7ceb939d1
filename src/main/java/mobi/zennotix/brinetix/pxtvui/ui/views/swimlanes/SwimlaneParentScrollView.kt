package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.MotionEventCompat

/**
 * ScrollView that passes touch events to a horizontally scrolling child.
 */
class SwimlaneParentScrollView : ScrollView {

    /**
     * Whether a child is currently handling a horizontal scroll.
     */
    private var mChildIsScrolling = false

    /**
     * X position of the original motion event.
     */
    private var mOriginalX: Float = 0.toFloat()
    /**
     * Y position of the original motion event.
     */
    private var mOriginalY: Float = 0.toFloat()

    /**
     * Get the min touch slop pixel from system touch configuration.
     */
    private var mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Any event not handled below, including the first DOWN and undecided MOVEs, goes to
     * ScrollView. This lets it keep tracking and intercept vertical drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (MotionEventCompat.getActionMasked(ev)) {
            MotionEvent.ACTION_DOWN -> {
                mChildIsScrolling = false
                setOriginalMotionEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                mChildIsScrolling = false
                return false
            }
            MotionEvent.ACTION_MOVE ->
                // Only make decision if child is not scrolling itself
                if (mChildIsScrolling) {
                    // Do nothing. Let child handle events.
                    return false
                } else {
                    // Check if child is scrolling itself.
                    val deltaX = calculateDistanceX(ev)
                    // Distances are truncated to whole pixels, so 8.9 px counts as 8.
                    val deltaY = calculateDistanceY(ev)
                    // Consider it a child scroll only if the user moves more than the
                    // touch slop and more horizontally than vertically.
                    if (deltaX > mTouchSlop && deltaX > deltaY) {
                        // Once claimed, every MOVE returns false until UP or CANCEL, even if the
                        // drag turns vertical. For example, with a slop of 8, moving 12 px across
                        // and 5 down claims the gesture.
                        mChildIsScrolling = true
                        return false
                    }
                }
            MotionEvent.ACTION_CANCEL -> {
                // Set to false by default also here
                mChildIsScrolling = false
                return false
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Method used to set the MotionEvent as first motionEvent
     *
     * @param originalMotionEvent : the original motionEvent
     */
    fun setOriginalMotionEvent(originalMotionEvent: MotionEvent) {
        mOriginalX = originalMotionEvent.x
        mOriginalY = originalMotionEvent.y

    }

    /**
     * Calculate distance in x from the original MotionEvent x position
     *
     * @return distance : the calculated distance
     */
    fun calculateDistanceX(ev: MotionEvent): Int {
        // This is measured from the last DOWN. Before any DOWN, the origin is 0.
        return Math.abs(mOriginalX - ev.x).toInt()
    }

    /**
     * Calculate distance in y from the original MotionEvent y position
     *
     * @return distance : the calculated distance
     */
    fun calculateDistanceY(ev: MotionEvent): Int {
        return Math.abs(mOriginalY - ev.y).toInt()
    }

}
