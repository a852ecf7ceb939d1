/*
 * Java peer of an age-restriction settings view model, with the same registration and activation
 * steps as the other peers. Every public method forwards its argument unchanged to the native
 * method listed in the table, and minimumAge returns the managed side's LiveData as is. No value
 * is cached here, so repeated calls each go back to managed code.
 */
package oblatec;

public class AgeRestrictionViewModel
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction.AgeRestrictionViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_minimumAge:()Landroidx/lifecycle/LiveData;:GetMinimumAgeHandler\n" +
			"n_setMinimumAge:(Lmobi/zennotix/brinetix/pxtvui/enums/AdvisedMinimumAge;)V:GetSetMinimumAge_Lmobi_zennotix_brinetix_pxtvui_enums_AdvisedMinimumAge_Handler\n" +
			"n_load:()V:GetLoadHandler\n" +
			"n_submitMimimumAge:()V:GetSubmitMimimumAgeHandler\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.AgeRestrictionViewModel, PxTV.Droid", AgeRestrictionViewModel.class, __md_methods);
	}

	public AgeRestrictionViewModel ()
	{
		super ();

		// Activation runs only for this exact class and takes an empty signature because the
		// constructor has no parameters.
		if (getClass () == AgeRestrictionViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.AgeRestrictionViewModel, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public androidx.lifecycle.LiveData minimumAge ()
	{
		return n_minimumAge ();
	}

	private native androidx.lifecycle.LiveData n_minimumAge ();


	/**
	 * The AdvisedMinimumAge value, null included, reaches the managed handler without any check
	 * here.
	 */
	public void setMinimumAge (mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge p0)
	{
		n_setMinimumAge (p0);
	}

	private native void n_setMinimumAge (mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge p0);


	public void load ()
	{
		n_load ();
	}

	private native void n_load ();


	public void submitMimimumAge ()
	{
		n_submitMimimumAge ();
	}

	private native void n_submitMimimumAge ();

	private java.util.ArrayList refList;
	/**
	 * Holds objects the runtime must keep reachable; the list is created lazily and keeps
	 * duplicates.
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
