/*
 * Exposes a continue-watching screen view model to Java while its behaviour lives in a managed
 * .NET class. Every public method here does nothing but call its private native twin. The view
 * lifecycle calls (onViewResumed, onViewPaused, onHiddenChanged), the load and click actions and
 * the PIN unlock are therefore all handled by the managed peer. The four LiveData getters return
 * whatever objects that peer hands back.
 */
package veldevex;

public class MyVideosContinueWatchingViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching.MyVideosContinueWatchingViewModel
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// These ten entries carry only name, signature and handler getter, with no separate
		// invoker type and assembly as in the Cast listeners.
		__md_methods = 
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_getAreItemsLoading:()Landroidx/lifecycle/LiveData;:GetGetAreItemsLoadingHandler\n" +
			"n_getItems:()Landroidx/lifecycle/LiveData;:GetGetItemsHandler\n" +
			"n_getOptionsPerItem:()Landroidx/lifecycle/LiveData;:GetGetOptionsPerItemHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_onHiddenChanged:(Z)V:GetOnHiddenChanged_ZHandler\n" +
			"n_loadContinueWatchingContent:()V:GetLoadContinueWatchingContentHandler\n" +
			"n_continueWatchingItemClicked:(Lmobi/zennotix/brinetix/pxtvui/models/continuewatching/ContinueWatchingItem;)V:GetContinueWatchingItemClicked_Lmobi_zennotix_brinetix_pxtvui_models_continuewatching_ContinueWatchingItem_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.MyVideos.MyVideosContinueWatchingViewModelAdapter, PxTV.Droid", MyVideosContinueWatchingViewModelAdapter.class, __md_methods);
	}


	public MyVideosContinueWatchingViewModelAdapter ()
	{
		super ();
		// Only an instance of exactly this class activates the managed peer here, after the parent
		// view model constructor has run.
		if (getClass () == MyVideosContinueWatchingViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.MyVideos.MyVideosContinueWatchingViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[]  {  });
	}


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


	/**
	 * The getter returns a raw LiveData with no generic type in its Java signature, so observers
	 * must cast the values they receive.
	 */
	public androidx.lifecycle.LiveData getAreItemsLoading ()
	{
		return n_getAreItemsLoading ();
	}

	private native androidx.lifecycle.LiveData n_getAreItemsLoading ();


	public androidx.lifecycle.LiveData getItems ()
	{
		return n_getItems ();
	}

	private native androidx.lifecycle.LiveData n_getItems ();


	public androidx.lifecycle.LiveData getOptionsPerItem ()
	{
		return n_getOptionsPerItem ();
	}

	private native androidx.lifecycle.LiveData n_getOptionsPerItem ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void onHiddenChanged (boolean hidden)
	{
		n_onHiddenChanged (hidden);
	}

	private native void n_onHiddenChanged (boolean hidden);


	public void loadContinueWatchingContent ()
	{
		n_loadContinueWatchingContent ();
	}

	private native void n_loadContinueWatchingContent ();


	/**
	 * The clicked item object is passed by reference to the managed side as given.
	 */
	public void continueWatchingItemClicked (mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem item)
	{
		n_continueWatchingItemClicked (item);
	}

	private native void n_continueWatchingItemClicked (mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem item);


	/**
	 * The PIN is forwarded as given, null or empty included, and the method returns nothing.
	 */
	public void unlockParentalBlock (java.lang.String pin)
	{
		n_unlockParentalBlock (pin);
	}

	private native void n_unlockParentalBlock (java.lang.String pin);

	/**
	 * Objects added through monodroidAddReference are held here until monodroidClearReferences
	 * empties the list; the list is created on first use.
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
