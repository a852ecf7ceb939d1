/*
 * Bridges the airing player view model to a managed implementation: every public method here
 * overrides the parent and hands its arguments straight to a private native twin, and the managed
 * runtime supplies that twin's body. The static initializer registers the managed type name with a
 * method table, which binds those natives when the class is initialized, before any instance
 * exists. The constructor then asks the runtime to create the matching managed object. The
 * reference list keeps Java objects that the managed side hands over reachable until it asks for
 * them to be released.
 */
package fenvavik;

public class AiringPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.airing.AiringPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Method table read by the runtime during registration. Each entry ends in a newline and has
	 * three colon-separated fields: the native method name, its JNI signature, and the name of the
	 * managed handler getter. For example, "n_loadContent:(Ljava/lang/String;)V" means the method
	 * takes one String and returns void. An entry must match its native declaration exactly, or
	 * the call cannot be bound.
	 */
	public static final String __md_methods;
	static {
		// This has to be assigned before the register call below, because that call reads the
		// finished string. The closing "" only ends the concatenation; the last entry still ends
		// with its own newline.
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
			"n_getRecordingLoadingState:()Landroidx/lifecycle/LiveData;:GetGetRecordingLoadingStateHandler\n" +
			"n_getConfirmUnscheduleCurrentRecording:()Landroidx/lifecycle/LiveData;:GetGetConfirmUnscheduleCurrentRecordingHandler\n" +
			"n_getRecordingActions:()Landroidx/lifecycle/LiveData;:GetGetRecordingActionsHandler\n" +
			"n_getShowDisconnectChromecastPopupLiveData:()Landroidx/lifecycle/LiveData;:GetGetShowDisconnectChromecastPopupLiveDataHandler\n" +
			"n_isFastForwardEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsFastForwardEnabledLiveDataHandler\n" +
			"n_isRewindEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsRewindEnabledLiveDataHandler\n" +
			"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onUnscheduleCurrentRecordingConfirmed:(Z)V:GetOnUnscheduleCurrentRecordingConfirmed_ZHandler\n" +
			"n_requestInteractivePlayer:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetRequestInteractivePlayer_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler\n" +
			"n_scheduleRecording:()V:GetScheduleRecordingHandler\n" +
			"n_scheduleSeriesRecording:()V:GetScheduleSeriesRecordingHandler\n" +
			"n_unscheduleRecording:()V:GetUnscheduleRecordingHandler\n" +
			"n_unscheduleSeriesRecording:()V:GetUnscheduleSeriesRecordingHandler\n" +
			"n_deleteAllRecordings:()V:GetDeleteAllRecordingsHandler\n" +
			"n_deleteRecording:()V:GetDeleteRecordingHandler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"";
		// Links the natives in the table to the managed type named in "Type, Assembly" form. It
		// runs once, when the class is initialized, so every native is bound before any instance
		// method can call one.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.AiringPlayerViewModelAdapter, PxTV.Droid", AiringPlayerViewModelAdapter.class, __md_methods);
	}
	/**
	 * Runs the parent view model constructor first, so the inherited state exists before the
	 * managed side is attached.
	 */
	public AiringPlayerViewModelAdapter () {
		super ();
		// The exact-class check means activation runs only when this class itself is instantiated;
		// a subclass instance skips this call here. The empty argument array passes no constructor
		// arguments to the managed side.
		if (getClass () == AiringPlayerViewModelAdapter.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.AiringPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}
	/**
	 * Each getter in this shape returns whatever LiveData the managed side produces. The return
	 * type is raw, so the element type is not checked here, and observers must cast the values
	 * they receive.
	 */
	public androidx.lifecycle.LiveData getAiringLiveData ()
	{
		return n_getAiringLiveData ();
	}
	/**
	 * A native with no Java body: calling it runs the managed handler bound by the registration
	 * above.
	 */
	private native androidx.lifecycle.LiveData n_getAiringLiveData ();
	/**
	 * Follows the same pattern: a public override that returns the result of its native twin
	 * unchanged.
	 */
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
	public androidx.lifecycle.LiveData getShowDisconnectChromecastPopupLiveData ()
	{
		return n_getShowDisconnectChromecastPopupLiveData ();
	}
	private native androidx.lifecycle.LiveData n_getShowDisconnectChromecastPopupLiveData ();
	/**
	 * Despite the "is" prefix, this returns a LiveData stream rather than a boolean, so callers
	 * must observe it to read the current flag.
	 */
	public androidx.lifecycle.LiveData isFastForwardEnabledLiveData ()
	{
		return n_isFastForwardEnabledLiveData ();
	}
	private native androidx.lifecycle.LiveData n_isFastForwardEnabledLiveData ();
	public androidx.lifecycle.LiveData isRewindEnabledLiveData ()
	{
		return n_isRewindEnabledLiveData ();
	}
	private native androidx.lifecycle.LiveData n_isRewindEnabledLiveData ();
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}
	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();
	/**
	 * Forwards the string without checking or changing it; any validation happens on the managed
	 * side.
	 */
	public void loadContent (java.lang.String p0)
	{
		n_loadContent (p0);
	}
	private native void n_loadContent (java.lang.String p0);
	/**
	 * Exit handling is wholly managed. This method does not call the parent implementation, so the
	 * parent's own onPlayerExit behaviour is replaced, not extended.
	 */
	public void onPlayerExit ()
	{
		n_onPlayerExit ();
	}
	private native void n_onPlayerExit ();
	/**
	 * Passes the player interface across so the managed side can configure it; none of the
	 * parent's configuration runs here.
	 */
	public void configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0)
	{
		n_configurePlayer (p0);
	}
	private native void n_configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0);
	/**
	 * Same forwarding as configurePlayer, but bound to a separate managed handler, so the two can
	 * behave differently.
	 */
	public void reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0)
	{
		n_reconfigurePlayer (p0);
	}
	private native void n_reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface p0);
	/**
	 * The context and the current volume state are both passed through in this order, matching the
	 * JNI signature listed in the table.
	 */
	public void onUserPressedMute (android.content.Context p0, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState p1)
	{
		n_onUserPressedMute (p0, p1);
	}
	private native void n_onUserPressedMute (android.content.Context p0, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState p1);
	/**
	 * Hands the chosen audio option to the managed side. The resulting selection is expected to be
	 * published through the last-selected audio LiveData returned above.
	 */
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
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}
	private native void n_checkParentalControlActive ();
	/**
	 * The entered string is forwarded as is. The outcome is reported asynchronously through the
	 * LiveData returned by getParentalBlockSuccessfullyUnlocked, not by a return value.
	 */
	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}
	private native void n_unlockParentalBlock (java.lang.String p0);
	/**
	 * The boolean crosses as the JNI type Z, as listed in the table entry for this method.
	 */
	public void onUnscheduleCurrentRecordingConfirmed (boolean p0)
	{
		n_onUnscheduleCurrentRecordingConfirmed (p0);
	}
	private native void n_onUnscheduleCurrentRecordingConfirmed (boolean p0);
	/**
	 * Four arguments cross in a fixed order (context, then three strings). Reordering them here
	 * without changing the table signature and the managed handler would mix up the values.
	 */
	public void requestInteractivePlayer (android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3)
	{
		n_requestInteractivePlayer (p0, p1, p2, p3);
	}
	private native void n_requestInteractivePlayer (android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3);
	/**
	 * This and the other recording operations below take no arguments, so the managed side must
	 * already know the current content, for example from an earlier loadContent call.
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
	/**
	 * Cast-session teardown is handled wholly on the managed side; nothing is done in Java.
	 */
	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}
	private native void n_onCastPlayerClosed ();
	/**
	 * These two hooks are meant to be called from the view's pause and resume. The managed side
	 * decides whether to resume playback, which it exposes through getResumePlayerOnResumeState.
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
	/**
	 * Created lazily, so it stays null until the first reference is added.
	 */
	private java.util.ArrayList refList;
	/**
	 * Called by the runtime so that an object referenced from the managed side stays reachable
	 * through this peer. The list is allocated on first use, and adding the same object twice
	 * stores two entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	/**
	 * Empties the list but keeps it allocated, so later additions reuse it. If nothing was ever
	 * added, the list is still null and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
