/*
 * Java peer of a cast-device selection view model. devices exposes managed LiveData,
 * deviceSelected passes the chosen CastDevice to managed code, and onCleared forwards the
 * lifecycle callback. Each goes through the native method named in the table.
 */
package oblatec;

public class CastDeviceSelectionViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceSelectionViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_devices:()Landroidx/lifecycle/LiveData;:GetDevicesHandler\n" +
			"n_deviceSelected:(Lmobi/zennotix/brinetix/pxtvui/models/CastDevice;)V:GetDeviceSelected_Lmobi_zennotix_brinetix_pxtvui_models_CastDevice_Handler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.CastDeviceSelectionViewModelImpl, PxTV.Droid", CastDeviceSelectionViewModelImpl.class, __md_methods);
	}

	public CastDeviceSelectionViewModelImpl ()
	{
		super ();

		// Activation with no arguments happens only for this exact class.
		if (getClass () == CastDeviceSelectionViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.CastDeviceSelectionViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public androidx.lifecycle.LiveData devices ()
	{
		return n_devices ();
	}

	private native androidx.lifecycle.LiveData n_devices ();


	/**
	 * The CastDevice is forwarded without a null check, so handling of null is left to the managed
	 * handler.
	 */
	public void deviceSelected (mobi.zennotix.brinetix.pxtvui.models.CastDevice p0)
	{
		n_deviceSelected (p0);
	}

	private native void n_deviceSelected (mobi.zennotix.brinetix.pxtvui.models.CastDevice p0);


	/**
	 * Overrides the superclass's onCleared and sends it straight to managed code, with no call to
	 * the superclass version.
	 */
	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();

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
