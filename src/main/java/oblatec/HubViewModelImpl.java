/*
 * Connects the Java HubViewModel to a managed implementation: each public method forwards to a
 * private native counterpart and returns its result untouched. Swimlanes, the banner swimlane,
 * app-rating visibility, the heartbeat banner URL, category filters and the parental-block unlock
 * result reach Java as LiveData from managed code. Load calls, button and item clicks, the
 * app-rating result, visibility changes, log-off and unlock requests travel the other way. The
 * static block binds the natives when the class initializes, and the constructor then activates
 * the managed peer.
 */
package oblatec;


public class HubViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries follow the pattern name, JNI descriptor, handler. If a parameter type changes
		// here but not in the native declaration below, or the reverse, the descriptors disagree
		// and that method is not bound.
		__md_methods = 
			"n_swimlanes:()Landroidx/lifecycle/LiveData;:GetSwimlanesHandler\n" +
			"n_bannerSwimlane:()Landroidx/lifecycle/LiveData;:GetBannerSwimlaneHandler\n" +
			"n_appRatingVisible:()Landroidx/lifecycle/LiveData;:GetAppRatingVisibleHandler\n" +
			"n_heartbeatBannerUrl:()Landroidx/lifecycle/LiveData;:GetHeartbeatBannerUrlHandler\n" +
			"n_categoryFilters:()Landroidx/lifecycle/LiveData;:GetCategoryFiltersHandler\n" +
			"n_loadSwimlanes:()V:GetLoadSwimlanesHandler\n" +
			"n_loadAppRatingVisibility:()V:GetLoadAppRatingVisibilityHandler\n" +
			"n_loadAccountInformation:()V:GetLoadAccountInformationHandler\n" +
			"n_watchButtonClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetWatchButtonClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_moreInfoButtonClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetMoreInfoButtonClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_swimlaneItemClicked:(Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetSwimlaneItemClicked_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler\n" +
			"n_onAppRatingResult:(Lmobi/zennotix/brinetix/pxtvui/enums/AppRatingResult;)V:GetOnAppRatingResult_Lmobi_zennotix_brinetix_pxtvui_enums_AppRatingResult_Handler\n" +
			"n_onHiddenChanged:(Ljava/lang/Boolean;)V:GetOnHiddenChanged_Ljava_lang_Boolean_Handler\n" +
			"n_logOffUser:()V:GetLogOffUserHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		// The first argument names the managed type and its assembly. The class object and the
		// method table tell the runtime which Java natives to bind to that type.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.HubViewModelImpl, PxTV.Droid", HubViewModelImpl.class, __md_methods);
	}


	public HubViewModelImpl ()
	{
		super ();
		// The check uses == rather than instanceof, so only exact HubViewModelImpl instances
		// trigger activation here.
		if (getClass () == HubViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.HubViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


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


	public androidx.lifecycle.LiveData appRatingVisible ()
	{
		return n_appRatingVisible ();
	}

	private native androidx.lifecycle.LiveData n_appRatingVisible ();


	public androidx.lifecycle.LiveData heartbeatBannerUrl ()
	{
		return n_heartbeatBannerUrl ();
	}

	private native androidx.lifecycle.LiveData n_heartbeatBannerUrl ();


	public androidx.lifecycle.LiveData categoryFilters ()
	{
		return n_categoryFilters ();
	}

	private native androidx.lifecycle.LiveData n_categoryFilters ();


	public void loadSwimlanes ()
	{
		n_loadSwimlanes ();
	}

	private native void n_loadSwimlanes ();


	public void loadAppRatingVisibility ()
	{
		n_loadAppRatingVisibility ();
	}

	private native void n_loadAppRatingVisibility ();


	public void loadAccountInformation ()
	{
		n_loadAccountInformation ();
	}

	private native void n_loadAccountInformation ();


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


	public void swimlaneItemClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0)
	{
		n_swimlaneItemClicked (p0);
	}

	private native void n_swimlaneItemClicked (mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p0);


	public void onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0)
	{
		// AppRatingResult is passed through unchanged. Its full package path is spelled out in the
		// descriptor above, so moving that enum class means updating the entry too.
		n_onAppRatingResult (p0);
	}

	private native void n_onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0);


	public void onHiddenChanged (java.lang.Boolean p0)
	{
		// The Boolean is boxed and may be null; it is forwarded without unboxing.
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (java.lang.Boolean p0);


	public void logOffUser ()
	{
		n_logOffUser ();
	}

	private native void n_logOffUser ();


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
	 * Keeps obj strongly reachable from this Java object until monodroidClearReferences is called;
	 * the list is created on first use.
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
