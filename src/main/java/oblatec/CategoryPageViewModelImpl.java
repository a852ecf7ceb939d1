/*
 * Lets Java code drive a managed category-page view model by subclassing the Java
 * CategoryPageViewModel and forwarding each public method's arguments unchanged to a private
 * native method. Swimlane and banner data come back only as the LiveData instances that managed
 * code returns. Item clicks, the watch and more-info buttons, filter loads, visibility changes and
 * parental-block unlocks travel the other way as plain calls. The static block binds the natives
 * at class initialization, before the constructor activates the managed peer.
 */
package oblatec;


public class CategoryPageViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.categorypage.CategoryPageViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry names the n_ method, its JNI descriptor and the managed handler getter.
		// Object parameters such as SwimlaneItem appear in full in the descriptor and again, with
		// separators turned into underscores, in the handler name.
		__md_methods = 
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"n_onHiddenChanged:(Ljava/lang/Boolean;)V:GetOnHiddenChanged_Ljava_lang_Boolean_Handler\n" +
			"n_loadSwimlanesForCategoryFilter:(Lmobi/zennotix/brinetix/pxtvui/models/filter/CategoryFilter;)V:GetLoadSwimlanesForCategoryFilter_Lmobi_zennotix_brinetix_pxtvui_models_filter_CategoryFilter_Handler\n" +
			"n_swimlaneItemClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetSwimlaneItemClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_watchButtonClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetWatchButtonClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_moreInfoButtonClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetMoreInfoButtonClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_swimlanes:()Landroidx/lifecycle/LiveData;:GetSwimlanesHandler\n" +
			"n_bannerSwimlane:()Landroidx/lifecycle/LiveData;:GetBannerSwimlaneHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.CategoryPageViewModelImpl, PxTV.Droid", CategoryPageViewModelImpl.class, __md_methods);
	}


	public CategoryPageViewModelImpl ()
	{
		super ();
		// Activate gets an empty constructor signature and no arguments, so the managed side uses
		// its parameterless constructor; Java subclasses of this class skip the call.
		if (getClass () == CategoryPageViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.CategoryPageViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();


	public void onHiddenChanged (java.lang.Boolean p0)
	{
		// A null Boolean is forwarded as is, because nothing here unboxes it.
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (java.lang.Boolean p0);


	public void loadSwimlanesForCategoryFilter (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter p0)
	{
		// The filter is passed by reference without a null check or any read on the Java side.
		n_loadSwimlanesForCategoryFilter (p0);
	}

	private native void n_loadSwimlanesForCategoryFilter (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter p0);


	public void swimlaneItemClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0)
	{
		n_swimlaneItemClicked (p0);
	}

	private native void n_swimlaneItemClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0);


	public void watchButtonClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0)
	{
		n_watchButtonClicked (p0);
	}

	private native void n_watchButtonClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0);


	public void moreInfoButtonClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0)
	{
		n_moreInfoButtonClicked (p0);
	}

	private native void n_moreInfoButtonClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0);


	public androidx.lifecycle.LiveData swimlanes ()
	{
		return n_swimlanes ();
	}

	private native androidx.lifecycle.LiveData n_swimlanes ();


	public androidx.lifecycle.LiveData bannerSwimlane ()
	{
		return n_bannerSwimlane ();
	}

	private native androidx.lifecycle.LiveData n_bannerSwimlane ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Appends even if obj is already present, so repeated adds keep duplicate entries until
	 * monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing because the list is created lazily; after a clear,
		// later adds reuse the same list.
		if (refList != null)
			refList.clear ();
	}
}
