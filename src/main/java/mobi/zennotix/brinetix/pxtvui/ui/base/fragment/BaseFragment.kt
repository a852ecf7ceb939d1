/*
 * Base fragment that runs subclass setup only once the application reports it is initialized, and
 * gives a short vibration as retry feedback. The vibrator and its duration are resolved lazily on
 * the first vibration.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.fragment.app.Fragment
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.R

abstract class BaseFragment : Fragment() {
    private var canStartWithoutAppFullyInitialized = false

    /**
     * Null when no activity is attached. On API 31 and up it comes from VibratorManager's default
     * vibrator.
     */
    private val vibrator: Vibrator? by lazy {
        activity?.let {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val systemService = it.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                systemService.defaultVibrator
            } else {
                it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }
    }

    private val vibrationDuration: Long by lazy {
        resources.getInteger(R.integer.parental_control_vibration_duration).toLong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Otherwise create is never called for this instance.
        if (BaseApplication.getInstance().isAppInitialized || canStartWithoutAppFullyInitialized) {
            create(savedInstanceState)
        }
    }

    @Suppress("DEPRECATION")
    fun vibrateForTryAgain() {
        // createOneShot needs API 26, so older devices use the deprecated duration overload. If
        // vibrator is null, the safe call skips evaluating vibrationDuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(vibrationDuration,
                VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(vibrationDuration)
        }
    }

    protected abstract fun create(savedInstanceState: Bundle?)
}
