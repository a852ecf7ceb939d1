/*
 * Passes the seek-completed notification to a managed peer: onCompleted carries no data and only
 * calls the native method that the static block registers. The reference list holds Java objects
 * for that peer until monodroidClearReferences empties it.
 */
package mono.com.origins.onrewind.ui.player.wrapper;

public class OnSeekCompletedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.wrapper.OnSeekCompletedListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the managed runtime
	static {
		// The ()V signature means no arguments and no result, so the managed handler receives only
		// the call itself.
		__md_methods = 
			"n_onCompleted:()V:GetOnCompletedHandler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnSeekCompletedListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnSeekCompletedListenerImplementor, Player.Brinetix.Core.Bindings", OnSeekCompletedListenerImplementor.class, __md_methods);
	}


	public OnSeekCompletedListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == OnSeekCompletedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnSeekCompletedListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onCompleted ()
	{
		n_onCompleted ();
	}

	private native void n_onCompleted ();

	/**
	 * Created on first use. Calling monodroidClearReferences before any add does nothing, because
	 * the field is still null.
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
