/*
 * Exposes a player view model to Android code while its behaviour lives in managed .NET code run
 * by the Mono runtime. Every public method forwards its arguments unchanged to a private native
 * method, and the runtime routes that call to the managed handler named in the method table. The
 * table is registered once, in the static initializer, before any instance can be built or any
 * forwarded call made. The constructor starts the managed counterpart only for exact instances of
 * this class. The reference list lets the managed side keep Java objects reachable from this
 * object.
 */
package fenvavik;

public class InterActiveChannelPlayerViewModelAdapter
        extends mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.InteractiveChannelPlayerViewModel
        implements
        mono.android.IGCUserPeer
{
	/**
	 * Method table, one entry per newline-terminated line in the form javaMethodName:JNI
	 * signature:handler getter name, so n_loadContent with (Ljava/lang/String;)V takes one String
	 * and returns void; the trailing empty string only closes the concatenation.
	 */
	public static final String __md_methods;

	// Binds each native method to its managed handler in the Mono runtime.
	static {
		__md_methods =
				"n_getChannelLiveData:()Landroidx/lifecycle/LiveData;:GetGetChannelLiveDataHandler\n" +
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
						"n_getLivePositionLiveData:()Landroidx/lifecycle/LiveData;:GetGetLivePositionLiveDataHandler\n" +
						"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
						"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
						"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
						"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
						"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
						"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
						"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
						"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
						"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
						"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
						"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
						"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
						"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
						"n_onCleared:()V:GetOnClearedHandler\n" +
						"";
		// Links the assembly-qualified managed type name (type, then assembly) to this Java class
		// and its method table; this has to finish before any n_ method runs, and class
		// initialization guarantees that because it precedes construction and every call.
		mono.android.Runtime.register("PxTV.Droid.ViewModels.Player.InterActiveChannelPlayerViewModelAdapter, PxTV.Droid", InterActiveChannelPlayerViewModelAdapter.class, __md_methods);
	}

	/**
	 * Calls the superclass view model constructor first, so the Java side is fully built before
	 * the managed counterpart exists.
	 */
	public InterActiveChannelPlayerViewModelAdapter ()
	{
		super ();
		// A Java subclass also passes through this constructor; the exact-class check stops this
		// managed type from being started for such an instance, leaving that to the subclass. The
		// empty signature string and empty argument array match this no-argument constructor.
		if (getClass () == InterActiveChannelPlayerViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.InterActiveChannelPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The LiveData comes from the managed handler, which owns its contents; callers only observe
	 * it, and it is returned as a raw type, so observers must cast values themselves.
	 */
	public androidx.lifecycle.LiveData getChannelLiveData ()
	{
		return n_getChannelLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getChannelLiveData ();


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


	public androidx.lifecycle.LiveData getLivePositionLiveData ()
	{
		return n_getLivePositionLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getLivePositionLiveData ();


	/**
	 * Despite the boolean-style name, this returns observable LiveData rather than a boolean, so
	 * callers read the flag's value as it changes.
	 */
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();


	/**
	 * Returns nothing; any outcome of the check is visible to Java only through the LiveData
	 * getters above.
	 */
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	/**
	 * The String is handed to the managed side as is, including null; this method adds no
	 * validation.
	 */
	public void loadContent (java.lang.String p0)
	{
		n_loadContent (p0);
	}

	private native void n_loadContent (java.lang.String p0);


	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}

	private native void n_onCastPlayerClosed ();


	/**
	 * Passes the entered String straight through; success is reported through
	 * getParentalBlockSuccessfullyUnlocked, not a return value.
	 */
	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	/**
	 * configurePlayer and reconfigurePlayer share the same signature, and each reaches its own
	 * managed handler through its own table entry.
	 */
	public void configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0)
	{
		n_configurePlayer (p0);
	}

	private native void n_configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0);


	public void reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0)
	{
		n_reconfigurePlayer (p0);
	}

	private native void n_reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0);


	/**
	 * Both the Context and the current PlayerVolumeState go to the managed side, which decides the
	 * new state; the result appears through getPlayerVolumeState.
	 */
	public void onUserPressedMute (android.content.Context p0, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState p1)
	{
		n_onUserPressedMute (p0, p1);
	}

	private native void n_onUserPressedMute (android.content.Context p0, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState p1);


	public void onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption p0)
	{
		n_onUserSelectedAudioDescription (p0);
	}

	private native void n_onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption p0);


	public void onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption p0)
	{
		n_onUserSelectedClosedCaption (p0);
	}

	private native void n_onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption p0);


	/**
	 * onViewPaused and onViewResumed are expected to be driven from the view's lifecycle in
	 * matching pairs.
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
	 * Replaces the ViewModel lifecycle callback entirely; because this method does not call super,
	 * the superclass version runs only if the managed handler invokes it.
	 */
	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();

	/**
	 * Holds strong Java references on behalf of the managed side so the Java garbage collector
	 * keeps those objects alive while this object is reachable; it stays null until the first
	 * reference is added.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocates the list lazily on the first add, so instances that never receive references
		// carry no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clears the list but keeps it allocated for later adds; it does nothing if no reference was
	 * ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
