/*
 * Lets a Mono-side object act as this Java listener for four events: a general event with three
 * maps, navigation, session start and session stop. Loading the class registers it and all four
 * method entries with the Mono runtime. The constructor activates the managed peer, and every
 * callback passes its arguments unchanged to its bound native method. The reference list lets the
 * managed side keep Java objects reachable.
 */
package mono.com.npaw.youbora.lib6.infinity;

public class Infinity_InfinityEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.infinity.Infinity.InfinityEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The managed side names the listener under ManagedInfinity, both in these invoker entries
		// and in the registered type below.
		__md_methods = 
			"n_onEvent:(Ljava/lang/String;Ljava/util/Map;Ljava/util/Map;Ljava/util/Map;)V:GetOnEvent_Ljava_lang_String_Ljava_util_Map_Ljava_util_Map_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity/IInfinityEventListenerInvoker, YouBora.Bindings\n" +
			"n_onNav:(Ljava/lang/String;)V:GetOnNav_Ljava_lang_String_Handler:Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity/IInfinityEventListenerInvoker, YouBora.Bindings\n" +
			"n_onSessionStart:(Ljava/lang/String;Ljava/util/Map;)V:GetOnSessionStart_Ljava_lang_String_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity/IInfinityEventListenerInvoker, YouBora.Bindings\n" +
			"n_onSessionStop:(Ljava/util/Map;)V:GetOnSessionStop_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity/IInfinityEventListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity+IInfinityEventListenerImplementor, YouBora.Bindings", Infinity_InfinityEventListenerImplementor.class, __md_methods);
	}


	public Infinity_InfinityEventListenerImplementor ()
	{
		super ();
		// Activation runs only for an exact instance; a subclass skips this call.
		if (getClass () == Infinity_InfinityEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Infinity.ManagedInfinity+IInfinityEventListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onEvent (java.lang.String p0, java.util.Map p1, java.util.Map p2, java.util.Map p3)
	{
		n_onEvent (p0, p1, p2, p3);
	}

	private native void n_onEvent (java.lang.String p0, java.util.Map p1, java.util.Map p2, java.util.Map p3);


	public void onNav (java.lang.String p0)
	{
		n_onNav (p0);
	}

	private native void n_onNav (java.lang.String p0);


	public void onSessionStart (java.lang.String p0, java.util.Map p1)
	{
		n_onSessionStart (p0, p1);
	}

	private native void n_onSessionStart (java.lang.String p0, java.util.Map p1);


	public void onSessionStop (java.util.Map p0)
	{
		n_onSessionStop (p0);
	}

	private native void n_onSessionStop (java.util.Map p0);

	/**
	 * Lazily created; duplicates are kept, and entries stay reachable until
	 * monodroidClearReferences empties the list.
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
