/*
 * Keeps a single account key in memory, starting as null, which AccountKeyProvider reads and
 * AccountKeyHolder writes.
 */
package com.galvimex.onrewind.data.retrofit

import com.galvimex.onrewind.domain.util.AccountKeyHolder
import com.galvimex.onrewind.domain.util.AccountKeyProvider

class AccountKeyHolderImpl : AccountKeyProvider, AccountKeyHolder {

    private var accountKey: String? = null

    override fun getAccountKey(): String? = accountKey

    override fun setAccountKey(accountKey: String?) {
        this.accountKey = accountKey
    }

}
