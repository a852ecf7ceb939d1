/*
 * Connects a recording-player view model on the Java side to an implementation in .NET for
 * Android, so Android code sees an ordinary subclass while the behaviour lives in managed code.
 * The static block lists every bridged method and registers that list with the runtime when the
 * class is first initialised, which happens before any constructor or method can run. The
 * constructor then asks the runtime to create the matching managed object. Each public method
 * hands its arguments unchanged to a private native counterpart, whose body the registration
 * supplies, and the reference list at the end keeps objects the managed side holds reachable from
 * Java.
 */
package fenvavik;

/**
 * Implementing IGCUserPeer marks instances as peers of managed objects, which lets the runtime's
 * garbage-collection bridge call the two reference methods at the end of the class.
 */
public class RecordingPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.recording.RecordingPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds three colon-separated parts: the native method name, its JNI type
		// signature and the managed handler that supplies it; entries end in a newline, and the
		// trailing empty literal only closes the concatenation. If a name or signature here does
		// not match a native declaration below, that method stays unbound, so adding or changing a
		// bridged method means editing both places.
		__md_methods = 
			"n_getRecordingLiveData:()Landroidx/lifecycle/LiveData;:GetGetRecordingLiveDataHandler\n" +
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
			"n_getRecordingLoadingState:()Landroidx/lifecycle/LiveData;:GetGetRecordingLoadingStateHandler\n" +
			"n_getConfirmUnscheduleCurrentRecording:()Landroidx/lifecycle/LiveData;:GetGetConfirmUnscheduleCurrentRecordingHandler\n" +
			"n_getRecordingActions:()Landroidx/lifecycle/LiveData;:GetGetRecordingActionsHandler\n" +
			"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onUnscheduleCurrentRecordingConfirmed:(Z)V:GetOnUnscheduleCurrentRecordingConfirmed_ZHandler\n" +
			"n_scheduleRecording:()V:GetScheduleRecordingHandler\n" +
			"n_scheduleSeriesRecording:()V:GetScheduleSeriesRecordingHandler\n" +
			"n_unscheduleRecording:()V:GetUnscheduleRecordingHandler\n" +
			"n_unscheduleSeriesRecording:()V:GetUnscheduleSeriesRecordingHandler\n" +
			"n_deleteAllRecordings:()V:GetDeleteAllRecordingsHandler\n" +
			"n_deleteRecording:()V:GetDeleteRecordingHandler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"";
		// The first argument names the managed type and its assembly in the form "Type, Assembly";
		// the runtime binds every native method in the list for this class to that type.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.RecordingPlayerViewModelAdapter, PxTV.Droid", RecordingPlayerViewModelAdapter.class, __md_methods);
	}


	/**
	 * Creating the object from Java first runs the base constructor, then builds the managed half
	 * so that later native calls have an object to reach.
	 */
	public RecordingPlayerViewModelAdapter ()
	{
		super ();
		// The exact-class check skips activation while a subclass is being built, so a subclass
		// can activate its own managed type instead of this one and each instance gets only one
		// managed object.
		if (getClass () == RecordingPlayerViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.RecordingPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Each of the sixteen getters from here through isMultiAudioSubtitleFeatureFlagEnabled returns
	 * whatever LiveData object the managed side hands back; nothing is cached on the Java side, so
	 * every call crosses into managed code.
	 */
	public androidx.lifecycle.LiveData getRecordingLiveData ()
	{
		return n_getRecordingLiveData ();
	}

	/**
	 * Declared private and native, so its body comes only from the registration in the static
	 * block and it is reached only through the public wrapper above.
	 */
	private native androidx.lifecycle.LiveData n_getRecordingLiveData ();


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


	public androidx.lifecycle.LiveData getRecordingLoadingState ()
	{
		return n_getRecordingLoadingState ();
	}

	private native androidx.lifecycle.LiveData n_getRecordingLoadingState ();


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
	 * Despite the is-prefix this returns a LiveData rather than a boolean; callers have to observe
	 * it to read the flag's value.
	 */
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();


	/**
	 * The commands from here on return void and this class keeps no state for them, so any outcome
	 * has to be read back through the managed side.
	 */
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	/**
	 * The string is passed through without any check, so null or empty values reach the managed
	 * handler as they are.
	 */
	public void loadContent (java.lang.String p0)
	{
		n_loadContent (p0);
	}

	private native void n_loadContent (java.lang.String p0);


	/**
	 * configurePlayer and reconfigurePlayer take the same BasePlayerInterface argument but are
	 * registered to separate managed handlers, so the two calls can behave differently even though
	 * their signatures match.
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
	 * Both the Context and the volume state are handed across unchanged; this class keeps neither
	 * of them.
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


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	/**
	 * The JNI signature (Z)V in the registration list describes this single boolean parameter, so
	 * any change to the parameter type must be mirrored in that entry.
	 */
	public void onUnscheduleCurrentRecordingConfirmed (boolean p0)
	{
		n_onUnscheduleCurrentRecordingConfirmed (p0);
	}

	private native void n_onUnscheduleCurrentRecordingConfirmed (boolean p0);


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


	public void onPlayerExit ()
	{
		n_onPlayerExit ();
	}

	private native void n_onPlayerExit ();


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
	 * onCleared delegates like the rest of the methods; it does not empty the reference list
	 * below, which only monodroidClearReferences does.
	 */
	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();

	/**
	 * Created lazily, so an instance that never receives a reference allocates no list.
	 */
	private java.util.ArrayList refList;
	/**
	 * The runtime calls this to pin objects that the managed side refers to; holding them in this
	 * list keeps them reachable by the Java collector for as long as this object is. The same
	 * object added twice is kept as two entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops those strong references but keeps the list for reuse; before any reference
	 * has been added there is no list and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
