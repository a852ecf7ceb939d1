/*
 * Gives Java a player bridge whose behaviour runs in managed code. The class extends Object,
 * implements both PlayerBridge and NativePlayerBridge, and forwards each interface method's
 * arguments to a private native method. Playback commands such as play, pause, seek, stop, going
 * live and volume changes sit beside reporting calls for DRM and player errors, full-screen state,
 * position and stream state. The static block binds the natives to the managed type at class
 * initialization, and the constructor activates that type only for exact instances.
 */
package ralralio;


public class PlayerBridgeImpl
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerBridge,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.NativePlayerBridge
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the view-model tables, each entry has a fourth field naming the managed interface
		// invoker that declares the handler. The first eight entries use the PlayerBridge invoker
		// and the last five use the NativePlayerBridge one.
		__md_methods = 
			"n_goLive:()V:GetGoLiveHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_pause:(Z)V:GetPause_ZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_play:()V:GetPlayHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_resume:()V:GetResumeHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_seekToPosition:(I)V:GetSeekToPosition_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_stop:()V:GetStopHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_volumeDown:()V:GetVolumeDownHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_volumeUp:()V:GetVolumeUpHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_logDrmError:(I)V:GetLogDrmError_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.INativePlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_logNativePlayerError:(ILjava/lang/String;Ljava/lang/String;)V:GetLogNativePlayerError_ILjava_lang_String_Ljava_lang_String_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.INativePlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_setIsFullScreen:(Z)V:GetSetIsFullScreen_ZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.INativePlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_setPosition:(I)V:GetSetPosition_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.INativePlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_setStreamState:(Lmobi/zennotix/brinetix/pxtvui/ui/features/player/StreamState;)V:GetSetStreamState_Lmobi_zennotix_brinetix_pxtvui_ui_features_player_StreamState_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.INativePlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Player.PlayerBridgeImpl, PxTV.Droid", PlayerBridgeImpl.class, __md_methods);
	}


	public PlayerBridgeImpl ()
	{
		super ();
		if (getClass () == PlayerBridgeImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Player.PlayerBridgeImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void goLive ()
	{
		n_goLive ();
	}

	private native void n_goLive ();


	public void pause (boolean p0)
	{
		// The flag is a primitive boolean, Z in the descriptor, so it cannot be null.
		n_pause (p0);
	}

	private native void n_pause (boolean p0);


	public void play ()
	{
		n_play ();
	}

	private native void n_play ();


	public void resume ()
	{
		n_resume ();
	}

	private native void n_resume ();


	public void seekToPosition (int p0)
	{
		// The int is forwarded without a range check, so negative or very large positions reach
		// the managed side as given.
		n_seekToPosition (p0);
	}

	private native void n_seekToPosition (int p0);


	public void stop ()
	{
		n_stop ();
	}

	private native void n_stop ();


	public void volumeDown ()
	{
		n_volumeDown ();
	}

	private native void n_volumeDown ();


	public void volumeUp ()
	{
		n_volumeUp ();
	}

	private native void n_volumeUp ();


	public void logDrmError (int p0)
	{
		n_logDrmError (p0);
	}

	private native void n_logDrmError (int p0);


	public void logNativePlayerError (int p0, java.lang.String p1, java.lang.String p2)
	{
		// Arguments keep the order the (ILjava/lang/String;Ljava/lang/String;) descriptor sets:
		// the int first, then the two strings, either of which may be null.
		n_logNativePlayerError (p0, p1, p2);
	}

	private native void n_logNativePlayerError (int p0, java.lang.String p1, java.lang.String p2);


	public void setIsFullScreen (boolean p0)
	{
		n_setIsFullScreen (p0);
	}

	private native void n_setIsFullScreen (boolean p0);


	public void setPosition (int p0)
	{
		n_setPosition (p0);
	}

	private native void n_setPosition (int p0);


	public void setStreamState (mobi.zennotix.brinetix.pxtvui.ui.features.player.StreamState p0)
	{
		// StreamState is forwarded as is, including null.
		n_setStreamState (p0);
	}

	private native void n_setStreamState (mobi.zennotix.brinetix.pxtvui.ui.features.player.StreamState p0);

	private java.util.ArrayList refList;
	/**
	 * Same lazy list as in the view models: strong references build up, one per call, until they
	 * are cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
