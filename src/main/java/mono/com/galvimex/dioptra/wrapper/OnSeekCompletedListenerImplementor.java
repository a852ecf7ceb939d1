/*
 * Implements the seek completed listener as a Java peer: onCompleted forwards to a native method
 * bound through the Mono runtime, registered in the static block. The constructor activates the
 * managed counterpart. A reference list holds objects until cleared.
 */
package mono.com.galvimex.dioptra.wrapper;

public class OnSeekCompletedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.galvimex.dioptra.wrapper.OnSeekCompletedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature ()V means no arguments and no return value.
		__md_methods = 
			"n_onCompleted:()V:GetOnCompletedHandler:Com.Galvimex.Dioptra.Wrapper.IOnSeekCompletedListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Dioptra.Wrapper.IOnSeekCompletedListenerImplementor, galvimex.dioptra_support.player_wrapper", OnSeekCompletedListenerImplementor.class, __md_methods);
	}


	public OnSeekCompletedListenerImplementor ()
	{
		super ();
		if (OnSeekCompletedListenerImplementor.class == OnSeekCompletedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Dioptra.Wrapper.IOnSeekCompletedListenerImplementor, galvimex.dioptra_support.player_wrapper", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Only the event itself crosses to the native side; no data is passed.
	 */
	public void onCompleted ()
	{
		n_onCompleted ();
	}

	private native void n_onCompleted ();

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
