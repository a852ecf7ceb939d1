/*
 * Carries media loading events (start, completion, cancellation, error and upstream discard) from
 * Java into a managed listener, using ExoPlayer DataSpec and Format values. Each public callback
 * hands every argument, in the same order, to a matching private native method. The static block
 * lists those natives with their JNI signatures and registers them against the managed invoker at
 * class load. The constructor activates the managed peer for a direct instance, and the reference
 * list keeps objects alive for that peer.
 */
package mono.com.branovex.android.player;

public class StreamingEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.StreamingEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLoadCanceled:(Lcom/google/android/exoplayer2/upstream/DataSpec;IIILcom/google/android/exoplayer2/Format;JJJJJIILjava/util/Map;)V:GetOnLoadCanceled_Lcom_google_android_exoplayer2_upstream_DataSpec_IIILcom_google_android_exoplayer2_Format_JJJJJIILjava_util_Map_Handler:Com.Branovex.Android.Player.IStreamingEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onLoadCompleted:(Lcom/google/android/exoplayer2/upstream/DataSpec;IIILcom/google/android/exoplayer2/Format;JJJJJIILjava/util/Map;)V:GetOnLoadCompleted_Lcom_google_android_exoplayer2_upstream_DataSpec_IIILcom_google_android_exoplayer2_Format_JJJJJIILjava_util_Map_Handler:Com.Branovex.Android.Player.IStreamingEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onLoadError:(Lcom/google/android/exoplayer2/upstream/DataSpec;IIILcom/google/android/exoplayer2/Format;JJJJJIILjava/util/Map;Lcom/branovex/android/player/exceptions/DownloadException;)V:GetOnLoadError_Lcom_google_android_exoplayer2_upstream_DataSpec_IIILcom_google_android_exoplayer2_Format_JJJJJIILjava_util_Map_Lcom_branovex_android_player_exceptions_DownloadException_Handler:Com.Branovex.Android.Player.IStreamingEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onLoadStarted:(Lcom/google/android/exoplayer2/upstream/DataSpec;IIILcom/google/android/exoplayer2/Format;JJIILjava/util/Map;)V:GetOnLoadStarted_Lcom_google_android_exoplayer2_upstream_DataSpec_IIILcom_google_android_exoplayer2_Format_JJIILjava_util_Map_Handler:Com.Branovex.Android.Player.IStreamingEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onUpstreamDiscarded:(IJJ)V:GetOnUpstreamDiscarded_IJJHandler:Com.Branovex.Android.Player.IStreamingEventListenerInvoker, BranoVex.Bindings\n" +
			"";
		// The managed type named here is the same one Activate names in the constructor.
		// Registration binds the natives once per class, and activation then creates one managed
		// object per Java instance.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IStreamingEventListenerImplementor, BranoVex.Bindings", StreamingEventListenerImplementor.class, __md_methods);
	}


	public StreamingEventListenerImplementor ()
	{
		super ();
		if (getClass () == StreamingEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IStreamingEventListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onLoadCanceled (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12)
	{
		// Arguments are passed through unchecked; null references and any long values reach the
		// managed handler as given.
		n_onLoadCanceled (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
	}

	private native void n_onLoadCanceled (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12);


	public void onLoadCompleted (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12)
	{
		n_onLoadCompleted (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
	}

	private native void n_onLoadCompleted (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12);


	public void onLoadError (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12, com.branovex.android.player.exceptions.DownloadException p13)
	{
		// The DownloadException is forwarded as an argument and is not thrown here.
		n_onLoadError (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13);
	}

	private native void n_onLoadError (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, long p7, long p8, long p9, int p10, int p11, java.util.Map p12, com.branovex.android.player.exceptions.DownloadException p13);


	public void onLoadStarted (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, int p7, int p8, java.util.Map p9)
	{
		// The argument list is shorter here: p7 and p8 are ints, while in the other load callbacks
		// those positions hold longs.
		n_onLoadStarted (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
	}

	private native void n_onLoadStarted (com.google.android.exoplayer2.upstream.DataSpec p0, int p1, int p2, int p3, com.google.android.exoplayer2.Format p4, long p5, long p6, int p7, int p8, java.util.Map p9);


	public void onUpstreamDiscarded (int p0, long p1, long p2)
	{
		n_onUpstreamDiscarded (p0, p1, p2);
	}

	private native void n_onUpstreamDiscarded (int p0, long p1, long p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops all held references at once; there is no way to release a single one.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
