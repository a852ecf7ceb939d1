/*
 * Forwards two audio mismatch callbacks into managed code, each carrying four long values. Class
 * loading registers the native-method table, and construction binds the instance to a managed
 * peer. Each callback passes its four arguments in order to a matching native method.
 */
package mono.com.google.android.exoplayer2.audio;

public class AudioMismatchListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.audio.AudioMismatchListener
{
/** @hide */
	public static final String __md_methods = 
		"n_onPositionFramesMismatch:(JJJJ)V:GetOnPositionFramesMismatch_JJJJHandler:Com.Google.Android.Exoplayer2.Audio.IAudioMismatchListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onSystemTimeUsMismatch:(JJJJ)V:GetOnSystemTimeUsMismatch_JJJJHandler:Com.Google.Android.Exoplayer2.Audio.IAudioMismatchListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"";
	
	static {
		// Both entries use the JNI signature (JJJJ)V, meaning four longs and no result, which must
		// agree with the native declarations below.
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Audio.IAudioMismatchListenerImplementor, BranoVex.Exo.Core.Bindings", AudioMismatchListenerImplementor.class, __md_methods);
	}
	
	
	public AudioMismatchListenerImplementor ()
	{
		super ();
		if (getClass () == AudioMismatchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Audio.IAudioMismatchListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onPositionFramesMismatch (long p0, long p1, long p2, long p3)
	{
		n_onPositionFramesMismatch (p0, p1, p2, p3);
	}
	
	private native void n_onPositionFramesMismatch (long p0, long p1, long p2, long p3);
	
	
	public void onSystemTimeUsMismatch (long p0, long p1, long p2, long p3)
	{
		n_onSystemTimeUsMismatch (p0, p1, p2, p3);
	}
	
	private native void n_onSystemTimeUsMismatch (long p0, long p1, long p2, long p3);
	
	
	/**
	 * Creates the list on first use, then appends obj even if it is already present, keeping it
	 * reachable while this object lives.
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
	
	private java.util.ArrayList refList;
}
