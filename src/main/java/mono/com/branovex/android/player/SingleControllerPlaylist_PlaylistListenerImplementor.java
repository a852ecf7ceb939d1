/*
 * Relays two playlist events, an item change with its PlayerConfig and the end of the playlist,
 * from Java callbacks to managed handlers via native methods bound at class load. Otherwise it
 * shares the peer activation and reference-holding code of the other listener wrappers.
 */
package mono.com.branovex.android.player;

public class SingleControllerPlaylist_PlaylistListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.SingleControllerPlaylist.PlaylistListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// In the second entry, ()V marks a callback with no arguments and no result, so
		// onPlaylistEnded passes nothing across.
		__md_methods = 
			"n_onItemChange:(Lcom/branovex/android/player/PlayerConfig;)V:GetOnItemChange_Lcom_branovex_android_player_PlayerConfig_Handler:Com.Branovex.Android.Player.SingleControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onPlaylistEnded:()V:GetOnPlaylistEndedHandler:Com.Branovex.Android.Player.SingleControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.SingleControllerPlaylist+IPlaylistListenerImplementor, BranoVex.Bindings", SingleControllerPlaylist_PlaylistListenerImplementor.class, __md_methods);
	}


	public SingleControllerPlaylist_PlaylistListenerImplementor ()
	{
		super ();
		if (getClass () == SingleControllerPlaylist_PlaylistListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.SingleControllerPlaylist+IPlaylistListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onItemChange (com.branovex.android.player.PlayerConfig p0)
	{
		n_onItemChange (p0);
	}

	private native void n_onItemChange (com.branovex.android.player.PlayerConfig p0);


	public void onPlaylistEnded ()
	{
		// No value comes back from the native side; the managed handler runs before this method
		// returns.
		n_onPlaylistEnded ();
	}

	private native void n_onPlaylistEnded ();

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
