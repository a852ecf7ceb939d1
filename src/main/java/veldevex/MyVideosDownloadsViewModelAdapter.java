/*
 * Gives Java a downloads screen view model whose logic runs in a managed .NET peer. Each public
 * method forwards straight to a private native method registered in the static block. There are
 * LiveData getters for loading state, the download list and parental unlock, plus actions for
 * loading, clicking an item by id and unlocking with a PIN.
 */
package veldevex;

public class MyVideosDownloadsViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads.MyVideosDownloadsViewModel
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// These are nine entries, each giving a name, JNI signature and handler getter. Their
		// order differs from the method order below, which does not matter because each native is
		// matched by name and signature.
		__md_methods = 
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_getAreDownloadsLoading:()Landroidx/lifecycle/LiveData;:GetGetAreDownloadsLoadingHandler\n" +
			"n_getDownloads:()Landroidx/lifecycle/LiveData;:GetGetDownloadsHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_loadDownloads:()V:GetLoadDownloadsHandler\n" +
			"n_downloadItemClicked:(Ljava/lang/String;)V:GetDownloadItemClicked_Ljava_lang_String_Handler\n" +
			"n_onHiddenChanged:(Z)V:GetOnHiddenChanged_ZHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.MyVideos.MyVideosDownloadsViewModelAdapter, PxTV.Droid", MyVideosDownloadsViewModelAdapter.class, __md_methods);
	}


	public MyVideosDownloadsViewModelAdapter ()
	{
		super ();
		// The exact-class check limits activation to direct instances of this adapter.
		if (getClass () == MyVideosDownloadsViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.MyVideos.MyVideosDownloadsViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[]  {  });
	}


	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	/**
	 * The getter returns a raw LiveData, so the element type is known only to the managed side and
	 * to observers that cast.
	 */
	public androidx.lifecycle.LiveData getAreDownloadsLoading ()
	{
		return n_getAreDownloadsLoading ();
	}

	private native androidx.lifecycle.LiveData n_getAreDownloadsLoading ();


	public androidx.lifecycle.LiveData getDownloads ()
	{
		return n_getDownloads ();
	}

	private native androidx.lifecycle.LiveData n_getDownloads ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void loadDownloads ()
	{
		n_loadDownloads ();
	}

	private native void n_loadDownloads ();


	/**
	 * Only the item id string crosses to the managed side, not an item object, and it is forwarded
	 * without a null check.
	 */
	public void downloadItemClicked (java.lang.String itemId)
	{
		n_downloadItemClicked (itemId);
	}

	private native void n_downloadItemClicked (java.lang.String itemId);


	public void onHiddenChanged (boolean hidden)
	{
		n_onHiddenChanged (hidden);
	}

	private native void n_onHiddenChanged (boolean hidden);


	public void unlockParentalBlock (java.lang.String pin)
	{
		n_unlockParentalBlock (pin);
	}

	private native void n_unlockParentalBlock (java.lang.String pin);

	/**
	 * Objects added here stay strongly reachable until monodroidClearReferences runs; the list is
	 * created only when the first reference arrives.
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
