/*
 * Java peer of a device-removal view model. devices and loadingState return LiveData from managed
 * code, loadDevices starts a load there, and removeDevice passes a device identifier string to it.
 * Every method goes through the native method named in the registered table, and the Java side
 * keeps no device data.
 */
package oblatec;

public class DeviceRemovalViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval.DeviceRemovalViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_devices:()Landroidx/lifecycle/LiveData;:GetDevicesHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_loadDevices:()V:GetLoadDevicesHandler\n" +
			"n_removeDevice:(Ljava/lang/String;)V:GetRemoveDevice_Ljava_lang_String_Handler\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.DeviceRemovalViewModelImpl, PxTV.Droid", DeviceRemovalViewModelImpl.class, __md_methods);
	}

	public DeviceRemovalViewModelImpl ()
	{
		super ();

		// Activation runs only for this exact class, with an empty signature and no arguments.
		if (getClass () == DeviceRemovalViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.DeviceRemovalViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public androidx.lifecycle.LiveData devices ()
	{
		return n_devices ();
	}

	private native androidx.lifecycle.LiveData n_devices ();


	/**
	 * Like devices, this returns untyped LiveData, so what a loading state holds is fixed by
	 * managed code.
	 */
	public androidx.lifecycle.LiveData loadingState ()
	{
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public void loadDevices ()
	{
		n_loadDevices ();
	}

	private native void n_loadDevices ();


	/**
	 * The string is forwarded unchanged, whether empty, null or a repeat of an id already removed.
	 */
	public void removeDevice (java.lang.String p0)
	{
		n_removeDevice (p0);
	}

	private native void n_removeDevice (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable for the runtime; a null list means nothing has been added yet.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list allocated for later additions.
		if (refList != null)
			refList.clear ();
	}
}
