/*
 * Java peer for a managed navigation swimlane item. Class loading registers the managed type with
 * no routed methods. One constructor passes the full item data and the other passes only a
 * navigation type and a target. Each builds the base NavigationSwimlaneItem first and then
 * activates the managed counterpart with exactly the arguments it received.
 */
package daltero;

public class SwimlaneNavigationItemViewModel
	extends mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.SwimLanes.SwimlaneNavigationItemViewModel, PxTV.Droid", SwimlaneNavigationItemViewModel.class, __md_methods);
	}


	public SwimlaneNavigationItemViewModel (java.lang.String id, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType contentType, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneObject swimlaneObject, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType displayType, mobi.zennotix.brinetix.pxtvui.enums.NavigationType navigationType, java.lang.String target)
	{
		super (id, contentType, swimlaneObject, displayType, navigationType, target);
		// The signature has six colon-separated entries, each an assembly-qualified managed type.
		// Their order must match the argument array; for example, the String target is last in
		// both.
		if (getClass () == SwimlaneNavigationItemViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneNavigationItemViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneContentType, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneObject, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneDisplayType, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Enums.NavigationType, PxTV.UI.Bindings:System.String, System.Private.CoreLib", this, new java.lang.Object[] { id, contentType, swimlaneObject, displayType, navigationType, target });
	}


	/**
	 * This constructor gives the base only the navigation type and the target, so its activation
	 * signature has just these two entries in the same order.
	 */
	public SwimlaneNavigationItemViewModel (mobi.zennotix.brinetix.pxtvui.enums.NavigationType navigationType, java.lang.String target)
	{
		super (navigationType, target);
		if (getClass () == SwimlaneNavigationItemViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneNavigationItemViewModel, PxTV.Droid", "Mobi.Zennotix.Brinetix.Pxtvui.Enums.NavigationType, PxTV.UI.Bindings:System.String, System.Private.CoreLib", this, new java.lang.Object[] { navigationType, target });
	}

	/**
	 * Holds objects passed to monodroidAddReference so they stay reachable from this peer. The
	 * list is created on first use, and a clear does not reset it to null.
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
