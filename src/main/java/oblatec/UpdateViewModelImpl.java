/*
 * Reports how a recommended update was handled to a managed implementation by passing a single
 * boolean through a native method registered at class load. The constructor binds the managed
 * peer.
 */
package oblatec;

public class UpdateViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.update.UpdateViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// In (Z)V, Z marks a boolean parameter and V a void return, matching the native
		// declaration below.
		__md_methods = 
			"n_notifyRecommendedUpdateHandled:(Z)V:GetNotifyRecommendedUpdateHandled_ZHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.UpdateViewModelImpl, PxTV.Droid", UpdateViewModelImpl.class, __md_methods);
	}


	public UpdateViewModelImpl ()
	{
		super ();
		if (getClass () == UpdateViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.UpdateViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void notifyRecommendedUpdateHandled (boolean p0)
	{
		n_notifyRecommendedUpdateHandled (p0);
	}

	private native void n_notifyRecommendedUpdateHandled (boolean p0);

	/**
	 * monodroidClearReferences empties this list but does not release it.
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
