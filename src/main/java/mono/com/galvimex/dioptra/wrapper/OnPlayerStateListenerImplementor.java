/*
 * Implements the player state listener as a Java peer: each new state is passed to a private
 * native method that the Mono runtime binds using the table registered in the static block. The
 * constructor activates the managed counterpart. A reference list holds objects for as long as
 * this instance lives or until it is cleared.
 */
package mono.com.galvimex.dioptra.wrapper;

public class OnPlayerStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.galvimex.dioptra.wrapper.OnPlayerStateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onNewState:(Lcom/galvimex/dioptra/core/PlayerState;)V:GetOnNewState_Lcom_galvimex_dioptra_core_PlayerState_Handler:Com.Galvimex.Dioptra.Wrapper.IOnPlayerStateListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Dioptra.Wrapper.IOnPlayerStateListenerImplementor, galvimex.dioptra_support.player_wrapper", OnPlayerStateListenerImplementor.class, __md_methods);
	}


	public OnPlayerStateListenerImplementor ()
	{
		super ();
		if (OnPlayerStateListenerImplementor.class == OnPlayerStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Dioptra.Wrapper.IOnPlayerStateListenerImplementor, galvimex.dioptra_support.player_wrapper", "", this, new java.lang.Object[] {  });
	}


	public void onNewState (com.galvimex.dioptra.core.PlayerState p0)
	{
		n_onNewState (p0);
	}

	private native void n_onNewState (com.galvimex.dioptra.core.PlayerState p0);

	private java.util.ArrayList refList;
	/**
	 * Added objects stay strongly reachable through this instance; the list is created lazily on
	 * first use.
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
