/*
 * Draws a half-circle scrubbing wheel whose center sits on the view's right edge at its vertical
 * middle, so the current position always lies at the leftmost point, and lets the user drag or
 * fling it vertically to change progressAngle. Public setters store state, rerun updateState to
 * work out the visible angle window and the arc's start and sweep, and request a redraw. onDraw
 * then paints the arc, cutoff ticks, period dividers, edge bars, arrow, markers and info area in a
 * fixed order, with several steps erasing pixels through CLEAR paints. Touch handling feeds a
 * TimeWheelScroller and a VelocityTracker, and computeScroll copies scroller angles back into
 * progressAngle each frame. Drawing caches each marker's unrotated center and rotation so that
 * taps can be matched to markers later.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.res.ResourcesCompat

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.Periods
import com.galvimex.onrewind.domain.entity.event.TimelineType
import com.galvimex.onrewind.mediacontroller.TimeWheelPeriod
import com.galvimex.onrewind.ui.util.MathUtil
import com.galvimex.onrewind.ui.util.dpToPx
import com.galvimex.onrewind.ui.util.toRad

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Timeline values are in degrees. Arc positions are measured clockwise from the bottom of the
 * circle (canvas angle 90), so arc position 90 is the leftmost point where the progress arrow sits
 * and 180 is the top.
 */
class TimeWheelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = R.attr.timeWheelViewStyle,
        defStyleRes: Int = R.style.Widget_TimeWheel
) : View(context, attrs, defStyleAttrs, defStyleRes) {

    /**
     * Touch thresholds are read from ViewConfiguration once, in init. touchSlop separates taps
     * from drags, and the two velocity bounds decide whether a release starts a fling.
     */
    private val touchSlop: Int
    private val minVelocity: Float
    private val maxVelocity: Float
    /**
     * Minimum size in pixels of each side of the live badge hit box, taken from
     * MINIMAL_BASE_HIT_AREA in dp.
     */
    private val minimalHitArea: Float

    /**
     * Position of ACTION_DOWN. On release it tells a tap apart, since a tap must have moved less
     * than touchSlop on both axes.
     */
    private var downX = 0F
    private var downY = 0F
    /**
     * Last Y consumed by dragging. It stays at the down position until the slop is crossed, so the
     * slop test measures total travel since the press.
     */
    private var lastX = 0F
    private var lastY = 0F

    /**
     * Drives flings and smooth scrolls; computeScroll polls it on each frame and writes its angle
     * into progressAngle.
     */
    private val wheelScroller: TimeWheelScroller
    private var velocityTracker: VelocityTracker? = null

    /**
     * isDragging is set once movement passes the slop. isFlinging and isSmoothScrolling tell
     * computeScroll which onStop flag to report when the scroller finishes.
     */
    private var isDragging = false
    private var isFlinging = false
    private var isSmoothScrolling = false

    /**
     * Spacing between cutoff ticks in timeline degrees. The private setter rejects zero or
     * negative values, because the cutoff loops divide by this value and advance by it.
     */
    var timelineCutoffDistanceDegrees = 40F
        private set(value) {
            if (value <= 0) throw IllegalArgumentException(
                    "Timeline cutoff distance degrees should be positive."
            )
            field = value

            // The field already holds the new distance, so the modulo keeps the offset inside [0,
            // distance) and its setter's range check passes; e.g. offset 50 with a new distance of
            // 40 becomes 10.
            if (timelineCutoffOffset >= value) {
                timelineCutoffOffset %= value
            }

            postInvalidateOnAnimation()
        }

    /**
     * Timeline angle of the first tick within each cutoff interval when no periods are used;
     * drawCutoffsNoPeriods places ticks at this offset plus multiples of the distance.
     */
    var timelineCutoffOffset = 0F
        set(value) {
            if (value < 0 || value >= timelineCutoffDistanceDegrees) {
                throw IllegalArgumentException(
                        "Timeline cutoff offset should be in [0, timelineCutoffDistanceDegrees) range."
                )
            }

            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Wheel center, set in onSizeChanged. rx is the view's right edge and ry its vertical middle,
     * so only the left half of the circle is on screen.
     */
    private var rx = 0F
    private var ry = 0F

    /**
     * Bounding square of the circle through the middle of the timeline band. Every drawArc uses it
     * with a stroke as wide as the band.
     */
    private val arcRect = RectF()
    /**
     * Reused by getCenterTextVerticalOffset so no metrics object is allocated during drawing.
     */
    private val fontMetrics = Paint.FontMetrics()

    var hasLiveBadge = false
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Added to every marker angle before the visibility check and placement, which shifts all
     * markers along the timeline together.
     */
    var markerOffsetAngle = 0F
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Icons are drawn at the normal size except within 10 degrees of the progress position, where
     * calculateMarkerIconSize grows them toward markerIconLargeSize. onMeasure also makes room for
     * half of the large size.
     */
    private var markerIconNormalSize = 0
    var markerIconLargeSize = 0
        private set

    private var timelineBackgroundColor = 0
    private var timelineWidth = 0F

    private var timelineDividerWidth = 0F
    /**
     * Shared stroke paint for the band. drawInfoAreaArc switches its color to the info area color,
     * so drawTimeLineArc resets the color on every frame.
     */
    private val timelinePaint: Paint
    private val timelinePeriodDividerPaint: Paint
    private val periodDividerDashWidth: Float
    private val periodDividerGapWidth: Float

    /**
     * Cutoff ticks are drawn as CLEAR lines. timelineCutoffHeight is the thickness of the gap and
     * timelineCutoffWidth is its radial length.
     */
    private var timelineCutoffHeight = 0F
    private var timelineCutoffWidth = 0F
    private var timelineCutoffTextColor = 0
    private var timelineCutoffTextSize = 0F
    private val timelineCutoffTextPaint: TextPaint
    private val timelineCutoffPaint: Paint
    private val timelineDividerPaint: Paint


    private var timelineEmptyLineWidth = 0F
    private var timelineEmptyColor1 = 0
    private var timelineEmptyColor2 = 0
    /**
     * Diagonal stripe paints laid over the empty parts of the wheel, before time zero and after
     * the live end. The upper and lower gradients run in mirrored directions.
     */
    private val timelineUpperZebraPaint: Paint
    private val timelineLowerZebraPaint: Paint

    private var infoAreaBackgroundColor = 0
    private var infoAreaLogoWidth = 0F
    private var infoAreaTextColor = 0
    private var infoAreaTextSize = 0F
    private val infoAreaTextPaint: TextPaint
    /**
     * Angular half-thickness of the info area border at the outer radius, computed in
     * onSizeChanged.
     */
    private var infoAreaBorderOffsetAngle = 0F
    private var infoAreaBorderColor = 0
    private var infoAreaBorderWidth = 0F
    private val infoAreaBorderPaint: Paint

    private var liveBarColor = 0
    private var startBarColor = 0
    private var edgeBarLineWidth = 0F
    private var edgeBarRadius = 0F
    /**
     * Shared by the start bar, the live bar and the live badge background; each caller sets its
     * color before use.
     */
    private val edgeBarPaint: Paint

    /**
     * Rendered once in init, so drawing only has to blit them. Their sizes come from style
     * attributes.
     */
    private val progressArrow: Bitmap
    private val progressArrowBackground: Bitmap
    private val liveBadge: Bitmap

    /**
     * timelineOuterRadius is the outer edge of the band and timelineCenterRadius is its middle
     * line. Both are recomputed in onSizeChanged.
     */
    private var timelineOuterRadius = 0F
    private var timelineCenterRadius = 0F

    /**
     * Arc position where the drawn timeline begins and how far it extends, both derived in
     * updateState. The start is never below the info area size, and start plus sweep never passes
     * 180.
     */
    private var timelineArcStartAngle = 0F
    private var timelineSweepAngle = 0F

    /**
     * Setting or clearing this adds or removes the info area, which changes calcInfoAreaArcSize,
     * so updateState has to run again.
     */
    var timelineInfoData: TimeWheelTimelineInfoData? = null
        set(value) {
            field = value
            updateState()
            postInvalidateOnAnimation()
        }

    /**
     * Produces each cutoff label. When it is null, ticks are drawn without labels.
     */
    var cutoffLabelBuilder: CutoffLabelBuilder? = DefaultCutoffLabelBuilder()
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Range of timeline angles currently on screen: up to 90 degrees after progress, and up to 90
     * minus the info area size before it, clamped to [0, totalAngle].
     */
    private var lowerVisibleAngle = 0F
    private var upperVisibleAngle = 0F

    var wheelTimeline = TimelineType.SINGLE
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    var timelinePeriods = Periods.MULTIPLE
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Current position in timeline degrees, clamped to [0, totalAngle]; e.g. with totalAngle 300,
     * setting 350 stores 300 and setting -5 stores 0. Every write updates the visible window and
     * requests a frame, which also keeps scroller animations running.
     */
    var progressAngle = 0F
        set(value) {
            var angle = value
            if (angle < 0) {
                angle = 0F
            } else if (angle > totalAngle) {
                angle = totalAngle
            }
            field = angle

            updateState()
            postInvalidateOnAnimation()
        }

    /**
     * Negative values become 0. If the new total is below the current progress, progress is pulled
     * down to it through its own setter before the window is recalculated.
     */
    var totalAngle = 0F
        set(value) {
            field = max(value, 0F)

            if (progressAngle > field) {
                progressAngle = field
            }

            updateState()
            postInvalidateOnAnimation()
        }

    /**
     * markerDrawInfo is indexed in step with _markers: entry i holds where marker i was last
     * drawn, and onSingleTap reads it for hit testing.
     */
    private val _markers = mutableListOf<TimeWheelMarker>()
    private val markerDrawInfo = mutableListOf<MarkerDrawInfo>()

    private val _periods = mutableListOf<TimeWheelPeriod>()

    var markers: List<TimeWheelMarker>
        get() = _markers
        set(value) {
            _markers.clear()
            _markers.addAll(value)

            // Draw info entries are only ever added, so the list may be longer than the markers list
            if (_markers.size > markerDrawInfo.size) {
                val missingCount = markers.size - markerDrawInfo.size

                for (i in 0 until missingCount) {
                    markerDrawInfo += MarkerDrawInfo()
                }
            }

            // Every entry stays hidden until the next drawMarkers pass decides visibility, so a
            // tap before that redraw matches no marker.
            for (drawInfo in markerDrawInfo) {
                drawInfo.isVisible = false
            }

            postInvalidateOnAnimation()
        }

    /**
     * drawPeriodDividers stops at the first period that starts past the visible range, so periods
     * are expected in ascending start order.
     */
    var periods: List<TimeWheelPeriod>
        get() = _periods
        set(value) {
            _periods.clear()
            _periods.addAll(value)
            postInvalidateOnAnimation()
        }

    var onSeekChangeListener: OnSeekChangeListener? = null

    var onLiveBadgeClickListener: OnLiveBadgeClickListener? = null

    var onMarkerClickListener: OnMarkerClickListener? = null

    init {
        // With a hardware layer, the CLEAR paints below erase pixels in the view's own layer,
        // leaving transparent gaps through the wheel.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        wheelScroller = TimeWheelScroller(context)

        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        minVelocity = viewConfiguration.scaledMinimumFlingVelocity.toFloat()
        maxVelocity = viewConfiguration.scaledMaximumFlingVelocity.toFloat()

        minimalHitArea = dpToPx(MINIMAL_BASE_HIT_AREA)

        // All style attributes are read from this array. It is recycled at the end of init, after
        // the bitmaps have been rendered from its values.
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TimeWheelView, defStyleAttrs, defStyleRes
        )

        markerIconNormalSize = typedArray.getDimensionPixelSize(
                R.styleable.TimeWheelView_tw_markerIconNormalSize, 10
        )
        markerIconLargeSize = typedArray.getDimensionPixelSize(
                R.styleable.TimeWheelView_tw_markerIconLargeSize, 20
        )
        typedArray.getDimensionPixelSize(
                R.styleable.TimeWheelView_tw_markerMiddleIconSize, 10
        )

        //Wheel
        timelineBackgroundColor = typedArray.getColor(
                R.styleable.TimeWheelView_tw_timelineBackgroundColor, Color.BLACK
        )
        // Band thickness. It is used as the stroke width of every arc, so each arc covers the band
        // from the inner radius to the outer radius.
        timelineWidth = typedArray.getDimension(R.styleable.TimeWheelView_tw_timelineWidth, 60F)

        timelineDividerWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_timelineDividerWidth, 2F
        )

        timelinePaint = Paint()
        timelinePaint.color = timelineBackgroundColor
        timelinePaint.isAntiAlias = true
        timelinePaint.strokeWidth = timelineWidth
        timelinePaint.style = Paint.Style.STROKE

        periodDividerDashWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_periodDividerDashWidth, 3F
        )
        val periodDividerDashHeight = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_periodDividerDashHeight, 3F
        )
        periodDividerGapWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_periodDividerGapWidth, 3F
        )
        val periodDividerColor =
                typedArray.getColor(R.styleable.TimeWheelView_tw_periodDividerColor, Color.WHITE)

        timelinePeriodDividerPaint = Paint()
        timelinePeriodDividerPaint.isAntiAlias = true
        timelinePeriodDividerPaint.color = periodDividerColor
        timelinePeriodDividerPaint.style = Paint.Style.STROKE
        timelinePeriodDividerPaint.strokeWidth = periodDividerDashHeight

        // The dash effect is set only on P and later; on older versions drawPeriodDivider draws
        // the dashes itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            timelinePeriodDividerPaint.pathEffect = DashPathEffect(
                    floatArrayOf(periodDividerDashWidth, periodDividerGapWidth), 0F
            )
        }

        // Defaults to the divider width, which is why timelineDividerWidth has to be read first.
        timelineCutoffHeight = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_timelineCutoffHeight, timelineDividerWidth
        )
        timelineCutoffWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_timelineCutoffWidth, 10F
        )
        timelineCutoffTextColor = typedArray.getColor(
                R.styleable.TimeWheelView_tw_timelineCutoffTextColor, Color.WHITE
        )
        timelineCutoffTextSize = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_timelineCutoffTextSize, 12F
        )

        val cutoffFont = getTypeface(typedArray, R.styleable.TimeWheelView_tw_timelineCutoffFont)

        timelineCutoffTextPaint = TextPaint()
        timelineCutoffTextPaint.color = timelineCutoffTextColor
        timelineCutoffTextPaint.textSize = timelineCutoffTextSize
        timelineCutoffTextPaint.textAlign = Paint.Align.LEFT
        timelineCutoffTextPaint.isAntiAlias = true
        timelineCutoffTextPaint.typeface = cutoffFont

        // With the CLEAR mode this paint removes pixels instead of adding color, so its
        // transparent color has no effect.
        timelineCutoffPaint = Paint()
        timelineCutoffPaint.color = Color.TRANSPARENT
        timelineCutoffPaint.isAntiAlias = true
        timelineCutoffPaint.strokeWidth = timelineCutoffHeight
        timelineCutoffPaint.style = Paint.Style.STROKE
        timelineCutoffPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        timelineDividerPaint = Paint()
        timelineDividerPaint.color = Color.TRANSPARENT
        timelineDividerPaint.isAntiAlias = true
        timelineDividerPaint.strokeWidth = timelineDividerWidth
        timelineDividerPaint.style = Paint.Style.STROKE
        timelineDividerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        timelineEmptyLineWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_timelineEmptyAreaLineWidth, 10F
        )

        timelineEmptyColor1 = typedArray.getColor(
                R.styleable.TimeWheelView_tw_timelineEmptyAreaColor1, Color.BLACK
        )

        timelineEmptyColor2 = typedArray.getColor(
                R.styleable.TimeWheelView_tw_timelineEmptyAreaColor2, Color.WHITE
        )

        // Hard-edged stripes: the stops give color1 for the first half of each gradient period and
        // color2 for the second, and REPEAT tiles them across the rect. SRC_ATOP keeps the stripes
        // only where pixels are already drawn.
        timelineUpperZebraPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL

            shader = LinearGradient(
                    0F,
                    timelineEmptyLineWidth,
                    timelineEmptyLineWidth,
                    0F,
                    intArrayOf(timelineEmptyColor1, timelineEmptyColor1, timelineEmptyColor2, timelineEmptyColor2),
                    floatArrayOf(0F, 0.5F, 0.5F, 1F),
                    Shader.TileMode.REPEAT
            )

            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }

        // Same stripes with the gradient axis flipped, so the lower empty area slants as a mirror
        // image of the upper one.
        timelineLowerZebraPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL

            shader = LinearGradient(
                    0F,
                    0F,
                    timelineEmptyLineWidth,
                    timelineEmptyLineWidth,
                    intArrayOf(timelineEmptyColor1, timelineEmptyColor1, timelineEmptyColor2, timelineEmptyColor2),
                    floatArrayOf(0F, 0.5F, 0.5F, 1F),
                    Shader.TileMode.REPEAT
            )

            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }


        // Left panel
        infoAreaBackgroundColor = typedArray.getColor(
                R.styleable.TimeWheelView_tw_infoAreaBackgroundColor, Color.BLACK
        )

        infoAreaLogoWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_infoAreaLogoWidth, 20F
        )

        infoAreaTextColor =
                typedArray.getColor(R.styleable.TimeWheelView_tw_infoAreaTextColor, Color.WHITE)

        infoAreaTextSize =
                typedArray.getDimension(R.styleable.TimeWheelView_tw_infoAreaTextSize, 12F)

        val infoAreaFont = getTypeface(typedArray, R.styleable.TimeWheelView_tw_infoAreaFont)

        infoAreaTextPaint = TextPaint()
        infoAreaTextPaint.color = infoAreaTextColor
        infoAreaTextPaint.textSize = infoAreaTextSize
        infoAreaTextPaint.textAlign = Paint.Align.CENTER
        infoAreaTextPaint.isAntiAlias = true
        infoAreaTextPaint.typeface = infoAreaFont

        infoAreaBorderColor = typedArray.getColor(
                R.styleable.TimeWheelView_tw_infoAreaBorderColor, Color.TRANSPARENT
        )
        infoAreaBorderWidth =
                typedArray.getDimension(R.styleable.TimeWheelView_tw_infoAreaBorderWidth, 0F)

        // The style is fill, but drawLine takes its thickness from strokeWidth, which sets the
        // width of the border line drawn in drawInfoAreaArc.
        infoAreaBorderPaint = Paint()
        infoAreaBorderPaint.color = infoAreaBorderColor
        infoAreaBorderPaint.strokeWidth = infoAreaBorderWidth
        infoAreaBorderPaint.style = Paint.Style.FILL
        infoAreaBorderPaint.isAntiAlias = true


        //Edge bar
        liveBarColor = typedArray.getColor(R.styleable.TimeWheelView_tw_liveBarColor, Color.RED)
        startBarColor = typedArray.getColor(R.styleable.TimeWheelView_tw_startBarColor, Color.BLACK)

        edgeBarLineWidth =
                typedArray.getDimension(R.styleable.TimeWheelView_tw_edgeBarLineWidth, 1F)
        edgeBarRadius =
                typedArray.getDimension(R.styleable.TimeWheelView_tw_edgeBarCircleRadius, 3F)

        edgeBarPaint = Paint()
        edgeBarPaint.isAntiAlias = true
        edgeBarPaint.color = liveBarColor
        edgeBarPaint.style = Paint.Style.FILL
        edgeBarPaint.strokeWidth = edgeBarLineWidth


        val arrowBitmapWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_progressArrowWidth, 6F
        )

        val arrowBitmapHeight = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_progressArrowHeight, 11.5F
        )

        // Both bitmaps have the same size, so they line up when drawn centered on the same point.
        progressArrow = Bitmap.createBitmap(
                arrowBitmapWidth.roundToInt(), arrowBitmapHeight.roundToInt(), Bitmap.Config.ARGB_8888
        )

        progressArrowBackground = Bitmap.createBitmap(
                arrowBitmapWidth.roundToInt(), arrowBitmapHeight.roundToInt(), Bitmap.Config.ARGB_8888
        )

        prepareProgressArrowBitmaps(
                arrowBitmapWidth,
                arrowBitmapHeight,
                typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowColor, Color.BLACK),
                typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowShadowColor, Color.BLACK),
                typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowBackgroundColor, Color.BLACK)
        )


        val liveBadgeBitmapWidth = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_liveBadgeWidth, 18.5F
        )

        val liveBadgeBitmapHeight = typedArray.getDimension(
                R.styleable.TimeWheelView_tw_liveBadgeHeight, 7.5F
        )

        liveBadge = Bitmap.createBitmap(
                liveBadgeBitmapWidth.roundToInt(), liveBadgeBitmapHeight.roundToInt(),
                Bitmap.Config.ARGB_8888
        )

        // Used only to render the live badge bitmap once.
        val liveTextPaint = TextPaint().apply {
            isAntiAlias = true
            typeface = getTypeface(typedArray, R.styleable.TimeWheelView_tw_liveBadgeFont)
            color = typedArray.getColor(R.styleable.TimeWheelView_tw_liveBadgeTextColor, Color.WHITE)
            textSize =
                    typedArray.getDimension(R.styleable.TimeWheelView_tw_liveBadgeTextSize, 5F)
            textAlign = Paint.Align.CENTER
            letterSpacing =
                    typedArray.getFloat(R.styleable.TimeWheelView_tw_liveBadgeLetterSpacing, 0F)
        }

        prepareLiveBadgeBitmap(
                liveBadgeBitmapWidth,
                liveBadgeBitmapHeight,
                liveTextPaint
        )

        typedArray.recycle()

        // Derives the window and the arc from the initial zero angles before the first layout.
        updateState()
    }

    /**
     * Paints the arrow and its backing shape into the two bitmaps. The arrow takes up the middle
     * 16/23 of the bitmap height; for a height of 11.5 that is 8 px, from top 1.75 to bottom 9.75.
     */
    private fun prepareProgressArrowBitmaps(
            width: Float,
            height: Float,
            arrowColor: Int,
            arrowShadowColor: Int,
            arrowBackgroundColor: Int
    ) {
        val halfWidth = width * .5F

        val arrowNormalizedHeight = 16F * height / 23
        val top = (height - arrowNormalizedHeight) / 2
        val bottom = top + arrowNormalizedHeight

        val backgroundCanvas = Canvas(progressArrowBackground)

        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = arrowBackgroundColor
        }

        // Background shape on the left half of the bitmap. It reaches the full height at x =
        // halfWidth and narrows to the arrow's height at the left edge.
        backgroundCanvas.drawPath(Path().apply {
            moveTo(halfWidth, 0F)
            lineTo(0F, top)
            lineTo(0F, bottom)
            lineTo(halfWidth, height)
            close()
        }, backgroundPaint)

        val arrowCanvas = Canvas(progressArrow)

        val arrowPaint = Paint().apply {
            isAntiAlias = true
            color = arrowColor
            setShadowLayer(dpToPx(1F), dpToPx(0.33F), dpToPx(0.33F), arrowShadowColor)
        }

        // Triangle with its base on the left edge and its tip at the right edge. Once drawn at the
        // leftmost point, it points toward the wheel center, with a soft shadow offset down and to
        // the right.
        arrowCanvas.drawPath(Path().apply {
            moveTo(0F, top)
            lineTo(width, top + arrowNormalizedHeight / 2F)
            lineTo(0F, bottom)
            close()
        }, arrowPaint)
    }

    /**
     * Renders the pill-shaped live badge: a rounded rect whose corner radius is half the smaller
     * side, with the label centered on it.
     */
    private fun prepareLiveBadgeBitmap(
            width: Float,
            height: Float,
            textPaint: TextPaint
    ) {
        val canvas = Canvas(liveBadge)

        edgeBarPaint.color = liveBarColor
        canvas.drawRoundRect(
                0F, 0F, width, height, min(width, height) / 2, min(width, height) / 2,
                edgeBarPaint
        )

        val textBounds = Rect()
        textPaint.getTextBounds(LIVE_BADGE_TEXT, 0, LIVE_BADGE_TEXT.length, textBounds)

        // bounds.top is negative above the baseline, so the baseline lands half the text height
        // below the middle. E.g. height 7.5 and bounds.top -4 put it at 5.75, so the text spans
        // 1.75 to 5.75.
        canvas.drawText(
                LIVE_BADGE_TEXT, width / 2, height / 2 - textBounds.top / 2F, textPaint
        )
    }

    /**
     * Derives the visible range and the arc from progressAngle, totalAngle and the info area size,
     * always keeping progress at arc position 90. Example without info data, totalAngle 300,
     * progressAngle 30: lower 0, upper 120, start 60, sweep 90 + 30 = 120, and progress lands at
     * 60 + 30 = 90. With the 16.2-degree info area and progress 200: lower 126.2, upper 290, start
     * 16.2, sweep 90 + 73.8, ending at 180.
     */
    private fun updateState() {
        lowerVisibleAngle =
                max(progressAngle - (DEFAULT_VISIBLE_ANGLES_SIZE - calcInfoAreaArcSize()), 0F)
        upperVisibleAngle = min(progressAngle + DEFAULT_VISIBLE_ANGLES_SIZE, totalAngle)

        timelineArcStartAngle =
                max(DEFAULT_VISIBLE_ANGLES_SIZE - progressAngle, calcInfoAreaArcSize())
        timelineSweepAngle =
                min(totalAngle - progressAngle, DEFAULT_VISIBLE_ANGLES_SIZE) + min(
                        progressAngle,
                        DEFAULT_VISIBLE_ANGLES_SIZE - calcInfoAreaArcSize()
                )
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        rx = w.toFloat()
        ry = h / 2f

        // The diameter is limited by twice the width, since the half circle spans the whole width,
        // and by the height. The outer radius leaves two edge bar radii free for the round caps
        // that drawEdgeBar draws outside the band.
        val diameter = min(w * 2, h).toFloat()

        timelineOuterRadius = diameter / 2 - edgeBarRadius * 2
        timelineCenterRadius = timelineOuterRadius - getHalfTimelineWidth()

        arcRect.set(
                rx - timelineCenterRadius,
                ry - timelineCenterRadius,
                rx + timelineCenterRadius,
                ry + timelineCenterRadius
        )

        // asin(c / 2R) gives half the angle that a chord as long as the border width subtends at
        // the outer radius. E.g. width 4 and radius 200 give about 0.57 degrees. The step is
        // skipped while the radius is not positive.
        if (timelineOuterRadius > 0F) {
            val sineValue = infoAreaBorderPaint.strokeWidth / (2.0 * timelineOuterRadius)

            infoAreaBorderOffsetAngle = (kotlin.math.asin(sineValue) / Math.PI * 180F).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawWheel(canvas)
    }

    /**
     * Takes the available height minus the vertical margin on both sides. The width is half of
     * that, plus any part of half a large marker icon that sticks out past half the band's half
     * width and the edge bar room. Both specs become EXACTLY. E.g. height 400, large icon 20, band
     * 60, bar radius 3: 10 - (15 + 6) is negative, so the width is 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec) - resources.getDimensionPixelOffset(R.dimen.onrewind_controller_wheel_v_margin) * 2

        val halfMarkerSizeOffset = markerIconLargeSize / 2 - (getHalfTimelineWidth() / 2 + edgeBarRadius * 2)

        val arcRedundantSizeOffset = max(halfMarkerSizeOffset, 0F)

        val measuredHeight = height
        val measuredWidth = (height / 2 + arcRedundantSizeOffset).roundToInt()

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Order matters. The arrow background goes under the band, cutoffs erase ticks from the band
     * before their labels are drawn, and the info area is painted last over the start of the
     * wheel.
     */
    private fun drawWheel(canvas: Canvas) {
        drawProgressArrowBackground(canvas)
        drawTimeLineArc(canvas)
        drawCutoffs(canvas)

        if (timelinePeriods == Periods.MULTIPLE) {
            drawPeriodDividers(canvas)
        }

        drawStartIndicator(canvas)
        drawLiveIndicator(canvas)
        drawProgressArrow(canvas)
        drawMarkers(canvas)

        if (timelineInfoData != null) {
            drawInfoAreaArc(canvas)
            drawInfoArea(canvas)
        }
    }

    /**
     * Centered on the band's outer edge at the leftmost point, where progress sits.
     */
    private fun drawProgressArrowBackground(canvas: Canvas) {
        canvas.drawBitmap(
                progressArrowBackground,
                rx - timelineOuterRadius - progressArrowBackground.width / 2F,
                ry - progressArrowBackground.height / 2F,
                null
        )
    }

    /**
     * Paints the empty stretch after the live end and the empty stretch before time zero, each
     * followed by stripes, and then the timeline itself. On the double timeline a CLEAR centerline
     * splits the band into two lanes.
     */
    private fun drawTimeLineArc(canvas: Canvas) {
        val arcSize = calcInfoAreaArcSize()

        with(timelinePaint) {
            color = timelineBackgroundColor

            // True while the end of the timeline is in view. Start plus sweep is always at least
            // 90, so the empty arc up to the top lies inside the upper-left quadrant that the
            // stripe rect covers.
            if (timelineArcStartAngle + timelineSweepAngle < 180F) {
                canvas.drawArc(
                        arcRect,
                        90F + timelineArcStartAngle + timelineSweepAngle,
                        180F - timelineSweepAngle - timelineArcStartAngle,
                        false,
                        this
                )

                canvas.drawRect(
                        rx - timelineOuterRadius,
                        ry - timelineOuterRadius,
                        rx,
                        ry,
                        timelineUpperZebraPaint
                )
            }

            // True when time zero is visible above the info area. The start is at most 90 here, so
            // the empty arc between the info area and the timeline start lies in the lower-left
            // quadrant.
            if (timelineArcStartAngle > arcSize) {
                canvas.drawArc(
                        arcRect,
                        90F + arcSize,
                        timelineArcStartAngle - arcSize,
                        false,
                        this
                )

                canvas.drawRect(
                        rx - timelineOuterRadius,
                        ry,
                        rx,
                        ry + timelineOuterRadius,
                        timelineLowerZebraPaint
                )
            }

            canvas.drawArc(
                    arcRect,
                    90F + timelineArcStartAngle,
                    timelineSweepAngle,
                    false,
                    this
            )

            if (wheelTimeline == TimelineType.DOUBLE) {
                canvas.drawArc(
                        arcRect,
                        90F + timelineArcStartAngle,
                        timelineSweepAngle,
                        false,
                        timelineDividerPaint
                )
            }
        }
    }

    /**
     * Places each tick's center and the label anchor on the unrotated leftmost line y = ry. On the
     * double timeline the tick is centered on the band's middle and the label starts toward the
     * wheel center. On the single timeline the tick is centered on the inner edge and the label
     * ends toward the outer edge.
     */
    private fun drawCutoffs(canvas: Canvas) {
        val startX: Float
        val endX: Float

        if (wheelTimeline == TimelineType.DOUBLE) {
            startX = rx - timelineCenterRadius
            endX = startX + 3 * timelineCutoffWidth / 4
            timelineCutoffTextPaint.textAlign = Paint.Align.LEFT
        } else {
            startX = rx - timelineOuterRadius + timelineWidth
            endX = startX - 3 * timelineCutoffWidth / 4
            timelineCutoffTextPaint.textAlign = Paint.Align.RIGHT
        }

        val startY = ry
        val textX = endX
        // Shifts the baseline so the label's glyph box is centered on the tick.
        val textY = startY + getCenterTextVerticalOffset(timelineCutoffTextPaint)

        if (timelinePeriods == Periods.NO_PERIODS) {
            drawCutoffsNoPeriods(canvas, startX, startY, textX, textY)
        } else {
            drawCutoffsMultiplePeriods(canvas, startX, startY, textX, textY)
        }
    }

    /**
     * Draws ticks every timelineCutoffDistanceDegrees, starting from timelineCutoffOffset and
     * counted from timeline angle 0, across the whole visible arc. The first rotation maps the
     * leftmost line to the arc start, and the loop then steps one tick at a time.
     */
    private fun drawCutoffsNoPeriods(
            canvas: Canvas,
            startX: Float,
            startY: Float,
            textX: Float,
            textY: Float
    ) {
        canvas.save()

        canvas.rotate(-90F + timelineArcStartAngle, rx, ry)

        // Distance from the lower visible angle to the next tick. E.g. distance 40, offset 0,
        // lower 50: (40 + 0 - 10) % 40 = 30, which is the tick at angle 80. The outer modulo gives
        // 0 when lower falls exactly on a tick.
        val firstCurtoffOffset =
                (timelineCutoffDistanceDegrees + timelineCutoffOffset - lowerVisibleAngle % timelineCutoffDistanceDegrees) % timelineCutoffDistanceDegrees

        // Global index of that first tick, ceil((50 - 0) / 40) = 2 in the example, so labels count
        // from time zero rather than from the screen edge.
        val initialKoef =
                ceil((lowerVisibleAngle.toDouble() - timelineCutoffOffset) / timelineCutoffDistanceDegrees).toInt()

        canvas.rotate(firstCurtoffOffset, rx, ry)

        // Last tick that still fits in the sweep. With sweep 180 and a first offset of 30,
        // floor(150 / 40) = 3, giving ticks at 30, 70, 110 and 150.
        val lastCutoffIndex =
                floor((timelineSweepAngle.toDouble() - firstCurtoffOffset) / timelineCutoffDistanceDegrees).toInt()

        for (i in 0..lastCutoffIndex) {
            canvas.drawLine(
                    startX - timelineCutoffWidth / 2,
                    startY,
                    startX + timelineCutoffWidth / 2,
                    startY,
                    timelineCutoffPaint
            )

            // In this mode the label's end minute is MINUTES_IN_DAY.
            val text = cutoffLabelBuilder?.build(initialKoef + i, 0, MINUTES_IN_DAY)

            if (text != null) {
                canvas.drawText(text, textX, textY, timelineCutoffTextPaint)
            }

            canvas.rotate(timelineCutoffDistanceDegrees, rx, ry)
        }

        canvas.restore()
    }

    /**
     * Returns the shift from a center line to the baseline that centers the font's full height on
     * that line. E.g. top -12 and bottom 4 give 4, so the glyphs span ry - 8 to ry + 8.
     */
    private fun getCenterTextVerticalOffset(textPaint: TextPaint): Float {
        textPaint.getFontMetrics(fontMetrics)
        return -(fontMetrics.top + fontMetrics.bottom) / 2
    }

    /**
     * Ticks restart at each period's start angle, so labels are numbered within each period and
     * receive its start and end minutes. Each period has its own save and restore because its
     * rotation is set from scratch.
     */
    private fun drawCutoffsMultiplePeriods(
            canvas: Canvas,
            startX: Float,
            startY: Float,
            textX: Float,
            textY: Float
    ) {
        for (period in periods) {
            if (!isPeriodVisible(period)) {
                continue
            }

            canvas.save()

            // First cutoff inside the visible part of the period
            var cutoffIndex = if (period.startAngle < lowerVisibleAngle) {
                // E.g. period start 100, lower 126.2, distance 40: ceil(26.2 / 40) = 1, so the
                // first tick is at 140.
                ceil((lowerVisibleAngle - period.startAngle) / timelineCutoffDistanceDegrees).toInt()
            } else {
                0
            }

            var degree = period.startAngle + cutoffIndex * timelineCutoffDistanceDegrees
            val endDegree = Math.min(period.endAngle, upperVisibleAngle)

            // Maps the leftmost line to arc position start + (degree - lower). Continuing the
            // example with arc start 16.2, the rotation is -60, which lands on arc position 30.
            canvas.rotate(timelineArcStartAngle + 90F + degree - lowerVisibleAngle - 180F, rx, ry)

            while (degree <= endDegree) {
                // Ticks within 2 degrees of a period border are skipped so they don't run into the
                // divider, but the rotation and the index still advance.
                if (!isCutoffCloseToPeriodBorder(degree, period)) {
                    canvas.drawLine(
                            startX - timelineCutoffWidth / 2,
                            startY,
                            startX + timelineCutoffWidth / 2,
                            startY,
                            timelineCutoffPaint
                    )

                    val text = cutoffLabelBuilder?.build(cutoffIndex, period.startMinute, period.endMinute)

                    if (text != null) {
                        canvas.drawText(text, textX, textY, timelineCutoffTextPaint)
                    }
                }

                degree += timelineCutoffDistanceDegrees
                cutoffIndex++

                canvas.rotate(timelineCutoffDistanceDegrees, rx, ry)
            }

            canvas.restore()
        }
    }

    /**
     * True when the angle is within 2 degrees of either border of the period.
     */
    private fun isCutoffCloseToPeriodBorder(
            phaseStartHard: Float,
            period: TimeWheelPeriod
    ): Boolean {
        return Math.abs(phaseStartHard - period.startAngle) < 2 || Math.abs(phaseStartHard - period.endAngle) < 2
    }

    private fun drawProgressArrow(canvas: Canvas) {
        canvas.drawBitmap(
                progressArrow,
                rx - timelineOuterRadius - progressArrow.width / 2F,
                ry - progressArrow.height / 2F,
                null
        )
    }

    /**
     * Markers are laid out at the bottom of the circle and rotated into place. The canvas is
     * turned to the arc start once, then by each marker's difference from the previous visible
     * one, so currentMarkerAngle always equals both the marker's arc position and the total
     * rotation applied.
     */
    private fun drawMarkers(canvas: Canvas) {
        if (markers.isEmpty()) {
            return
        }

        // The inner and outer lanes are centered a quarter of the band width on either side of the
        // band's middle; NEUTRAL markers sit on the middle itself.
        val innerCircleY = ry + timelineCenterRadius - getHalfTimelineWidth() / 2

        val outerCircleY = ry + timelineCenterRadius + getHalfTimelineWidth() / 2

        val middleWheelCircleY = ry + timelineCenterRadius

        val markerCx = rx

        var markerCy = 0F
        var markerSize = 0

        canvas.save()

        val timelineStartAngle = timelineArcStartAngle

        canvas.rotate(timelineStartAngle, rx, ry)

        var previousMarkerAngle = 0F
        var currentMarkerAngle = timelineStartAngle
        var currentAngle: Float

        for (i in 0 until markers.size) {
            val marker = markers[i]
            val drawInfo = markerDrawInfo[i]

            drawInfo.isVisible = isMarkerVisible(marker)

            if (drawInfo.isVisible) {
                currentAngle = getMarkerRotationAngle(marker) - lowerVisibleAngle

                val angleShift = currentAngle - previousMarkerAngle

                canvas.rotate(angleShift, rx, ry)

                currentMarkerAngle += angleShift

                when (marker.position) {
                    MarkerPosition.INNER -> {
                        markerSize = calculateMarkerIconSize(currentMarkerAngle)
                        markerCy = innerCircleY
                    }

                    MarkerPosition.OUTER -> {
                        markerSize = calculateMarkerIconSize(currentMarkerAngle)
                        markerCy = outerCircleY
                    }

                    MarkerPosition.NEUTRAL -> {
                        markerSize = calculateMarkerIconSize(currentMarkerAngle)
                        markerCy = middleWheelCircleY
                    }
                }

                // Stored unrotated together with the rotation, which onSingleTap uses to rebuild
                // the on-screen center.
                drawInfo.normalizedCX = markerCx
                drawInfo.normalizedCY = markerCy
                drawInfo.size = markerSize
                drawInfo.rotation = currentMarkerAngle

                marker.icon?.let {
                    val left = markerCx - markerSize / 2
                    val top = markerCy - markerSize / 2
                    val right = markerCx + markerSize / 2
                    val bottom = markerCy + markerSize / 2

                    it.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

                    // Rotating icons are first turned by -90, so they stand upright at the
                    // leftmost point and turn with the wheel elsewhere. The other icons undo the
                    // whole canvas rotation and stay upright on screen.
                    if (marker.canRotate) {
                        canvas.rotate(-90F, markerCx, markerCy)
                        it.draw(canvas)
                        canvas.rotate(90F, markerCx, markerCy)
                    } else {
                        canvas.rotate(-currentMarkerAngle, markerCx, markerCy)
                        it.draw(canvas)
                        canvas.rotate(currentMarkerAngle, markerCx, markerCy)
                    }
                }

                previousMarkerAngle = currentAngle
            }
        }

        canvas.restore()
    }

    private fun getMarkerRotationAngle(marker: TimeWheelMarker): Float =
            marker.angle + markerOffsetAngle

    /**
     * Inclusive at both ends of the visible range.
     */
    private fun isMarkerVisible(marker: TimeWheelMarker): Boolean {
        return getMarkerRotationAngle(marker) in lowerVisibleAngle..upperVisibleAngle
    }

    /**
     * The size grows linearly from the normal size at 10 degrees away from arc position 90 to the
     * large size at 90. E.g. normal 10 and large 20 at 85 degrees give 10 + 10 * 0.5 = 15.
     */
    private fun calculateMarkerIconSize(angleRemainder: Float): Int {
        val angleDistanceFrom90Degress = Math.abs(90F - angleRemainder)

        if (angleDistanceFrom90Degress <= 10) {
            return (markerIconNormalSize + (markerIconLargeSize - markerIconNormalSize) * (1 - angleDistanceFrom90Degress / 10)).toInt()
        }

        return markerIconNormalSize
    }

    //function helpers

    private fun getArcCenterX(): Float {
        return measuredWidth.toFloat()
    }

    private fun getArcCenterY(): Float {
        return measuredHeight / 2f
    }

    private fun getHalfTimelineWidth(): Float {
        return timelineWidth / 2f
    }

    /**
     * A missing attribute reads as resource id 0 and yields null, which leaves the paint on its
     * default typeface.
     */
    private fun getTypeface(typedArray: TypedArray, index: Int): Typeface? {
        val typefaceResourceId = typedArray.getResourceId(index, 0)

        if (typefaceResourceId != 0) {
            return ResourcesCompat.getFont(context, typefaceResourceId)
        }

        return null
    }

    /**
     * True when the period overlaps the visible window, with both ends open.
     */
    private fun isPeriodVisible(period: TimeWheelPeriod): Boolean {
        return period.startAngle < upperVisibleAngle && period.endAngle > lowerVisibleAngle
    }

    /**
     * Rotations accumulate: lastAngle holds the rotation already applied, so each divider turns
     * only by the difference. A divider is drawn at each period border that lies strictly inside
     * the window.
     */
    private fun drawPeriodDividers(canvas: Canvas) {
        canvas.save()

        var lastAngle = 0F

        for (period in periods) {
            if (period.startAngle > upperVisibleAngle) {
                break
            }

            if (period.startAngle > lowerVisibleAngle && period.startAngle < upperVisibleAngle) {
                // Adding 90 to the border's arc position gives the canvas angle, because the
                // unrotated divider lies at canvas angle 0.
                val angle = 90F + timelineArcStartAngle + period.startAngle - lowerVisibleAngle

                canvas.rotate(angle - lastAngle, rx, ry)
                drawPeriodDivider(canvas)
                lastAngle = angle
            }

            if (period.endAngle > lowerVisibleAngle && period.endAngle < upperVisibleAngle) {
                val angle = 90F + timelineArcStartAngle + period.endAngle - lowerVisibleAngle

                canvas.rotate(angle - lastAngle, rx, ry)
                drawPeriodDivider(canvas)
                lastAngle = angle
            }
        }

        canvas.restore()
    }

    /**
     * The unrotated divider crosses the band on the circle's right side, from the inner radius to
     * the outer radius, at canvas angle 0.
     */
    private fun drawPeriodDivider(canvas: Canvas) {
        var startX = rx + timelineOuterRadius - timelineWidth
        val endX = rx + timelineOuterRadius

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.drawLine(
                    startX,
                    ry,
                    endX,
                    ry,
                    timelinePeriodDividerPaint
            )
        } else {
            // Dash path effect is drawn manually on older versions
            while (startX < endX) {
                canvas.drawLine(
                        startX,
                        ry,
                        startX + periodDividerDashWidth,
                        ry,
                        timelinePeriodDividerPaint
                )

                // Each step advances by one dash plus one gap.
                startX += periodDividerDashWidth + periodDividerGapWidth
            }
        }
    }

    /**
     * Logos are placed 3.6 degrees past the bottom and names 8.1 degrees further on, both within
     * the 16.2-degree info area. challengerIn goes on the inner lane and challengerOut on the
     * outer lane.
     */
    private fun drawInfoArea(canvas: Canvas) {
        canvas.save()

        canvas.rotate(3.6F, rx, ry)

        val x: Float = rx
        val arcCenterY = ry + timelineCenterRadius
        val teamIn =
                arcCenterY - getHalfTimelineWidth() / 2
        val teamOut =
                arcCenterY + getHalfTimelineWidth() / 2

        timelineInfoData?.challengerIn?.icon?.let {
            drawLogo(canvas, it, x, teamIn)
        }

        timelineInfoData?.challengerOut?.icon?.let {
            drawLogo(canvas, it, x, teamOut)
        }

        canvas.rotate(8.1F, rx, ry)

        val textOffset: Float = getCenterTextVerticalOffset(infoAreaTextPaint)

        timelineInfoData?.challengerIn?.name?.let {
            canvas.drawText(
                    it,
                    x,
                    teamIn + textOffset,
                    infoAreaTextPaint
            )
        }

        timelineInfoData?.challengerOut?.name?.let {
            canvas.drawText(
                    it,
                    x,
                    teamOut + textOffset,
                    infoAreaTextPaint
            )
        }

        canvas.restore()
    }

    /**
     * Covers the start of the wheel in the info area color, starting a degree early and running
     * 1.5 degrees past the area to hide seams. It then draws the border as a radial line across
     * the band near the area's end, and cuts a CLEAR centerline through the area for either
     * timeline type.
     */
    private fun drawInfoAreaArc(canvas: Canvas) {
        timelinePaint.color = infoAreaBackgroundColor

        canvas.drawArc(
                arcRect,
                89f,
                calcInfoAreaArcSize() + 1.5F,
                false,
                timelinePaint
        )

        // Subtracting the border's angular half-thickness places the line's leading edge at
        // arcSize + 0.5 on the outer radius.
        val borderAngle = calcInfoAreaArcSize() + .5f - infoAreaBorderOffsetAngle

        canvas.rotate(borderAngle, rx, ry)

        val x: Float = rx
        val startY = ry + timelineCenterRadius - getHalfTimelineWidth()

        val stopY = startY + 2 * getHalfTimelineWidth()

        canvas.drawLine(x, startY, x, stopY, infoAreaBorderPaint)

        canvas.rotate(-borderAngle, rx, ry)

        canvas.drawArc(
                arcRect,
                89f,
                calcInfoAreaArcSize() + 1.6F,
                false,
                timelineDividerPaint
        )
    }

    /**
     * The info area takes a fixed 16.2 degrees when timelineInfoData is set and none otherwise;
     * updateState and several drawing steps depend on it.
     */
    private fun calcInfoAreaArcSize(): Float {
        return if (timelineInfoData != null) calcNameAreaAngle() else 0F
    }

    private fun calcNameAreaAngle(): Float {
        return 16.2F
    }

    private fun drawStartIndicator(canvas: Canvas) {
        // The start bar is drawn only when time zero is on the arc above the info area, which
        // happens while lowerVisibleAngle is 0.
        if (timelineArcStartAngle <= calcInfoAreaArcSize()) {
            return
        }

        edgeBarPaint.color = startBarColor

        val saveCount = canvas.save()

        try {
            // The edge bar is drawn at the leftmost point, canvas angle 180, so turning by start -
            // 90 places it at canvas angle 90 + start.
            val rotationAngle = timelineArcStartAngle - 90F

            canvas.rotate(rotationAngle, rx, ry)

            drawEdgeBar(canvas, rx, ry, timelineCenterRadius, getHalfTimelineWidth())
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun drawLiveIndicator(canvas: Canvas) {
        // Start plus sweep equals 90 + min(totalAngle - progressAngle, 90), so the live bar
        // appears only when fewer than 90 degrees remain to the live end.
        if (timelineArcStartAngle + timelineSweepAngle >= 180F) {
            return
        }

        edgeBarPaint.color = liveBarColor

        val saveCount = canvas.save()

        try {
            val rotationAngle =
                    timelineArcStartAngle + 90F + timelineSweepAngle - 180F

            canvas.rotate(rotationAngle, rx, ry)

            drawEdgeBar(canvas, rx, ry, timelineCenterRadius, getHalfTimelineWidth())

            if (hasLiveBadge) {
                // The badge sits just inside the band's inner edge, overlapping it by one pixel,
                // and turns together with the live bar.
                canvas.drawBitmap(
                        liveBadge,
                        rx - timelineOuterRadius + timelineWidth - 1,
                        ry - liveBadge.height / 2,
                        null
                )
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Scales the drawable to infoAreaLogoWidth, keeping its aspect ratio, centered on (x, y).
     * targetHeight is half the scaled height: a 40 by 30 drawable at width 20 gives 7.5, so the
     * bounds are 15 px tall.
     */
    private fun drawLogo(
            canvas: Canvas,
            drawable: Drawable,
            x: Float,
            y: Float
    ) {
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        val targetWidth = infoAreaLogoWidth

        val targetHeight = targetWidth / drawableWidth * drawableHeight / 2F

        drawable.setBounds(
                (x - targetWidth / 2).toInt(),
                (y - targetHeight).toInt(),
                (x + targetWidth / 2).toInt(),
                (y + targetHeight).toInt()
        )

        drawable.draw(canvas)
    }

    /**
     * Draws a radial line across the band at the leftmost point, plus a round cap just outside the
     * outer edge. Callers rotate the canvas and set edgeBarPaint's color first.
     */
    private fun drawEdgeBar(
            canvas: Canvas,
            x: Float,
            y: Float,
            centerRadius: Float,
            halfLineWidth: Float
    ) {
        val startX = x - centerRadius - halfLineWidth
        val stopX = x - centerRadius + halfLineWidth

        canvas.drawLine(startX, y, stopX, y, edgeBarPaint)
        canvas.drawCircle(startX - edgeBarRadius, y, edgeBarRadius, edgeBarPaint)
    }

    /**
     * Checks the live badge first, then the markers. A badge hit doesn't stop the marker check,
     * and among markers the first hit in list order wins.
     */
    private fun onSingleTap(x: Float, y: Float) {
        val hitPoint = PointF()

        // upperVisibleAngle - progressAngle drops below 90 only when the upper bound is clamped by
        // totalAngle, which is exactly when the badge is on screen.
        if (hasLiveBadge && upperVisibleAngle - progressAngle < DEFAULT_VISIBLE_ANGLES_SIZE) {
            val badgeCenterX =
                    rx - timelineOuterRadius + timelineWidth + liveBadge.width / 2

            val badgeCenterY = ry

            // The hit box is centered on the badge and is at least minimalHitArea on each side.
            val HIT_AREA_OFFSET_HALF = max(minimalHitArea, liveBadge.width.toFloat()) / 2
            val hitAreaHalfHeight = max(minimalHitArea, liveBadge.height.toFloat()) / 2

            val liveBadgeRect = RectF()

            liveBadgeRect.left = badgeCenterX - HIT_AREA_OFFSET_HALF
            liveBadgeRect.top = badgeCenterY - hitAreaHalfHeight
            liveBadgeRect.right = badgeCenterX + HIT_AREA_OFFSET_HALF
            liveBadgeRect.bottom = badgeCenterY + hitAreaHalfHeight

            hitPoint.x = x
            hitPoint.y = y

            // The badge was drawn turned by upper - progress from the leftmost point. The tap is
            // passed to MathUtil.rotatePoint with the negated angle about the center, then tested
            // against the unrotated box.
            MathUtil.rotatePoint(
                    hitPoint,
                    hitPoint,
                    rx,
                    ry,
                    -(upperVisibleAngle - progressAngle).toRad()
            )

            if (liveBadgeRect.contains(hitPoint.x, hitPoint.y)) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK)

                onLiveBadgeClickListener?.onLiveBadgeClicked()
            }
        }

        if (onMarkerClickListener == null) {
            return
        }

        for (markerIndex in 0 until markers.size) {
            val drawInfo = markerDrawInfo[markerIndex]

            if (!drawInfo.isVisible) {
                continue
            }

            hitPoint.x = drawInfo.normalizedCX
            hitPoint.y = drawInfo.normalizedCY

            // Rebuilds the marker's on-screen center from its unrotated position and stored
            // rotation, then tests a square the size of the drawn icon.
            MathUtil.rotatePoint(hitPoint, hitPoint, rx, ry, drawInfo.rotation.toRad())

            val halfSize = (drawInfo.size / 2).toFloat()

            if (x in hitPoint.x - halfSize..hitPoint.x + halfSize && y in hitPoint.y - halfSize..hitPoint.y + halfSize
            ) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK)

                onMarkerClickListener?.onMarkerClicked(markers[markerIndex])

                return
            }
        }
    }

    /**
     * Treats the drag distance as arc length at the outer radius: radians = px / R, then converted
     * to degrees. E.g. R 200 and 35 px give about 10 degrees.
     */
    private fun convertPixelDistanceInAngle(shiftPx: Int): Float {
        return (shiftPx / timelineOuterRadius / Math.PI * 180F).toFloat()
    }

    /**
     * Consumes every event. Vertical movement past the slop starts a drag, and dragging down
     * raises progressAngle. A release either starts a fling, ends the seek, or counts as a tap
     * when the finger stayed within the slop.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y

        val action = event.action

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        velocityTracker?.addMovement(event)

        if (action == MotionEvent.ACTION_DOWN) {
            downX = eventX
            downY = eventY

            lastX = eventX
            lastY = eventY

            // A running animation is force-finished and computeScroll runs at once, so the
            // interrupted scroll is settled before the flags below are cleared.
            if (!wheelScroller.isFinished) {
                wheelScroller.forceFinished(true)
                computeScroll()
            }

            isFlinging = false
            isSmoothScrolling = false
            isDragging = false

            postInvalidateOnAnimation()
        } else if (action == MotionEvent.ACTION_MOVE) {
            val deltaY = eventY - lastY

            // Until the drag begins, deltaY is measured from the down point.
            if (!isDragging && Math.abs(deltaY) > touchSlop) {
                onSeekChangeListener?.onStart(this, true)
                isDragging = true
            }

            if (isDragging) {
                // Only the whole-pixel part of deltaY is applied and added to lastY, so the
                // fraction carries over into the next move.
                progressAngle += convertPixelDistanceInAngle(deltaY.toInt())

                onSeekChangeListener?.onProgressChange(this, true)

                lastX = eventX
                lastY += deltaY.toInt()
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (isDragging) {
                // Velocity in pixels per second, capped at maxVelocity.
                velocityTracker?.computeCurrentVelocity(1000, maxVelocity)

                val xVelocity = velocityTracker?.xVelocity ?: 0F
                val yVelocity = velocityTracker?.yVelocity ?: 0F

                // A fast release hands both velocities and the [0, totalAngle] bounds to the
                // scroller, and onStop comes later from computeScroll when the fling ends. A slow
                // release ends the seek here.
                if (abs(yVelocity) >= minVelocity || abs(xVelocity) >= minVelocity) {
                    wheelScroller.fling(
                            progressAngle, xVelocity, yVelocity, 0F, totalAngle
                    )
                    postInvalidateOnAnimation()
                    isFlinging = true
                } else {
                    onSeekChangeListener?.onStop(this, true)
                }
            } else if (Math.abs(downX - eventX) < touchSlop && Math.abs(downY - eventY) < touchSlop) {
                onSingleTap(eventX, eventY)
            }

            isDragging = false

            velocityTracker?.recycle()
            velocityTracker = null
        } else if (action == MotionEvent.ACTION_CANCEL) {
            velocityTracker?.recycle()
            velocityTracker = null
            // A cancelled drag still reports its end, so listeners always see onStop after
            // onStart.
            if (isDragging) {
                onSeekChangeListener?.onStop(this, true)
            }
            isDragging = false
        }

        return true
    }

    /**
     * Runs on each draw pass. While the scroller is active, writing progressAngle schedules the
     * next frame through its setter, so the animation keeps itself going. Progress events report
     * fromUser as true only for flings. The end is reported once, with true after a fling and
     * false after smoothScroll.
     */
    override fun computeScroll() {
        if (wheelScroller.computeScrollOffset()) {
            progressAngle = wheelScroller.currAngle

            if (isFlinging || isSmoothScrolling) {
                onSeekChangeListener?.onProgressChange(this, isFlinging)
            }

        } else {
            if (isFlinging) {
                isFlinging = false

                onSeekChangeListener?.onStop(this, true)
            } else if (isSmoothScrolling) {
                isSmoothScrolling = false

                onSeekChangeListener?.onStop(this, false)
            }
        }
    }

    /**
     * Animates from the current angle by the distance to toAngle. onStart reports fromUser as
     * false, and computeScroll reports the progress and the final onStop(false).
     */
    fun smoothScroll(toAngle: Float) {
        wheelScroller.startScroll(progressAngle, toAngle - progressAngle)
        isSmoothScrolling = true

        onSeekChangeListener?.onStart(this, false)
        postInvalidateOnAnimation()
    }

    interface CutoffLabelBuilder {
        fun build(
                cutoffIndex: Int,
                startMinute: Int,
                endMinute: Int
        ): String
    }

    /**
     * Labels each cutoff with five times its index followed by a prime mark, e.g. index 3 gives
     * 15'. The minute range is ignored.
     */
    class DefaultCutoffLabelBuilder : CutoffLabelBuilder {
        override fun build(cutoffIndex: Int, startMinute: Int, endMinute: Int): String {
            return (5 * cutoffIndex).toString() + '\''
        }

    }

    /**
     * onStart and onStop bracket each drag, fling or smooth scroll. onStop's flag is true after
     * drags and flings and false when a smoothScroll ends.
     */
    interface OnSeekChangeListener {
        fun onStart(timeWheelView: TimeWheelView, fromUser: Boolean)
        fun onProgressChange(timeWheelView: TimeWheelView, fromUser: Boolean)
        fun onStop(timeWheelView: TimeWheelView, endScrolling: Boolean)
    }

    interface OnMarkerClickListener {
        fun onMarkerClicked(marker: TimeWheelMarker)
    }

    interface OnLiveBadgeClickListener {
        fun onLiveBadgeClicked()
    }

    /**
     * One entry per marker index from the last draw: the unrotated icon center at the bottom of
     * the circle, the rotation in degrees that moves it into place, the icon size in pixels, and
     * whether it was visible.
     */
    private data class MarkerDrawInfo(
            var normalizedCX: Float = 0F,
            var normalizedCY: Float = 0F,
            var rotation: Float = 0F,
            var size: Int = 0,
            var isVisible: Boolean = false
    )

    companion object {
        /**
         * Degrees shown on each side of the progress position, half of the 180-degree arc.
         */
        private const val DEFAULT_VISIBLE_ANGLES_SIZE = 90F

        private const val MINIMAL_BASE_HIT_AREA = 40F


        private const val LIVE_BADGE_TEXT = "LIVE"
        /**
         * Passed as the end minute for labels when there are no periods.
         */
        private const val MINUTES_IN_DAY = 1000_000
        private val SQRT_OF_TWO = sqrt(2F)
    }
}
