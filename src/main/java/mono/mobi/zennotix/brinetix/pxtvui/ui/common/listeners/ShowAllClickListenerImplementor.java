/*
 * Forwards show-all clicks, each carrying a Swimlane, from the Java listener interface to a native
 * method that the Mono runtime connects to managed code. The static block registers that binding,
 * the constructor activates the managed peer, and refList holds objects this peer must keep
 * reachable.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

public class ShowAllClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ShowAllClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onShowAllClick:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/Swimlane;)V:GetOnShowAllClick_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_Swimlane_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IShowAllClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// Registration runs once, when the class initializes. Until it has bound n_onShowAllClick,
		// a call to that native method would fail with UnsatisfiedLinkError.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IShowAllClickListenerImplementor, PxTV.UI.Bindings", ShowAllClickListenerImplementor.class, __md_methods);
	}
	
	public ShowAllClickListenerImplementor ()
	{
		super ();
		if (getClass () == ShowAllClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IShowAllClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	

	public void onShowAllClick (mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane p0)
	{
		 n_onShowAllClick (p0);
	}
	
	private native void n_onShowAllClick (mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane p0);
	

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Clearing a list that was never created does nothing. After clearing, the list object remains
	 * and later additions reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
