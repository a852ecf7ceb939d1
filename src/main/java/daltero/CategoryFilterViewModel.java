/*
 * Java peer for a managed category filter. The static block registers the managed type with an
 * empty method table. Each constructor builds the base filter, either from a Parcel or from an id
 * and a title, and then activates the managed counterpart only when the object is exactly this
 * class.
 */
package daltero;

public class CategoryFilterViewModel
	extends mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.SwimLanes.CategoryFilterViewModel, PxTV.Droid", CategoryFilterViewModel.class, __md_methods);
	}


	public CategoryFilterViewModel (android.os.Parcel parcel)
	{
		super (parcel);
		// The signature string names the managed parameter types in the same order as the object
		// array, here a single Parcel.
		if (getClass () == CategoryFilterViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.CategoryFilterViewModel, PxTV.Droid", "Android.OS.Parcel, Mono.Android", this, new java.lang.Object[] { parcel });
	}


	public CategoryFilterViewModel (java.lang.String id, java.lang.String title)
	{
		super (id, title);
		if (getClass () == CategoryFilterViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.SwimLanes.CategoryFilterViewModel, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib", this, new java.lang.Object[] { id, title });
	}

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
