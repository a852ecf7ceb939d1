/*
 * Java peer for a privacy settings view model that forwards four void calls into managed code
 * through the Mono runtime. Two of them take a ThirdPartyConsentsState, which is passed unchanged.
 * The static initializer registers these methods when the class loads, and each constructor call
 * links the instance to a managed object. refList lets the managed side keep Java objects
 * reachable through this instance.
 */
package oblatec;

public class SettingsPrivacyViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsPrivacyViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are four entries, one for each native method below. The consent-state signature
		// uses the slash-separated JNI type name, while the handler name repeats that type with
		// underscores.
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_openThirdPartyConsentsScreen:()V:GetOpenThirdPartyConsentsScreenHandler\n" +
			"n_trackThirdPartyConsentValues:(Lmobi/zennotix/brinetix/pxtvui/ui/features/settings/thirdpartyconsents/ThirdPartyConsentsState;)V:GetTrackThirdPartyConsentValues_Lmobi_zennotix_brinetix_pxtvui_ui_features_settings_thirdpartyconsents_ThirdPartyConsentsState_Handler\n" +
			"n_updateThirdPartyLibs:(Lmobi/zennotix/brinetix/pxtvui/ui/features/settings/thirdpartyconsents/ThirdPartyConsentsState;)V:GetUpdateThirdPartyLibs_Lmobi_zennotix_brinetix_pxtvui_ui_features_settings_thirdpartyconsents_ThirdPartyConsentsState_Handler\n" +
			"";
		// binds the native methods above to their managed handlers
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SettingsPrivacyViewModelImpl, PxTV.Droid", SettingsPrivacyViewModelImpl.class, __md_methods);
	}


	public SettingsPrivacyViewModelImpl ()
	{
		super ();
		// The managed object is created only when this exact class is instantiated, not when a
		// subclass is.
		if (getClass () == SettingsPrivacyViewModelImpl.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SettingsPrivacyViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public void openThirdPartyConsentsScreen ()
	{
		n_openThirdPartyConsentsScreen ();
	}

	private native void n_openThirdPartyConsentsScreen ();


	/**
	 * The state object goes across by reference, and a null state is not rejected here.
	 */
	public void trackThirdPartyConsentValues (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState state)
	{
		n_trackThirdPartyConsentValues (state);
	}

	private native void n_trackThirdPartyConsentValues (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState state);


	public void updateThirdPartyLibs (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState state)
	{
		n_updateThirdPartyLibs (state);
	}

	private native void n_updateThirdPartyLibs (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState state);

	// keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	/**
	 * The list is allocated lazily on the first reference, so this instance holds no list until
	 * the managed side pins an object.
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
