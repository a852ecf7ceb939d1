package com.dornemex.onrewind.ui

import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.drawable.Icon

public abstract class OnRewindPlayerViewExternalSyntheticApiModelOutline2 {
   companion object {
       /**
        * RemoteAction exists only from Android API 26, so callers must check the SDK level first.
        */
       @JvmStatic public fun createRemoteAction(icon: Icon, title: CharSequence, contentDescription: CharSequence, pendingIntent: PendingIntent): RemoteAction{
              return RemoteAction (icon, title, contentDescription, pendingIntent)
          }
   }
}
