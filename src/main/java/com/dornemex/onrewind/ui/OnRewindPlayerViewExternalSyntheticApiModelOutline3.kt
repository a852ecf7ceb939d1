package com.dornemex.onrewind.ui

import android.app.PictureInPictureParams

public abstract class OnRewindPlayerViewExternalSyntheticApiModelOutline3 {
   companion object {
       /**
        * Returns a new, empty builder on each call; the builder requires API 26 or later.
        */
       @JvmStatic public fun createPipBuilder(): PictureInPictureParams.Builder{
              return PictureInPictureParams.Builder ()
          }
   }
}
