/*
 * Links a Java subclass of Vod to a managed type. The static block registers the mapping once. The
 * parameterless constructor and the twenty-nine-argument constructor both initialize Vod first and
 * then activate the managed peer, but only when the object is exactly this class. The references
 * added through IGCUserPeer are kept in a lazily created list.
 */
package tellevik;


public class ExtendedVod
	extends mobi.zennotix.brinetix.pxtvui.models.vod.Vod
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration happens during class initialization, so it is finished before either
		// constructor can reach Activate.
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedVod, PxTV.Droid", ExtendedVod.class, __md_methods);
	}


	public ExtendedVod ()
	{
		super ();
		// The parameterless constructor passes no signature entries and an empty argument array,
		// matching its empty parameter list.
		if (getClass () == ExtendedVod.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedVod, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public ExtendedVod (java.lang.String p0, java.lang.Boolean p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge p5, java.util.Date p6, long p7, long p8, java.lang.String p9, int p10, java.lang.Boolean p11, java.lang.String p12, java.lang.String p13, int p14, int p15, java.util.List p16, java.util.List p17, java.lang.String p18, java.lang.String p19, mobi.zennotix.brinetix.pxtvui.models.vod.VodMetadataVisibility p20, boolean p21, boolean p22, java.util.Date p23, boolean p24, boolean p25, boolean p26, java.lang.String p27, java.lang.String p28)
	{
		super (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28);
		// The twenty-nine signature entries follow p0 to p28. The boxed java.lang.Boolean
		// arguments p1 and p11 map to Java.Lang.Boolean in Mono.Android, while the primitive
		// booleans map to System.Boolean. The longs p7 and p8 map to System.Int64. Mixing up boxed
		// and primitive entries would break the match with the argument array.
		if (getClass () == ExtendedVod.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedVod, PxTV.Droid", "System.String, System.Private.CoreLib:Java.Lang.Boolean, Mono.Android:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.AdvisedMinimumAge, PxTV.UI.Bindings:Java.Util.Date, Mono.Android:System.Int64, System.Private.CoreLib:System.Int64, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Int32, System.Private.CoreLib:Java.Lang.Boolean, Mono.Android:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.Collections.Generic.IList`1<System.String>, System.Private.CoreLib:System.Collections.Generic.IList`1<System.String>, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Models.Vod.VodMetadataVisibility, PxTV.UI.Bindings:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:Java.Util.Date, Mono.Android:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28 });
	}

	/**
	 * Created on first use by monodroidAddReference and left in place after clearing.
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
		// Does nothing when no reference has been added.
		if (refList != null)
			refList.clear ();
	}
}
