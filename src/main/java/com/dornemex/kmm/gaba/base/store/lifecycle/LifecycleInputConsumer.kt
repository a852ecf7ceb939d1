/*
 * Lets one object take both lifecycle callbacks and plain feature inputs for a consumer of wrapped
 * inputs: onAppear and onDisappear forward Lifecycle-wrapped events, and proceed wraps each input
 * as Feature before forwarding. No state is kept, so every call forwards one event.
 */
package com.dornemex.kmm.gaba.base.store.lifecycle

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleOrFeatureInput
import com.dornemex.kmm.gaba.base.store.InputConsumer

class LifecycleInputConsumer<in Input : Any>(private val inputConsumer: InputConsumer<LifecycleOrFeatureInput<Input>>) :
    GabaLifecycle, InputConsumer<Input> {
    override fun onAppear() {
        inputConsumer.proceed(LifecycleOrFeatureInput.Lifecycle(LifecycleInput.OnAppear))
    }

    override fun onDisappear() {
        inputConsumer.proceed(LifecycleOrFeatureInput.Lifecycle(LifecycleInput.OnDisappear))
    }

    override fun proceed(input: Input) {
        inputConsumer.proceed(LifecycleOrFeatureInput.Feature(input))
    }

}
