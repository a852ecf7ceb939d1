/*
 * Implements the source error callback by returning whatever the native handler produces, so the
 * caller receives the SourceData built on the managed side for each error. The static block
 * registers the method table, the constructor activates the managed peer, and the reference list
 * keeps objects alive for it.
 */
package mono.com.google.android.exoplayer2.source;

public class MediaSource_SourceErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.source.SourceErrorListener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onError:(Ljava/lang/String;Ljava/lang/Exception;Lcom/google/android/exoplayer2/upstream/RetryCounter;)Lcom/google/android/exoplayer2/source/SourceErrorListener$SourceData;:GetOnError_Ljava_lang_String_Ljava_lang_Exception_Lcom_google_android_exoplayer2_upstream_RetryCounter_Handler:Com.Google.Android.Exoplayer2.Source.IMediaSource/ISourceErrorListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
			"";
	static {
		// Binds n_onError. Its descriptor returns SourceErrorListener$SourceData, the
		// JNI form of the nested SourceData type, and takes a String, an Exception and a
		// RetryCounter.
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Source.IMediaSource+ISourceErrorListenerImplementor, BranoVex.Exo.Core.Bindings", MediaSource_SourceErrorListenerImplementor.class, __md_methods);
	}


	public MediaSource_SourceErrorListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class is activated here, and subclasses skip this call.
		if (getClass () == MediaSource_SourceErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Source.IMediaSource+ISourceErrorListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public com.google.android.exoplayer2.source.SourceErrorListener.SourceData onError (java.lang.String p0, java.lang.Exception p1, com.google.android.exoplayer2.upstream.RetryCounter p2)
	{
		// No check is made on the result, so a null from the native side reaches the caller
		// unchanged.
		return n_onError (p0, p1, p2);
	}

	private native com.google.android.exoplayer2.source.SourceErrorListener.SourceData n_onError (java.lang.String p0, java.lang.Exception p1, com.google.android.exoplayer2.upstream.RetryCounter p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops the held references but leaves the list in place for reuse.
		if (refList != null)
			refList.clear ();
	}
}
