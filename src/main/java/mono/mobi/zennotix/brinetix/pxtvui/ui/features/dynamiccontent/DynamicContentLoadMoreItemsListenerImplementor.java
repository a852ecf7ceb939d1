/*
 * Bridges a Java listener interface to managed .NET code under the Mono runtime. The static block
 * registers the native method table for this class, and the constructor binds each new instance to
 * its managed peer. The callback hands its tile group straight to that peer through a native
 * method. The reference list lets the managed side keep Java objects reachable from this instance.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent;


public class DynamicContentLoadMoreItemsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentLoadMoreItemsListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds the native method name, its JNI signature, the handler getter, and the
		// managed invoker type with its assembly.
		__md_methods = 
			"n_onDynamicContentLoadMoreItems:(Lmobi/zennotix/brinetix/pxtvui/models/dynamiccontent/DynamicContentTileGroup;)V:GetOnDynamicContentLoadMoreItems_Lmobi_zennotix_brinetix_pxtvui_models_dynamiccontent_DynamicContentTileGroup_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dynamiccontent.IDynamicContentLoadMoreItemsListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dynamiccontent.IDynamicContentLoadMoreItemsListenerImplementor, PxTV.UI.Bindings", DynamicContentLoadMoreItemsListenerImplementor.class, __md_methods);
	}

	public DynamicContentLoadMoreItemsListenerImplementor ()
	{
		super ();
		// The class check means activation runs only for exact instances, so a subclass is left to
		// activate its own managed type.
		if (getClass () == DynamicContentLoadMoreItemsListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dynamiccontent.IDynamicContentLoadMoreItemsListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDynamicContentLoadMoreItems (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup p0)
	{
		n_onDynamicContentLoadMoreItems (p0);
	}

	private native void n_onDynamicContentLoadMoreItems (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup p0);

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
