/*
 * Java-side peer of the parent videos view model: it registers a single native method, links each
 * instance to its managed peer on construction, and forwards onHiddenChanged to managed code.
 */
package veldevex;

import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.MyVideosViewModel;

public class MyVideosViewModelAdapter
	extends MyVideosViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// A one-entry list; the trailing empty string only ends the concatenation.
		__md_methods = 
			"n_onHiddenChanged:(Z)V:GetOnHiddenChanged_ZHandler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.MyVideos.MyVideosViewModelAdapter, PxTV.Droid", MyVideosViewModelAdapter.class, __md_methods);
	}

	public MyVideosViewModelAdapter ()
	{
		super ();
		if (getClass () == MyVideosViewModelAdapter.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.MyVideos.MyVideosViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public void onHiddenChanged (boolean p0)
	{
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (boolean p0);

	/**
	 * Created lazily on the first add; clearing empties it but keeps the list.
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
