/*
 * Carries DRM licence events from Java to a managed listener: keys loaded, keys changed, and a
 * load failure reported with two ints and a DownloadException. The listener interface is top level
 * rather than nested, so its registered managed names contain no '+' separator. Loading the class
 * registers the three native methods, and the constructor activates the managed peer for exact
 * instances. refList holds objects on that peer's behalf.
 */
package mono.com.branovex.android.drm;


public class DrmEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.drm.DrmEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLicenseKeysChanged:()V:GetOnLicenseKeysChangedHandler:Com.Branovex.Android.Drm.IDrmEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onLicenseKeysLoaded:()V:GetOnLicenseKeysLoadedHandler:Com.Branovex.Android.Drm.IDrmEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onLicenseLoadError:(IILcom/branovex/android/player/exceptions/DownloadException;)V:GetOnLicenseLoadError_IILcom_branovex_android_player_exceptions_DownloadException_Handler:Com.Branovex.Android.Drm.IDrmEventListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Drm.IDrmEventListenerImplementor, BranoVex.Bindings", DrmEventListenerImplementor.class, __md_methods);
	}


	public DrmEventListenerImplementor ()
	{
		super ();
		// This is skipped for subclasses, so a subclass instance is never activated as this
		// managed type.
		if (getClass () == DrmEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Drm.IDrmEventListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onLicenseKeysChanged ()
	{
		n_onLicenseKeysChanged ();
	}

	private native void n_onLicenseKeysChanged ();


	public void onLicenseKeysLoaded ()
	{
		n_onLicenseKeysLoaded ();
	}

	private native void n_onLicenseKeysLoaded ();


	public void onLicenseLoadError (int p0, int p1, com.branovex.android.player.exceptions.DownloadException p2)
	{
		// Both ints and the exception are passed on untouched, since nothing in this method reads
		// them.
		n_onLicenseLoadError (p0, p1, p2);
	}

	private native void n_onLicenseLoadError (int p0, int p1, com.branovex.android.player.exceptions.DownloadException p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * If nothing was ever added, refList is left null. Otherwise the list is emptied, so the Java
	 * objects it held are no longer kept reachable by this peer.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
