/*
 * Links a Java subclass of PlayerAiring to the managed type named in its registration string. The
 * static block records that link once, when the class is initialized. Each constructor first
 * builds the inherited state, then calls mono.android.TypeManager.Activate to create the managed
 * peer. The reference list holds objects added through the mono.android.IGCUserPeer methods.
 */
package tellevik;


public class ExtendedPlayerAiring
	extends mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedPlayerAiring, PxTV.Droid", ExtendedPlayerAiring.class, __md_methods);
	}


	public ExtendedPlayerAiring ()
	{
		super ();
		// Activation runs only when the object is exactly this class. An instance of a subclass
		// skips this step, so the managed peer is activated only once.
		if (getClass () == ExtendedPlayerAiring.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedPlayerAiring, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public ExtendedPlayerAiring (mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannelDetails p0, mobi.zennotix.brinetix.pxtvui.models.program.Program p1, boolean p2, boolean p3, boolean p4, boolean p5, boolean p6, boolean p7, boolean p8, java.lang.String p9, java.lang.String p10)
	{
		super (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
		// The signature string has eleven "Type, Assembly" entries joined by colons, one for each
		// of p0 through p10, in the same order as the argument array. Adding, removing or
		// reordering a parameter means changing both.
		if (getClass () == ExtendedPlayerAiring.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedPlayerAiring, PxTV.Droid", "Mobi.Zennotix.Brinetix.Pxtvui.Models.Channel.PlayerChannelDetails, PxTV.UI.Bindings:Mobi.Zennotix.Brinetix.Pxtvui.Models.Program.UiProgram, PxTV.UI.Bindings:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.Boolean, System.Private.CoreLib:System.String, System.Private.CoreLib:System.String, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10 });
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
