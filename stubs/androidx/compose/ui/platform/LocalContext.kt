// Stand-in for compose ui's LocalContext (compose ui is not served at a version matching the runtime): the composition's Context.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
