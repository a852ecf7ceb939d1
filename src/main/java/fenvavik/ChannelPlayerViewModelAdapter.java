/*
 * Exposes a player view model to Java by subclassing ChannelPlayerViewModel and routing each
 * public call into the Mono runtime, where its behaviour is implemented. Loading the class runs
 * the static block, which registers the native-method table with the runtime so the private n_
 * methods are bound before any call can reach them. The no-argument constructor then activates the
 * managed peer for a plain instance of this class. Each public method is a one-line forwarder to
 * its private native twin: getters hand back LiveData objects produced on the managed side, and
 * void methods pass user actions, player objects and lifecycle events through unchanged. refList
 * holds Java-side references for the runtime until it asks for them to be cleared.
 */
package fenvavik;

/**
 * IGCUserPeer is the interface through which the Mono runtime manages the Java half of a
 * cross-runtime object; monodroidAddReference and monodroidClearReferences at the bottom are its
 * members.
 */
public class ChannelPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Newline-separated table with one entry per native method, each in the form name:JNI
	 * signature:connector. For example "n_onUnscheduleCurrentRecordingConfirmed:(Z)V" declares a
	 * method taking a boolean (Z) and returning void (V), and the third field names the handler
	 * the runtime looks up to bind it. Renaming or retyping a native method below needs the same
	 * change in its entry here.
	 */
	public static final String __md_methods;
	static {
		// Each entry ends in a newline, which is the separator between entries, so a new entry
		// needs its own trailing \n; the entries follow the same order as the native declarations
		// below.
		__md_methods = 
			"n_requestInteractivePlayer:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetRequestInteractivePlayer_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler\n" +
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
			"n_getRecordingLoadingState:()Landroidx/lifecycle/LiveData;:GetGetRecordingLoadingStateHandler\n" +
			"n_getShowDisconnectChromecastPopupLiveData:()Landroidx/lifecycle/LiveData;:GetGetShowDisconnectChromecastPopupLiveDataHandler\n" +
			"n_getConfirmUnscheduleCurrentRecording:()Landroidx/lifecycle/LiveData;:GetGetConfirmUnscheduleCurrentRecordingHandler\n" +
			"n_getRecordingActions:()Landroidx/lifecycle/LiveData;:GetGetRecordingActionsHandler\n" +
			"n_isPlayPauseEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsPlayPauseEnabledLiveDataHandler\n" +
			"n_isFastForwardEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsFastForwardEnabledLiveDataHandler\n" +
			"n_isGoToLiveEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsGoToLiveEnabledLiveDataHandler\n" +
			"n_isRewindEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsRewindEnabledLiveDataHandler\n" +
			"n_getLivePositionLiveData:()Landroidx/lifecycle/LiveData;:GetGetLivePositionLiveDataHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_onUnscheduleCurrentRecordingConfirmed:(Z)V:GetOnUnscheduleCurrentRecordingConfirmed_ZHandler\n" +
			"n_scheduleRecording:()V:GetScheduleRecordingHandler\n" +
			"n_scheduleSeriesRecording:()V:GetScheduleSeriesRecordingHandler\n" +
			"n_unscheduleRecording:()V:GetUnscheduleRecordingHandler\n" +
			"n_unscheduleSeriesRecording:()V:GetUnscheduleSeriesRecordingHandler\n" +
			"n_deleteAllRecordings:()V:GetDeleteAllRecordingsHandler\n" +
			"n_deleteRecording:()V:GetDeleteRecordingHandler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"";
		// Binds the table to the managed type given by the assembly-qualified name (type, then
		// assembly). Running in the static initializer means this completes before any instance
		// exists or any n_ method can be called; the constructor passes the same type name when it
		// activates the peer.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.ChannelPlayerViewModelAdapter, PxTV.Droid", ChannelPlayerViewModelAdapter.class, __md_methods);
	}


	/**
	 * Sets up the base view model first, then, for this exact class, asks the runtime to create
	 * the matching managed object.
	 */
	public ChannelPlayerViewModelAdapter ()
	{
		super ();
		// The check is false for a Java subclass of this adapter, so such an instance is not
		// activated here under this class's type name.
		if (getClass () == ChannelPlayerViewModelAdapter.class) {
			// The empty signature string and empty argument array select the managed parameterless
			// constructor, matching this Java constructor's empty parameter list.
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.ChannelPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Nothing is checked here, so null context or strings pass straight through to the managed
	 * implementation.
	 */
	public void requestInteractivePlayer (android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3)
	{
		// The native call is synchronous: it returns only when the managed method returns, on the
		// calling thread.
		n_requestInteractivePlayer (p0, p1, p2, p3);
	}

	/**
	 * Bound by the registration in the static block; its table entry gives the signature (Context,
	 * String, String, String) returning void.
	 */
	private native void n_requestInteractivePlayer (android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);


	/**
	 * Returns whatever LiveData the managed side produces; the raw LiveData type carries no
	 * element type, so observers receive plain Object values and must cast them.
	 */
	public androidx.lifecycle.LiveData getChannelLiveData ()
	{
		return n_getChannelLiveData ();
	}

	/**
	 * Like every n_ method, a call made before the static block has registered the table would
	 * have no binding to run.
	 */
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


	public androidx.lifecycle.LiveData getRecordingLoadingState ()
	{
		return n_getRecordingLoadingState ();
	}

	private native androidx.lifecycle.LiveData n_getRecordingLoadingState ();


	public androidx.lifecycle.LiveData getShowDisconnectChromecastPopupLiveData ()
	{
		return n_getShowDisconnectChromecastPopupLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getShowDisconnectChromecastPopupLiveData ();


	public androidx.lifecycle.LiveData getConfirmUnscheduleCurrentRecording ()
	{
		return n_getConfirmUnscheduleCurrentRecording ();
	}

	private native androidx.lifecycle.LiveData n_getConfirmUnscheduleCurrentRecording ();


	public androidx.lifecycle.LiveData getRecordingActions ()
	{
		return n_getRecordingActions ();
	}

	private native androidx.lifecycle.LiveData n_getRecordingActions ();


	/**
	 * Despite the is prefix this returns a LiveData, not a boolean, so the enabled state must be
	 * observed rather than tested directly; the same holds for the three is... getters that follow
	 * and isMultiAudioSubtitleFeatureFlagEnabled.
	 */
	public androidx.lifecycle.LiveData isPlayPauseEnabledLiveData ()
	{
		return n_isPlayPauseEnabledLiveData ();
	}

	private native androidx.lifecycle.LiveData n_isPlayPauseEnabledLiveData ();


	public androidx.lifecycle.LiveData isFastForwardEnabledLiveData ()
	{
		return n_isFastForwardEnabledLiveData ();
	}

	private native androidx.lifecycle.LiveData n_isFastForwardEnabledLiveData ();


	public androidx.lifecycle.LiveData isGoToLiveEnabledLiveData ()
	{
		return n_isGoToLiveEnabledLiveData ();
	}

	private native androidx.lifecycle.LiveData n_isGoToLiveEnabledLiveData ();


	public androidx.lifecycle.LiveData isRewindEnabledLiveData ()
	{
		return n_isRewindEnabledLiveData ();
	}

	private native androidx.lifecycle.LiveData n_isRewindEnabledLiveData ();


	public androidx.lifecycle.LiveData getLivePositionLiveData ()
	{
		return n_getLivePositionLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getLivePositionLiveData ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();


	/**
	 * Void, so the caller gets no outcome from the call itself.
	 */
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	/**
	 * The string is handed over as is; an empty or null value is not filtered here.
	 */
	public void loadContent (java.lang.String p0)
	{
		n_loadContent (p0);
	}

	private native void n_loadContent (java.lang.String p0);


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	/**
	 * configurePlayer and reconfigurePlayer take the same player interface type and differ only in
	 * which managed handler their table entries name.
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
	 * Both the context and the volume state are passed through untouched; which state results is
	 * decided on the managed side.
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
	 * The boolean travels as the JNI Z type listed in its table entry.
	 */
	public void onUnscheduleCurrentRecordingConfirmed (boolean p0)
	{
		n_onUnscheduleCurrentRecordingConfirmed (p0);
	}

	private native void n_onUnscheduleCurrentRecordingConfirmed (boolean p0);


	/**
	 * This method and the five recording methods after it take no arguments, so what they act on
	 * is decided entirely on the managed side.
	 */
	public void scheduleRecording ()
	{
		n_scheduleRecording ();
	}

	private native void n_scheduleRecording ();


	public void scheduleSeriesRecording ()
	{
		n_scheduleSeriesRecording ();
	}

	private native void n_scheduleSeriesRecording ();


	public void unscheduleRecording ()
	{
		n_unscheduleRecording ();
	}

	private native void n_unscheduleRecording ();


	public void unscheduleSeriesRecording ()
	{
		n_unscheduleSeriesRecording ();
	}

	private native void n_unscheduleSeriesRecording ();


	public void deleteAllRecordings ()
	{
		n_deleteAllRecordings ();
	}

	private native void n_deleteAllRecordings ();


	public void deleteRecording ()
	{
		n_deleteRecording ();
	}

	private native void n_deleteRecording ();


	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}

	private native void n_onCastPlayerClosed ();


	/**
	 * onViewPaused and onViewResumed forward separately, so a caller that reports one should
	 * report the other for the managed side to see both transitions.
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
	 * If the base class has its own onCleared, this one replaces it without calling super, so base
	 * behaviour runs only if the managed implementation invokes it.
	 */
	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	/**
	 * Created lazily; holding objects here keeps them reachable from this instance, so the Java
	 * garbage collector cannot reclaim them while this object is alive.
	 */
	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use, then appends; the same object may be added more than once,
	 * and a null is stored like any other element.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for later adds; before any add the list is null and this does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
