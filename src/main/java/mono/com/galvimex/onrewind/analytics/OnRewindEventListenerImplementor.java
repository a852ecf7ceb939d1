/*
 * Forwards each event delivered through the Java listener interface to a native method bound to a
 * managed implementation when the class loads. Construction activates the managed peer, and the
 * reference list keeps other Java objects reachable from this one.
 */
package mono.com.galvimex.onrewind.analytics;

public class OnRewindEventListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.galvimex.onrewind.analytics.OnRewindEventListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onEvent:(Lcom/galvimex/onrewind/analytics/OnRewindEvent;)V:GetOnEvent_Lcom_galvimex_onrewind_analytics_OnRewindEvent_Handler:Com.Galvimex.Onrewind.Analytics.IOnRewindEventListenerInvoker, OnRewind.Bindings\n" +
			"";
		// Registration must follow the assignment above because it reads the method table, whose
		// newline-separated entries give name, JNI signature, handler getter and invoker type.
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.Analytics.IOnRewindEventListenerImplementor, OnRewind.Bindings", OnRewindEventListenerImplementor.class, __md_methods);
	}


	public OnRewindEventListenerImplementor ()
	{
		super ();
		if (OnRewindEventListenerImplementor.class == OnRewindEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Onrewind.Analytics.IOnRewindEventListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onEvent (com.galvimex.onrewind.analytics.OnRewindEvent p0)
	{
		n_onEvent (p0);
	}

	private native void n_onEvent (com.galvimex.onrewind.analytics.OnRewindEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
