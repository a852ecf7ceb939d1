/*
 * Bridges a Java player-event listener interface to a managed .NET type under Mono for Android.
 * Class loading registers the native method table with the runtime, the constructor activates the
 * managed peer, and each listener callback passes its arguments unchanged to a private native
 * method that the registration binds to a managed handler. The reference-list methods hold Java
 * objects strongly from this wrapper, so they stay reachable as long as it does.
 */
package ralralio;

public class UIPlayerWrapper
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-separated entry holds colon-separated fields: the native method name, its
		// JNI signature, the name of the managed getter that supplies the handler, and the managed
		// invoker type with its assembly. The trailing empty string only ends the concatenation.
		// Adding a listener method needs both a native declaration below and a matching entry here
		// so the runtime can bind it.
		__md_methods = 
			"n_appHasPaused:()V:GetAppHasPausedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_appHasResumed:()V:GetAppHasResumedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_appIsDestroyed:()V:GetAppIsDestroyedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onGeoLocationPermissionResultSuccess:()V:GetOnGeoLocationPermissionResultSuccessHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPlayerError:(Lmobi/zennotix/brinetix/pxtvui/enums/PlayerError;)V:GetOnPlayerError_Lmobi_zennotix_brinetix_pxtvui_enums_PlayerError_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPlayerEvent:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/PlayerEvent;)V:GetOnPlayerEvent_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_PlayerEvent_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPlayerID3MarkerEvent:(Ljava/lang/String;)V:GetOnPlayerID3MarkerEvent_Ljava_lang_String_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onTime:(I)V:GetOnTime_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedDisabledFastForwardButton:()V:GetUserPressedDisabledFastForwardButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedDisabledPauseButton:()V:GetUserPressedDisabledPauseButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedDisabledPlayButton:()V:GetUserPressedDisabledPlayButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedDisabledRewindButton:()V:GetUserPressedDisabledRewindButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedGoToLive:()V:GetUserPressedGoToLiveHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedMute:()V:GetUserPressedMuteHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedPause:()V:GetUserPressedPauseHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedPlay:()V:GetUserPressedPlayHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedStop:()V:GetUserPressedStopHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedTryAgain:()V:GetUserPressedTryAgainHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userPressedUnmute:()V:GetUserPressedUnmuteHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"n_userScrubbedTo:(I)V:GetUserScrubbedTo_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// Runs once when the class initializes, before any instance exists, so the native methods
		// listed above are bound before the first callback. The first argument names the managed
		// type and assembly that implement them.
		mono.android.Runtime.register ("PxTV.Droid.Player.UIPlayerWrapper, PxTV.Droid", UIPlayerWrapper.class, __md_methods);
	}


	/**
	 * A no-argument constructor that lets Java code create the object and then have the managed
	 * side attach to it.
	 */
	public UIPlayerWrapper ()
	{
		super ();
		// The exact-class check skips activation while a subclass is being constructed, so only
		// direct instances of this class activate this particular managed type. The empty array
		// means the constructor passes no arguments.
		if (getClass () == UIPlayerWrapper.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Player.UIPlayerWrapper, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Like each listener method below, it does no work in Java and only calls its native
	 * counterpart, so any behaviour lives in the managed handler.
	 */
	public void appHasPaused ()
	{
		n_appHasPaused ();
	}

	/**
	 * Has no Java body; the handler bound by the static registration supplies the implementation.
	 */
	private native void n_appHasPaused ();


	public void appHasResumed ()
	{
		n_appHasResumed ();
	}

	private native void n_appHasResumed ();


	public void appIsDestroyed ()
	{
		n_appIsDestroyed ();
	}

	private native void n_appIsDestroyed ();


	public void onGeoLocationPermissionResultSuccess ()
	{
		n_onGeoLocationPermissionResultSuccess ();
	}

	private native void n_onGeoLocationPermissionResultSuccess ();


	/**
	 * The error value is handed across as is, with no null check on the Java side, so a null
	 * reaches the managed handler unchanged.
	 */
	public void onPlayerError (mobi.zennotix.brinetix.pxtvui.enums.PlayerError error)
	{
		n_onPlayerError (error);
	}

	private native void n_onPlayerError (mobi.zennotix.brinetix.pxtvui.enums.PlayerError error);


	public void onPlayerEvent (mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent event)
	{
		n_onPlayerEvent (event);
	}

	private native void n_onPlayerEvent (mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent event);


	/**
	 * The marker string goes across unchanged, with the same null behaviour as the error callback.
	 */
	public void onPlayerID3MarkerEvent (java.lang.String marker)
	{
		n_onPlayerID3MarkerEvent (marker);
	}

	private native void n_onPlayerID3MarkerEvent (java.lang.String marker);


	/**
	 * The int is passed straight through without range checks or unit conversion, so the managed
	 * handler sees exactly what the caller supplied.
	 */
	public void onTime (int time)
	{
		n_onTime (time);
	}

	private native void n_onTime (int time);


	public void userPressedDisabledFastForwardButton ()
	{
		n_userPressedDisabledFastForwardButton ();
	}

	private native void n_userPressedDisabledFastForwardButton ();


	public void userPressedDisabledPauseButton ()
	{
		n_userPressedDisabledPauseButton ();
	}

	private native void n_userPressedDisabledPauseButton ();


	public void userPressedDisabledPlayButton ()
	{
		n_userPressedDisabledPlayButton ();
	}

	private native void n_userPressedDisabledPlayButton ();


	public void userPressedDisabledRewindButton ()
	{
		n_userPressedDisabledRewindButton ();
	}

	private native void n_userPressedDisabledRewindButton ();


	public void userPressedGoToLive ()
	{
		n_userPressedGoToLive ();
	}

	private native void n_userPressedGoToLive ();


	public void userPressedMute ()
	{
		n_userPressedMute ();
	}

	private native void n_userPressedMute ();


	public void userPressedPause ()
	{
		n_userPressedPause ();
	}

	private native void n_userPressedPause ();


	public void userPressedPlay ()
	{
		n_userPressedPlay ();
	}

	private native void n_userPressedPlay ();


	public void userPressedStop ()
	{
		n_userPressedStop ();
	}

	private native void n_userPressedStop ();


	public void userPressedTryAgain ()
	{
		n_userPressedTryAgain ();
	}

	private native void n_userPressedTryAgain ();


	public void userPressedUnmute ()
	{
		n_userPressedUnmute ();
	}

	private native void n_userPressedUnmute ();


	/**
	 * As with onTime, the position is forwarded unmodified, and negative or out-of-range values
	 * are not rejected here.
	 */
	public void userScrubbedTo (int position)
	{
		n_userScrubbedTo (position);
	}

	private native void n_userScrubbedTo (int position);

	/**
	 * Created lazily on first use and null until then. It holds strong references that keep
	 * objects reachable as long as this wrapper is.
	 */
	private java.util.ArrayList refList;
	/**
	 * Adds the object to refList, creating the list first if needed. Duplicates are kept as
	 * separate entries, and the list is not synchronized.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops every held reference so those objects can be collected. If nothing was ever added, the
	 * list is still null and nothing happens; otherwise the emptied list is kept for reuse.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
