/*
 * Links a Java subclass of PlayerChannel to a managed type. Registration happens once at class
 * load, and the constructor activates the managed peer.
 */
package tellevik;


public class ExtendedPlayerChannel
	extends mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedPlayerChannel, PxTV.Droid", ExtendedPlayerChannel.class, __md_methods);
	}


	public ExtendedPlayerChannel ()
	{
		super ();
		if (getClass () == ExtendedPlayerChannel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedPlayerChannel, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The list is created on the first monodroidAddReference call, and clearing it keeps the list
	 * allocated. Clearing before any add is a no-op.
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
