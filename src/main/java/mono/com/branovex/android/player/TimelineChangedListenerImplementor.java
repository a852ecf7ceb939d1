/*
 * Passes a change in the player's Timeline model from Java to a managed listener through a single
 * native method registered when the class loads. The constructor links a direct instance to its
 * managed peer.
 */
package mono.com.branovex.android.player;

public class TimelineChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.TimelineChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// This Timeline is com.branovex.android.player.models.Timeline, not the exoplayer Timeline
		// used by TimelineListener. The full path in the signature keeps the two apart.
		__md_methods = 
			"n_onTimelineChanged:(Lcom/branovex/android/player/models/Timeline;)V:GetOnTimelineChanged_Lcom_branovex_android_player_models_Timeline_Handler:Com.Branovex.Android.Player.ITimelineChangedListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ITimelineChangedListenerImplementor, BranoVex.Bindings", TimelineChangedListenerImplementor.class, __md_methods);
	}


	public TimelineChangedListenerImplementor ()
	{
		super ();
		// Activation is skipped when getClass() is a subclass, so a peer is created here only for
		// a plain instance of this class.
		if (getClass () == TimelineChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ITimelineChangedListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onTimelineChanged (com.branovex.android.player.models.Timeline p0)
	{
		n_onTimelineChanged (p0);
	}

	private native void n_onTimelineChanged (com.branovex.android.player.models.Timeline p0);

	private java.util.ArrayList refList;
	/**
	 * obj stays reachable for as long as this wrapper does, or until the clear below runs.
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
