/*
 * Java peer for a settings view model whose behaviour runs in managed code through the Mono
 * runtime. Three getters return LiveData supplied by the managed side, and four void methods
 * trigger managed actions. The native bindings are registered when the class loads, before any
 * instance exists. The constructor attaches each plain instance to a managed object, and refList
 * holds Java objects that the managed side pins.
 */
package oblatec;

public class SettingsViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are seven entries in name:signature:handler form. Those that return LiveData are
		// declared with ()Landroidx/lifecycle/LiveData; and those that return nothing with ()V.
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_currentLineNumber:()Landroidx/lifecycle/LiveData;:GetCurrentLineNumberHandler\n" +
			"n_canSwitchLineNumbers:()Landroidx/lifecycle/LiveData;:GetCanSwitchLineNumbersHandler\n" +
			"n_version:()Landroidx/lifecycle/LiveData;:GetVersionHandler\n" +
			"n_logOffUser:()V:GetLogOffUserHandler\n" +
			"n_loadLineNumber:()V:GetLoadLineNumberHandler\n" +
			"n_loadVersion:()V:GetLoadVersionHandler\n" +
			"";
		// binds the native methods above to their managed handlers
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SettingsViewModelImpl, PxTV.Droid", SettingsViewModelImpl.class, __md_methods);
	}


	public SettingsViewModelImpl ()
	{
		super ();
		// The exact-class test keeps subclass instances from being activated as this managed type.
		if (getClass () == SettingsViewModelImpl.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SettingsViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	/**
	 * The LiveData is raw, so the element type is not checked on the Java side.
	 */
	public androidx.lifecycle.LiveData currentLineNumber ()
	{
		return n_currentLineNumber ();
	}

	private native androidx.lifecycle.LiveData n_currentLineNumber ();


	public androidx.lifecycle.LiveData canSwitchLineNumbers ()
	{
		return n_canSwitchLineNumbers ();
	}

	private native androidx.lifecycle.LiveData n_canSwitchLineNumbers ();


	public androidx.lifecycle.LiveData version ()
	{
		return n_version ();
	}

	private native androidx.lifecycle.LiveData n_version ();


	public void logOffUser ()
	{
		n_logOffUser ();
	}

	private native void n_logOffUser ();


	public void loadLineNumber ()
	{
		n_loadLineNumber ();
	}

	private native void n_loadLineNumber ();


	public void loadVersion ()
	{
		n_loadVersion ();
	}

	private native void n_loadVersion ();

	// keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	/**
	 * The list is created on demand, and repeated adds of the same object are all kept.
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
