/*
 * Exposes a player view model to Java code while every member's behaviour lives in a managed .NET
 * type bound through the Android runtime bridge. The class extends the player view model and
 * overrides its methods. Each public method forwards its arguments unchanged to a private native
 * counterpart and returns that counterpart's result. A static initializer registers those native
 * methods with the runtime before any of them can run. The constructor then pairs each new
 * instance with its managed peer, and a reference list keeps Java objects alive on the managed
 * side's behalf.
 */
package fenvavik;

public class InteractiveAiringPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.InteractiveAiringPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry has three colon-separated parts: the native method name,
		// its JNI signature, and the name of the managed member that supplies the handler. A
		// native method declared below without a matching entry would have no bound
		// implementation, and calling it would throw UnsatisfiedLinkError.
		__md_methods = 
			"n_getAiringLiveData:()Landroidx/lifecycle/LiveData;:GetGetAiringLiveDataHandler\n" +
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
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"";
		// Runs once when the class is loaded, so every native method is bound before any instance
		// exists. The assembly-qualified name must match the managed type exactly, or registration
		// cannot find the handlers listed above.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.InteractiveAiringPlayerViewModelAdapter, PxTV.Droid", InteractiveAiringPlayerViewModelAdapter.class, __md_methods);
	}

	public InteractiveAiringPlayerViewModelAdapter () {
		super ();
		// Activation happens only for this exact class, so a subclass is left to activate its own
		// managed peer. The empty signature string and empty argument array select the managed
		// parameterless constructor.
		if (getClass () == InteractiveAiringPlayerViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.InteractiveAiringPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Like every getter here, this returns whatever LiveData the managed peer hands back, with no
	 * Java-side caching, so repeated calls cross the bridge each time.
	 */
	public androidx.lifecycle.LiveData getAiringLiveData ()
	{
		return n_getAiringLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getAiringLiveData ();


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
	 * Despite the "is" prefix, this returns an observable LiveData rather than a boolean, so
	 * callers must observe it to read the flag.
	 */
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();


	/**
	 * The content identifier crosses the bridge untouched, and any validation of it, including
	 * null or empty strings, happens only on the managed side.
	 */
	public void loadContent (java.lang.String contentId)
	{
		n_loadContent (contentId);
	}

	private native void n_loadContent (java.lang.String contentId);


	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}

	private native void n_onCastPlayerClosed ();


	/**
	 * Hands the player interface to the managed peer, which then holds a reference to this Java
	 * object.
	 */
	public void configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_configurePlayer (player);
	}

	private native void n_configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);


	/**
	 * Forwards through a separate native entry from configurePlayer, so the managed side can treat
	 * a second player differently from the first.
	 */
	public void reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_reconfigurePlayer (player);
	}

	private native void n_reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);


	/**
	 * Both the Android context and the current volume state are passed through as given, so the
	 * managed side decides the new mute state from the caller's value.
	 */
	public void onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState state)
	{
		n_onUserPressedMute (context, state);
	}

	private native void n_onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState state);


	public void onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option)
	{
		n_onUserSelectedAudioDescription (option);
	}

	private native void n_onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option);


	public void onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option)
	{
		n_onUserSelectedClosedCaption (option);
	}

	private native void n_onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option);


	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	/**
	 * The PIN is sent as given. The outcome is not returned here but surfaces through the LiveData
	 * from getParentalBlockSuccessfullyUnlocked.
	 */
	public void unlockParentalBlock (java.lang.String pin)
	{
		n_unlockParentalBlock (pin);
	}

	private native void n_unlockParentalBlock (java.lang.String pin);


	/**
	 * Lifecycle callbacks like this one carry no arguments, so the managed peer must track its own
	 * paused or resumed state.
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
	 * Strong references held here keep the added objects reachable from Java for as long as this
	 * instance lives or until the list is cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so instances that never receive a reference allocate
		// nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The null check covers the case where nothing was ever added. Clearing keeps the emptied
		// list for later additions.
		if (refList != null)
			refList.clear ();
	}
}
