/*
 * Binds a subclass of ParentalControlHelpViewModel to its managed implementation. The static block
 * registers the two native methods, the constructor activates the managed peer only for exactly
 * this class, and each public method forwards to its native counterpart.
 */
package oblatec;

public class ParentalControlHelpViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help.ParentalControlHelpViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// n_resetNavigationHandler has signature ()V, taking nothing and returning void, while
		// n_currentAdvisedMinimumAge returns LiveData. Both entries must match the native
		// declarations below.
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_currentAdvisedMinimumAge:()Landroidx/lifecycle/LiveData;:GetCurrentAdvisedMinimumAgeHandler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.ParentalControlHelpViewModelAdapter, PxTV.Droid", ParentalControlHelpViewModelAdapter.class, __md_methods);
	}

	public ParentalControlHelpViewModelAdapter ()
	{
		super ();
		if (getClass () == ParentalControlHelpViewModelAdapter.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.ParentalControlHelpViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public androidx.lifecycle.LiveData currentAdvisedMinimumAge ()
	{
		return n_currentAdvisedMinimumAge ();
	}

	private native androidx.lifecycle.LiveData n_currentAdvisedMinimumAge ();

	/**
	 * Objects added here stay reachable until monodroidClearReferences empties the list, which
	 * remains allocated afterwards.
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
