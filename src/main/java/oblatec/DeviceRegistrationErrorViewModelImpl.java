/*
 * Java peer of a device-registration error view model. It has two argument-free methods,
 * resetNavigationHandler and retryDeviceRegistration, and each calls its registered native method.
 * There is no Java-side state apart from the reference list.
 */
package oblatec;

public class DeviceRegistrationErrorViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration.DeviceRegistrationErrorViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_retryDeviceRegistration:()V:GetRetryDeviceRegistrationHandler\n";
		// Registration must run before either native method can be called, so it sits in the
		// static initialiser.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.DeviceRegistrationErrorViewModelImpl, PxTV.Droid", DeviceRegistrationErrorViewModelImpl.class, __md_methods);
	}

	public DeviceRegistrationErrorViewModelImpl ()
	{
		super ();

		// The managed object is created only when this exact class is built, with no constructor
		// arguments.
		if (getClass () == DeviceRegistrationErrorViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.DeviceRegistrationErrorViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	/**
	 * Each call is forwarded, so repeated retries all reach managed code with no guard here.
	 */
	public void retryDeviceRegistration ()
	{
		n_retryDeviceRegistration ();
	}

	private native void n_retryDeviceRegistration ();

	private java.util.ArrayList refList;
	/**
	 * The runtime adds references here to keep objects alive alongside this peer; the list is
	 * allocated on first add.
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
