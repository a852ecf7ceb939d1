/*
 * These are the layout direction choices, and OnRewind defaults to AUTO.
 */
package com.dornemex.onrewind

enum class OnRewindLayoutDirection {
    LTR, RTL, AUTO
}
