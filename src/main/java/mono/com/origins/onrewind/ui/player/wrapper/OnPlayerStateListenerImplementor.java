/*
 * Relays player-state changes to a managed peer: onNewState hands the state straight to a native
 * method that is bound to a managed handler when the class loads. The constructor activates the
 * managed type only for this exact class. The two monodroid methods pin Java objects for that peer
 * and then release them.
 */
package mono.com.origins.onrewind.ui.player.wrapper;

public class OnPlayerStateListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.wrapper.OnPlayerStateListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the managed runtime
	static {
		// This table has a single entry. The signature (L...PlayerState;)V declares one object
		// argument and a void result, and the entry ends in a newline like every other entry.
		__md_methods = 
			"n_onNewState:(Lcom/dornemex/onrewind/domain/models/player/PlayerState;)V:GetOnNewState_Lcom_dornemex_onrewind_domain_models_player_PlayerState_Handler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnPlayerStateListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnPlayerStateListenerImplementor, Player.Brinetix.Core.Bindings", OnPlayerStateListenerImplementor.class, __md_methods);
	}


	public OnPlayerStateListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == OnPlayerStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnPlayerStateListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onNewState (com.dornemex.onrewind.domain.models.player.PlayerState state)
	{
		n_onNewState (state);
	}

	private native void n_onNewState (com.dornemex.onrewind.domain.models.player.PlayerState state);

	/**
	 * Created lazily by monodroidAddReference, so clearing has to check for null when nothing was
	 * ever added.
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
