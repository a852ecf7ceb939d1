/*
 * Tags an input as either a lifecycle event or an ordinary feature input of type T.
 */
package com.dornemex.kmm.gaba.base.feature.lifecycle

sealed class LifecycleOrFeatureInput<out T> {
    data class Lifecycle(val input: LifecycleInput) : LifecycleOrFeatureInput<Nothing>()

    data class Feature<T>(val input: T) : LifecycleOrFeatureInput<T>()
}
