// Stand-in for compose ui's TextStyle (compose ui is not served at a version matching the runtime): a text colour and size.
package androidx.compose.ui.text

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TextStyle(val color: Color = Color.Transparent, val fontSizeSp: Float = 14f)
