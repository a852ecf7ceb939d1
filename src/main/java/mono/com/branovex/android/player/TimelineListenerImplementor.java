/*
 * Bridges two ExoPlayer timeline callbacks, a period change and a timeline change with an
 * accompanying Object, from Java to managed handlers. It uses native methods registered at class
 * load, with the same peer activation and reference holding as the other wrappers.
 */
package mono.com.branovex.android.player;

public class TimelineListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.TimelineListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Timeline$Period in the first signature is the JNI form of the nested class
		// Timeline.Period. The second entry takes a Timeline and a plain Object, so any object,
		// including null, can be passed as p1.
		__md_methods = 
			"n_onPeriodChanged:(Lcom/google/android/exoplayer2/Timeline$Period;)V:GetOnPeriodChanged_Lcom_google_android_exoplayer2_Timeline_Period_Handler:Com.Branovex.Android.Player.ITimelineListenerInvoker, BranoVex.Bindings\n" +
			"n_onTimelineChanged:(Lcom/google/android/exoplayer2/Timeline;Ljava/lang/Object;)V:GetOnTimelineChanged_Lcom_google_android_exoplayer2_Timeline_Ljava_lang_Object_Handler:Com.Branovex.Android.Player.ITimelineListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ITimelineListenerImplementor, BranoVex.Bindings", TimelineListenerImplementor.class, __md_methods);
	}


	public TimelineListenerImplementor ()
	{
		super ();
		if (getClass () == TimelineListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ITimelineListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onPeriodChanged (com.google.android.exoplayer2.Timeline.Period p0)
	{
		n_onPeriodChanged (p0);
	}

	private native void n_onPeriodChanged (com.google.android.exoplayer2.Timeline.Period p0);


	public void onTimelineChanged (com.google.android.exoplayer2.Timeline p0, java.lang.Object p1)
	{
		n_onTimelineChanged (p0, p1);
	}

	private native void n_onTimelineChanged (com.google.android.exoplayer2.Timeline p0, java.lang.Object p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Calling this again on an empty or absent list has no effect.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
