// Stand-in for the NPAW analytics plugin's entry point (an analytics service, not rebuilt): it keeps what it was started with.
package com.npaw

import android.app.Application
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log

object NpawPluginProvider {

    /** The account code, options and log level of the last start; null until started. */
    var accountCode: String? = null
        private set
    var analyticsOptions: AnalyticsOptions? = null
        private set
    var logLevel: Log.Level? = null
        private set

    fun initialize(accountCode: String, context: Application, analyticsOptions: AnalyticsOptions, logLevel: Log.Level) {
        this.accountCode = accountCode
        this.analyticsOptions = analyticsOptions
        this.logLevel = logLevel
    }
}
