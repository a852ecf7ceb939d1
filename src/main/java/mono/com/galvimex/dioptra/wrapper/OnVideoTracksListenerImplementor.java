/*
 * Implements the video tracks listener as a Java peer that forwards the selected track, or the
 * list of available tracks, to private native methods bound through the Mono runtime. The static
 * block registers the class and its method table once, when the class is initialized. The
 * constructor activates the managed counterpart of each new instance. A reference list keeps
 * objects reachable from this instance until cleared.
 */
package mono.com.galvimex.dioptra.wrapper;

public class OnVideoTracksListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.galvimex.dioptra.wrapper.OnVideoTracksListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onVideoTrackSelected:(Lcom/galvimex/dioptra/core/VideoTrack;)V:GetOnVideoTrackSelected_Lcom_galvimex_dioptra_core_VideoTrack_Handler:Com.Galvimex.Dioptra.Wrapper.IOnVideoTracksListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"n_onVideoTracksAvailable:(Ljava/util/List;)V:GetOnVideoTracksAvailable_Ljava_util_List_Handler:Com.Galvimex.Dioptra.Wrapper.IOnVideoTracksListenerInvoker, galvimex.dioptra_support.player_wrapper\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Dioptra.Wrapper.IOnVideoTracksListenerImplementor, galvimex.dioptra_support.player_wrapper", OnVideoTracksListenerImplementor.class, __md_methods);
	}


	public OnVideoTracksListenerImplementor ()
	{
		super ();
		if (OnVideoTracksListenerImplementor.class == OnVideoTracksListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Dioptra.Wrapper.IOnVideoTracksListenerImplementor, galvimex.dioptra_support.player_wrapper", "", this, new java.lang.Object[] {  });
	}


	public void onVideoTrackSelected (com.galvimex.dioptra.core.VideoTrack p0)
	{
		n_onVideoTrackSelected (p0);
	}

	private native void n_onVideoTrackSelected (com.galvimex.dioptra.core.VideoTrack p0);


	/**
	 * The list is passed as a raw List, so its element type is not checked on the Java side.
	 */
	public void onVideoTracksAvailable (java.util.List p0)
	{
		n_onVideoTracksAvailable (p0);
	}

	private native void n_onVideoTracksAvailable (java.util.List p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated; calling it before any add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
