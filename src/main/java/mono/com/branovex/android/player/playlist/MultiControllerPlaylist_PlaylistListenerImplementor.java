/*
 * Lets managed code act as a playlist listener, receiving controller lifecycle events, errors,
 * item changes and end-of-playlist notices from the Java player. The static block registers the
 * seven native methods with the runtime before any instance exists. The constructor activates the
 * matching managed type when the instance is exactly this class. Every listener method forwards
 * its arguments to a native stub, so each callback's behaviour comes from the managed handler.
 * onControllerLoad is the one callback whose result flows back to the Java caller.
 */
package mono.com.branovex.android.player.playlist;

import com.branovex.android.player.playlist.MultiControllerPlaylist;

public class MultiControllerPlaylist_PlaylistListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		MultiControllerPlaylist.PlaylistListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are seven entries, one for each listener method in this class. The invoker type
		// name uses a slash between the outer and nested type, while the registration below uses a
		// plus sign. Each part of an entry must match what the runtime expects, or that method
		// cannot be bound.
		__md_methods = 
			"n_onControllerCreate:(Lcom/branovex/android/player/PlayerController;)V:GetOnControllerCreate_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onControllerDestroy:(Lcom/branovex/android/player/PlayerController;)V:GetOnControllerDestroy_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onControllerError:(Lcom/branovex/android/player/PlayerController;Lcom/branovex/android/player/exceptions/BranovexPlayerException;Lcom/branovex/android/player/PlayerConfig;)V:GetOnControllerError_Lcom_branovex_android_player_PlayerController_Lcom_branovex_android_player_exceptions_BranovexPlayerException_Lcom_branovex_android_player_PlayerConfig_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onControllerLoad:(Lcom/branovex/android/player/PlayerConfig;Lcom/branovex/android/player/PlayerController;)Lcom/branovex/android/player/PlayerConfig;:GetOnControllerLoad_Lcom_branovex_android_player_PlayerConfig_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onControllerRelease:(Lcom/branovex/android/player/PlayerController;)V:GetOnControllerRelease_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onItemChange:(Lcom/branovex/android/player/PlayerConfig;Lcom/branovex/android/player/PlayerController;Lcom/branovex/android/player/PlayerController;)V:GetOnItemChange_Lcom_branovex_android_player_PlayerConfig_Lcom_branovex_android_player_PlayerController_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"n_onPlaylistEndReached:(Z)V:GetOnPlaylistEndReached_ZHandler:Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist/IPlaylistListenerInvoker, BranoVex.Bindings\n" +
			"";
		// Registers the class under the managed nested-type name with the method table above. This
		// happens once, during class initialization.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist+IPlaylistListenerImplementor, BranoVex.Bindings", MultiControllerPlaylist_PlaylistListenerImplementor.class, __md_methods);
	}
	
	public MultiControllerPlaylist_PlaylistListenerImplementor ()
	{
		super ();
		// Only a direct instance starts activation, which avoids creating a second managed peer
		// when a subclass constructor runs this code through super().
		if (getClass () == MultiControllerPlaylist_PlaylistListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.Playlist.MultiControllerPlaylist+IPlaylistListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onControllerCreate (com.branovex.android.player.PlayerController p0)
	{
		n_onControllerCreate (p0);
	}
	
	private native void n_onControllerCreate (com.branovex.android.player.PlayerController p0);
	
	public void onControllerDestroy (com.branovex.android.player.PlayerController p0)
	{
		n_onControllerDestroy (p0);
	}
	
	private native void n_onControllerDestroy (com.branovex.android.player.PlayerController p0);
	
	/**
	 * The controller, the exception and the config are passed together in one call, so the managed
	 * handler sees all three with no ordering between separate calls.
	 */
	public void onControllerError (com.branovex.android.player.PlayerController p0, com.branovex.android.player.exceptions.BranovexPlayerException p1, com.branovex.android.player.PlayerConfig p2)
	{
		n_onControllerError (p0, p1, p2);
	}
	
	private native void n_onControllerError (com.branovex.android.player.PlayerController p0, com.branovex.android.player.exceptions.BranovexPlayerException p1, com.branovex.android.player.PlayerConfig p2);
	
	/**
	 * Returns whatever the managed handler returns, including null, with no substitution. For
	 * example, if the handler returns a new PlayerConfig, the Java caller receives that object
	 * rather than p0.
	 */
	public com.branovex.android.player.PlayerConfig onControllerLoad (com.branovex.android.player.PlayerConfig p0, com.branovex.android.player.PlayerController p1)
	{
		return n_onControllerLoad (p0, p1);
	}
	
	private native com.branovex.android.player.PlayerConfig n_onControllerLoad (com.branovex.android.player.PlayerConfig p0, com.branovex.android.player.PlayerController p1);
	
	public void onControllerRelease (com.branovex.android.player.PlayerController p0)
	{
		n_onControllerRelease (p0);
	}
	
	private native void n_onControllerRelease (com.branovex.android.player.PlayerController p0);
	
	/**
	 * Passes the config and both controllers in the order given. This method does not define which
	 * controller is which; that order is set by the caller.
	 */
	public void onItemChange (com.branovex.android.player.PlayerConfig p0, com.branovex.android.player.PlayerController p1, com.branovex.android.player.PlayerController p2)
	{
		n_onItemChange (p0, p1, p2);
	}
	
	private native void n_onItemChange (com.branovex.android.player.PlayerConfig p0, com.branovex.android.player.PlayerController p1, com.branovex.android.player.PlayerController p2);
	
	/**
	 * The boolean reaches the managed handler unchanged.
	 */
	public void onPlaylistEndReached (boolean p0)
	{
		n_onPlaylistEndReached (p0);
	}
	
	private native void n_onPlaylistEndReached (boolean p0);
	
	private java.util.ArrayList refList;
	/**
	 * The list is allocated on the first add and then grows with each call, duplicates included.
	 * Everything in it stays reachable from this object until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the list but keeps it allocated. A later add reuses the same list.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
