/*
 * Implements the audio tracks listener as a Java peer that forwards each callback, the selected
 * track or the list of available tracks, to a private native method bound through the Mono
 * runtime. The static block registers the class and its method table once, when the class is
 * initialized. The constructor activates the managed counterpart of each new instance. A reference
 * list keeps objects reachable from this instance until it is cleared.
 */
package mono.com.galvimex.dioptra.wrapper;

public class OnAudioTracksListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.galvimex.dioptra.wrapper.OnAudioTracksListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// This holds one newline-terminated entry per native method, giving its name, JVM
		// signature, handler and implementing type.
		__md_methods = 
			"n_onAudioTrackSelected:(Lcom/galvimex/dioptra/core/AudioTrack;)V:GetOnAudioTrackSelected_Lcom_galvimex_dioptra_core_AudioTrack_Handler:Com.Galvimex.Dioptra.Wrapper.IOnAudioTracksListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"n_onAudioTracksAvailable:(Ljava/util/List;)V:GetOnAudioTracksAvailable_Ljava_util_List_Handler:Com.Galvimex.Dioptra.Wrapper.IOnAudioTracksListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Dioptra.Wrapper.IOnAudioTracksListenerImplementor, galvimex.dioptra_support.player_wrapper", OnAudioTracksListenerImplementor.class, __md_methods);
	}


	public OnAudioTracksListenerImplementor ()
	{
		super ();
		if (OnAudioTracksListenerImplementor.class == OnAudioTracksListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Dioptra.Wrapper.IOnAudioTracksListenerImplementor, galvimex.dioptra_support.player_wrapper", "", this, new java.lang.Object[] {  });
	}


	public void onAudioTrackSelected (com.galvimex.dioptra.core.AudioTrack p0)
	{
		n_onAudioTrackSelected (p0);
	}

	private native void n_onAudioTrackSelected (com.galvimex.dioptra.core.AudioTrack p0);


	public void onAudioTracksAvailable (java.util.List p0)
	{
		n_onAudioTracksAvailable (p0);
	}

	private native void n_onAudioTracksAvailable (java.util.List p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first add, so an instance that never receives a reference allocates
	 * none.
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
