/*
 * Presents the splash-screen view model to Android, while a managed type registered under an
 * assembly-qualified name carries out all of its operations. Loading the class registers the
 * method table, and the constructor creates and binds the managed peer. Each public method except
 * the two reference helpers passes its argument and result straight through a matching private
 * native method. The reference list keeps Java objects reachable for the managed side.
 */
package oblatec;

public class SplashViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler lookup and ends in a newline. For
		// example, ()Lmobi/.../ThirdPartyConsentsInitParam; says that
		// n_getThirdPartyConsentsInitParam takes nothing and returns that type. Every name and
		// signature here must match its native declaration below character for character.
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_getThirdPartyConsentsInitParam:()Lmobi/zennotix/brinetix/pxtvui/ui/features/settings/thirdpartyconsents/ThirdPartyConsentsInitParam;:GetGetThirdPartyConsentsInitParamHandler\n" +
			"n_initializeRemoteConfiguration:(Lmobi/zennotix/brinetix/pxtvui/ui/features/splash/RemoteConfigInitCallback;)V:GetInitializeRemoteConfiguration_Lmobi_zennotix_brinetix_pxtvui_ui_features_splash_RemoteConfigInitCallback_Handler\n" +
			"n_trackThirdPartyConsentValues:(Lmobi/zennotix/brinetix/pxtvui/ui/features/settings/thirdpartyconsents/ThirdPartyConsentsState;)V:GetTrackThirdPartyConsentValues_Lmobi_zennotix_brinetix_pxtvui_ui_features_settings_thirdpartyconsents_ThirdPartyConsentsState_Handler\n" +
			"n_updateThirdPartyLibs:(Lmobi/zennotix/brinetix/pxtvui/ui/features/settings/thirdpartyconsents/ThirdPartyConsentsState;)V:GetUpdateThirdPartyLibs_Lmobi_zennotix_brinetix_pxtvui_ui_features_settings_thirdpartyconsents_ThirdPartyConsentsState_Handler\n" +
			"n_startUi:()V:GetStartUiHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SplashViewModelImpl, PxTV.Droid", SplashViewModelImpl.class, __md_methods);
	}


	/**
	 * The superclass is built first, and then the managed peer is created with no arguments. The
	 * exact-class check means a subclass instance skips activation here.
	 */
	public SplashViewModelImpl ()
	{
		super ();
		if (getClass () == SplashViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SplashViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam getThirdPartyConsentsInitParam ()
	{
		return n_getThirdPartyConsentsInitParam ();
	}

	private native mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam n_getThirdPartyConsentsInitParam ();


	/**
	 * The callback object goes straight to the native call, with no null check on the Java side.
	 */
	public void initializeRemoteConfiguration (mobi.zennotix.brinetix.pxtvui.ui.features.splash.RemoteConfigInitCallback p0)
	{
		n_initializeRemoteConfiguration (p0);
	}

	private native void n_initializeRemoteConfiguration (mobi.zennotix.brinetix.pxtvui.ui.features.splash.RemoteConfigInitCallback p0);


	/**
	 * This method and updateThirdPartyLibs take the same state type and forward it unchecked. The
	 * Java side keeps no copy of it.
	 */
	public void trackThirdPartyConsentValues (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState p0)
	{
		n_trackThirdPartyConsentValues (p0);
	}

	private native void n_trackThirdPartyConsentValues (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState p0);


	public void updateThirdPartyLibs (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState p0)
	{
		n_updateThirdPartyLibs (p0);
	}

	private native void n_updateThirdPartyLibs (mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState p0);


	public void startUi ()
	{
		n_startUi ();
	}

	private native void n_startUi ();


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();

	/**
	 * Holds strong references so that objects handed over for the managed peer stay reachable. It
	 * stays null until the first add.
	 */
	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily and then appends to it. Adding the same object twice leaves two
	 * entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated. Calling this before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
