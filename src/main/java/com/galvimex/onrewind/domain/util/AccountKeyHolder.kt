package com.galvimex.onrewind.domain.util

/**
 * Accepts an account key to keep; null is an allowed value.
 */
interface AccountKeyHolder {
    fun setAccountKey(accountKey: String?)
}
