/*
 * Sets up the SDK once per process and keeps its shared state. The first initialize call stores
 * the environment and layout direction and builds the dependency component, passing the analytics
 * manager as its event listener. When an account code is given, it also starts the NPAW plugin.
 * Later initialize calls do nothing. Adding or removing a listener before initialize throws.
 * InitParams can only be made through its Builder, which requires a context and an environment.
 */
package com.dornemex.onrewind

import android.app.Application
import android.content.Context
import com.npaw.NpawPluginProvider
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log
import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager
import com.dornemex.onrewind.analytics.OnRewindEventListener
import com.dornemex.onrewind.di.AppModule
import com.dornemex.onrewind.di.DaggerSdkComponent
import com.dornemex.onrewind.di.SdkComponent
import com.dornemex.onrewind.domain.Environment
import java.util.concurrent.atomic.AtomicBoolean

object OnRewind {

    /**
     * getAndSet on this flag lets exactly one initialize call run the setup, even when several
     * threads call it at once.
     */
    private val initialized = AtomicBoolean(false)
    private lateinit var environment: Environment
    /**
     * Kotlin throws UninitializedPropertyAccessException if this is read before initialize assigns
     * it.
     */
    internal lateinit var sdkComponent: SdkComponent
    /**
     * Created with the object rather than in initialize, so that the same instance is handed to
     * AppModule and also collects listeners.
     */
    private val analyticsManager: OnRewindAnalyticsManager =
        OnRewindAnalyticsManager()

    /**
     * Holds AUTO until initialize copies the value from params, and only this object can change
     * it.
     */
    internal var layoutDirection: OnRewindLayoutDirection = OnRewindLayoutDirection.AUTO
        private set

    /**
     * Function initialize
     *  1. Fill important field to initialize
     *  2. Create necessary field to initialize other parts of the SDK
     */
    @JvmStatic
    fun initialize(params: InitParams) {
        // getAndSet returns the old value: the first call sees false and runs the block, and every
        // later call sees true. A second call with different params therefore changes nothing.
        if (!initialized.getAndSet(true)) {

            environment = params.environment

            sdkComponent = DaggerSdkComponent
                .builder()
                .appModule(
                    AppModule(
                        appContext = params.context,
                        environment = params.environment,
                        eventListener = analyticsManager
                    )
                )
                .build()

            layoutDirection = params.layoutDirection

            // This block is skipped when npawCode is null, empty or whitespace only.
            if (hasNPawSdk(params)) {
                val options = AnalyticsOptions()
                options.apply {
                    // The caller's code goes into custom dimension 1, while the account code
                    // passed below stays fixed.
                    contentCustomDimension1 = params.npawCode
                }
                // The as cast throws ClassCastException if the application context is not an
                // Application.
                NpawPluginProvider.initialize(
                    accountCode = "onrewindprod",
                    context = params.context.applicationContext as Application,
                    analyticsOptions = options,
                    logLevel = Log.Level.VERBOSE
                )
            }
        }
    }

    /**
     * Register a listener for receiving event
     */
    @JvmStatic
    fun addEventListener(listener: OnRewindEventListener) {
        // Calling this before initialize throws IllegalStateException, so listeners can only be
        // registered after setup.
        if (!initialized.get()) {
            throw IllegalStateException("Sdk isn't initialized.")
        }

        analyticsManager.addEventListener(listener)
    }

    /**
     * Unregister a listener for receiving event
     */
    @JvmStatic
    fun removeEventListener(listener: OnRewindEventListener) {
        if (!initialized.get()) {
            throw IllegalStateException("Sdk isn't initialized.")
        }

        analyticsManager.removeEventListener(listener)
    }

    /**
     * This is true only for a code with at least one non-whitespace character.
     */
    private fun hasNPawSdk(params: InitParams) = !params.npawCode.isNullOrBlank()

    /**
     * The constructor is private, so instances only come from Builder.build.
     */
    class InitParams private constructor(
        val context: Context,
        val environment: Environment,
        val layoutDirection: OnRewindLayoutDirection,
        val npawCode: String?
    ) {

        class Builder {

            private var context: Context? = null
            private var environment: Environment? = null
            private var layoutDirection: OnRewindLayoutDirection =
                OnRewindLayoutDirection.AUTO
            private val interceptors = mutableListOf<Any>()
            private var npawAccountCode: String? = null

            fun setEnvironment(environment: Environment): Builder =
                apply {
                    this.environment = environment
                }

            /**
             * The same URL is passed as both Environment.Custom arguments. Whichever of setBaseUrl
             * and setEnvironment is called last wins.
             */
            fun setBaseUrl(baseUrl: String): Builder =
                setEnvironment(Environment.Custom(baseUrl, baseUrl))

            /**
             * This stores the application context, not the context passed in.
             */
            fun setApplicationContext(context: Context): Builder =
                apply {
                    this.context = context.applicationContext
                }

            fun setLayoutDirection(layoutDirection: OnRewindLayoutDirection): Builder =
                apply {
                    this.layoutDirection = layoutDirection
                }

            fun setNPawAccountCode(code: String): Builder =
                apply {
                    this.npawAccountCode = code
                }

            /**
             * requireNotNull throws IllegalArgumentException for a missing value, and the
             * environment is checked first. For example, a builder given only a context fails on
             * the environment.
             */
            fun build(): InitParams {
                val environmentCopy = requireNotNull(environment)
                val contextCopy = requireNotNull(context)
                return InitParams(
                    context = contextCopy,
                    environment = environmentCopy,
                    layoutDirection = layoutDirection,
                    npawCode = npawAccountCode
                )
            }
        }
    }
}
