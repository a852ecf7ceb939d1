package com.dornemex.onrewind.ui

public abstract class OnRewindPlayerViewExternalSyntheticApiModelOutline4 {
   companion object {
       /**
        * Does nothing, so calling it has no effect on any state.
        */
       @JvmStatic public fun noOp(){
          }
   }
}
