/*
 * Lets Java callers deliver swimlane category clicks to a managed listener. The static block
 * registers the class and its native method with the Mono runtime before any instance exists. The
 * constructor binds each instance to its managed peer, and onSwimlaneCategoryClick passes the
 * CategoryFilter straight to that native method.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.hub;

public class SwimlaneCategoryClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.hub.SwimlaneCategoryClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry ends in a newline, and colons split it into the native method name, its JNI
		// signature, the handler getter, and the managed invoker type with its assembly.
		__md_methods = 
			"n_onSwimlaneCategoryClick:(Lmobi/zennotix/brinetix/pxtvui/models/filter/CategoryFilter;)V:GetOnSwimlaneCategoryClick_Lmobi_zennotix_brinetix_pxtvui_models_filter_CategoryFilter_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Hub.ISwimlaneCategoryClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Hub.ISwimlaneCategoryClickListenerImplementor, PxTV.UI.Bindings", SwimlaneCategoryClickListenerImplementor.class, __md_methods);
	}


	public SwimlaneCategoryClickListenerImplementor ()
	{
		super ();
		// Only the exact class activates here, so a subclass is not activated as this peer type.
		if (getClass () == SwimlaneCategoryClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Hub.ISwimlaneCategoryClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onSwimlaneCategoryClick (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter filter)
	{
		n_onSwimlaneCategoryClick (filter);
	}

	private native void n_onSwimlaneCategoryClick (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter p0);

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
