/*
 * Forwards playlist item load and unload events, each carrying a PlayerConfig, from Java to a
 * managed listener through two registered native methods. The static block binds them when the
 * class loads, and the constructor creates the managed peer for a plain instance.
 */
package mono.com.branovex.android.player;

public class SingleControllerPlaylist_ItemLoadListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.SingleControllerPlaylist.ItemLoadListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onItemLoad:(Lcom/branovex/android/player/PlayerConfig;)V:GetOnItemLoad_Lcom_branovex_android_player_PlayerConfig_Handler:Com.Branovex.Android.Player.SingleControllerPlaylist/IItemLoadListenerInvoker, BranoVex.Bindings\n" +
			"n_onItemUnload:(Lcom/branovex/android/player/PlayerConfig;)V:GetOnItemUnload_Lcom_branovex_android_player_PlayerConfig_Handler:Com.Branovex.Android.Player.SingleControllerPlaylist/IItemLoadListenerInvoker, BranoVex.Bindings\n" +
			"";
		// Must follow the assignment above, since the table is read here; both run once when the
		// class is initialised, before any instance can receive a callback.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.SingleControllerPlaylist+IItemLoadListenerImplementor, BranoVex.Bindings", SingleControllerPlaylist_ItemLoadListenerImplementor.class, __md_methods);
	}


	public SingleControllerPlaylist_ItemLoadListenerImplementor ()
	{
		super ();
		if (getClass () == SingleControllerPlaylist_ItemLoadListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.SingleControllerPlaylist+IItemLoadListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onItemLoad (com.branovex.android.player.PlayerConfig p0)
	{
		n_onItemLoad (p0);
	}

	private native void n_onItemLoad (com.branovex.android.player.PlayerConfig p0);


	public void onItemUnload (com.branovex.android.player.PlayerConfig p0)
	{
		n_onItemUnload (p0);
	}

	private native void n_onItemUnload (com.branovex.android.player.PlayerConfig p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the held references but keeps the list itself; calling it before any add does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
