/*
 * Forwards continue-watching item clicks from Java to managed code through the Mono runtime. The
 * static block registers the class when it loads, and the constructor activates the managed peer.
 * Each click then passes the ContinueWatchingItem unchanged to the native method.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching;

public class ContinueWatchingAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching.ContinueWatchingAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onContinueWatchingItemClick:(Lmobi/zennotix/brinetix/pxtvui/models/continuewatching/ContinueWatchingItem;)V:GetOnContinueWatchingItemClick_Lmobi_zennotix_brinetix_pxtvui_models_continuewatching_ContinueWatchingItem_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Continuewatching.IContinueWatchingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Continuewatching.IContinueWatchingAdapterClickListenerImplementor, PxTV.UI.Bindings", ContinueWatchingAdapterClickListenerImplementor.class, __md_methods);
	}


	public ContinueWatchingAdapterClickListenerImplementor ()
	{
		super ();
		// The empty signature and the empty argument array select the managed peer's parameterless
		// constructor.
		if (getClass () == ContinueWatchingAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Continuewatching.IContinueWatchingAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onContinueWatchingItemClick (mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem item)
	{
		n_onContinueWatchingItemClick (item);
	}

	private native void n_onContinueWatchingItemClick (mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem p0);

	/**
	 * Holds the strong references added through monodroidAddReference, so the Java garbage
	 * collector cannot collect those objects while they are listed.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so an instance that never receives a reference allocates no
		// list.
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
