/*
 * Holds named int identifiers as static final fields that other code reads through the class name.
 * Most fields get their value at declaration. Seven are blank finals, each set once by the static
 * initializer when the class is first initialized, so every field is set before any outside read.
 * Values rise with the alphabetical order of the names but leave gaps; for example, nothing sits
 * between 0x7f040183 and 0x7f040185.
 */
package com.dornemex.onrewind;

/**
 * Declared abstract, so it cannot be created with new, and access goes through the static fields
 * alone.
 */
public abstract class R$attr {

	public static final int controlArcButtonThikness = 0x7f040183;
	public static final int controlButtonColor = 0x7f040185;
	public static final int controlButtonIcon = 0x7f040186;
	public static final int controlButtonRoundCornersRadius = 0x7f040187;
	/**
	 * This field is a blank final, unlike the initialized fields above, so it is not a
	 * compile-time constant. Other classes read its value at run time instead of copying it in,
	 * and it cannot serve as a switch case label. Its value comes from the static block below.
	 */
	public static final int controlFilterButtonStyle;
	public static final int controlLikeButtonStyle;
	public static final int controlPeriodButtonStyle;
	public static final int controlShareButtonStyle;
	public static final int onrewindCirclePageIndicatorStyle;
	public static final int onrewindToggleButtonStyle;
	public static final int onrewind_buttonBackgroundColor = 0x7f0403cc;
	public static final int onrewind_buttonSelectedColor = 0x7f0403cd;
	public static final int onrewind_centered = 0x7f0403ce;
	public static final int onrewind_fillColor = 0x7f0403cf;
	public static final int onrewind_minCountToDraw = 0x7f0403d0;
	public static final int onrewind_pageColor = 0x7f0403d1;
	public static final int onrewind_radius = 0x7f0403d2;
	public static final int onrewind_snap = 0x7f0403d3;
	public static final int onrewind_strokeColor = 0x7f0403d4;
	public static final int onrewind_strokeWidth = 0x7f0403d5;
	/**
	 * Like the style fields above, this is a blank final, and the static block assigns it.
	 */
	public static final int timeWheelViewStyle;
	public static final int tw_edgeBarCircleRadius = 0x7f040559;
	public static final int tw_edgeBarLineWidth = 0x7f04055a;
	public static final int tw_infoAreaBackgroundColor = 0x7f04055b;
	public static final int tw_infoAreaBorderColor = 0x7f04055c;
	public static final int tw_infoAreaBorderWidth = 0x7f04055d;
	public static final int tw_infoAreaLogoWidth = 0x7f04055e;
	public static final int tw_infoAreaTextAppearance = 0x7f04055f;
	public static final int tw_liveBadgeHeight = 0x7f040560;
	public static final int tw_liveBadgeTextAppearance = 0x7f040561;
	public static final int tw_liveBadgeWidth = 0x7f040562;
	public static final int tw_liveBarColor = 0x7f040563;
	public static final int tw_markerIconLargeSize = 0x7f040564;
	public static final int tw_markerIconNormalSize = 0x7f040565;
	public static final int tw_markerMiddleIconSize = 0x7f040566;
	public static final int tw_periodDividerColor = 0x7f040567;
	public static final int tw_periodDividerDashHeight = 0x7f040568;
	public static final int tw_periodDividerDashWidth = 0x7f040569;
	public static final int tw_periodDividerGapWidth = 0x7f04056a;
	public static final int tw_progressArrowBackgroundColor = 0x7f04056b;
	public static final int tw_progressArrowColor = 0x7f04056c;
	public static final int tw_progressArrowHeight = 0x7f04056d;
	public static final int tw_progressArrowShadowColor = 0x7f04056e;
	public static final int tw_progressArrowWidth = 0x7f04056f;
	public static final int tw_startBarColor = 0x7f040570;
	public static final int tw_timelineBackgroundColor = 0x7f040571;
	public static final int tw_timelineCutoffHeight = 0x7f040572;
	public static final int tw_timelineCutoffTextAppearance = 0x7f040573;
	public static final int tw_timelineCutoffWidth = 0x7f040574;
	public static final int tw_timelineDividerWidth = 0x7f040575;
	public static final int tw_timelineEmptyAreaColor1 = 0x7f040576;
	public static final int tw_timelineEmptyAreaColor2 = 0x7f040577;
	public static final int tw_timelineEmptyAreaLineWidth = 0x7f040578;
	public static final int tw_timelineWidth = 0x7f040579;

	static {
		// Each blank final must be assigned exactly once here or compilation fails. For example,
		// controlFilterButtonStyle gets 0x7f040188, the value right after
		// controlButtonRoundCornersRadius at 0x7f040187.
		controlFilterButtonStyle = 0x7f040188;
		controlLikeButtonStyle = 0x7f040189;
		controlPeriodButtonStyle = 0x7f04018a;
		controlShareButtonStyle = 0x7f04018b;
		onrewindCirclePageIndicatorStyle = 0x7f0403ca;
		onrewindToggleButtonStyle = 0x7f0403cb;
		// The value 0x7f04051f sits below tw_edgeBarCircleRadius at 0x7f040559, which keeps the
		// name order because "ti" sorts before "tw".
		timeWheelViewStyle = 0x7f04051f;
	}
}
