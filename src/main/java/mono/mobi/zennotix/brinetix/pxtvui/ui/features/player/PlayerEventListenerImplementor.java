/*
 * Relays media player events from the Java PlayerEventListener interface to managed .NET code
 * through the Mono.Android runtime. The static block registers twenty native methods against a
 * managed implementor type. The constructor activates the matching managed peer, but only for
 * instances of exactly this class. Every callback is a one-line forwarder to its private native
 * twin. This covers app lifecycle notices, player errors, events, ID3 markers and time updates,
 * through to user presses on playback buttons, mute and scrubbing. Java callers therefore see the
 * plain interface while all handling lives on the managed side, and refList keeps Java objects
 * alive on that side's behalf.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player;

public class PlayerEventListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native name, its JNI signature, the handler getter, and the invoker
		// type with its assembly. For example, "n_onTime:(I)V" declares one int argument and a
		// void return, matching the onTime forwarder below. Adding a callback means adding an
		// entry here as well as a forwarder and a native declaration.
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
		// Runs once at class initialisation, binding this Java class to the named managed
		// implementor with the method table above.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerImplementor, PxTV.UI.Bindings", PlayerEventListenerImplementor.class, __md_methods);
	}

	public PlayerEventListenerImplementor ()
	{
		super ();
		// Subclasses skip this activation, so only an exact PlayerEventListenerImplementor
		// instance gets bound to this managed type here.
		if (getClass () == PlayerEventListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerEventListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void appHasPaused ()
	{
		n_appHasPaused ();
	}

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
	 * The PlayerError value, null included, goes to the managed handler unchanged.
	 */
	public void onPlayerError (mobi.zennotix.brinetix.pxtvui.enums.PlayerError p0)
	{
		n_onPlayerError (p0);
	}

	private native void n_onPlayerError (mobi.zennotix.brinetix.pxtvui.enums.PlayerError p0);


	/**
	 * The PlayerEvent object is forwarded as the same reference, not copied.
	 */
	public void onPlayerEvent (mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent p0)
	{
		n_onPlayerEvent (p0);
	}

	private native void n_onPlayerEvent (mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent p0);


	/**
	 * The marker string is passed through as received; there is no parsing or empty check here.
	 */
	public void onPlayerID3MarkerEvent (java.lang.String p0)
	{
		n_onPlayerID3MarkerEvent (p0);
	}

	private native void n_onPlayerID3MarkerEvent (java.lang.String p0);


	/**
	 * The int is forwarded unconverted and unclamped, so its unit and range are whatever the
	 * caller and the managed handler use.
	 */
	public void onTime (int p0)
	{
		n_onTime (p0);
	}

	private native void n_onTime (int p0);


	/**
	 * Each of the four Disabled callbacks has its own registry entry and handler getter, separate
	 * from userPressedPlay and userPressedPause, so the managed side receives them as distinct
	 * calls.
	 */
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
	 * Like onTime, the int goes across unchanged with no bounds check.
	 */
	public void userScrubbedTo (int p0)
	{
		n_userScrubbedTo (p0);
	}

	private native void n_userScrubbedTo (int p0);

	private java.util.ArrayList refList;
	/**
	 * The list is allocated lazily on the first call and appended to without deduplication, so
	 * adding the same object twice holds it twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated for later adds. If nothing was ever added,
	 * the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
