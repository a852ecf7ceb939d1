/*
 * Backs the Java EpgViewModel with a managed implementation: every public method passes its
 * arguments to a private native method and returns whatever that call returns, with no logic on
 * the Java side. Channels, dates, parental-control state and the unlock result are exposed as
 * LiveData produced by managed code. The remaining calls are commands such as reloads, cache
 * clearing, channel refreshes and airing clicks. Class initialization binds the natives, the
 * constructor activates the managed peer, and refList holds references the managed side asks to
 * keep.
 */
package oblatec;


public class EpgViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// getChannelWithAirings is the only entry whose descriptor returns a plain object rather
		// than LiveData or void. airingClicked is the only entry that takes two arguments.
		__md_methods = 
			"n_airingClicked:(Ljava/lang/String;Ljava/lang/String;)V:GetAiringClicked_Ljava_lang_String_Ljava_lang_String_Handler\n" +
			"n_fragmentPaused:(Ljava/lang/String;)V:GetFragmentPaused_Ljava_lang_String_Handler\n" +
			"n_channels:()Landroidx/lifecycle/LiveData;:GetChannelsHandler\n" +
			"n_dates:()Landroidx/lifecycle/LiveData;:GetDatesHandler\n" +
			"n_getChannelWithAirings:(Ljava/lang/String;)Lmobi/zennotix/brinetix/pxtvui/ui/features/epg/ChannelWithAirings;:GetGetChannelWithAirings_Ljava_lang_String_Handler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_parentalControlActive:()Landroidx/lifecycle/LiveData;:GetParentalControlActiveHandler\n" +
			"n_refreshActiveChannels:()V:GetRefreshActiveChannelsHandler\n" +
			"n_clearCache:()V:GetClearCacheHandler\n" +
			"n_reloadEpgWindow:()V:GetReloadEpgWindowHandler\n" +
			"n_loadAiringsByChannelId:(Lmobi/zennotix/brinetix/pxtvui/ui/features/epg/ChannelWithAirings;)V:GetLoadAiringsByChannelId_Lmobi_zennotix_brinetix_pxtvui_ui_features_epg_ChannelWithAirings_Handler\n" +
			"n_onHiddenChanged:(Ljava/lang/Boolean;)V:GetOnHiddenChanged_Ljava_lang_Boolean_Handler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.EpgViewModelImpl, PxTV.Droid", EpgViewModelImpl.class, __md_methods);
	}


	public EpgViewModelImpl ()
	{
		super ();
		if (getClass () == EpgViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.EpgViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void airingClicked (java.lang.String p0, java.lang.String p1)
	{
		// p0 and p1 are forwarded in the order the two-String descriptor registers, and neither is
		// checked for null.
		n_airingClicked (p0, p1);
	}

	private native void n_airingClicked (java.lang.String p0, java.lang.String p1);


	public void fragmentPaused (java.lang.String p0)
	{
		n_fragmentPaused (p0);
	}

	private native void n_fragmentPaused (java.lang.String p0);


	public androidx.lifecycle.LiveData channels ()
	{
		return n_channels ();
	}

	private native androidx.lifecycle.LiveData n_channels ();


	public androidx.lifecycle.LiveData dates ()
	{
		return n_dates ();
	}

	private native androidx.lifecycle.LiveData n_dates ();


	public mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelWithAirings getChannelWithAirings (java.lang.String p0)
	{
		// The managed result comes back directly, so the caller waits for the managed lookup, and
		// a null from managed code reaches the caller unchanged.
		return n_getChannelWithAirings (p0);
	}

	private native mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelWithAirings n_getChannelWithAirings (java.lang.String p0);


	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	public androidx.lifecycle.LiveData parentalControlActive ()
	{
		return n_parentalControlActive ();
	}

	private native androidx.lifecycle.LiveData n_parentalControlActive ();


	public void refreshActiveChannels ()
	{
		n_refreshActiveChannels ();
	}

	private native void n_refreshActiveChannels ();


	public void clearCache ()
	{
		n_clearCache ();
	}

	private native void n_clearCache ();


	public void reloadEpgWindow ()
	{
		n_reloadEpgWindow ();
	}

	private native void n_reloadEpgWindow ();


	public void loadAiringsByChannelId (mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelWithAirings p0)
	{
		n_loadAiringsByChannelId (p0);
	}

	private native void n_loadAiringsByChannelId (mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelWithAirings p0);


	public void onHiddenChanged (java.lang.Boolean p0)
	{
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (java.lang.Boolean p0);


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
	 * Creates the list on first use, then adds obj, so each call grows the list by one, even for
	 * null or for an object already in it.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Leaves refList allocated but empty, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
