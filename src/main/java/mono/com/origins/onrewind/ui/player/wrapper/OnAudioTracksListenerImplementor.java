/*
 * Forwards audio-track callbacks from Java to a managed peer object. Each interface method passes
 * its argument unchanged to a native method, and the static block binds that method to the managed
 * handler named in its table entry. The reference list keeps Java objects alive for that peer
 * until it asks to clear them.
 */
package mono.com.origins.onrewind.ui.player.wrapper;

public class OnAudioTracksListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.wrapper.OnAudioTracksListener
{
	public static final String __md_methods;
	// Registers the native method bindings with the managed runtime
	static {
		// Each line in the table is one binding, with colon-separated fields: native name, JNI
		// signature, handler getter, and the invoker type with its assembly.
		__md_methods = 
			"n_onAudioTrackSelected:(Lcom/dornemex/onrewind/domain/models/player/AudioTrack;)V:GetOnAudioTrackSelected_Lcom_dornemex_onrewind_domain_models_player_AudioTrack_Handler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnAudioTracksListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onAudioTracksAvailable:(Ljava/util/List;)V:GetOnAudioTracksAvailable_Ljava_util_List_Handler:Com.Origins.Onrewind.UI.Player.Wrapper.IOnAudioTracksListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnAudioTracksListenerImplementor, Player.Brinetix.Core.Bindings", OnAudioTracksListenerImplementor.class, __md_methods);
	}


	/**
	 * Activation passes an empty constructor signature and no arguments, which selects the managed
	 * type's parameterless constructor.
	 */
	public OnAudioTracksListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == OnAudioTracksListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Wrapper.IOnAudioTracksListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onAudioTrackSelected (com.dornemex.onrewind.domain.models.player.AudioTrack track)
	{
		n_onAudioTrackSelected (track);
	}

	private native void n_onAudioTrackSelected (com.dornemex.onrewind.domain.models.player.AudioTrack track);


	public void onAudioTracksAvailable (java.util.List tracks)
	{
		n_onAudioTracksAvailable (tracks);
	}

	private native void n_onAudioTracksAvailable (java.util.List tracks);

	/**
	 * Holds strong references for the managed side. It is created on the first add and stays null
	 * until then.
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
