/*
 * Hands each timer tick, carried as a long, to a native handler. The J in the table descriptor is
 * the JNI code for that long parameter.
 */
package mono.com.npaw.youbora.lib6;

public class Timer_TimerEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.Timer.TimerEventListener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onTimerEvent:(J)V:GetOnTimerEvent_JHandler:Com.Npaw.Youbora.Lib6.Timer/ITimerEventListenerInvoker, YouBora.Bindings\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Timer+ITimerEventListenerImplementor, YouBora.Bindings", Timer_TimerEventListenerImplementor.class, __md_methods);
	}


	public Timer_TimerEventListenerImplementor ()
	{
		super ();
		// The exact-class check keeps subclass instances from being activated here with this
		// class's managed type name and empty signature.
		if (getClass () == Timer_TimerEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Timer+ITimerEventListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onTimerEvent (long p0)
	{
		n_onTimerEvent (p0);
	}

	private native void n_onTimerEvent (long p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// This does nothing if monodroidAddReference was never called.
		if (refList != null)
			refList.clear ();
	}
}
