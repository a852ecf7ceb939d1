/*
 * Declares no native methods of its own, so registration binds only the type, and the inherited
 * provider methods still forward through the parent.
 */
package PxTV.Droid.Providers.Cast;

public class CastOptionsProvider
	extends Brinetix.GoogleCast.Android.GoogleCastOptionsProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Providers.Cast.CastOptionsProvider, PxTV.Droid", CastOptionsProvider.class, __md_methods);
	}

	public CastOptionsProvider ()
	{
		super ();
		// The parent skipped activation because getClass() differs, so this activates the
		// subclass's managed type once.
		if (getClass () == CastOptionsProvider.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.Providers.Cast.CastOptionsProvider, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * These methods override the parent's, so for this class's instances only this list holds
	 * references.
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
