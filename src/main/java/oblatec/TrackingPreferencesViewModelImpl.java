/*
 * Forwards the tracking preferences screen's single action, opening the consent URL, to a managed
 * implementation. The one-entry method table is registered when the class loads, and the
 * constructor activates the managed peer.
 */
package oblatec;

public class TrackingPreferencesViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.TrackingPreferencesViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_openBrinetixConsentUrl:()V:GetOpenBrinetixConsentUrlHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.TrackingPreferencesViewModelImpl, PxTV.Droid", TrackingPreferencesViewModelImpl.class, __md_methods);
	}


	public TrackingPreferencesViewModelImpl ()
	{
		super ();
		if (getClass () == TrackingPreferencesViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.TrackingPreferencesViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The method takes no URL. Choosing and opening it happens behind the native call.
	 */
	public void openBrinetixConsentUrl ()
	{
		n_openBrinetixConsentUrl ();
	}

	private native void n_openBrinetixConsentUrl ();

	/**
	 * Pins Java objects for the managed peer. It stays null until the first add.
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
