/*
 * Relays audio, subtitle and video format changes from the player to a managed .NET peer. The
 * static block registers three native methods, and construction activates the peer. Each public
 * callback forwards its arguments once to the matching n_ method.
 */
package mono.com.branovex.android.player;

public class FormatChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.FormatChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The audio and subtitle entries share the (Format, int, long) shape, written
		// (L...Format;IJ)V. The video entry adds a VideoTrackQuality at the end, so its signature
		// ends in VideoTrackQuality;)V. A native declaration below that differs from these strings
		// would not match its entry.
		__md_methods = 
			"n_onAudioFormatChange:(Lcom/google/android/exoplayer2/Format;IJ)V:GetOnAudioFormatChange_Lcom_google_android_exoplayer2_Format_IJHandler:Com.Branovex.Android.Player.IFormatChangeListenerInvoker, BranoVex.Bindings\n" +
			"n_onSubtitleFormatChange:(Lcom/google/android/exoplayer2/Format;IJ)V:GetOnSubtitleFormatChange_Lcom_google_android_exoplayer2_Format_IJHandler:Com.Branovex.Android.Player.IFormatChangeListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoFormatChange:(Lcom/google/android/exoplayer2/Format;IJLcom/branovex/android/player/models/VideoTrackQuality;)V:GetOnVideoFormatChange_Lcom_google_android_exoplayer2_Format_IJLcom_branovex_android_player_models_VideoTrackQuality_Handler:Com.Branovex.Android.Player.IFormatChangeListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IFormatChangeListenerImplementor, BranoVex.Bindings", FormatChangeListenerImplementor.class, __md_methods);
	}

	public FormatChangeListenerImplementor ()
	{
		super ();
		// Activation happens only when the object is exactly this class, so a subclass instance
		// skips it.
		if (getClass () == FormatChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IFormatChangeListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The Format, int and long are forwarded in order, and no null check is made on the Format.
	 */
	public void onAudioFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2)
	{
		n_onAudioFormatChange (p0, p1, p2);
	}

	private native void n_onAudioFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2);


	public void onSubtitleFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2)
	{
		n_onSubtitleFormatChange (p0, p1, p2);
	}

	private native void n_onSubtitleFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2);


	/**
	 * Unlike the other two callbacks, this one carries a fourth argument, the VideoTrackQuality,
	 * which is passed through with the rest.
	 */
	public void onVideoFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2, com.branovex.android.player.models.VideoTrackQuality p3)
	{
		n_onVideoFormatChange (p0, p1, p2, p3);
	}

	private native void n_onVideoFormatChange (com.google.android.exoplayer2.Format p0, int p1, long p2, com.branovex.android.player.models.VideoTrackQuality p3);

	/**
	 * A Java-side keep-alive list managed by the runtime. It is allocated on the first add and
	 * afterwards only emptied, never set back to null.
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
