/*
 * Hands each onEvent analytics event from Java to a managed .NET peer through the Mono Android
 * runtime. The static block registers the native method and the constructor binds the instance to
 * its managed type. onEvent then passes the event object straight to native code.
 */
package mono.com.origins.onrewind.analytics;


public class OnRewindEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.analytics.OnRewindEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onEvent:(Lcom/dornemex/onrewind/domain/analytics/AnalyticsEvent;)V:GetOnEvent_Lcom_dornemex_onrewind_domain_analytics_AnalyticsEvent_Handler:Com.Origins.Onrewind.Analytics.IOnRewindEventListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.Analytics.IOnRewindEventListenerImplementor, Player.Brinetix.Core.Bindings", OnRewindEventListenerImplementor.class, __md_methods);
	}


	public OnRewindEventListenerImplementor ()
	{
		super ();
		if (getClass () == OnRewindEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.Analytics.IOnRewindEventListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onEvent (com.dornemex.onrewind.domain.analytics.AnalyticsEvent p0)
	{
		n_onEvent (p0);
	}

	private native void n_onEvent (com.dornemex.onrewind.domain.analytics.AnalyticsEvent p0);

	/**
	 * Holds strong Java references for the managed peer so that those objects stay reachable from
	 * the Java side; it stays null until the first reference is added.
	 */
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
