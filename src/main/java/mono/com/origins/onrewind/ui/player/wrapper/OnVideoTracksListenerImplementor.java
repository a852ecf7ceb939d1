/*
 * Bridges video-track callbacks to a managed peer. The list of available tracks and the selected
 * track each go unchanged to a native method, which is bound in the static table to a handler on
 * the managed invoker type. The reference list keeps Java objects alive for that peer until it is
 * cleared.
 */
package mono.com.origins.onrewind.ui.player.wrapper;

public class OnVideoTracksListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.wrapper.OnVideoTracksListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the managed runtime
	static {
		__md_methods = 
			"n_onVideoTrackSelected:(Lcom/dornemex/onrewind/domain/models/player/VideoTrack;)V:GetOnVideoTrackSelected_Lcom_dornemex_onrewind_domain_models_player_VideoTrack_Handler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnVideoTracksListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onVideoTracksAvailable:(Ljava/util/List;)V:GetOnVideoTracksAvailable_Ljava_util_List_Handler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnVideoTracksListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnVideoTracksListenerImplementor, Player.Brinetix.Core.Bindings", OnVideoTracksListenerImplementor.class, __md_methods);
	}


	public OnVideoTracksListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == OnVideoTracksListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnVideoTracksListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onVideoTrackSelected (com.dornemex.onrewind.domain.models.player.VideoTrack track)
	{
		n_onVideoTrackSelected (track);
	}

	private native void n_onVideoTrackSelected (com.dornemex.onrewind.domain.models.player.VideoTrack track);


	/**
	 * The caller's raw List reference is passed straight through with no element or type check on
	 * the Java side.
	 */
	public void onVideoTracksAvailable (java.util.List tracks)
	{
		n_onVideoTracksAvailable (tracks);
	}

	private native void n_onVideoTracksAvailable (java.util.List tracks);

	/**
	 * Allocated by the first add. Clearing empties the list but never resets it to null, so later
	 * additions reuse the same list.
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
