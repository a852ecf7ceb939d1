/*
 * Java-side peer of a managed swimlane view model that adds nothing to its parent's data. Loading
 * the class registers the managed type name with the Mono runtime. Each constructor lets the
 * parent build the swimlane first and then activates the matching managed object with the same
 * arguments. It keeps its own reference list behind the two IGCUserPeer methods, which it inherits
 * through SwimlaneViewModel.
 */
package daltero;

public class BannerSwimLaneViewModel
	extends daltero.SwimlaneViewModel
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.SwimLanes.BannerSwimLaneViewModel, PxTV.Droid", BannerSwimLaneViewModel.class, __md_methods);
	}


	public BannerSwimLaneViewModel (java.lang.String id, java.lang.String title, java.util.List items, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType type)
	{
		super (id, title, items, type);
		// The exact-class check keeps activation to one call per object. For new
		// BannerSwimLaneViewModel(...), the SwimlaneViewModel constructor sees getClass() as this
		// class and skips its own Activate, so only this line activates.
		if (getClass () == BannerSwimLaneViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.BannerSwimLaneViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Collections.Generic.IList`1<Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneItem>, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneType, PxTV.UI.Bindings", this, new java.lang.Object[] { id, title, items, type });
	}


	public BannerSwimLaneViewModel (java.lang.String id, java.lang.String title, java.util.List items, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType type, mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem navigationItem)
	{
		super (id, title, items, type, navigationItem);
		if (getClass () == BannerSwimLaneViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.BannerSwimLaneViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Collections.Generic.IList`1<Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneItem>, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneType, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.NavigationSwimlaneItem, PxTV.UI.Bindings", this, new java.lang.Object[] { id, title, items, type, navigationItem });
	}

	/**
	 * This list is separate from the parent's private list, because both methods below override
	 * the parent's. It is created on the first add.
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
