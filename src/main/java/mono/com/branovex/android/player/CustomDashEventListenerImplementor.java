/*
 * Forwards custom DASH events from the player to a managed .NET peer. The static block binds the
 * single native method, and the constructor activates the peer for exact instances of this class.
 */
package mono.com.branovex.android.player;

public class CustomDashEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.CustomDashEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The one entry maps n_onCustomDashEvent to its handler. The nested CustomEvent type
		// appears in JNI form as CustomDashEventListener$CustomEvent.
		__md_methods = 
			"n_onCustomDashEvent:(Lcom/branovex/android/player/CustomDashEventListener$CustomEvent;)V:GetOnCustomDashEvent_Lcom_branovex_android_player_CustomDashEventListener_CustomEvent_Handler:Com.Branovex.Android.Player.ICustomDashEventListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ICustomDashEventListenerImplementor, BranoVex.Bindings", CustomDashEventListenerImplementor.class, __md_methods);
	}

	public CustomDashEventListenerImplementor ()
	{
		super ();
		if (getClass () == CustomDashEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ICustomDashEventListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The event object is handed to native code as is, without a null check.
	 */
	public void onCustomDashEvent (com.branovex.android.player.CustomDashEventListener.CustomEvent p0)
	{
		n_onCustomDashEvent (p0);
	}

	private native void n_onCustomDashEvent (com.branovex.android.player.CustomDashEventListener.CustomEvent p0);

	/**
	 * Objects added by the runtime are held here so they stay reachable from Java. The list is
	 * created lazily and cleared in place.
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
