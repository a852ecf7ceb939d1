/*
 * Relays catch-up playback notifications (start, seek and end) from Java to a managed .NET peer,
 * and each public method makes one matching native call. Loading the class registers the native
 * table, and construction activates the peer, so both must happen before any callback arrives.
 */
package mono.com.branovex.android.player;

public class CatchupListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.CatchupListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// onCatchupStarted takes a float, written F in its signature. onCatchupSeek takes the
		// nested CatchupConfiguration.Type, which JNI writes as CatchupConfiguration$Type.
		__md_methods = 
			"n_onCatchupEnded:()V:GetOnCatchupEndedHandler:Com.Branovex.Android.Player.ICatchupListenerInvoker, BranoVex.Bindings\n" +
			"n_onCatchupSeek:(Lcom/branovex/android/player/CatchupConfiguration$Type;)V:GetOnCatchupSeek_Lcom_branovex_android_player_CatchupConfiguration_Type_Handler:Com.Branovex.Android.Player.ICatchupListenerInvoker, BranoVex.Bindings\n" +
			"n_onCatchupStarted:(F)V:GetOnCatchupStarted_FHandler:Com.Branovex.Android.Player.ICatchupListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ICatchupListenerImplementor, BranoVex.Bindings", CatchupListenerImplementor.class, __md_methods);
	}

	public CatchupListenerImplementor ()
	{
		super ();
		if (getClass () == CatchupListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ICatchupListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onCatchupEnded ()
	{
		n_onCatchupEnded ();
	}

	private native void n_onCatchupEnded ();


	public void onCatchupSeek (com.branovex.android.player.CatchupConfiguration.Type p0)
	{
		n_onCatchupSeek (p0);
	}

	private native void n_onCatchupSeek (com.branovex.android.player.CatchupConfiguration.Type p0);


	/**
	 * The float is forwarded as is, with no range check here.
	 */
	public void onCatchupStarted (float p0)
	{
		n_onCatchupStarted (p0);
	}

	private native void n_onCatchupStarted (float p0);

	/**
	 * The list is only created by the first monodroidAddReference call, so clearing before any add
	 * does nothing.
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
