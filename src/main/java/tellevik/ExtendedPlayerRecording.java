/*
 * Links a Java subclass of PlayerRecording to a managed type. Each constructor, the parameterless
 * one or the Parcel one, activates the managed peer after the superclass constructor returns.
 */
package tellevik;


public class ExtendedPlayerRecording
	extends mobi.zennotix.brinetix.pxtvui.models.recording.PlayerRecording
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PxTV.Droid.Models.Extended.ExtendedPlayerRecording, PxTV.Droid", ExtendedPlayerRecording.class, __md_methods);
	}


	public ExtendedPlayerRecording ()
	{
		super ();
		if (getClass () == ExtendedPlayerRecording.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedPlayerRecording, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public ExtendedPlayerRecording (android.os.Parcel p0)
	{
		super (p0);
		// The single signature entry "Android.OS.Parcel, Mono.Android" matches the one argument
		// p0. The parcel is passed on to the managed side after super has already read from it.
		if (getClass () == ExtendedPlayerRecording.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Models.Extended.ExtendedPlayerRecording, PxTV.Droid", "Android.OS.Parcel, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// References pile up until monodroidClearReferences runs. Duplicates are kept, because
		// ArrayList does not check for them.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
