package mobi.zennotix.brinetix.pxtvui.extensions

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.recyclerview.widget.ConcatAdapter
import java.util.Locale

/**
 * Runs [block] with the value when it is not null and returns its result, else null.
 */
inline fun <T, R> T?.notNull(block: (T) -> R): R? = if (this != null) block(this) else null

/**
 * Runs [block] with the value when it is not null and returns its result, else [otherwise].
 */
inline fun <T, R> T?.notNull(block: (T) -> R, otherwise: R): R = if (this != null) block(this) else otherwise

/**
 * Runs [block] with [value] when it is not null and returns its result, else null.
 */
@JvmName("notNullValue")
inline fun <T, R> notNull(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

/**
 * True on Android 13 (API 33) and later.
 */
fun isTiramisuOrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * The number with at least two digits: 5 gives "05", 12 gives "12".
 */
fun formatToTwoDigits(number: Int): String = String.format(Locale.ROOT, "%02d", number)

/**
 * Removes every adapter from the concat adapter.
 */
fun clearAdapters(concatAdapter: ConcatAdapter) {
    concatAdapter.adapters.toList().forEach { concatAdapter.removeAdapter(it) }
}

/**
 * The whole text of the asset [fileName] (UTF-8).
 */
fun Context.readAsset(fileName: String): String =
    assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }

/**
 * Lets the dialog's own layout draw its (rounded) background by clearing the window's.
 */
fun Dialog.setTransparentBackground() {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

@JvmName("setTransparentBackgroundOf")
fun setTransparentBackground(dialog: Dialog) = dialog.setTransparentBackground()

/**
 * True when the active network can reach the internet.
 */
fun Context.hasNetworkConnection(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
