/*
 * Carries SDK options into AppModule; the landscape-only flag is the only one.
 */
package com.galvimex.onrewind

class SdkCustomizationSettings(
    val isLandScapeOnly: Boolean
)
