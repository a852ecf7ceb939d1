/*
 * Forwards player-view lifecycle callbacks from Java to a managed .NET implementation. Each
 * interface method passes its arguments unchanged to a private native method, and class
 * initialisation registers those natives with the Mono runtime against managed handlers. The
 * constructor links each new object to its managed peer, and the reference list keeps Java objects
 * reachable for that peer.
 */
package mono.com.branovex.android.player;

public class PlayerViewLifecycleDelegate_LifecycleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.PlayerViewLifecycleDelegate.LifecycleListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table holds one newline-terminated entry per native, giving its name, JNI signature,
		// handler getter and invoker type; for example, (Z)V means one boolean in and nothing out,
		// which is what onPostRelease takes.
		__md_methods = 
			"n_onPostDestroy:()V:GetOnPostDestroyHandler:Com.Branovex.Android.Player.PlayerViewLifecycleDelegate/ILifecycleListenerInvoker, BranoVex.Bindings\n" +
			"n_onPostRelease:(Z)V:GetOnPostRelease_ZHandler:Com.Branovex.Android.Player.PlayerViewLifecycleDelegate/ILifecycleListenerInvoker, BranoVex.Bindings\n" +
			"n_onPostResume:(Lcom/branovex/android/player/PlayerController;)V:GetOnPostResume_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.PlayerViewLifecycleDelegate/ILifecycleListenerInvoker, BranoVex.Bindings\n" +
			"n_onPostStart:()V:GetOnPostStartHandler:Com.Branovex.Android.Player.PlayerViewLifecycleDelegate/ILifecycleListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.PlayerViewLifecycleDelegate+ILifecycleListenerImplementor, BranoVex.Bindings", PlayerViewLifecycleDelegate_LifecycleListenerImplementor.class, __md_methods);
	}


	public PlayerViewLifecycleDelegate_LifecycleListenerImplementor ()
	{
		super ();
		// Activation happens only for this exact class; an instance of a subclass skips it here.
		if (getClass () == PlayerViewLifecycleDelegate_LifecycleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.PlayerViewLifecycleDelegate+ILifecycleListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onPostDestroy ()
	{
		n_onPostDestroy ();
	}

	private native void n_onPostDestroy ();


	public void onPostRelease (boolean p0)
	{
		n_onPostRelease (p0);
	}

	private native void n_onPostRelease (boolean p0);


	public void onPostResume (com.branovex.android.player.PlayerController p0)
	{
		n_onPostResume (p0);
	}

	private native void n_onPostResume (com.branovex.android.player.PlayerController p0);


	public void onPostStart ()
	{
		n_onPostStart ();
	}

	private native void n_onPostStart ();

	private java.util.ArrayList refList;
	/**
	 * Keeps obj strongly reachable from Java; the list is created on first use and accepts
	 * duplicates.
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
