package com.galvimex.onrewind.domain.util

/**
 * Supplies the current account key, which may be null.
 */
interface AccountKeyProvider {
    fun getAccountKey(): String?
}
