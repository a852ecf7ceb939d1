/*
 * Java peer for a managed swimlane view model and the parent of BannerSwimLaneViewModel. The
 * static block registers the managed type once when the class loads. Each constructor passes id,
 * title, items, type and an optional navigation item to the base Swimlane. It then activates the
 * managed object only if the runtime class is exactly this one, so subclasses activate their own
 * managed type instead.
 */
package daltero;

public class SwimlaneViewModel
	extends mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty method table means no Java method here routes calls to managed handlers.
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.SwimLanes.SwimlaneViewModel, PxTV.Droid", SwimlaneViewModel.class, __md_methods);
	}


	public SwimlaneViewModel (java.lang.String id, java.lang.String title, java.util.List items, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType type)
	{
		super (id, title, items, type);
		// A subclass such as BannerSwimLaneViewModel fails this check and skips activation here.
		// It activates its own managed type in its own constructor, so no object is activated
		// twice.
		if (getClass () == SwimlaneViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Collections.Generic.IList`1<Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneItem>, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneType, PxTV.UI.Bindings", this, new java.lang.Object[] { id, title, items, type });
	}


	public SwimlaneViewModel (java.lang.String id, java.lang.String title, java.util.List items, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType type, mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem navigationItem)
	{
		super (id, title, items, type, navigationItem);
		if (getClass () == SwimlaneViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Collections.Generic.IList`1<Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneItem>, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneType, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.NavigationSwimlaneItem, PxTV.UI.Bindings", this, new java.lang.Object[] { id, title, items, type, navigationItem });
	}

	/**
	 * Private, so a subclass that overrides the reference methods keeps a separate list. It is
	 * allocated lazily on the first add.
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
