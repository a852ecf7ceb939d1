/*
 * Forwards playback progress callbacks to a managed peer. Buffer, duration and progress each
 * arrive as a long and go to a separate native method. On the Java side no value is checked,
 * stored or converted. The reference list keeps objects alive for the peer until it is cleared.
 */
package mono.com.origins.onrewind.ui.player.wrapper;

public class OnProgressUpdateListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.wrapper.OnProgressUpdateListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the managed runtime
	static {
		// In every entry, (J)V declares one primitive long argument and a void result. An entry
		// whose signature differs from its native declaration below could not be bound.
		__md_methods = 
			"n_onBufferUpdated:(J)V:GetOnBufferUpdated_JHandler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnProgressUpdateListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onDurationUpdated:(J)V:GetOnDurationUpdated_JHandler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnProgressUpdateListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onProgressUpdated:(J)V:GetOnProgressUpdated_JHandler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnProgressUpdateListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnProgressUpdateListenerImplementor, Player.Brinetix.Core.Bindings", OnProgressUpdateListenerImplementor.class, __md_methods);
	}


	public OnProgressUpdateListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == OnProgressUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnProgressUpdateListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onBufferUpdated (long buffer)
	{
		n_onBufferUpdated (buffer);
	}

	private native void n_onBufferUpdated (long buffer);


	public void onDurationUpdated (long duration)
	{
		n_onDurationUpdated (duration);
	}

	private native void n_onDurationUpdated (long duration);


	public void onProgressUpdated (long progress)
	{
		n_onProgressUpdated (progress);
	}

	private native void n_onProgressUpdated (long progress);

	/**
	 * Allocated on the first add. Duplicates are kept, because an ArrayList does not deduplicate,
	 * and clearing empties the list without dropping it.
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
