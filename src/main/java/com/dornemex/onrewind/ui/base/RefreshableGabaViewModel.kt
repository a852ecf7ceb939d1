package com.dornemex.onrewind.ui.base

import com.dornemex.onrewind.kmm.ui.Refreshable

abstract class RefreshableGabaViewModel<ANDROID_STATE, STATE: Refreshable, OUTPUT_EVENT : Any> protected constructor() : GabaViewModel<ANDROID_STATE, STATE, OUTPUT_EVENT>(null!!)
