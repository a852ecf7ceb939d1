/*
 * Forwards each onNewEvent analytics event from Java to a managed .NET peer through the Mono
 * Android runtime. The static block registers the native method and the constructor binds the
 * instance to its managed type. onNewEvent then passes the event straight to native code.
 */
package mono.com.origins.onrewind.domain.analytics;


public class AnalyticsEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.domain.analytics.AnalyticsEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onNewEvent:(Lcom/dornemex/onrewind/domain/analytics/AnalyticsEvent;)V:GetOnNewEvent_Lcom_dornemex_onrewind_domain_analytics_AnalyticsEvent_Handler:Com.Origins.Onrewind.Domain.Analytics.IAnalyticsEventListenerInvoker, OnRewind.Shared.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.Domain.Analytics.IAnalyticsEventListenerImplementor, OnRewind.Shared.Bindings", AnalyticsEventListenerImplementor.class, __md_methods);
	}


	public AnalyticsEventListenerImplementor ()
	{
		super ();
		if (getClass () == AnalyticsEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.Domain.Analytics.IAnalyticsEventListenerImplementor, OnRewind.Shared.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onNewEvent (com.dornemex.onrewind.domain.analytics.AnalyticsEvent p0)
	{
		n_onNewEvent (p0);
	}

	private native void n_onNewEvent (com.dornemex.onrewind.domain.analytics.AnalyticsEvent p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first call and keeps every added object, duplicates
	 * included, until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any reference has been added does nothing, because the list is still
		// null.
		if (refList != null)
			refList.clear ();
	}
}
