/*
 * Receives audio renderer events and relays each one, with its arguments unchanged, to a managed
 * .NET peer through native methods. The static block binds every n_ method to its managed handler
 * by name and JNI signature, so it must run before any native call. The constructor activates the
 * peer for exact instances only. Each of the eight public callbacks makes exactly one native call,
 * with no filtering or state on the Java side.
 */
package mono.com.branovex.android.player;

public class AudioRendererListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.AudioRendererListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAudioDecoderInitialized:(Ljava/lang/String;JJ)V:GetOnAudioDecoderInitialized_Ljava_lang_String_JJHandler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onAudioDisabled:(Lcom/google/android/exoplayer2/decoder/DecoderCounters;)V:GetOnAudioDisabled_Lcom_google_android_exoplayer2_decoder_DecoderCounters_Handler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onAudioEnabled:(Lcom/google/android/exoplayer2/decoder/DecoderCounters;)V:GetOnAudioEnabled_Lcom_google_android_exoplayer2_decoder_DecoderCounters_Handler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onAudioInputFormatChanged:(Lcom/google/android/exoplayer2/Format;)V:GetOnAudioInputFormatChanged_Lcom_google_android_exoplayer2_Format_Handler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onAudioSessionId:(I)V:GetOnAudioSessionId_IHandler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onAudioSinkUnderrun:(IJJ)V:GetOnAudioSinkUnderrun_IJJHandler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onPositionFramesMismatch:(JJJJ)V:GetOnPositionFramesMismatch_JJJJHandler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onSystemTimeUsMismatch:(JJJJ)V:GetOnSystemTimeUsMismatch_JJJJHandler:Com.Branovex.Android.Player.IAudioRendererListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IAudioRendererListenerImplementor, BranoVex.Bindings", AudioRendererListenerImplementor.class, __md_methods);
	}

	public AudioRendererListenerImplementor ()
	{
		super ();
		// A subclass instance fails this class check and does not activate a peer here.
		if (getClass () == AudioRendererListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IAudioRendererListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The String and both long values pass straight through, with no null check before the native
	 * call.
	 */
	public void onAudioDecoderInitialized (java.lang.String p0, long p1, long p2)
	{
		n_onAudioDecoderInitialized (p0, p1, p2);
	}

	private native void n_onAudioDecoderInitialized (java.lang.String p0, long p1, long p2);


	public void onAudioDisabled (com.google.android.exoplayer2.decoder.DecoderCounters p0)
	{
		n_onAudioDisabled (p0);
	}

	private native void n_onAudioDisabled (com.google.android.exoplayer2.decoder.DecoderCounters p0);


	public void onAudioEnabled (com.google.android.exoplayer2.decoder.DecoderCounters p0)
	{
		n_onAudioEnabled (p0);
	}

	private native void n_onAudioEnabled (com.google.android.exoplayer2.decoder.DecoderCounters p0);


	public void onAudioInputFormatChanged (com.google.android.exoplayer2.Format p0)
	{
		n_onAudioInputFormatChanged (p0);
	}

	private native void n_onAudioInputFormatChanged (com.google.android.exoplayer2.Format p0);


	/**
	 * The int session id is forwarded as is, and no range is checked on the Java side.
	 */
	public void onAudioSessionId (int p0)
	{
		n_onAudioSessionId (p0);
	}

	private native void n_onAudioSessionId (int p0);


	/**
	 * The int and the two longs are forwarded in order, matching the (IJJ)V entry in the method
	 * table.
	 */
	public void onAudioSinkUnderrun (int p0, long p1, long p2)
	{
		n_onAudioSinkUnderrun (p0, p1, p2);
	}

	private native void n_onAudioSinkUnderrun (int p0, long p1, long p2);


	/**
	 * All four long values are forwarded in their given order, and nothing here compares them.
	 */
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
	 * A keep-alive list that the runtime fills through monodroidAddReference. It is allocated on
	 * the first add, and monodroidClearReferences empties it without dropping it.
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
