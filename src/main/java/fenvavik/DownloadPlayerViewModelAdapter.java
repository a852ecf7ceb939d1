/*
 * Bridges the app's offline-download player view model to a managed Mono runtime implementation.
 * Each overridden getter, command and lifecycle method only forwards its arguments to a private
 * native counterpart and returns that call's result. The static initializer registers the table of
 * those native methods under the managed type name, so the table must be in place before any
 * forwarding call can be resolved. The constructor activates the managed peer, and the reference
 * list keeps Java objects reachable on behalf of the managed side.
 */
package fenvavik;

public class DownloadPlayerViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads "native name:JNI signature:handler getter name" and ends with a
		// newline; the trailing empty string only closes the concatenation. Every private native
		// method below needs a matching entry. Without one, a call cannot be linked and JNI throws
		// UnsatisfiedLinkError.
		__md_methods = 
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
			"n_getContentLiveData:()Landroidx/lifecycle/LiveData;:GetGetContentLiveDataHandler\n" +
			"n_getDownloadPercentage:()Landroidx/lifecycle/LiveData;:GetGetDownloadPercentageHandler\n" +
			"n_getDownloadState:()Landroidx/lifecycle/LiveData;:GetGetDownloadStateHandler\n" +
			"n_requestCancelDownload:()V:GetRequestCancelDownloadHandler\n" +
			"n_requestDeleteDownload:()V:GetRequestDeleteDownloadHandler\n" +
			"n_configurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetConfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_reconfigurePlayer:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/BasePlayerInterface;)V:GetReconfigurePlayer_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_BasePlayerInterface_Handler\n" +
			"n_onUserPressedMute:(Landroid/content/Context;Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerVolumeState;)V:GetOnUserPressedMute_Landroid_content_Context_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerVolumeState_Handler\n" +
			"n_onUserSelectedAudioDescription:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/AudioOption;)V:GetOnUserSelectedAudioDescription_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_AudioOption_Handler\n" +
			"n_onUserSelectedClosedCaption:(Lmobi/zennotix/brinetix/pxtvui/models/audioandsubtitles/SubtitleOption;)V:GetOnUserSelectedClosedCaption_Lmobi_zennotix_brinetix_pxtvui_models_audioandsubtitles_SubtitleOption_Handler\n" +
			"n_loadContent:(Ljava/lang/String;)V:GetLoadContent_Ljava_lang_String_Handler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onPlayerExit:()V:GetOnPlayerExitHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"";
		// Bind the native method handlers to the managed type
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Player.DownloadPlayerViewModelAdapter, PxTV.Droid", DownloadPlayerViewModelAdapter.class, __md_methods);
	}
	/**
	 * Gives Java code, such as a view model factory, a no-argument entry point that also brings up
	 * the managed object behind this instance.
	 */
	public DownloadPlayerViewModelAdapter ()
	{
		// The base view model is fully constructed before the managed peer is activated.
		super ();
		// Activation runs only when the runtime class is exactly this one. A Java subclass does
		// its own activation with its own type, so this instance is not activated twice under the
		// wrong managed type.
		if (getClass () == DownloadPlayerViewModelAdapter.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Player.DownloadPlayerViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Returns a raw LiveData and does no caching on the Java side. Observers get whatever instance
	 * the managed handler hands back on each call, so whether repeated calls share one instance
	 * depends on that handler.
	 */
	@Override
	public androidx.lifecycle.LiveData getElapsedTimeLiveData ()
	{
		return n_getElapsedTimeLiveData ();
	}

	/**
	 * Bound at class load through the registered table, not through a JNI symbol name lookup.
	 */
	private native androidx.lifecycle.LiveData n_getElapsedTimeLiveData ();

	@Override
	public androidx.lifecycle.LiveData getHidePlayerOverlayErrorEvent ()
	{
		return n_getHidePlayerOverlayErrorEvent ();
	}

	private native androidx.lifecycle.LiveData n_getHidePlayerOverlayErrorEvent ();

	@Override
	public androidx.lifecycle.LiveData getPlayerViewState ()
	{
		return n_getPlayerViewState ();
	}

	private native androidx.lifecycle.LiveData n_getPlayerViewState ();

	@Override
	public androidx.lifecycle.LiveData getPlayerVolumeState ()
	{
		return n_getPlayerVolumeState ();
	}

	private native androidx.lifecycle.LiveData n_getPlayerVolumeState ();

	@Override
	public androidx.lifecycle.LiveData getResumePlayerOnResumeState ()
	{
		return n_getResumePlayerOnResumeState ();
	}

	private native androidx.lifecycle.LiveData n_getResumePlayerOnResumeState ();

	@Override
	public androidx.lifecycle.LiveData getLastSelectedAudioDescription ()
	{
		return n_getLastSelectedAudioDescription ();
	}

	private native androidx.lifecycle.LiveData n_getLastSelectedAudioDescription ();

	@Override
	public androidx.lifecycle.LiveData getLastSelectedClosedCaption ()
	{
		return n_getLastSelectedClosedCaption ();
	}

	private native androidx.lifecycle.LiveData n_getLastSelectedClosedCaption ();

	/**
	 * Like the other LiveData getters, this only exposes a stream. What value it emits and when is
	 * decided entirely by the managed handler.
	 */
	@Override
	public androidx.lifecycle.LiveData getRequestYouboraUpdate ()
	{
		return n_getRequestYouboraUpdate ();
	}

	private native androidx.lifecycle.LiveData n_getRequestYouboraUpdate ();

	@Override
	public androidx.lifecycle.LiveData getToastErrorEvent ()
	{
		return n_getToastErrorEvent ();
	}

	private native androidx.lifecycle.LiveData n_getToastErrorEvent ();

	@Override
	public androidx.lifecycle.LiveData getVideoLengthLiveData ()
	{
		return n_getVideoLengthLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getVideoLengthLiveData ();

	@Override
	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();

	@Override
	public androidx.lifecycle.LiveData isMultiAudioSubtitleFeatureFlagEnabled ()
	{
		return n_isMultiAudioSubtitleFeatureFlagEnabled ();
	}

	private native androidx.lifecycle.LiveData n_isMultiAudioSubtitleFeatureFlagEnabled ();

	@Override
	public androidx.lifecycle.LiveData getContentLiveData ()
	{
		return n_getContentLiveData ();
	}

	private native androidx.lifecycle.LiveData n_getContentLiveData ();

	/**
	 * The number range of the emitted progress value is not checked or clamped here.
	 */
	@Override
	public androidx.lifecycle.LiveData getDownloadPercentage ()
	{
		return n_getDownloadPercentage ();
	}

	private native androidx.lifecycle.LiveData n_getDownloadPercentage ();

	@Override
	public androidx.lifecycle.LiveData getDownloadState ()
	{
		return n_getDownloadState ();
	}

	private native androidx.lifecycle.LiveData n_getDownloadState ();

	/**
	 * Cancelling and deleting are separate commands. Both return at once with no result, so the
	 * outcome can only be seen through the download state stream.
	 */
	@Override
	public void requestCancelDownload ()
	{
		n_requestCancelDownload ();
	}

	private native void n_requestCancelDownload ();

	@Override
	public void requestDeleteDownload ()
	{
		n_requestDeleteDownload ();
	}

	private native void n_requestDeleteDownload ();

	/**
	 * The player object is handed over unchanged for the managed side to attach to. The later
	 * reconfigure call takes the same interface type.
	 */
	@Override
	public void configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_configurePlayer (player);
	}

	private native void n_configurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);

	@Override
	public void reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player)
	{
		n_reconfigurePlayer (player);
	}

	private native void n_reconfigurePlayer (mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface player);

	/**
	 * The Context and the current volume state both pass through as given. Neither is checked for
	 * null on the Java side.
	 */
	@Override
	public void onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState volumeState)
	{
		n_onUserPressedMute (context, volumeState);
	}

	private native void n_onUserPressedMute (android.content.Context context, mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState volumeState);

	/**
	 * The user's choice is forwarded as a model object, and the resulting selection can be read
	 * back through the last selected audio description stream.
	 */
	@Override
	public void onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option)
	{
		n_onUserSelectedAudioDescription (option);
	}

	private native void n_onUserSelectedAudioDescription (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption option);

	@Override
	public void onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option)
	{
		n_onUserSelectedClosedCaption (option);
	}

	private native void n_onUserSelectedClosedCaption (mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption option);

	/**
	 * The content id is passed unchanged. An empty or null id reaches the managed handler as is,
	 * because nothing here validates it.
	 */
	@Override
	public void loadContent (java.lang.String contentId)
	{
		n_loadContent (contentId);
	}

	private native void n_loadContent (java.lang.String contentId);

	@Override
	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();

	/**
	 * The entered PIN is forwarded without any Java-side validation. A successful unlock is
	 * reported through the parental block unlocked stream, not through a return value.
	 */
	@Override
	public void unlockParentalBlock (java.lang.String pin)
	{
		n_unlockParentalBlock (pin);
	}

	private native void n_unlockParentalBlock (java.lang.String pin);

	/**
	 * Pause, resume and exit are one-way notifications. The host view is expected to call them as
	 * its own lifecycle changes.
	 */
	@Override
	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();

	@Override
	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();

	@Override
	public void onPlayerExit ()
	{
		n_onPlayerExit ();
	}

	private native void n_onPlayerExit ();

	/**
	 * Overrides the androidx ViewModel clearing hook and widens it to public. The framework calls
	 * it when the owning store is cleared, and cleanup is then left to the managed handler.
	 */
	@Override
	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();

	/**
	 * Holds strong Java references that the managed side asks to keep alive. Entries stay
	 * reachable for as long as this object does, until they are cleared.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so a peer that never receives a reference allocates nothing.
		// Duplicates are kept, since the list does no uniqueness check.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it for reuse. The null check covers a peer that never had a
		// reference added.
		if (refList != null)
			refList.clear ();
	}
}
