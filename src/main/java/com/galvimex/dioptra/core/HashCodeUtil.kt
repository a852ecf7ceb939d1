/*
 * Folds values into one hash, with null counting as 0: (1, null) gives 31*1+0 = 31.
 */
package com.galvimex.dioptra.core

object HashCodeUtil {
    fun calculateHashCode(vararg objs: Any?): Int {
        var hashCode = 0
        for (obj in objs) {
            hashCode = 31 * hashCode + (obj?.hashCode() ?: 0)
        }
        return hashCode
    }
}
