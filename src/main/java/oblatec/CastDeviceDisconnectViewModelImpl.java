/*
 * Java peer of a cast-device disconnect view model. Its two public methods each call one
 * registered native method: device hands back the managed LiveData, and disconnect forwards a call
 * with no arguments.
 */
package oblatec;

public class CastDeviceDisconnectViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceDisconnectViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_device:()Landroidx/lifecycle/LiveData;:GetDeviceHandler\n" +
			"n_disconnect:()V:GetDisconnectHandler\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.CastDeviceDisconnectViewModelImpl, PxTV.Droid", CastDeviceDisconnectViewModelImpl.class, __md_methods);
	}

	public CastDeviceDisconnectViewModelImpl ()
	{
		super ();

		// The managed peer is created here only when this exact class is built, not a subclass.
		if (getClass () == CastDeviceDisconnectViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.CastDeviceDisconnectViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Every call asks managed code again; the returned LiveData is not cached on this side.
	 */
	public androidx.lifecycle.LiveData device ()
	{
		return n_device ();
	}

	private native androidx.lifecycle.LiveData n_device ();


	public void disconnect ()
	{
		n_disconnect ();
	}

	private native void n_disconnect ();

	private java.util.ArrayList refList;
	/**
	 * Keeps added objects reachable for the runtime; the list is created on first use.
	 */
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
