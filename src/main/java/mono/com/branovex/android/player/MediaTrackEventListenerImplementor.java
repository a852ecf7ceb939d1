/*
 * Forwards two kinds of media track failure from the MediaTrackEventListener interface to native
 * methods implemented on the managed side: a MediaCodec crypto exception and an ExoPlayer decoder
 * initialization exception. Both native methods are registered in the static initializer, before
 * any instance exists. Each public method only passes its exception object through unchanged.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class MediaTrackEventListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.MediaTrackEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has four colon-separated fields: the native method name, the JVM descriptor,
		// the handler name, and the managed invoker type with its assembly. Every entry ends in a
		// newline, and the trailing empty string closes the concatenation.
		__md_methods = 
			"n_onCryptoError:(Landroid/media/MediaCodec$CryptoException;)V:GetOnCryptoError_Landroid_media_MediaCodec_CryptoException_Handler:Com.Branovex.Android.Player.IMediaTrackEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onDecoderInitializationError:(Lcom/google/android/exoplayer2/mediacodec/MediaCodecRenderer$DecoderInitializationException;)V:GetOnDecoderInitializationError_Lcom_google_android_exoplayer2_mediacodec_MediaCodecRenderer_DecoderInitializationException_Handler:Com.Branovex.Android.Player.IMediaTrackEventListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IMediaTrackEventListenerImplementor, BranoVex.Bindings", MediaTrackEventListenerImplementor.class, __md_methods);
	}


	public MediaTrackEventListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one; a subclass instance
		// fails the check and is not activated here.
		if (getClass () == MediaTrackEventListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IMediaTrackEventListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCryptoError (android.media.MediaCodec.CryptoException p0)
	{
		n_onCryptoError (p0);
	}

	private native void n_onCryptoError (android.media.MediaCodec.CryptoException p0);


	public void onDecoderInitializationError (com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException p0)
	{
		n_onDecoderInitializationError (p0);
	}

	private native void n_onDecoderInitializationError (com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException p0);

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
