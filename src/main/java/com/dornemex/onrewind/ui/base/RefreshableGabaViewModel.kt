/*
 * Narrows GabaViewModel to stores whose state is Refreshable, adding no members of its own.
 */
package com.dornemex.onrewind.ui.base

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.kmm.ui.Refreshable

abstract class RefreshableGabaViewModel<ANDROID_STATE, STATE: Refreshable, OUTPUT_EVENT : Any> protected constructor(store: Store<STATE, OUTPUT_EVENT>) : GabaViewModel<ANDROID_STATE, STATE, OUTPUT_EVENT>(store)
