/*
 * Draws a seekable half-wheel timeline whose centre sits on the view's right edge, so only the
 * left half-circle shows, and turns vertical drags, flings and taps into changes of a progress
 * angle. Timeline angles run from 0 to totalAngle. updateState maps them to screen angles so the
 * progress angle always sits at the left-hand point beside the fixed progress arrow, with up to 90
 * degrees of timeline above it and up to 90 below, less the info area when team data is set. Each
 * draw step rotates the canvas about the centre and draws at one fixed spot. Touch input and the
 * TimeWheelScroller feed progressAngle, computeScroll reports scroller runs to
 * OnSeekChangeListener, and marker positions saved while drawing are reused to hit-test taps.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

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
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.graphics.withRotation
import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.feature.player.model.ui.MarkerPosition
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelMarker
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelPeriod
import com.dornemex.onrewind.ui.util.createPaintFromTextStyle
import com.dornemex.onrewind.ui.util.dpToPx
import com.dornemex.onrewind.ui.util.rotatePoint
import com.dornemex.onrewind.ui.util.toRad
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Init puts the view on a hardware layer so its CLEAR and SRC_ATOP paints act on this view's own
 * pixels. All geometry comes from onSizeChanged, so nothing is placed correctly before the first
 * layout.
 */
class TimeWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.timeWheelViewStyle,
    defStyle: Int = R.style.Widget_TimeWheel
) : View(context, attrs, defStyleAttr, defStyle) {

    //region Public interfaces
    interface OnSeekChangeListener {
        /**
         * Called after each progress change during a drag (fromUser true), and on each scroller
         * step of a fling (true) or of smoothScroll (false).
         */
        fun onProgressChange(view: TimeWheelView, fromUser: Boolean)
        /**
         * Called when a drag passes the touch slop (fromUser true) or when smoothScroll starts
         * (false); a fling sends no onStart of its own because it always follows a drag.
         */
        fun onStart(view: TimeWheelView, fromUser: Boolean)
        /**
         * Called when a drag ends without a fling or is cancelled, and by computeScroll once a
         * fling (true) or smooth scroll (false) has finished.
         */
        fun onStop(view: TimeWheelView, fromUser: Boolean)
    }

    /**
     * Called from onSingleTap when a tap falls in the live badge hit area while the timeline end
     * is on screen.
     */
    fun interface OnLiveBadgeClickListener {
        fun onLiveBadgeClicked()
    }

    /**
     * Receives the topmost visible marker whose icon square contains the tap; at most one marker
     * is reported per tap.
     */
    fun interface OnMarkerClickListener {
        fun onMarkerClicked(markerWithIcon: TimeWheelMarkerWithIcon)
    }

    interface CutoffLabelBuilder {
        /**
         * startHour receives the tick index, counted from the timeline start or from the period
         * start. The minutes come from the period, or are 0 and 1000000 when periods are not used.
         */
        fun build(startHour: Int, startMinute: Int, endMinute: Int): String
    }
    //endregion

    private val wheelScroller: TimeWheelScroller

    /**
     * Vertical distance in pixels a finger must move before a drag starts, and the most it may
     * move in either axis for a tap.
     */
    private val touchSlop: Int
    /**
     * On release a fling starts only if either velocity axis reaches this, in pixels per second
     * after computeCurrentVelocity(1000).
     */
    private val minVelocity: Float
    private val maxVelocity: Float
    /**
     * Smallest side of the live badge tap rectangle: 40dp converted to pixels.
     */
    private val minimalHitArea: Float

    /**
     * Pointer position at ACTION_DOWN; ACTION_UP compares against it to tell a tap from a drag.
     */
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    /**
     * Base for drag deltas. lastY only advances once a drag has begun, so the slop check measures
     * from the down point.
     */
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()

    /**
     * Wheel centre. rx is the view's right edge and ry its vertical middle; both are set in
     * onSizeChanged.
     */
    private var rx: Float = 0.toFloat()
    private var ry: Float = 0.toFloat()
    /**
     * timelineOuterRadius is the outer edge of the track. timelineCenterRadius lies half a track
     * width inside it and is the radius of arcRect, because arcs are stroked on their centre line.
     */
    private var timelineOuterRadius: Float = 0.toFloat()
    private var timelineCenterRadius: Float = 0.toFloat()

    /**
     * These flags tell computeScroll which kind of scroller run is active, so it reports the right
     * fromUser value and sends onStop only once.
     */
    private var isFlinging: Boolean = false
    private var isSmoothScrolling: Boolean = false
    private var isDragging: Boolean = false
    /**
     * Obtained on the first event of a gesture and recycled on UP or CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * Bounds of the track's centre-line circle, shared by every drawArc call.
     */
    private val arcRect: RectF = RectF()
    /**
     * Filled by getCenterTextVerticalOffset on each call instead of allocating new metrics per
     * label.
     */
    private val fontMetrics = Paint.FontMetrics()

    public var onSeekChangeListener: OnSeekChangeListener? = null
    internal var onLiveBadgeClickListener: OnLiveBadgeClickListener? = null
    internal var onMarkerClickListener: OnMarkerClickListener? = null

    /**
     * Current timeline position in degrees. The setter clamps it to [0, totalAngle]: with
     * totalAngle 300, 320 becomes 300 and -5 becomes 0. It then recomputes the visible range.
     */
    internal var progressAngle: Float = 0f
        set(value) {
            var angle = value
            if (angle < 0) {
                angle = 0f
            } else if (angle > totalAngle) {
                angle = totalAngle
            }
            field = angle
            updateState()
            postInvalidateOnAnimation()
        }
    /**
     * Timeline length in degrees. Negative values become 0, and a progress beyond the new end is
     * pulled back to it through the progressAngle setter.
     */
    internal var totalAngle: Float = 0f
        set(value) {
            field = maxOf(value, 0f)
            if (progressAngle > field) {
                progressAngle = field
            }
            updateState()
            postInvalidateOnAnimation()
        }

    /**
     * drawTimeLineArc copies this into timelinePaint on every draw, so a change only needs an
     * invalidate.
     */
    public var timelineBackgroundColor: Int = Color.BLACK
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    internal var infoAreaBackgroundColor: Int = Color.BLACK
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    /**
     * Style of the end-of-timeline bar and its optional badge. When the new config has a badge,
     * the badge bitmap is repainted straight away.
     */
    internal var endBarConfig = EndBarConfig.default
        set(value) {
            if (field != value) {
                field = value
                if (value.hasLiveBadge) {
                    prepareLiveBadgeBitmap()
                }
                postInvalidate()
            }
        }
    internal var startBarColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    public var periodDividerColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    /**
     * A changed config repaints both arrow bitmaps in place, so those bitmaps must already exist
     * when this setter runs.
     */
    internal var progressArrowConfig: ProgressArrowConfig = ProgressArrowConfig.default
        set(value) {
            if (field != value) {
                field = value
                prepareProgressArrowBitmaps()
                postInvalidate()
            }
        }
    /**
     * Size of marker icon away from the progress arrow
     */
    private var markerIconNormalSize: Int
    /**
     * Size of marker icon at the progress arrow
     */
    public var markerIconLargeSize: Int
        private set
    private var markerMiddleIconSize: Int

    private var timelineWidth: Float
    private var timelineDividerWidth: Float

    private val timelinePaint: Paint
    /**
     * Dash and gap lengths for period dividers. From API 28 they feed DashPathEffect; on earlier
     * versions drawPeriodDivider uses them to draw the dashes one by one.
     */
    private val periodDividerDashWidth: Float
    private val periodDividerGapWidth: Float
    private val timelinePeriodDividerPaint: Paint
    /**
     * Stroke width of the tick notches; it falls back to the divider width.
     */
    private var timelineCutoffHeight: Float = 0f
    private var timelineCutoffWidth: Float = 0f
    private lateinit var timelineCutoffTextPaint: TextPaint
    /**
     * The cutoff and divider paints use CLEAR, so their strokes erase what lies under them,
     * leaving transparent notches and a centre gap in the track.
     */
    private val timelineCutoffPaint: Paint
    private val timelineDividerPaint: Paint

    /**
     * Repeat length of the diagonal stripes laid over empty parts of the timeline.
     */
    private var timelineEmptyLineWidth: Float
    private var timelineZebraColor1: Int = 0
    private var timelineZebraColor2: Int = 0
    /**
     * Stripe paints use SRC_ATOP, so their quadrant-sized rectangles colour only pixels already
     * drawn there, such as the empty arcs.
     */
    private lateinit var timelineUpperZebraPaint: Paint
    private lateinit var timelineLowerZebraPaint: Paint

    private var infoAreaLogoWidth: Float = 0f
    private val infoAreaTextPaint: TextPaint
    private var infoAreaBorderColor: Int = 0
    private var infoAreaBorderWidth: Float = 0f
    private val infoAreaBorderPaint: Paint

    private var edgeBarLineWidth: Float = 0f
    private var edgeBarRadius: Float = 0f
    private val edgeBarPaint: Paint

    /**
     * Fixed-size bitmaps that are blitted each frame; config setters redraw into them instead of
     * creating new ones.
     */
    private val progressArrow: Bitmap
    private val progressArrowBackground: Bitmap
    private val liveBadge: Bitmap

    /**
     * Style resource for tick labels. A non-zero change rebuilds the label paint; 0 keeps the
     * current paint.
     */
    internal var cutOffTextStyle: Int = 0
        set(value) {
            if (field != value) {
                field = value
                if (value != 0) {
                    timelineCutoffTextPaint = context.createPaintFromTextStyle(value)
                }
                postInvalidate()
            }
        }

    /**
     * lowerVisibleAngle..upperVisibleAngle is the shown part of the timeline.
     * timelineArcStartAngle and timelineSweepAngle place it on screen, measured from the bottom
     * point (drawArc angle 90). updateState keeps all four.
     */
    private var lowerVisibleAngle: Float = 0f
    private var upperVisibleAngle: Float = 0f
    private var timelineArcStartAngle: Float = 0f
    private var timelineSweepAngle: Float = 0f
    /**
     * Half the angle that the info-area border width spans at the outer radius; set in
     * onSizeChanged.
     */
    private var infoAreaBorderOffsetAngle: Float = 0f

    internal var timelineType: TimelineType = TimelineType.SINGLE
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }
    internal var periodsType: PeriodsType = PeriodsType.MULTIPLE
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Null turns off tick labels while the ticks themselves are still drawn.
     */
    internal var cutoffLabelBuilder: CutoffLabelBuilder? = DefaultCutoffLabelBuilder()
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Degrees between ticks, 40 by default. A new value must be positive, and a current offset at
     * or above it is reduced modulo it, so offset 50 with distance 40 becomes 10.
     */
    internal var timelineCutoffDistanceDegrees: Float = 360f / 3f / 3f
        set(value) {
            if (value <= 0) {
                throw IllegalArgumentException("Timeline cutoff distance degrees should be positive.")
            }
            field = value
            if (timelineCutoffOffsetDegress >= field) {
                timelineCutoffOffsetDegress %= field
            }
            postInvalidateOnAnimation()
        }

    /**
     * Shifts the tick grid: ticks sit at the offset plus whole multiples of the distance. Values
     * outside [0, distance) throw.
     */
    internal var timelineCutoffOffsetDegress: Float = 0f
        set(value) {
            if (value < 0 || value >= timelineCutoffDistanceDegrees) {
                throw IllegalArgumentException("Timeline cutoff offset should be in [0, timelineCutoffDistanceDegrees) range.")
            }
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Copies the new list. markerDrawInfo only ever grows, so index i always has an entry for
     * marker i. Every entry is hidden until the next draw, so a tap before then cannot hit a stale
     * position.
     */
    internal var markers: List<TimeWheelMarkerWithIcon>
        get() = _markers
        set(value) {
            _markers.clear()
            _markers.addAll(value)
            if (_markers.size > markerDrawInfo.size) {
                val count = _markers.size - markerDrawInfo.size
                for (i in 0 until count) {
                    markerDrawInfo.add(MarkerDrawInfo())
                }
            }
            for (i in markerDrawInfo) {
                i.isVisible = false
            }
            postInvalidateOnAnimation()
        }

    /**
     * Copied into _periods. drawPeriodDividers stops at the first period starting past the visible
     * range, so it expects the periods to be ordered by start angle.
     */
    internal var periods: List<TimeWheelPeriod>
        get() = _periods
        set(value) {
            _periods.clear()
            _periods.addAll(value)
            postInvalidateOnAnimation()
        }

    /**
     * Non-null turns on the team info area, which calcInfoAreaArcSize turns into a 16.2 degree
     * strip at the bottom of the half-circle.
     */
    internal var infoAreaData: TimeWheelInfoTeamsData? = null
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Per-marker geometry from the last draw, indexed like _markers and read by onSingleTap for
     * hit tests.
     */
    private val markerDrawInfo: MutableList<MarkerDrawInfo>
    private val _markers: MutableList<TimeWheelMarkerWithIcon>
    private val _periods: MutableList<TimeWheelPeriod>

    init {
        // CLEAR and SRC_ATOP need an offscreen layer; without it they would also affect whatever
        // lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        wheelScroller = TimeWheelScroller(context)

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        minVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()
        maxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
        minimalHitArea = 40f.dpToPx()

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TimeWheelView, defStyleAttr, defStyle)

        // The fallback sizes here are raw pixels, not dp.
        markerIconNormalSize =
            typedArray.getDimensionPixelSize(R.styleable.TimeWheelView_tw_markerIconNormalSize, 10)
        markerIconLargeSize =
            typedArray.getDimensionPixelSize(R.styleable.TimeWheelView_tw_markerIconLargeSize, 20)
        markerMiddleIconSize =
            typedArray.getDimensionPixelSize(R.styleable.TimeWheelView_tw_markerMiddleIconSize, 10)

        timelineBackgroundColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_timelineBackgroundColor, Color.BLACK)
        timelineWidth = typedArray.getDimension(R.styleable.TimeWheelView_tw_timelineWidth, 60f)
        timelineDividerWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_timelineDividerWidth, 2f)

        // Stroked at the full track width on the centre-line radius, so an arc covers the ring
        // from the outer radius inward by timelineWidth.
        timelinePaint = Paint()
        timelinePaint.color = timelineBackgroundColor
        timelinePaint.isAntiAlias = true
        timelinePaint.strokeWidth = timelineWidth
        timelinePaint.style = Paint.Style.STROKE


        periodDividerDashWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_periodDividerDashWidth, 3f)
        val periodDividerDashHeight =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_periodDividerDashHeight, 3f)
        periodDividerGapWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_periodDividerGapWidth, 3f)
        periodDividerColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_periodDividerColor, Color.WHITE)
        timelinePeriodDividerPaint = Paint().apply {
            isAntiAlias = true
            color = periodDividerColor
            style = Paint.Style.STROKE
            strokeWidth = periodDividerDashHeight
            // The dash effect is set only from API 28; earlier versions get the dashes drawn one
            // by one in drawPeriodDivider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pathEffect = DashPathEffect(
                    floatArrayOf(periodDividerDashWidth, periodDividerGapWidth),
                    0f
                )
            }
        }


        timelineCutoffHeight = typedArray.getDimension(
            R.styleable.TimeWheelView_tw_timelineCutoffHeight,
            timelineDividerWidth
        )
        timelineCutoffWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_timelineCutoffWidth, 10f)
        // The setter builds the paint only for a non-zero style, so the next line builds it
        // unconditionally to make sure the lateinit paint is always set.
        cutOffTextStyle =
            typedArray.getResourceId(R.styleable.TimeWheelView_tw_timelineCutoffTextAppearance, 0)
        timelineCutoffTextPaint = context.createPaintFromTextStyle(cutOffTextStyle)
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
            R.styleable.TimeWheelView_tw_timelineEmptyAreaLineWidth,
            10f
        )
        timelineZebraColor1 = typedArray.getColor(
            R.styleable.TimeWheelView_tw_timelineEmptyAreaColor1,
            Color.BLACK
        )
        timelineZebraColor2 = typedArray.getColor(
            R.styleable.TimeWheelView_tw_timelineEmptyAreaColor2,
            Color.WHITE
        )
        timelineUpperZebraPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        // Builds the stripe shaders now that the zebra colours and line width have been read.
        updateUpperZebra()
        timelineLowerZebraPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        updateBottomZebra()

        infoAreaBackgroundColor = typedArray.getColor(
            R.styleable.TimeWheelView_tw_infoAreaBackgroundColor,
            Color.BLACK
        )
        infoAreaLogoWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_infoAreaLogoWidth, 20f)
        // Throws if the style supplies no info-area text appearance.
        infoAreaTextPaint = createTextPaint(
            typedArray,
            R.styleable.TimeWheelView_tw_infoAreaTextAppearance
        ).apply {
            textAlign = Paint.Align.CENTER
        }
        infoAreaBorderColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_infoAreaBorderColor, Color.TRANSPARENT)
        infoAreaBorderWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_infoAreaBorderWidth, 0f)

        infoAreaBorderPaint = Paint().apply {
            color = infoAreaBorderColor
            strokeWidth = infoAreaBorderWidth
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // Both copies keep hasLiveBadge false, so the endBarConfig setter never draws into
        // liveBadge, which is created further down.
        endBarConfig = endBarConfig.copy(
            color = typedArray.getColor(
                R.styleable.TimeWheelView_tw_liveBarColor,
                Color.RED
            )
        )
        startBarColor = typedArray.getColor(R.styleable.TimeWheelView_tw_startBarColor, Color.BLACK)
        edgeBarLineWidth = typedArray.getDimension(R.styleable.TimeWheelView_tw_edgeBarLineWidth, 1f)
        edgeBarRadius = typedArray.getDimension(R.styleable.TimeWheelView_tw_edgeBarCircleRadius, 3f)
        // Shared by the start bar, the end bar and the badge background; each of them sets the
        // colour before drawing.
        edgeBarPaint = Paint().apply {
            isAntiAlias = true
            color = endBarConfig.color
            style = Paint.Style.FILL
            strokeWidth = edgeBarLineWidth
        }


        val arrowWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_progressArrowWidth, 6f)
        val arrowHeight =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_progressArrowHeight, 11.5f)
        progressArrow = Bitmap.createBitmap(
            arrowWidth.roundToInt(), arrowHeight.roundToInt(), Bitmap.Config.ARGB_8888
        )
        progressArrowBackground = Bitmap.createBitmap(
            arrowWidth.roundToInt(), arrowHeight.roundToInt(), Bitmap.Config.ARGB_8888
        )
        val arrowColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowColor, Color.BLACK)
        val arrowShadowColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowShadowColor, Color.BLACK)
        val arrowBgColor =
            typedArray.getColor(R.styleable.TimeWheelView_tw_progressArrowBackgroundColor,
                Color.BLACK)
        // The setter redraws the arrow bitmaps only when this config differs from the current one,
        // so the next call draws them anyway in case it equals the default.
        progressArrowConfig = ProgressArrowConfig(
            arrowColor = arrowColor,
            backgroundColor = arrowBgColor,
            shadowColor = arrowShadowColor
        )
        prepareProgressArrowBitmaps()

        val liveBadgeWidth =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_liveBadgeWidth, 18.5f)
        val liveBadgeHeight =
            typedArray.getDimension(R.styleable.TimeWheelView_tw_liveBadgeHeight, 7.5f)
        liveBadge = Bitmap.createBitmap(
            liveBadgeWidth.roundToInt(),
            liveBadgeHeight.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        endBarConfig = endBarConfig.copy(
            textStyle = typedArray.getResourceId(
                R.styleable.TimeWheelView_tw_liveBadgeTextAppearance,
                0
            )
        )
        // Returns early unless a badge text style was supplied.
        prepareLiveBadgeBitmap()
        typedArray.recycle()

        // Computes the visible range once. Until the first layout the radii are still 0.
        updateState()

        markerDrawInfo = mutableListOf()
        _markers = mutableListOf()
        _periods = mutableListOf()
    }

    /**
     * Both bitmaps share one size. The background fills the left half: it is full height along its
     * right side and narrows to the middle 16/23 of the height at the left edge. The arrow is a
     * right-pointing triangle across the full width, 16/23 of the bitmap height tall; a 23 px
     * bitmap gives a 16 px arrow starting 3.5 px from the top.
     */
    private fun prepareProgressArrowBitmaps() {
        // Clearing first lets a config change repaint the same bitmaps without old pixels showing
        // through.
        progressArrowBackground.eraseColor(Color.TRANSPARENT)
        progressArrow.eraseColor(Color.TRANSPARENT)
        val width = progressArrowBackground.width.toFloat()
        val height = progressArrowBackground.height.toFloat()
        val halfWidth = width * .5f
        val arrowHeightProportion = 16f * height / 23f
        val arrowTop = (height - arrowHeightProportion) / 2f

        Canvas(progressArrowBackground).apply {
            val p = Paint().apply {
                isAntiAlias = true
                color = progressArrowConfig.backgroundColor
            }
            val path = Path().apply {
                moveTo(halfWidth, 0f)
                lineTo(0f, arrowTop)
                lineTo(0f, arrowTop + arrowHeightProportion)
                lineTo(halfWidth, height)
                close()
            }
            drawPath(path, p)
        }

        Canvas(progressArrow).apply {
            val arrowPaint = Paint().apply {
                isAntiAlias = true
                color = progressArrowConfig.arrowColor
                setShadowLayer(
                    1f.dpToPx(),
                    0.33f.dpToPx(),
                    0.33f.dpToPx(),
                    progressArrowConfig.shadowColor
                )
            }
            val arrowPath = Path().apply {
                moveTo(0f, arrowTop)
                lineTo(width, arrowTop + arrowHeightProportion / 2f)
                lineTo(0f, arrowTop + arrowHeightProportion)
                close()
            }
            drawPath(arrowPath, arrowPaint)
        }
    }

    /**
     * Paints an endBarConfig.color pill with its text centred into liveBadge. With no text style
     * it leaves the bitmap as it was.
     */
    private fun prepareLiveBadgeBitmap() {
        if (endBarConfig.textStyle == 0) {
            return
        }
        liveBadge.eraseColor(Color.TRANSPARENT)
        Canvas(liveBadge).apply {
            val w = width.toFloat()
            val h = height.toFloat()
            // A corner radius of half the shorter side gives fully rounded ends.
            val radius = minOf(w, h) / 2f
            edgeBarPaint.color = endBarConfig.color
            drawRoundRect(0f, 0f, w, h, radius, radius, edgeBarPaint)

            val text = endBarConfig.text
            val paint =
                context.createPaintFromTextStyle(
                    endBarConfig.textStyle).apply { textAlign = Paint.Align.CENTER }
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            // rect.top is negative (the glyph height above the baseline), so subtracting half of
            // it lowers the baseline to centre the text: for h 8 and rect.top -6 the baseline
            // lands at 7.
            drawText(text, w / 2f, h / 2f - rect.top / 2f, paint)
        }
    }

    /**
     * Stops 0, .5, .5, 1 with each colour repeated put a hard edge halfway, so the REPEAT shader
     * alternates two solid stripes. This gradient runs from bottom-left to top-right across a
     * lineWidth square; the lower one runs top-left to bottom-right, mirroring the stripes across
     * the centre line.
     */
    private fun updateUpperZebra() {
        val lineWidth = timelineEmptyLineWidth
        val color1 = timelineZebraColor1
        val color2 = timelineZebraColor2
        val color = intArrayOf(color1, color1, color2, color2)
        val offset = floatArrayOf(0f, .5f, .5f, 1f)
        val s = LinearGradient(0f, lineWidth, lineWidth, 0f, color, offset, Shader.TileMode.REPEAT)
        timelineUpperZebraPaint.shader = s
    }

    private fun updateBottomZebra() {
        val lineWidth = timelineEmptyLineWidth

        val color1 = timelineZebraColor1
        val color2 = timelineZebraColor2
        val color = intArrayOf(color1, color1, color2, color2)
        val offset = floatArrayOf(0f, .5f, .5f, 1f)
        val s = LinearGradient(0f, 0f, lineWidth, lineWidth, color, offset, Shader.TileMode.REPEAT)
        timelineLowerZebraPaint.shader = s
    }

    private fun createTextPaint(
        typedArray: TypedArray,
        textStyleIndex: Int
    ): TextPaint {
        val textStyle = typedArray.getResourceId(textStyleIndex, 0)
        if (textStyle == 0) {
            throw IllegalArgumentException("TimeWheel. Can't create text paint from res with index $textStyleIndex")
        }
        return context.createPaintFromTextStyle(textStyle)
    }

    /**
     * The call order sets the stacking. The arrow background lies under the track, ticks and the
     * centre gap are cut into the track, edge bars go over it, the arrow sits over them, markers
     * over the arrow, and the info area is drawn last. Period dividers are drawn only for MULTIPLE
     * periods.
     */
    private fun drawWheel(canvas: Canvas) {
        drawProgressArrowBackground(canvas)
        drawTimeLineArc(canvas)
        drawCutoffs(canvas)
        if (periodsType == PeriodsType.MULTIPLE) {
            drawPeriodDividers(canvas)
        }
        drawStartIndicator(canvas)
        drawLiveIndicator(canvas)
        drawProgressArrow(canvas)
        drawMarkers(canvas)
        if (infoAreaData != null) {
            drawInfoAreaArc(canvas)
            drawInfoArea(canvas)
        }
    }

    private fun updateState() {
        // a is how far below progress the timeline may show: 90 degrees minus the info area.
        val a = 90f - calcInfoAreaArcSize()
        lowerVisibleAngle = maxOf(0f, progressAngle - a)
        upperVisibleAngle = minOf(totalAngle, progressAngle + 90f)

        // Either where angle 0 lands when progress is below a, or the top of the info area.
        timelineArcStartAngle = maxOf(90f - progressAngle, calcInfoAreaArcSize())
        // Example with info data set, progress 200 and total 250: lower = 126.2, upper = 250,
        // start = 16.2, sweep = 50 + 73.8 = 123.8. Start plus sweep is 140, under 180, so the end
        // is on screen.
        timelineSweepAngle =
                (minOf(90f, totalAngle - progressAngle)
                        + minOf(90f - calcInfoAreaArcSize(), progressAngle))
    }

    override fun onDraw(canvas: Canvas) {
        drawWheel(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rx = w.toFloat()
        ry = h / 2f
        // The shown half-circle needs width R and height 2R, hence min(2w, h)/2. Twice the
        // edge-bar dot radius is kept free for the dot beyond the outer edge; w 400, h 800 and dot
        // radius 3 give R = 394.
        timelineOuterRadius = minOf(w * 2, h) / 2f - edgeBarRadius * 2f
        timelineCenterRadius = timelineOuterRadius - getHalfTimelineWidth()
        arcRect.set(
            rx - timelineCenterRadius,
            ry - timelineCenterRadius,
            rx + timelineCenterRadius,
            ry + timelineCenterRadius
        )
        if (timelineOuterRadius > 0f) {
            // A chord c spans 2·asin(c/2R) at radius R, so this is half the angle covered by the
            // border width; width 4 at R 200 gives about 0.57 degrees.
            val angleRad = asin(infoAreaBorderPaint.strokeWidth / (timelineOuterRadius * 2.0))
            infoAreaBorderOffsetAngle = (angleRad / PI * 180.0).toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        val action = event.action

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }

        velocityTracker?.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                downX = lastX
                lastY = y
                downY = lastY

                // Stopping the scroller lets a touch catch a running fling or smooth scroll.
                // computeScroll then gets one pass while its flags are still set, before they are
                // cleared below.
                if (!wheelScroller.isFinished) {
                    wheelScroller.forceFinished(true)
                    computeScroll()
                }

                isFlinging = false
                isSmoothScrolling = false
                isDragging = false
                postInvalidateOnAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                // Converts the finger move to an angle by arc length, px / R in radians: 10 px at
                // R 300 is about 1.9 degrees.
                val scrollAngle = convertPixelDistanceInAngle((y - lastY).toInt())
                val scrollY = y - lastY
                if (!isDragging && abs(scrollY) > touchSlop) {
                    onSeekChangeListener?.onStart(this, true)
                    isDragging = true
                }
                if (isDragging) {
                    // Moving down raises progress; the setter clamps the result.
                    progressAngle += scrollAngle
                    onSeekChangeListener?.onProgressChange(this, true)
                    lastX = x
                    lastY += scrollY.toInt()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    onSeekChangeListener?.onStop(this, true)
                }
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    velocityTracker?.computeCurrentVelocity(1000, maxVelocity)
                    val xVelocity = velocityTracker?.xVelocity ?: 0f
                    val yVelocity = velocityTracker?.yVelocity ?: 0f
                    // Either axis reaching the minimum starts a fling; otherwise the drag ends
                    // here.
                    if (abs(yVelocity) >= minVelocity || abs(xVelocity) >= minVelocity) {
                        // The scroller is bounded to [0, totalAngle]. onStop for this drag comes
                        // from computeScroll once the fling ends.
                        wheelScroller.fling(progressAngle, xVelocity, yVelocity, 0f, totalAngle)
                        postInvalidateOnAnimation()
                        isFlinging = true
                    } else {
                        onSeekChangeListener?.onStop(this, true)
                    }
                } else if (abs(downX - x) < touchSlop && abs(downY - y) < touchSlop) {
                    onSingleTap(x, y)
                }
                isDragging = false
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true
    }

    private fun onSingleTap(x: Float, y: Float) {
        val tmp = PointF()

        // upperVisibleAngle - progressAngle is under 90 only when the timeline end, where the
        // badge sits, is on screen.
        if (endBarConfig.hasLiveBadge && upperVisibleAngle - progressAngle < 90f) {
            // Badge centre in the unrotated frame: on the track's inner edge at the left-hand
            // point, where drawLiveIndicator puts the bitmap's left side.
            val badgeCx = rx - timelineOuterRadius + timelineWidth + liveBadge.width / 2
            val badgeCy = ry
            // The hit rectangle is the badge size, widened to at least minimalHitArea on each
            // side.
            val hitAreaW = maxOf(minimalHitArea, liveBadge.width.toFloat())
            val hitAreaH = maxOf(minimalHitArea, liveBadge.height.toFloat())
            val badgeHit = RectF().apply {
                left = badgeCx - hitAreaW / 2f
                top = badgeCy - hitAreaH / 2f
                right = badgeCx + hitAreaW / 2f
                bottom = badgeCy + hitAreaH / 2f
            }
            tmp.x = x
            tmp.y = y
            // Rotate the tap point back to match the badge location
            // on the unrotated canvas
            rotatePoint(tmp, tmp, rx, ry, -toRad(upperVisibleAngle - progressAngle))
            if (badgeHit.contains(tmp.x, tmp.y)) {
                playSoundEffect(SoundEffectConstants.CLICK)
                onLiveBadgeClickListener?.onLiveBadgeClicked()
            }
        }

        // Without a marker listener there is nothing to report, so the marker scan is skipped.
        if (onMarkerClickListener == null) {
            return
        }

        // We have to scan markers in descending order, because later added markers are rendered
        // upon previously drawn. So each marker drawn on top can block access to already drawn
        // marker
        for (i in markers.indices.reversed()) {
            val md = markerDrawInfo[i]
            if (md.isVisible) {
                // The saved centre is below the wheel centre at screen angle 90; it is moved by
                // the rotation recorded for the marker while it was drawn.
                tmp.x = md.normalizedCX
                tmp.y = md.normalizedCY
                rotatePoint(tmp, tmp, rx, ry, toRad(md.rotation))

                // Integer half size; a 15 px icon gives a square 7 px each way from the centre.
                val iconHalfSize = md.size / 2
                // Rectangle hit area around the icon center
                if (tmp.x - iconHalfSize <= x && x <= tmp.x + iconHalfSize
                    && tmp.y - iconHalfSize <= y && y <= tmp.y + iconHalfSize
                ) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                    onMarkerClickListener?.onMarkerClicked(markers[i])
                    return
                }
            }
        }
    }

    /**
     * Smoothly scrolls to the given angle.
     *
     * @param distance target progress angle.
     */
    fun smoothScroll(distance: Float) {
        // startScroll gets the current angle and the delta, so moving from 120 to 80 passes -40.
        wheelScroller.startScroll(progressAngle, distance - progressAngle)
        isSmoothScrolling = true
        onSeekChangeListener?.onStart(this, false)
        postInvalidateOnAnimation()
    }

    /**
     * Called by the framework as it draws. Each progressAngle update posts another frame, which
     * keeps this running until the scroller finishes.
     */
    override fun computeScroll() {
        if (wheelScroller.computeScrollOffset()) {
            progressAngle = wheelScroller.currAngle
            // fromUser is true for flings, which follow a drag, and false for smoothScroll.
            if (isFlinging || isSmoothScrolling) onSeekChangeListener?.onProgressChange(this,
                isFlinging)
        } else if (isFlinging) {
            isFlinging = false
            onSeekChangeListener?.onStop(this, true)
        } else if (isSmoothScrolling) {
            isSmoothScrolling = false
            onSeekChangeListener?.onStop(this, false)
        }
    }

    /**
     * Each icon is placed by rotating the canvas about the wheel centre so a fixed spot below the
     * centre lands on the marker's angle. The same pass records where each marker ended up for hit
     * tests.
     */
    private fun drawMarkers(canvas: Canvas) {
        if (markers.isEmpty()) return

        // Lane centres below the centre at screen angle 90: inner and outer are a quarter track
        // width either side of the centre line.
        val innerCy = ry + timelineCenterRadius - getHalfTimelineWidth() / 2f
        val outterCy = ry + timelineCenterRadius + getHalfTimelineWidth() / 2f
        val neutralCy = ry + timelineCenterRadius

        canvas.save()
        var baseAngleDeg = timelineArcStartAngle
        // This moves the spot below the centre, at screen angle 90, to where lowerVisibleAngle is
        // shown.
        canvas.rotate(baseAngleDeg, rx, ry)
        var rotationDeg = 0f
        markers.forEachIndexed { index, markerWithIcon ->
            val marker = markerWithIcon.marker

            val markerDrawInfo = markerDrawInfo[index]
            // Visibility is stored so that taps skip markers that were not drawn.
            markerDrawInfo.isVisible = isMarkerVisible(marker)
            if (!markerDrawInfo.isVisible) {
                return@forEachIndexed
            }

            // Rotations are applied as deltas from the previous marker, so any marker order works
            // and the single restore undoes them all.
            val markerRotateDeg = getMarkerRotationAngle(marker) - lowerVisibleAngle
            val deltaAngleDeg = markerRotateDeg - rotationDeg
            canvas.rotate(deltaAngleDeg, rx, ry)
            rotationDeg = markerRotateDeg
            // baseAngleDeg is the marker's screen angle minus 90; it is 90 when the marker sits at
            // the progress arrow.
            baseAngleDeg += deltaAngleDeg

            val cyRel: Float
            val markerIconAXSize: Int

            when (marker.markerPosition) {
                MarkerPosition.INNER -> {
                    markerIconAXSize = calculateMarkerIconSize(baseAngleDeg)
                    cyRel = innerCy
                }
                MarkerPosition.OUTER -> {
                    markerIconAXSize = calculateMarkerIconSize(baseAngleDeg)
                    cyRel = outterCy
                }
                MarkerPosition.NEUTRAL -> {
                    markerIconAXSize = calculateMarkerIconSize(baseAngleDeg)
                    cyRel = neutralCy
                }
                else -> {
                    // Any other position gets size 0 at y 0, so its bounds are empty.
                    markerIconAXSize = 0
                    cyRel = 0f
                }
            }

            markerDrawInfo.apply {
                // Stored in the frame before rotation, together with the rotation itself, so
                // onSingleTap can rotate the point back onto the screen.
                normalizedCX = rx
                normalizedCY = cyRel
                size = markerIconAXSize
                rotation = baseAngleDeg
            }

            val icon = markerWithIcon.icon
            if (icon != null) {
                val markerRadius = (markerIconAXSize / 2).toFloat()
                icon.bounds = Rect(
                    (rx - markerRadius).toInt(),
                    (cyRel - markerRadius).toInt(),
                    (rx + markerRadius).toInt(),
                    (cyRel + markerRadius).toInt()
                )
                when (marker.canRotate) {
                    true -> {
                        // The canvas is already turned by baseAngleDeg, so turning back 90 leaves
                        // the icon at baseAngleDeg - 90: upright at the arrow and tilted along the
                        // wheel elsewhere.
                        canvas.rotate(-90f, rx, cyRel)
                        icon.draw(canvas)
                        canvas.rotate(90f, rx, cyRel)
                    }
                    else -> {
                        val savedIconAngle = baseAngleDeg
                        // Undoing the whole rotation keeps the icon upright wherever it sits.
                        canvas.rotate(-baseAngleDeg, rx, cyRel)
                        icon.draw(canvas)
                        canvas.rotate(savedIconAngle, rx, cyRel)
                    }
                }
            }
        }
        canvas.restore()
    }

    /**
     * Grows the icon linearly within 10 degrees of the arrow. With normal 10 and large 20, angle
     * 85 is 5 away, so progress is 0.5 and the size is 15; at 100 or beyond it stays 10.
     */
    private fun calculateMarkerIconSize(angle: Float): Int {
        val distanceFromMiddleAngle = abs(90 - angle)
        if (distanceFromMiddleAngle <= 10f) {
            val progress = 1 - distanceFromMiddleAngle / 10f
            val delta = markerIconLargeSize - markerIconNormalSize
            return (markerIconNormalSize + delta * progress).toInt()
        }
        return markerIconNormalSize
    }

    private fun drawProgressArrowBackground(canvas: Canvas) {
        // Centred on the outer edge at the left-hand point, straddling the track edge.
        val l = rx - timelineOuterRadius - progressArrowBackground.width / 2f
        val t = ry - progressArrowBackground.height / 2f
        canvas.drawBitmap(progressArrowBackground, l, t, null)
    }

    private fun drawProgressArrow(canvas: Canvas) {
        val l = rx - timelineOuterRadius - progressArrow.width / 2f
        val t = ry - progressArrow.height / 2f
        canvas.drawBitmap(progressArrow, l, t, null)
    }

    /**
     * Draws the empty parts of the ring first, each striped at once, then the solid visible
     * timeline over them; timelinePaint is recoloured because drawInfoAreaArc changes it.
     */
    private fun drawTimeLineArc(canvas: Canvas) {
        val solidArcOffset = calcInfoAreaArcSize()
        timelinePaint.color = timelineBackgroundColor

        // Draw upper empty arc part first
        if (timelineArcStartAngle + timelineSweepAngle < 180f) {
            canvas.drawArc(
                arcRect,
                90f + timelineArcStartAngle + timelineSweepAngle,
                180f - timelineSweepAngle - timelineArcStartAngle,
                false,
                timelinePaint
            )
            canvas.drawRect(
                rx - timelineOuterRadius,
                ry - timelineOuterRadius,
                rx,
                ry,
                timelineUpperZebraPaint
            )
        }

        // Draw lower empty arc part over upper
        if (timelineArcStartAngle > solidArcOffset) {
            canvas.drawArc(
                arcRect,
                90f + solidArcOffset,
                timelineArcStartAngle - solidArcOffset,
                false,
                timelinePaint
            )
            canvas.drawRect(
                rx - timelineOuterRadius,
                ry,
                rx,
                ry + timelineOuterRadius,
                timelineLowerZebraPaint
            )
        }

        // Draw solid arc part over
        canvas.drawArc(
            arcRect, 90f + timelineArcStartAngle,
            timelineSweepAngle, false, timelinePaint
        )
        // For TEAMS a CLEAR stroke along the centre line splits the solid track into two lanes.
        if (timelineType == TimelineType.TEAMS) {
            canvas.drawArc(
                arcRect, 90f + timelineArcStartAngle,
                timelineSweepAngle, false, timelineDividerPaint
            )
        }
    }

    /**
     * Ticks are short radial CLEAR strokes drawn at the left-hand point (screen angle 180), with
     * the canvas rotated to each tick's angle; labels use the same rotation.
     */
    private fun drawCutoffs(canvas: Canvas) {
        val cutOffStartRotation = 90f + timelineArcStartAngle

        val cutoffStartX: Float
        val textLeft: Float
        if (timelineType == TimelineType.TEAMS) {
            // TEAMS ticks centre on the lane gap, and labels start a quarter tick width past the
            // tick's inner end, inside the inner lane.
            cutoffStartX = rx - timelineCenterRadius
            textLeft = cutoffStartX + timelineCutoffWidth * 3f / 4f
            timelineCutoffTextPaint.textAlign = Paint.Align.LEFT
        } else {
            // Single ticks centre on the track's inner edge, and right-aligned labels end a
            // quarter tick width beyond the tick's outer end, on the track.
            cutoffStartX = (rx - timelineOuterRadius + timelineWidth)
            textLeft = cutoffStartX - timelineCutoffWidth * 3f / 4f
            timelineCutoffTextPaint.textAlign = Paint.Align.RIGHT
        }

        val cutOffStartY = ry
        // Lowers the baseline so the glyphs are centred on the tick line.
        val textY = cutOffStartY + getCenterTextVerticalOffset(timelineCutoffTextPaint)

        val startMinute = 0
        val endMinute = 1000000

        if (periodsType == PeriodsType.NO_PERIODS) {
            canvas.drawCutoffsNoPeriods(
                cutoffStartX,
                cutOffStartY,
                textLeft,
                textY,
                startMinute,
                endMinute
            )
        } else {
            canvas.drawCutoffsMultiplePeriods(
                cutOffStartRotation,
                cutoffStartX,
                cutOffStartY,
                textLeft,
                textY,
                startMinute,
                endMinute
            )
        }
    }

    /**
     * Lays one grid of ticks at offset + k·distance over the whole visible sweep, ignoring
     * periods.
     */
    private fun Canvas.drawCutoffsNoPeriods(
        cutoffStartX: Float,
        cutOffStartY: Float,
        cutoffLeft: Float,
        textY: Float,
        startMinute: Int,
        endMinute: Int
    ) {
        save()
        // Turns the left-hand point to the screen position of lowerVisibleAngle.
        rotate(-(90f - timelineArcStartAngle), rx, ry)
        val visibleAngleInit = lowerVisibleAngle
        val distance = timelineCutoffDistanceDegrees
        val offsetDegrees = timelineCutoffOffsetDegress
        // Degrees from lowerVisibleAngle up to the first tick at or above it. For distance 40,
        // offset 0 and lower 50: (40 - 10) % 40 = 30, so the first tick is at 80.
        val angleOffset =
            (distance + offsetDegrees - (visibleAngleInit % distance)) % distance
        // Index of that first tick: ceil(50 / 40) = 2, which the default builder labels 10'.
        var k = ceil((visibleAngleInit.toDouble() - offsetDegrees) / distance).toInt()
        rotate(angleOffset, rx, ry)
        // Ticks that fit in the sweep after the offset. With sweep 180: floor(150 / 40) = 3, so
        // the inclusive loop draws 4 ticks, at 80, 120, 160 and 200.
        val count = floor((timelineSweepAngle.toDouble() - angleOffset) / timelineCutoffDistanceDegrees).toInt()
        for (i in 0..count) {
            drawLine(
                cutoffStartX - timelineCutoffWidth / 2f,
                cutOffStartY,
                cutoffStartX + timelineCutoffWidth / 2f,
                cutOffStartY,
                timelineCutoffPaint
            )
            // Copied to a local so the null check carries over to the call below.
            val cutoffLabelBuilder = cutoffLabelBuilder
            if (cutoffLabelBuilder != null) {
                drawText(
                    cutoffLabelBuilder.build(
                        k++,
                        startMinute,
                        endMinute
                    ),
                    cutoffLeft,
                    textY,
                    timelineCutoffTextPaint
                )
            }
            rotate(timelineCutoffDistanceDegrees, rx, ry)
        }
        restore()
    }

    /**
     * Each visible period gets its own tick grid starting at its start angle, with labels counted
     * from that start and given the period's minutes.
     */
    private fun Canvas.drawCutoffsMultiplePeriods(
        cutOffStartRotation: Float,
        cutoffStartX: Float,
        cutOffStartY: Float,
        cutoffLeft: Float,
        textY: Float,
        startMinute: Int,
        endMinute: Int
    ) {
        for (period in periods) {
            if (!isPeriodVisible(period)) continue
            save()
            // Skips the ticks below the visible range: a start of 100 with lower 130 and distance
            // 40 gives k = 1, the tick at 140.
            var k =
                if (period.startAngleDegrees < lowerVisibleAngle) {
                    ceil((lowerVisibleAngle - period.startAngleDegrees) / timelineCutoffDistanceDegrees).toInt()
                } else {
                    0
                }
            var angle = period.startAngleDegrees + k * timelineCutoffDistanceDegrees
            val endAngle = min(period.endAngleDegrees, upperVisibleAngle)
            // Turns the left-hand point (180) to the screen position of angle, 90 +
            // timelineArcStartAngle + angle - lowerVisibleAngle.
            rotate(cutOffStartRotation + angle - lowerVisibleAngle - 180, rx, ry)
            while (angle <= endAngle) {
                // Ticks within 2 degrees of either period edge are left out and their index is
                // skipped.
                if (!isCutoffCloseToPeriodBorder(angle, period)) {
                    drawLine(
                        cutoffStartX - timelineCutoffWidth / 2f,
                        cutOffStartY,
                        cutoffStartX + timelineCutoffWidth / 2f,
                        cutOffStartY,
                        timelineCutoffPaint
                    )
                    cutoffLabelBuilder?.build(k, period.startMinute, period.endMinute)?.let {
                        drawText(it, cutoffLeft, textY, timelineCutoffTextPaint)
                    }
                }
                angle += timelineCutoffDistanceDegrees
                ++k
                rotate(timelineCutoffDistanceDegrees, rx, ry)
            }
            restore()
        }
    }

    private fun isCutoffCloseToPeriodBorder(angle: Float, period: TimeWheelPeriod): Boolean {
        return abs(angle - period.startAngleDegrees) < 2.0f
                || abs(angle - period.endAngleDegrees) < 2.0f
    }

    private fun drawPeriodDividers(canvas: Canvas) {
        canvas.save()
        var baseAngleDeg = 0f
        for (period in periods) {
            if (period.startAngleDegrees > upperVisibleAngle) {
                break
            }

            if (period.startAngleDegrees > lowerVisibleAngle
                && period.startAngleDegrees < upperVisibleAngle
            ) {
                // The divider path lies at screen angle 0, so rotating by the full screen angle
                // places it. Only the change from the last divider is applied because the canvas
                // keeps earlier rotations.
                val angleDeg = 90f + timelineArcStartAngle + period.startAngleDegrees -
                        lowerVisibleAngle
                canvas.rotate(angleDeg - baseAngleDeg, rx, ry)
                drawPeriodDivider(canvas)
                baseAngleDeg = angleDeg
            }

            // Edges exactly on a visible bound are not drawn, because both checks are strict.
            if (period.endAngleDegrees > lowerVisibleAngle
                && period.endAngleDegrees < upperVisibleAngle
            ) {
                // Draw divider on the end of the period
                val angleDeg = 90f + timelineArcStartAngle + period.endAngleDegrees -
                        lowerVisibleAngle
                canvas.rotate(angleDeg - baseAngleDeg, rx, ry)
                drawPeriodDivider(canvas)
                baseAngleDeg = angleDeg
            }
        }
        canvas.restore()
    }

    /**
     * Spans the track radially at the right-hand point, screen angle 0, from the outer radius
     * inward by timelineWidth; callers rotate it into place.
     */
    private fun drawPeriodDivider(canvas: Canvas) {
        val right = (rx + timelineOuterRadius)
        val left = right - timelineWidth
        val divY = ry

        timelinePeriodDividerPaint.color = periodDividerColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.drawLine(left, divY, right, divY, timelinePeriodDividerPaint)
        } else {
            // Before API 28 dashes are drawn one at a time: with a width of 60 and dash and gap of
            // 3, dashes start every 6 px, ten in all, the last partly past the edge.
            var divX = left
            while (divX < right) {
                canvas.drawLine(
                    divX,
                    divY, divX + periodDividerDashWidth, divY,
                    timelinePeriodDividerPaint
                )
                divX += periodDividerDashWidth + periodDividerGapWidth
            }
        }
    }

    private fun drawStartIndicator(canvas: Canvas) {
        // Drawn only when timeline angle 0 is on screen above the info area.
        if (timelineArcStartAngle <= calcInfoAreaArcSize()) {
            return
        }
        edgeBarPaint.color = startBarColor

        // Turns the left-hand point to 90 + timelineArcStartAngle, where angle 0 is shown.
        canvas.withRotation(-90f + timelineArcStartAngle, rx, ry) {
            drawEdgeBar(canvas, rx, ry, timelineCenterRadius, getHalfTimelineWidth())
        }
    }

    private fun drawLiveIndicator(canvas: Canvas) {
        // Drawn only when the timeline end is shown before the top point.
        if (timelineArcStartAngle + timelineSweepAngle >= 180f) {
            return
        }
        edgeBarPaint.color = endBarConfig.color

        // Turns the left-hand point to 90 + timelineArcStartAngle + timelineSweepAngle, where the
        // end is shown.
        val totalMove = timelineArcStartAngle + 90f + timelineSweepAngle - 180f
        canvas.withRotation(totalMove, rx, ry) {
            drawEdgeBar(canvas, rx, ry, timelineCenterRadius, getHalfTimelineWidth())
            if (endBarConfig.hasLiveBadge) {
                // The badge's left side sits on the track's inner edge, centred vertically on the
                // bar.
                val start = rx - timelineOuterRadius + timelineWidth - 1
                val top = ry - liveBadge.height / 2
                canvas.drawBitmap(liveBadge, start, top, null)
            }
        }
    }

    private fun drawInfoAreaArc(canvas: Canvas) {
        timelinePaint.color = infoAreaBackgroundColor
        // The info background starts 1 degree before the bottom point and ends 0.5 past the info
        // area, overlapping the timeline's edges.
        canvas.drawArc(
            arcRect,
            90f - 1f,
            calcInfoAreaArcSize() + 1.5f,
            false,
            timelinePaint
        )
        // A radial border line is drawn below the centre and turned to 0.5 degrees past the info
        // area, less half the border's angular width.
        val angle = calcInfoAreaArcSize() + 0.5f - infoAreaBorderOffsetAngle
        canvas.rotate(angle, rx, ry)
        val lineTop = ry + timelineCenterRadius - getHalfTimelineWidth()
        canvas.drawLine(rx, lineTop, rx, lineTop + 2 * getHalfTimelineWidth(), infoAreaBorderPaint)
        canvas.rotate(-angle, rx, ry)

        // The CLEAR centre gap splits the info area into two rows, in step with the TEAMS lanes.
        canvas.drawArc(
            arcRect,
            90f - 1f,
            calcInfoAreaArcSize() + 1.6f,
            false,
            timelineDividerPaint
        )
    }

    private fun drawInfoArea(canvas: Canvas) {
        canvas.save()

        // Logos are placed at screen angle 93.6, and after the next turn the names are placed at
        // 101.7; inner-lane items belong to challengerIn and outer ones to challengerOut.
        canvas.rotate(3.6f, rx, ry)
        val logo1CY = ry + timelineCenterRadius - getHalfTimelineWidth() / 2f
        val logo2CY = ry + timelineCenterRadius + getHalfTimelineWidth() / 2f
        infoAreaData?.challengerIn?.icon?.let {
            drawLogo(canvas, it, rx, logo1CY)
        }
        infoAreaData?.challengerOut?.icon?.let {
            drawLogo(canvas, it, rx, logo2CY)
        }
        canvas.rotate(16.2f / 2f, rx, ry)
        val difY = getCenterTextVerticalOffset(infoAreaTextPaint)
        infoAreaData?.challengerIn?.name?.let {
            canvas.drawText(it, rx, logo1CY + difY, infoAreaTextPaint)
        }
        infoAreaData?.challengerOut?.name?.let {
            canvas.drawText(it, rx, logo2CY + difY, infoAreaTextPaint)
        }
        canvas.restore()
    }

    /**
     * Fits the logo to infoAreaLogoWidth, keeps its aspect ratio and centres it on (cx, cy); h is
     * half the height, so a 40×20 drawable at width 20 gets a 20×10 box.
     */
    private fun drawLogo(canvas: Canvas, drawable: Drawable, cx: Float, cy: Float) {
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        val w = infoAreaLogoWidth
        val h = w / dw * dh / 2f
        val l = cx - w / 2f
        val t = cy - h
        val r = cx + w / 2f
        val b = cy + h
        drawable.apply {
            bounds = Rect(l.toInt(), t.toInt(), r.toInt(), b.toInt())
            draw(canvas)
        }
    }

    /**
     * Draws a radial line across the track at the left-hand point, from the outer radius to the
     * inner edge, plus a dot just outside the outer edge; callers rotate it into place.
     */
    private fun drawEdgeBar(
        canvas: Canvas,
        cxRel: Float,
        cyRel: Float,
        lineHeight: Float,
        lineSpace: Float
    ) {
        val x1 = cxRel - lineHeight - lineSpace
        canvas.drawLine(x1, cyRel, cxRel - lineHeight + lineSpace, cyRel, edgeBarPaint)
        canvas.drawCircle(x1 - edgeBarRadius, cyRel, edgeBarRadius, edgeBarPaint)
    }

    private fun calcInfoAreaArcSize(): Float {
        // The info area takes up angle only when infoAreaData is set.
        return if (infoAreaData != null) {
            calcNameAreaAngle()
        } else {
            0f
        }
    }

    private fun calcNameAreaAngle(): Float {
        return 16.2f
    }

    private fun getArcCenterX(): Float {
        return measuredWidth.toFloat()
    }

    private fun getArcCenterY(): Float {
        return measuredHeight.toFloat() / 2f
    }

    private fun getHalfTimelineWidth(): Float {
        return timelineWidth / 2f
    }

    /**
     * Returns the shift that centres a line's top-to-bottom span on a y: top -20 and bottom 5 give
     * 7.5.
     */
    private fun getCenterTextVerticalOffset(paint: TextPaint): Float {
        paint.getFontMetrics(fontMetrics)
        return -(fontMetrics.top + fontMetrics.bottom) / 2f
    }

    /**
     * Checks marker angle is in visible angles bounds
     */
    private fun isMarkerVisible(marker: TimeWheelMarker): Boolean {
        // Both bounds are inclusive, so a marker exactly at either end of the visible range is
        // drawn.
        val markerAngleDegrees = getMarkerRotationAngle(marker)
        return lowerVisibleAngle <= markerAngleDegrees
                && markerAngleDegrees <= upperVisibleAngle
    }

    private fun isPeriodVisible(period: TimeWheelPeriod): Boolean {
        // True only when the period overlaps the visible range; merely touching a bound does not
        // count.
        return period.startAngleDegrees < upperVisibleAngle
                && period.endAngleDegrees > lowerVisibleAngle
    }

    private fun getMarkerRotationAngle(marker: TimeWheelMarker): Float {
        return marker.angleDegrees
    }

    /**
     * Height is the available height minus twice the wheel margin. Width is half that height plus
     * any extra room a large marker icon needs past the ring, so the half-circle fits exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewHeight = resources.getDimensionPixelOffset(R.dimen.onrewind_controller_wheel_v_margin) * 2
        val screenHeight = MeasureSpec.getSize(heightMeasureSpec) - viewHeight

        // How much half a large icon reaches beyond the outer lane and the dot margin; a negative
        // value adds nothing.
        val additionalWidth = markerIconLargeSize / 2 - (getHalfTimelineWidth() / 2f + edgeBarRadius * 2f)
        val newWidth = maxOf(additionalWidth, 0f)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((screenHeight / 2 + newWidth).roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Arc length to degrees at the outer radius.
     */
    private fun convertPixelDistanceInAngle(distancePx: Int) =
        (distancePx / timelineOuterRadius / PI * 180f).toFloat()

    /**
     * Each colour defaults to the current one, so either can be changed alone. An unchanged pair
     * returns without rebuilding the shaders.
     */
    public fun updateZebraColors(
        zebraColor1: Int = timelineZebraColor1,
        zebraColor2: Int = timelineZebraColor2
    ) {
        if (zebraColor1 == timelineZebraColor1 && zebraColor2 == timelineZebraColor2) return
        timelineZebraColor1 = zebraColor1
        timelineZebraColor2 = zebraColor2
        updateUpperZebra()
        updateBottomZebra()
        postInvalidate()
    }

    companion object {
        private val SQRT2 = sqrt(2f)
    }

    /**
     * Colours for the two arrow bitmaps; changing them through progressArrowConfig repaints both.
     */
    data class ProgressArrowConfig(
        @ColorInt val arrowColor: Int,
        @ColorInt val backgroundColor: Int,
        @ColorInt val shadowColor: Int
    ) {
        companion object {
            public val default = ProgressArrowConfig(
                arrowColor = Color.BLACK,
                backgroundColor = Color.BLACK,
                shadowColor = 0x70000000
            )
        }
    }

    /**
     * hasLiveBadge controls both drawing the badge and its tap handling. With textStyle 0 the
     * badge bitmap is never painted.
     */
    data class EndBarConfig(
        val hasLiveBadge: Boolean,
        @ColorInt val color: Int,
        val text: String,
        @StyleRes val textStyle: Int
    ) {
        companion object {
            public val default = EndBarConfig(
                hasLiveBadge = false,
                color = Color.RED,
                text = "LIVE",
                textStyle = 0
            )
        }
    }

    /**
     * Labels tick k as k × 5 followed by an apostrophe, so k 3 gives 15'; the minutes are ignored.
     */
    class DefaultCutoffLabelBuilder : CutoffLabelBuilder {
        override fun build(startHour: Int, startMinute: Int, endMinute: Int): String {
            return (startHour * 5).toString() + "'"
        }
    }

    /**
     * Per-marker geometry from the last draw: the centre before rotation, the canvas rotation, the
     * icon size and whether it was drawn.
     */
    private data class MarkerDrawInfo(
        var normalizedCX: Float = 0f,
        var normalizedCY: Float = 0f,
        var rotation: Float = 0f,
        var size: Int = 0,
        var isVisible: Boolean = false
    )
}
