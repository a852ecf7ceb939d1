/*
 * Supplies the Cast framework with its options: a single receiver application id and no extra
 * session providers.
 */
package com.dornemex.onrewind.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The same id is used for every context and every call.
        val custom = "YOUR_CAST_RECEIVER_APP_ID"
        val buildOptions = CastOptions.Builder()
            .setReceiverApplicationId(custom)
            .build()

        return buildOptions
    }

    /**
     * Returning null adds no session providers beyond the default cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
