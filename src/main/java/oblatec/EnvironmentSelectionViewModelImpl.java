/*
 * Exposes an environment-selection view model whose methods all forward to managed handlers
 * through private natives bound in the static block. Callers observe environments and
 * loadingState, trigger loadEnvironments, pass a chosen Environment to selectEnvironment, and call
 * resetNavigationHandler. refList holds objects the managed peer must keep reachable.
 */
package oblatec;


public class EnvironmentSelectionViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection.EnvironmentSelectionViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Five entries, one per native below, each as name:JNI signature:handler; the argument type in
	 * selectEnvironment's signature must match its Java parameter.
	 */
	public static final String __md_methods =
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_environments:()Landroidx/lifecycle/LiveData;:GetEnvironmentsHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_loadEnvironments:()V:GetLoadEnvironmentsHandler\n" +
			"n_selectEnvironment:(Lmobi/zennotix/brinetix/pxtvui/models/Environment;)V:GetSelectEnvironment_Lmobi_zennotix_brinetix_pxtvui_models_Environment_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.EnvironmentSelectionViewModelImpl, PxTV.Droid", EnvironmentSelectionViewModelImpl.class, __md_methods);
	}


	public EnvironmentSelectionViewModelImpl ()
	{
		super ();
		// The exact-class check keeps a subclass from being activated under this class's managed
		// name.
		if (getClass () == EnvironmentSelectionViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.EnvironmentSelectionViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public androidx.lifecycle.LiveData environments ()
	{
		return n_environments ();
	}

	private native androidx.lifecycle.LiveData n_environments ();


	public androidx.lifecycle.LiveData loadingState ()
	{
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public void loadEnvironments ()
	{
		n_loadEnvironments ();
	}

	private native void n_loadEnvironments ();


	public void selectEnvironment (mobi.zennotix.brinetix.pxtvui.models.Environment p0)
	{
		n_selectEnvironment (p0);
	}

	private native void n_selectEnvironment (mobi.zennotix.brinetix.pxtvui.models.Environment p0);

	/**
	 * Stays null until monodroidAddReference first runs; monodroidClearReferences empties it
	 * without discarding it.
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
