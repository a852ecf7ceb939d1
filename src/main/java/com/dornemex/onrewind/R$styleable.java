/*
 * Holds each custom view's XML attribute set as an int array plus index constants, in the layout
 * Android's R.styleable uses. An array such as TimeWheelView is handed to obtainStyledAttributes,
 * and the returned TypedArray is read at the matching index constant. For example,
 * TimeWheelView_tw_liveBarColor = 10 reads the eleventh entry. Each index constant is a position
 * in the array that shares its prefix, so the two must stay in step.
 */
package com.dornemex.onrewind;

/**
 * Abstract, so no instance of this class itself can be made; every member is a static constant.
 */
public abstract class R$styleable {
    /**
     * The ArcView array holds one entry, so 0 is its only valid index.
     */
    public static final int ArcView_controlArcButtonThikness = 0;

    public static final int ControlView_controlButtonColor = 0;
    public static final int ControlView_controlButtonIcon = 1;
    public static final int ControlView_controlButtonRoundCornersRadius = 2;

    /**
     * Index order follows the array's entry order, not declaration order. android_orientation at 0
     * picks 16842948 and android_background at 1 picks 16842964, the two smallest values, which
     * the ascending array lists first.
     */
    public static final int OnRewindCirclePageIndicator_android_background = 1;
    public static final int OnRewindCirclePageIndicator_android_orientation = 0;
    public static final int OnRewindCirclePageIndicator_onrewind_centered = 2;
    public static final int OnRewindCirclePageIndicator_onrewind_fillColor = 3;
    public static final int OnRewindCirclePageIndicator_onrewind_minCountToDraw = 4;
    public static final int OnRewindCirclePageIndicator_onrewind_pageColor = 5;
    public static final int OnRewindCirclePageIndicator_onrewind_radius = 6;
    public static final int OnRewindCirclePageIndicator_onrewind_snap = 7;
    public static final int OnRewindCirclePageIndicator_onrewind_strokeColor = 8;
    public static final int OnRewindCirclePageIndicator_onrewind_strokeWidth = 9;

    public static final int OnRewindToggleButton_onrewind_buttonBackgroundColor = 0;
    public static final int OnRewindToggleButton_onrewind_buttonSelectedColor = 1;

    /**
     * Same rule here: textSize is 0 and textColor is 1 because their entries, 16842901 and
     * 16842904, come first in the ascending array, while fontFamily and letterSpacing take 2 and
     * 3.
     */
    public static final int OnrewindTimewheelTextAppearance_android_fontFamily = 2;
    public static final int OnrewindTimewheelTextAppearance_android_letterSpacing = 3;
    public static final int OnrewindTimewheelTextAppearance_android_textColor = 1;
    public static final int OnrewindTimewheelTextAppearance_android_textSize = 0;

    /**
     * These 33 constants run from 0 to 32, one for each entry of the TimeWheelView array.
     * Inserting an attribute there shifts every index after its sorted position.
     */
    public static final int TimeWheelView_tw_edgeBarCircleRadius = 0;
    public static final int TimeWheelView_tw_edgeBarLineWidth = 1;
    public static final int TimeWheelView_tw_infoAreaBackgroundColor = 2;
    public static final int TimeWheelView_tw_infoAreaBorderColor = 3;
    public static final int TimeWheelView_tw_infoAreaBorderWidth = 4;
    public static final int TimeWheelView_tw_infoAreaLogoWidth = 5;
    public static final int TimeWheelView_tw_infoAreaTextAppearance = 6;
    public static final int TimeWheelView_tw_liveBadgeHeight = 7;
    public static final int TimeWheelView_tw_liveBadgeTextAppearance = 8;
    public static final int TimeWheelView_tw_liveBadgeWidth = 9;
    public static final int TimeWheelView_tw_liveBarColor = 10;
    public static final int TimeWheelView_tw_markerIconLargeSize = 11;
    public static final int TimeWheelView_tw_markerIconNormalSize = 12;
    public static final int TimeWheelView_tw_markerMiddleIconSize = 13;
    public static final int TimeWheelView_tw_periodDividerColor = 14;
    public static final int TimeWheelView_tw_periodDividerDashHeight = 15;
    public static final int TimeWheelView_tw_periodDividerDashWidth = 16;
    public static final int TimeWheelView_tw_periodDividerGapWidth = 17;
    public static final int TimeWheelView_tw_progressArrowBackgroundColor = 18;
    public static final int TimeWheelView_tw_progressArrowColor = 19;
    public static final int TimeWheelView_tw_progressArrowHeight = 20;
    public static final int TimeWheelView_tw_progressArrowShadowColor = 21;
    public static final int TimeWheelView_tw_progressArrowWidth = 22;
    public static final int TimeWheelView_tw_startBarColor = 23;
    public static final int TimeWheelView_tw_timelineBackgroundColor = 24;
    public static final int TimeWheelView_tw_timelineCutoffHeight = 25;
    public static final int TimeWheelView_tw_timelineCutoffTextAppearance = 26;
    public static final int TimeWheelView_tw_timelineCutoffWidth = 27;
    public static final int TimeWheelView_tw_timelineDividerWidth = 28;
    public static final int TimeWheelView_tw_timelineEmptyAreaColor1 = 29;
    public static final int TimeWheelView_tw_timelineEmptyAreaColor2 = 30;
    public static final int TimeWheelView_tw_timelineEmptyAreaLineWidth = 31;
    public static final int TimeWheelView_tw_timelineWidth = 32;

    /**
     * Entries in every array are in ascending order, which is why an index constant's value need
     * not match where it is declared. Any index must stay below the length of its array.
     */
    public static final int[] ArcView = {2130968963};
    public static final int[] ControlView = {2130968965, 2130968966, 2130968967};
    public static final int[] OnRewindCirclePageIndicator = {16842948, 16842964, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557};
    public static final int[] OnRewindToggleButton = {2130969548, 2130969549};
    public static final int[] OnrewindTimewheelTextAppearance = {16842901, 16842904, 16843692, 16843958};
    /**
     * The 33 entries are consecutive values, matching indices 0 to 32 in order.
     */
    public static final int[] TimeWheelView = {2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977};
}
