package com.galvimex.onrewind.data.okhttp

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Asks the backend for texts in the device language.
 */
class OnRewindLangInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", Locale.getDefault().language).build())
}
