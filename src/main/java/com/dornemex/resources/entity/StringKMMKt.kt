@file:JvmName("StringKMMKt")

package com.dornemex.resources.entity

/**
 * Each call wraps the receiver in a new layer and leaves the receiver unchanged.
 */
fun StringKMM.uppercase(): StringKMM {
    return UppercasedStringKMM(this)
}
