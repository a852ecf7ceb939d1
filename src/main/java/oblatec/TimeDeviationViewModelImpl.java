/*
 * Routes the time-deviation screen's retry and navigation reset to a managed implementation
 * through native methods registered at class load. The constructor binds the managed peer, and a
 * list keeps referenced Java objects alive.
 */
package oblatec;

public class TimeDeviationViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation.TimeDeviationViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_retry:()V:GetRetryHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.TimeDeviationViewModelImpl, PxTV.Droid", TimeDeviationViewModelImpl.class, __md_methods);
	}


	public TimeDeviationViewModelImpl ()
	{
		super ();
		if (getClass () == TimeDeviationViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.TimeDeviationViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	/**
	 * Each call goes straight to the managed handler. Repeated calls are not merged on the Java
	 * side.
	 */
	public void retry ()
	{
		n_retry ();
	}

	private native void n_retry ();

	/**
	 * Created lazily on the first add.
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
