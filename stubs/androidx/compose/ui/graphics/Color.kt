// Stand-in for compose ui's Color (compose ui is not served at a version matching the runtime): an ARGB colour value.
package androidx.compose.ui.graphics

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class Color(val argb: Int) {
    companion object {
        val Transparent = Color(0x00000000)
    }
}
