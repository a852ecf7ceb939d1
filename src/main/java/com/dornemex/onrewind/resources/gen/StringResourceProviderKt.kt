@file:JvmName("StringResourceProviderKt")

package com.dornemex.onrewind.resources.gen

import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.toStringKMM

/**
 * Overload for plain strings: wraps p0 with toStringKMM and delegates to the member.
 */
fun StringResourceProvider.getOnrewindMultiangleNumberOfClips(p0: String): StringKMM = getOnrewindMultiangleNumberOfClips(p0.toStringKMM())
