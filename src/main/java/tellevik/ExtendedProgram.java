/*
 * Links a Java subclass of Program to a managed type. The static block registers the type name
 * once. The long constructor forwards all twenty-one arguments unchanged to Program and then hands
 * the same values to TypeManager.Activate, so the managed peer is built from the same inputs. The
 * reference list supports the IGCUserPeer contract.
 */
package tellevik;


public class ExtendedProgram
	extends mobi.zennotix.brinetix.pxtvui.models.program.Program
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The registration must finish before any Activate call. Java guarantees this, because a
		// class is initialized before its first instance is created.
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedProgram, PxTV.Droid", ExtendedProgram.class, __md_methods);
	}


	public ExtendedProgram ()
	{
		super ();
		if (getClass () == ExtendedProgram.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedProgram, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public ExtendedProgram (java.lang.String p0, java.lang.String p1, mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge p2, mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility p3, java.lang.String p4, java.lang.String p5, int p6, java.lang.String p7, java.lang.String p8, boolean p9, java.util.Date p10, int p11, int p12, java.lang.String p13, java.lang.String p14, java.util.List p15, java.util.List p16, boolean p17, boolean p18, boolean p19, boolean p20)
	{
		super (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20);
		// The signature has twenty-one colon-separated entries, one for each of p0 to p20.
		// Primitive int maps to System.Int32, java.util.Date maps to Java.Util.Date in
		// Mono.Android, and each java.util.List maps to IList`1<System.String>. A new parameter
		// needs a new entry in the same position.
		if (getClass () == ExtendedProgram.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedProgram, PxTV.Droid", "System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Enums.AdvisedMinimumAge, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.ProgramMetaVisibility, PxTV.UI.Bindings:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:Java.Util.Date, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib:System.Collections.Generic.IList`1<System.String>, System.Private.CoreLib:System.Collections.Generic.IList`1<System.String>, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20 });
	}

	/**
	 * Holds references added by monodroidAddReference. The list stays null until the first add,
	 * which keeps instances that never receive a reference from allocating one.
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
		// The null check covers the case where no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
