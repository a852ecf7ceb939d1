/*
 * Links a Java subclass of Recording to a managed type. Construction runs in two stages: the Java
 * superclass constructor first, then activation of the managed peer with the same nineteen
 * arguments. Both stages need the arguments in the same order.
 */
package tellevik;


public class ExtendedRecording
	extends mobi.zennotix.brinetix.pxtvui.models.recording.Recording
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedRecording, PxTV.Droid", ExtendedRecording.class, __md_methods);
	}


	public ExtendedRecording ()
	{
		super ();
		// The getClass comparison keeps a subclass from activating this managed type in place of
		// its own.
		if (getClass () == ExtendedRecording.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedRecording, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public ExtendedRecording (java.lang.String p0, boolean p1, int p2, java.lang.String p3, mobi.zennotix.brinetix.pxtvui.models.airing.Airing p4, java.util.Date p5, boolean p6, boolean p7, java.util.Date p8, java.util.Date p9, boolean p10, boolean p11, int p12, int p13, int p14, boolean p15, boolean p16, boolean p17, int p18)
	{
		super (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18);
		// Nineteen "Type, Assembly" entries describe p0 to p18. For example, p4 is the Airing
		// entry from PxTV.UI.Bindings, and p5, p8 and p9 are Java.Util.Date entries from
		// Mono.Android. Keep the string and the Object array the same length.
		if (getClass () == ExtendedRecording.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedRecording, PxTV.Droid", "System.String, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.String, System.Private.CoreLib:Mobi.Zennotix.Brinetix.Pxtvui.Models.Airing.Airing, PxTV.UI.Bindings:Java.Util.Date, Mono.Android:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:Java.Util.Date, Mono.Android:Java.Util.Date, Mono.Android:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18 });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each add keeps its argument reachable from this Java object until the list is cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
