/*
 * Lets Java code drive playback through a player-control interface whose behaviour lives in
 * managed code under the Mono runtime. The static block registers the class with its native method
 * list, and the constructor ties each instance to a managed peer. Each interface method forwards
 * its arguments to the matching private native n_ method, so the Java side keeps no state besides
 * the reference list.
 */
package telvetro;

public class CastPlayerBridge
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast.PlayerBridge
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry names a native method, its JNI signature, a handler getter
		// and the managed invoker type; for example (I)V on seekToPosition means one int in and
		// nothing back.
		__md_methods = 
			"n_goLive:()V:GetGoLiveHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_pause:(Z)V:GetPause_ZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_play:()V:GetPlayHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_resume:()V:GetResumeHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_seekToPosition:(I)V:GetSeekToPosition_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_stop:()V:GetStopHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_volumeDown:()V:GetVolumeDownHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"n_volumeUp:()V:GetVolumeUpHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Legacy.Cast.IPlayerBridgeInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Player.Cast.CastPlayerBridge, PxTV.Droid", CastPlayerBridge.class, __md_methods);
	}

	public CastPlayerBridge ()
	{
		super ();
		// Runs only when the instance is exactly this class, leaving any subclass to activate its
		// own managed type.
		if (getClass () == CastPlayerBridge.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.Player.Cast.CastPlayerBridge, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public void goLive ()
	{
		n_goLive ();
	}

	private native void n_goLive ();


	public void pause (boolean p0)
	{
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

	/**
	 * Filled lazily by monodroidAddReference to keep objects reachable from this peer; clearing
	 * empties the list but keeps it for reuse.
	 */
	private java.util.ArrayList refList;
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
