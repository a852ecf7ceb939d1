/*
 * Exposes a cast-player view model to Java while every method's work happens in a .NET peer
 * reached through the Mono Android runtime. A static initializer registers the class and a table
 * of native bindings with the runtime before any instance exists. Each public method forwards its
 * arguments straight to a matching private native method and returns that method's result
 * unchanged, with no Java-side logic or state. The only Java-held state is a lazily created
 * reference list that the runtime fills and clears to keep objects reachable.
 */
package fenvavik;

/**
 * Extends the library's cast-player view model and implements the runtime's peer interface, so
 * Java callers see the base type while the runtime can pair each instance with its .NET
 * counterpart and manage its references.
 */
public class CastPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.CastPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-separated entry has three colon-separated parts: the native method name,
		// its JNI signature, and the handler name the runtime uses to bind it. Thirty entries
		// appear, one per native method below, and the trailing empty literal only closes the
		// concatenation. Renaming a method or changing a parameter type here without changing the
		// matching native declaration leaves that call without a binding.
		__md_methods = 
			"n_getElapsedTimeLiveData:()Landroidx/lifecycle/LiveData;:GetGetElapsedTimeLiveDataHandler\n" +
			"n_getHidePlayerOverlayErrorEvent:()Landroidx/lifecycle/LiveData;:GetGetHidePlayerOverlayErrorEventHandler\n" +
			"n_getPlayerViewState:()Landroidx/lifecycle/LiveData;:GetGetPlayerViewStateHandler\n" +
			"n_getPlayerVolumeState:()Landroidx/lifecycle/LiveData;:GetGetPlayerVolumeStateHandler\n" +
			"n_getResumePlayerOnResumeState:()Landroidx/lifecycle/LiveData;:GetGetResumePlayerOnResumeStateHandler\n" +
			"n_getLastSelectedAudioDescription:()Landroidx/lifecycle/LiveData;:GetGetLastSelectedAudioDescriptionHandler\n" +
			"n_getLastSelectedClosedCaption:()Landroidx/lifecycle/LiveData;:GetGetLastSelectedClosedCaptionHandler\n" +
			"n_isMultiAudioSubtitleFeatureFlagEnabled:()Landroidx/lifecycle/LiveData;:GetIsMultiAudioSubtitleFeatureFlagEnabledHandler\n" +
			"n_getRequestYouboraUpdate:()Landroidx/lifecycle/LiveData;:GetGetRequestYouboraUpdateHandler\n" +
			"n_getToastErrorEvent:()Landroidx/lifecycle/LiveData;:GetGetToastErrorEventHandler\n" +
			"n_getVideoLengthLiveData:()Landroidx/lifecycle/LiveData;:GetGetVideoLengthLiveDataHandler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_getCastingChannel:()Landroidx/lifecycle/LiveData;:GetGetCastingChannelHandler\n" +
			"n_getCastingVod:()Landroidx/lifecycle/LiveData;:GetGetCastingVodHandler\n" +
			"n_getCastingProgram:()Landroidx/lifecycle/LiveData;:GetGetCastingProgramHandler\n" +
			"n_disconnectChromeCast:()V:GetDisconnectChromeCastHandler\n" +
			"n_refreshCastData:()V:GetRefreshCastDataHandler\n" +
			"n_onCastPlayerClosed:()V:GetOnCastPlayerClosedHandler\n" +
			"n_isPlayPauseEnabledLiveData:()Landroidx/lifecycle/LiveData;:GetIsPlayPauseEnabledLiveDataHandler\n" +
			"n_getConnectedCastDeviceName:()Landroidx/lifecycle/LiveData;:GetGetConnectedCastDeviceNameHandler\n" +
			"n_getClosePlayerEvent:()Landroidx/lifecycle/LiveData;:GetGetClosePlayerEventHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"";
		// Registration runs once, when the class is initialized, before any constructor or native
		// call. It ties this class and its method table to the .NET type named in the string, so
		// that type name must match the peer type that implements the handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.CastPlayerViewModelAdapter, PxTV.Droid", CastPlayerViewModelAdapter.class, __md_methods);
	}
	/**
	 * The superclass constructor runs first, so the .NET peer does not yet exist while the base
	 * class initializes.
	 */
	public CastPlayerViewModelAdapter ()
	{
		super ();
		// Activation happens only when the runtime class is exactly this one. A Java subclass
		// instance skips it here, which leaves activation to the subclass's own constructor and
		// keeps one instance from being activated twice.
		if (getClass () == CastPlayerViewModelAdapter.class) {
			// Creates and attaches the .NET peer for this instance, passing an empty argument
			// array to match the parameterless constructor.
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.CastPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}
	/**
	 * Every getter below has this shape: it returns whatever the native method returns, and null
	 * if the peer returns null. The raw LiveData type carries no element type, so callers must
	 * cast observed values themselves.
	 */
	public androidx.lifecycle.LiveData getElapsedTimeLiveData ()
	{
		return n_getElapsedTimeLiveData ();
	}
	/**
	 * Bound through the registration table by name and signature. Calling it before the peer is
	 * activated has no .NET implementation to run.
	 */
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

	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}
	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();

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

	/**
	 * Void commands like this one forward the call and return at once. Any result reaches Java
	 * only through one of the LiveData getters.
	 */
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}
	private native void n_checkParentalControlActive ();

	/**
	 * The player interface object goes to the native side as given. No null check happens in Java,
	 * so handling a null argument is up to the peer.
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
	 * Passes both arguments in their declared order. It must match the registered signature, which
	 * lists the context first and the volume state second.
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
	 * The string argument crosses unchanged. Empty or null values are not screened in Java.
	 */
	public void loadContent (java.lang.String p0)
	{
		n_loadContent (p0);
	}
	private native void n_loadContent (java.lang.String p0);

	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}
	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();

	/**
	 * Forwards the string argument as is, like the other one-argument commands. Its outcome is not
	 * returned here; it is left to whatever the peer publishes through its getters.
	 */
	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}
	private native void n_unlockParentalBlock (java.lang.String p0);

	public androidx.lifecycle.LiveData getCastingChannel ()
	{
		return n_getCastingChannel ();
	}
	private native androidx.lifecycle.LiveData n_getCastingChannel ();

	public androidx.lifecycle.LiveData getCastingVod ()
	{
		return n_getCastingVod ();
	}
	private native androidx.lifecycle.LiveData n_getCastingVod ();

	public androidx.lifecycle.LiveData getCastingProgram ()
	{
		return n_getCastingProgram ();
	}
	private native androidx.lifecycle.LiveData n_getCastingProgram ();

	public void disconnectChromeCast ()
	{
		n_disconnectChromeCast ();
	}
	private native void n_disconnectChromeCast ();

	public void refreshCastData ()
	{
		n_refreshCastData ();
	}
	private native void n_refreshCastData ();

	public void onCastPlayerClosed ()
	{
		n_onCastPlayerClosed ();
	}
	private native void n_onCastPlayerClosed ();

	public androidx.lifecycle.LiveData isPlayPauseEnabledLiveData ()
	{
		return n_isPlayPauseEnabledLiveData ();
	}
	private native androidx.lifecycle.LiveData n_isPlayPauseEnabledLiveData ();

	public androidx.lifecycle.LiveData getConnectedCastDeviceName ()
	{
		return n_getConnectedCastDeviceName ();
	}
	private native androidx.lifecycle.LiveData n_getConnectedCastDeviceName ();

	public androidx.lifecycle.LiveData getClosePlayerEvent ()
	{
		return n_getClosePlayerEvent ();
	}
	private native androidx.lifecycle.LiveData n_getClosePlayerEvent ();

	/**
	 * The last forwarding pair in the table. Its name and void signature match the final entry of
	 * the registration string.
	 */
	public void onPlayerExit ()
	{
		n_onPlayerExit ();
	}
	private native void n_onPlayerExit ();

	/**
	 * Stays null until the first added reference, so instances that never receive one allocate no
	 * list.
	 */
	private java.util.ArrayList refList;
	/**
	 * Appends every object, duplicates included, holding a strong Java reference so the runtime's
	 * objects stay reachable while this instance lives.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops all held references but keeps the list for reuse. It does nothing if no reference was
	 * ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
