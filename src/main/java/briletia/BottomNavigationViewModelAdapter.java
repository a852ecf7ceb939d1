/*
 * Java-side peer of a bottom-navigation view model whose logic lives in managed .NET code. Each
 * public method passes its arguments unchanged to a private native method, and the runtime sends
 * that call to the managed handler named in the method table. The static block registers the table
 * when the class is initialised, so registration comes before any instance exists. The constructor
 * then creates the matching managed object, and the only Java state is the reference list.
 */
package briletia;

public class BottomNavigationViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds the native method name, its JNI signature and the managed handler name;
		// for example the logErrorMessage entry takes a String and a Throwable and returns void
		// (V).
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_registerFirebaseTokenOnPNS:()V:GetRegisterFirebaseTokenOnPNSHandler\n" +
			"n_getTabBarItems:()Landroidx/lifecycle/LiveData;:GetGetTabBarItemsHandler\n" +
			"n_getCurrentUserType:()Landroidx/lifecycle/LiveData;:GetGetCurrentUserTypeHandler\n" +
			"n_getEncryptedLineNumber:()Landroidx/lifecycle/LiveData;:GetGetEncryptedLineNumberHandler\n" +
			"n_loadTabBarItems:()V:GetLoadTabBarItemsHandler\n" +
			"n_loadAdobeTrackingInformation:()V:GetLoadAdobeTrackingInformationHandler\n" +
			"n_logErrorMessage:(Ljava/lang/String;Ljava/lang/Throwable;)V:GetLogErrorMessage_Ljava_lang_String_Ljava_lang_Throwable_Handler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_onSelectedTabBarTypeChanged:(Lmobi/zennotix/brinetix/pxtvui/enums/TabBarType;)V:GetOnSelectedTabBarTypeChanged_Lmobi_zennotix_brinetix_pxtvui_enums_TabBarType_Handler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n";
		// Binds the table to the managed type named by the assembly-qualified string, so the
		// native methods below can be called only once this has run.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Home.BottomNavigationViewModelAdapter, PxTV.Droid", BottomNavigationViewModelAdapter.class, __md_methods);
	}

	public BottomNavigationViewModelAdapter ()
	{
		super ();

		// The managed peer is created here only when this exact class is instantiated, with an
		// empty constructor signature and no arguments; for a subclass the call is skipped.
		if (getClass () == BottomNavigationViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Home.BottomNavigationViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public void registerFirebaseTokenOnPNS ()
	{
		n_registerFirebaseTokenOnPNS ();
	}

	private native void n_registerFirebaseTokenOnPNS ();


	/**
	 * The raw LiveData signature leaves the element type unchecked on the Java side, so callers
	 * must know what the managed side puts in it.
	 */
	public androidx.lifecycle.LiveData getTabBarItems ()
	{
		return n_getTabBarItems ();
	}

	private native androidx.lifecycle.LiveData n_getTabBarItems ();


	public androidx.lifecycle.LiveData getCurrentUserType ()
	{
		return n_getCurrentUserType ();
	}

	private native androidx.lifecycle.LiveData n_getCurrentUserType ();


	public androidx.lifecycle.LiveData getEncryptedLineNumber ()
	{
		return n_getEncryptedLineNumber ();
	}

	private native androidx.lifecycle.LiveData n_getEncryptedLineNumber ();


	public void loadTabBarItems ()
	{
		n_loadTabBarItems ();
	}

	private native void n_loadTabBarItems ();


	public void loadAdobeTrackingInformation ()
	{
		n_loadAdobeTrackingInformation ();
	}

	private native void n_loadAdobeTrackingInformation ();


	public void logErrorMessage (java.lang.String p0, java.lang.Throwable p1)
	{
		n_logErrorMessage (p0, p1);
	}

	private native void n_logErrorMessage (java.lang.String p0, java.lang.Throwable p1);


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	public void onSelectedTabBarTypeChanged (mobi.zennotix.brinetix.pxtvui.enums.TabBarType p0)
	{
		n_onSelectedTabBarTypeChanged (p0);
	}

	private native void n_onSelectedTabBarTypeChanged (mobi.zennotix.brinetix.pxtvui.enums.TabBarType p0);


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();

	private java.util.ArrayList refList;
	/**
	 * Keeps strong Java references for the runtime so added objects stay reachable as long as this
	 * peer does; the list is made on first add and accepts duplicates and nulls.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, and does nothing if nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
