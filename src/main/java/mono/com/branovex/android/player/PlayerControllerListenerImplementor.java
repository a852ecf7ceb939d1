/*
 * Passes PlayerController lifecycle callbacks, destroy and release, from the
 * PlayerControllerListener interface to native methods backed by a managed implementation. Both
 * methods take the controller, return nothing and forward their argument as is. The native pair is
 * registered in the static initializer, and the constructor activates the managed peer when the
 * instance is of exactly this class.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class PlayerControllerListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.PlayerControllerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// onDestroy and onRelease share the descriptor
		// (Lcom/branovex/android/player/PlayerController;)V. Only the method name tells the two
		// entries apart, so renaming either method means editing its entry too.
		__md_methods = 
			"n_onDestroy:(Lcom/branovex/android/player/PlayerController;)V:GetOnDestroy_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.IPlayerControllerListenerInvoker, BranoVex.Bindings\n" +
			"n_onRelease:(Lcom/branovex/android/player/PlayerController;)V:GetOnRelease_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.IPlayerControllerListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IPlayerControllerListenerImplementor, BranoVex.Bindings", PlayerControllerListenerImplementor.class, __md_methods);
	}


	public PlayerControllerListenerImplementor ()
	{
		super ();
		// The empty constructor signature and empty argument array match this no-argument
		// constructor; a subclass instance skips activation here.
		if (getClass () == PlayerControllerListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IPlayerControllerListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onDestroy (com.branovex.android.player.PlayerController p0)
	{
		n_onDestroy (p0);
	}

	private native void n_onDestroy (com.branovex.android.player.PlayerController p0);


	public void onRelease (com.branovex.android.player.PlayerController p0)
	{
		n_onRelease (p0);
	}

	private native void n_onRelease (com.branovex.android.player.PlayerController p0);

	private ArrayList refList;
	/**
	 * References added here stay reachable from Java until monodroidClearReferences runs; calling
	 * clear before any add does nothing because refList is still null.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
