/*
 * Lets a managed .NET (Mono) class stand in as the Java view model for VOD movie playback, so Java
 * callers see an ordinary subclass while each behaviour runs on the managed side. The static
 * initializer first registers a table that binds each private native n_ method to a handler on a
 * managed type. Each public override then forwards its arguments and return value unchanged
 * through its matching n_ method. The constructor creates the managed peer object, and refList
 * keeps Java references for that peer until they are cleared.
 */
package fenvavik;

public class VodMoviePlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodMoviePlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"n_getHasWifiConnection:()Landroidx/lifecycle/LiveData;:GetGetHasWifiConnectionHandler\n" +
			"n_getDownloadInfo:()Landroidx/lifecycle/LiveData;:GetGetDownloadInfoHandler\n" +
			"n_getVodMovieDetailsLiveData:()Landroidx/lifecycle/LiveData;:GetGetVodMovieDetailsLiveDataHandler\n" +
			"n_getElapsedTimeLiveData:()Landroidx/lifecycle/LiveData;:GetGetElapsedTimeLiveDataHandler\n" +
			"n_getHidePlayerOverlayErrorEvent:()Landroidx/lifecycle/LiveData;:GetGetHidePlayerOverlayErrorEventHandler\n" +
			"n_getPlayerViewState:()Landroidx/lifecycle/LiveData;:GetGetPlayerViewStateHandler\n" +
			"n_getPlayerVolumeState:()Landroidx/lifecycle/LiveData;:GetGetPlayerVolumeStateHandler\n" +
			"n_getResumePlayerOnResumeState:()Landroidx/lifecycle/LiveData;:GetGetResumePlayerOnResumeStateHandler\n" +
			"n_getLastSelectedAudioDescription:()Landroidx/lifecycle/LiveData;:GetGetLastSelectedAudioDescriptionHandler\n" +
			"n_getLastSelectedClosedCaption:()Landroidx/lifecycle/LiveData;:GetGetLastSelectedClosedCaptionHandler\n" +
			"n_getRequestYouboraUpdate:()Landroidx/lifecycle/LiveData;:GetGetRequestYouboraUpdateHandler\n" +
			"n_getToastErrorEvent:()Landroidx/lifecycle/LiveData;:GetGetToastErrorEventHandler\n" +
			"n_getVideoLengthLiveData:()Landroidx/lifecycle/LiveData;:GetGetVideoLengthLiveDataHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_navigateToDownloadPlayer:()V:GetNavigateToDownloadPlayerHandler\n" +
			"n_requestCancelDownload:()V:GetRequestCancelDownloadHandler\n" +
			"n_requestDeleteDownload:()V:GetRequestDeleteDownloadHandler\n" +
			"n_requestPauseDownload:()V:GetRequestPauseDownloadHandler\n" +
			"n_requestResumeDownload:()V:GetRequestResumeDownloadHandler\n" +
			"n_requestStartDownload:()V:GetRequestStartDownloadHandler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"";
		// Binds every n_ method listed above to the named managed type when the class initializes,
		// before any instance exists. Calling a native method that is still unbound would throw
		// UnsatisfiedLinkError, so this step must come first.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.VodMoviePlayerViewModelAdapter, PxTV.Droid", VodMoviePlayerViewModelAdapter.class, __md_methods);
	}


	public VodMoviePlayerViewModelAdapter ()
	{
		super ();
		// The exact-class check means only a direct instance of this class activates the managed
		// peer here, with no constructor arguments. For an instance of a Java subclass, getClass
		// returns the subclass, so this constructor skips activation.
		if (getClass () == VodMoviePlayerViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.VodMoviePlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The three lifecycle hooks below take no arguments and return nothing; the Java side only
	 * signals the event, and the managed handler decides what happens.
	 */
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


	public void onPlayerExit ()
	{
		n_onPlayerExit ();
	}

	private native void n_onPlayerExit ();


	/**
	 * Each getter crosses into managed code on every call and returns whatever LiveData the
	 * managed side supplies. The type is the raw LiveData, so observers must cast the values they
	 * receive.
	 */
	public androidx.lifecycle.LiveData getHasWifiConnection ()
	{
		return n_getHasWifiConnection ();
	}

	private native androidx.lifecycle.LiveData n_getHasWifiConnection ();


	public androidx.lifecycle.LiveData getDownloadInfo ()
	{
		return n_getDownloadInfo ();
	}

	private native androidx.lifecycle.LiveData n_getDownloadInfo ();


	public androidx.lifecycle.LiveData getVodMovieDetailsLiveData ()
	{
		return n_getVodMovieDetailsLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getVodMovieDetailsLiveData ();


	public androidx.lifecycle.LiveData getElapsedTimeLiveData ()
	{
		return n_getElapsedTimeLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getElapsedTimeLiveData ();


	public androidx.lifecycle.LiveData getHidePlayerOverlayErrorEvent ()
	{
		return n_getHidePlayerOverlayErrorEvent ();
	}

	private native androidx.lifecycle.LiveData n_getHidePlayerOverlayErrorEvent ();


	public androidx.lifecycle.LiveData getPlayerViewState ()
	{
		return n_getPlayerViewState ();
	}

	private native androidx.lifecycle.LiveData n_getPlayerViewState ();


	public androidx.lifecycle.LiveData getPlayerVolumeState ()
	{
		return n_getPlayerVolumeState ();
	}

	private native androidx.lifecycle.LiveData n_getPlayerVolumeState ();


	public androidx.lifecycle.LiveData getResumePlayerOnResumeState ()
	{
		return n_getResumePlayerOnResumeState ();
	}

	private native androidx.lifecycle.LiveData n_getResumePlayerOnResumeState ();


	public androidx.lifecycle.LiveData getLastSelectedAudioDescription ()
	{
		return n_getLastSelectedAudioDescription ();
	}

	private native androidx.lifecycle.LiveData n_getLastSelectedAudioDescription ();


	public androidx.lifecycle.LiveData getLastSelectedClosedCaption ()
	{
		return n_getLastSelectedClosedCaption ();
	}

	private native androidx.lifecycle.LiveData n_getLastSelectedClosedCaption ();


	public androidx.lifecycle.LiveData getRequestYouboraUpdate ()
	{
		return n_getRequestYouboraUpdate ();
	}

	private native androidx.lifecycle.LiveData n_getRequestYouboraUpdate ();


	public androidx.lifecycle.LiveData getToastErrorEvent ()
	{
		return n_getToastErrorEvent ();
	}

	private native androidx.lifecycle.LiveData n_getToastErrorEvent ();


	public androidx.lifecycle.LiveData getVideoLengthLiveData ()
	{
		return n_getVideoLengthLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getVideoLengthLiveData ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	/**
	 * Despite the "is" prefix, this returns a LiveData to observe rather than a boolean.
	 */
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();


	/**
	 * Passes the player interface straight through with no null check in Java; configurePlayer and
	 * reconfigurePlayer have the same signature and differ only in the managed handler they reach.
	 */
	public void configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_configurePlayer (player);
	}

	private native void n_configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);


	public void reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_reconfigurePlayer (player);
	}

	private native void n_reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);


	/**
	 * Forwards both the Context and the current volume state, so the managed handler can act on
	 * the state shown at the moment of the press.
	 */
	public void onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState volumeState)
	{
		n_onUserPressedMute (context, volumeState);
	}

	private native void n_onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState volumeState);


	/**
	 * The chosen audio option is handed over as is; the result is expected to reach observers of
	 * getLastSelectedAudioDescription rather than be returned here.
	 */
	public void onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option)
	{
		n_onUserSelectedAudioDescription (option);
	}

	private native void n_onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option);


	/**
	 * Like the audio selection above, this returns nothing, and observers of
	 * getLastSelectedClosedCaption would see any change.
	 */
	public void onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option)
	{
		n_onUserSelectedClosedCaption (option);
	}

	private native void n_onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option);


	/**
	 * The content string, including null, is forwarded without any checks in Java.
	 */
	public void loadContent (java.lang.String content)
	{
		n_loadContent (content);
	}

	private native void n_loadContent (java.lang.String content);


	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	/**
	 * The entered code is not checked in Java; success is reported through
	 * getParentalBlockSuccessfullyUnlocked, not through a return value.
	 */
	public void unlockParentalBlock (java.lang.String code)
	{
		n_unlockParentalBlock (code);
	}

	private native void n_unlockParentalBlock (java.lang.String code);


	public void navigateToDownloadPlayer ()
	{
		n_navigateToDownloadPlayer ();
	}

	private native void n_navigateToDownloadPlayer ();


	/**
	 * The five download requests below each take no arguments, so the managed side must know which
	 * download they refer to.
	 */
	public void requestCancelDownload ()
	{
		n_requestCancelDownload ();
	}

	private native void n_requestCancelDownload ();


	public void requestDeleteDownload ()
	{
		n_requestDeleteDownload ();
	}

	private native void n_requestDeleteDownload ();


	public void requestPauseDownload ()
	{
		n_requestPauseDownload ();
	}

	private native void n_requestPauseDownload ();


	public void requestResumeDownload ()
	{
		n_requestResumeDownload ();
	}

	private native void n_requestResumeDownload ();


	public void requestStartDownload ()
	{
		n_requestStartDownload ();
	}

	private native void n_requestStartDownload ();


	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}

	private native void n_onCastPlayerClosed ();

	/**
	 * Stays null until the first monodroidAddReference call, so instances that never receive
	 * references do not allocate a list.
	 */
	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates, so adding the same object twice stores it twice.
	 * Every added object stays reachable from this instance until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps the list object for later adds; calling this before any add does
	 * nothing because refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
