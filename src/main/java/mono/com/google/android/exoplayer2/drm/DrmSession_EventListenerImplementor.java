/*
 * Relays the argument-less onRenewed callback to a native method registered from the one-entry
 * __md_methods table in the static block.
 */
package mono.com.google.android.exoplayer2.drm;

public class DrmSession_EventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.drm.DrmSession.EventListener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onRenewed:()V:GetOnRenewedHandler:Com.Google.Android.Exoplayer2.Drm.DrmSession/IEventListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Drm.DrmSession+IEventListenerImplementor, BranoVex.Exo.Core.Bindings", DrmSession_EventListenerImplementor.class, __md_methods);
	}


	public DrmSession_EventListenerImplementor ()
	{
		super ();
		if (getClass () == DrmSession_EventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Drm.DrmSession+IEventListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onRenewed ()
	{
		n_onRenewed ();
	}

	private native void n_onRenewed ();

	/**
	 * Holds strong references added through monodroidAddReference, so those objects stay reachable
	 * while this instance is. The list is created on the first add, and clearing keeps the empty
	 * list.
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
		// Nothing is cleared if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
