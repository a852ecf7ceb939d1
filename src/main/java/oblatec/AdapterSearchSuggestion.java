/*
 * Java peer for a search suggestion built from one String; its method table is empty, so it
 * forwards no methods and only passes the string first to the superclass, then to the managed
 * constructor whose signature names System.String.
 */
package oblatec;

public class AdapterSearchSuggestion
	extends mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.AdapterSearchSuggestion, PxTV.Droid", AdapterSearchSuggestion.class, __md_methods);
	}

	public AdapterSearchSuggestion (java.lang.String p0)
	{
		super (p0);

		if (getClass () == AdapterSearchSuggestion.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.AdapterSearchSuggestion, PxTV.Droid", "System.String, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
