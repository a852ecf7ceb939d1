/*
 * Implements the progress update listener as a Java peer that forwards buffer, duration and
 * progress updates to private native methods bound through the Mono runtime. The static block
 * registers all three methods in one table, and the constructor activates the managed counterpart.
 * A lazily created reference list keeps objects reachable until cleared.
 */
package mono.com.galvimex.dioptra.wrapper;

public class OnProgressUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.galvimex.dioptra.wrapper.OnProgressUpdateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (J)V in each entry means a single long argument and no return value,
		// matching the three native declarations below.
		__md_methods = 
			"n_onBufferUpdated:(J)V:GetOnBufferUpdated_JHandler:Com.Galvimex.Dioptra.Wrapper.IOnProgressUpdateListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"n_onDurationUpdated:(J)V:GetOnDurationUpdated_JHandler:Com.Galvimex.Dioptra.Wrapper.IOnProgressUpdateListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"n_onProgressUpdated:(J)V:GetOnProgressUpdated_JHandler:Com.Galvimex.Dioptra.Wrapper.IOnProgressUpdateListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Dioptra.Wrapper.IOnProgressUpdateListenerImplementor, galvimex.dioptra_support.player_wrapper", OnProgressUpdateListenerImplementor.class, __md_methods);
	}


	public OnProgressUpdateListenerImplementor ()
	{
		super ();
		if (OnProgressUpdateListenerImplementor.class == OnProgressUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Dioptra.Wrapper.IOnProgressUpdateListenerImplementor, galvimex.dioptra_support.player_wrapper", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Each of the three callbacks passes its long value unchanged to the matching native method.
	 */
	public void onBufferUpdated (long p0)
	{
		n_onBufferUpdated (p0);
	}

	private native void n_onBufferUpdated (long p0);


	public void onDurationUpdated (long p0)
	{
		n_onDurationUpdated (p0);
	}

	private native void n_onDurationUpdated (long p0);


	public void onProgressUpdated (long p0)
	{
		n_onProgressUpdated (p0);
	}

	private native void n_onProgressUpdated (long p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated; before any add, it does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
