/*
 * Process-wide entry point: initialize builds the Dagger component from the context, base URL,
 * fixed settings and the shared analytics manager, and the listener methods forward to that
 * manager. initialize must run first, because both listener methods throw IllegalStateException
 * until it has.
 */
package com.galvimex.onrewind

import android.content.Context
import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager
import com.galvimex.onrewind.analytics.OnRewindEventListener
import com.galvimex.onrewind.di.AppModule
import com.galvimex.onrewind.di.DaggerSdkComponent
import com.galvimex.onrewind.di.SdkComponent
import java.util.concurrent.atomic.AtomicBoolean

object OnRewind {

    private val initialized = AtomicBoolean(false)

    private val analyticsManager = OnRewindAnalyticsManager()

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var sdkComponent: SdkComponent

    @JvmStatic
    fun addEventListener(listener: OnRewindEventListener) {
        when {
            initialized.get() -> analyticsManager.addEventListener(listener)
            else -> throw IllegalStateException("Sdk isn't initialized.")
        }
    }

    @JvmStatic
    fun initialize(context: Context, baseUrl: String) {
        // getAndSet lets only the first call build the component; later calls, even with another
        // base URL, do nothing.
        if (!initialized.getAndSet(true)) {
            // Prepare dagger
            val settings = SdkCustomizationSettings(true)
            // Landscape-only mode is fixed to true before the settings reach AppModule.
            sdkComponent = DaggerSdkComponent.builder()
                .appModule(AppModule(context, baseUrl, settings, analyticsManager))
                .build()
        }
    }

    @JvmStatic
    fun removeEventListener(listener: OnRewindEventListener) {
        when {
            initialized.get() -> analyticsManager.removeEventListener(listener)
            else -> throw IllegalStateException("Sdk isn't initialized.")
        }
    }
}
