/*
 * Adds an x-account-key header to every outgoing request when the provider returns a key, and
 * sends the request unchanged otherwise.
 */
package com.galvimex.onrewind.data.okhttp

import com.galvimex.onrewind.domain.util.AccountKeyProvider
import okhttp3.Interceptor
import okhttp3.Response

class OnRewindAuthHeaderInterceptor(
    private val accountKeyProvider: AccountKeyProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The key is read on each request, so a changed key takes effect on the next call.
        val accountKey = accountKeyProvider.getAccountKey()
        val request = chain.request().newBuilder()
            .apply { accountKey?.let { addHeader("x-account-key", it) } }
            .build()
        return chain.proceed(request)
    }
}
