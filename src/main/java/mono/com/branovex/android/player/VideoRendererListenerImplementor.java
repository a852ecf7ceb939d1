/*
 * Forwards video renderer events (dropped frames, first rendered frame, decoder setup, enable and
 * disable, input format changes) from Java to a managed peer under the Mono Android runtime.
 * Registration happens once, when the class is initialized. Construction creates the managed
 * counterpart. Each listener method then calls a native stub that the runtime routes to the
 * managed handler named in the method table. A lazily created list pins Java objects the managed
 * side still holds.
 */
package mono.com.branovex.android.player;

import com.branovex.android.player.VideoRendererListener;

public class VideoRendererListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		VideoRendererListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Six entries, one for each native stub below. The signatures use ExoPlayer types such as
		// DecoderCounters and Format, so the managed side must bind those same classes for the
		// handlers to resolve.
		__md_methods = 
			"n_onDroppedFrames:(IJ)V:GetOnDroppedFrames_IJHandler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onRenderedFirstFrame:(Landroid/view/Surface;)V:GetOnRenderedFirstFrame_Landroid_view_Surface_Handler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoDecoderInitialized:(Ljava/lang/String;JJ)V:GetOnVideoDecoderInitialized_Ljava_lang_String_JJHandler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoDisabled:(Lcom/google/android/exoplayer2/decoder/DecoderCounters;)V:GetOnVideoDisabled_Lcom_google_android_exoplayer2_decoder_DecoderCounters_Handler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoEnabled:(Lcom/google/android/exoplayer2/decoder/DecoderCounters;)V:GetOnVideoEnabled_Lcom_google_android_exoplayer2_decoder_DecoderCounters_Handler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoInputFormatChanged:(Lcom/google/android/exoplayer2/Format;)V:GetOnVideoInputFormatChanged_Lcom_google_android_exoplayer2_Format_Handler:Com.Branovex.Android.Player.IVideoRendererListenerInvoker, BranoVex.Bindings\n" +
			"";
		// Binds the n_ methods to the managed type when the class loads. A native call made before
		// this point would have no handler to run.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IVideoRendererListenerImplementor, BranoVex.Bindings", VideoRendererListenerImplementor.class, __md_methods);
	}
	
	public VideoRendererListenerImplementor ()
	{
		super ();
		// Compares the exact runtime class, so an instance of a Java subclass skips this call and
		// leaves activation to that subclass.
		if (getClass () == VideoRendererListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IVideoRendererListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}
	
	/**
	 * The int and long travel to the managed handler unchanged, with no range checks on this side.
	 */
	public void onDroppedFrames (int p0, long p1)
	{
		n_onDroppedFrames (p0, p1);
	}
	
	private native void n_onDroppedFrames (int p0, long p1);
	
	public void onRenderedFirstFrame (android.view.Surface p0)
	{
		n_onRenderedFirstFrame (p0);
	}
	
	private native void n_onRenderedFirstFrame (android.view.Surface p0);
	
	public void onVideoDecoderInitialized (java.lang.String p0, long p1, long p2)
	{
		n_onVideoDecoderInitialized (p0, p1, p2);
	}
	
	private native void n_onVideoDecoderInitialized (java.lang.String p0, long p1, long p2);
	
	public void onVideoDisabled (com.google.android.exoplayer2.decoder.DecoderCounters p0)
	{
		n_onVideoDisabled (p0);
	}
	
	private native void n_onVideoDisabled (com.google.android.exoplayer2.decoder.DecoderCounters p0);
	
	public void onVideoEnabled (com.google.android.exoplayer2.decoder.DecoderCounters p0)
	{
		n_onVideoEnabled (p0);
	}
	
	private native void n_onVideoEnabled (com.google.android.exoplayer2.decoder.DecoderCounters p0);
	
	public void onVideoInputFormatChanged (com.google.android.exoplayer2.Format p0)
	{
		n_onVideoInputFormatChanged (p0);
	}
	
	private native void n_onVideoInputFormatChanged (com.google.android.exoplayer2.Format p0);
	
	private java.util.ArrayList refList;
	/**
	 * Acts as a strong Java-side reference to each added object, which stops the Java garbage
	 * collector from reclaiming objects the managed peer still uses. The list is allocated only on
	 * the first add.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Clears the list in place, releasing those references. Calling it when nothing was ever added
	 * leaves refList null and does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
