/*
 * Java peer for a managed swimlane item that registers its managed type with an empty method
 * table. Both constructors build the base SwimlaneItem, then activate the managed object when no
 * subclass is being built. Strong references handed to monodroidAddReference are kept in a list
 * until monodroidClearReferences empties it.
 */
package daltero;

public class SwimlaneItemViewModel
	extends mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.SwimLanes.SwimlaneItemViewModel, PxTV.Droid", SwimlaneItemViewModel.class, __md_methods);
	}


	public SwimlaneItemViewModel ()
	{
		super ();
		// The empty signature and the empty argument array select the managed parameterless
		// constructor.
		if (getClass () == SwimlaneItemViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneItemViewModel, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public SwimlaneItemViewModel (java.lang.String id, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType contentType, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneObject swimlaneObject, mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType displayType)
	{
		super (id, contentType, swimlaneObject, displayType);
		if (getClass () == SwimlaneItemViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.SwimlaneItemViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneContentType, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.Swimlanes.SwimlaneObject, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Enums.SwimlaneDisplayType, PxTV.UI.Bindings", this, new java.lang.Object[] { id, contentType, swimlaneObject, displayType });
	}

	private java.util.ArrayList refList;
	/**
	 * Duplicates are kept, because each call appends. Clearing empties the list but keeps it
	 * allocated, so later adds reuse it.
	 */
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
