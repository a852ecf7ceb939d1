/*
 * Bridges track-selection callbacks from the Java player into managed .NET code through the Mono
 * Android runtime. The static initializer registers the class and its method table once, before
 * any instance exists. The constructor then attaches a managed peer. Each public listener method
 * hands its arguments unchanged to a private native method that the runtime binds to a managed
 * handler. The reference list keeps Java objects reachable for as long as the managed peer needs
 * them.
 */
package mono.com.branovex.android.player;

import com.branovex.android.player.TrackSelectionListener;

public class TrackSelectionListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		TrackSelectionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Holds one newline-terminated entry per native method, each in the form name:JNI
		// signature:handler getter:invoker type. The runtime reads this table to bind each n_
		// method to its managed handler, so a listener method added without a matching entry here
		// has no handler to call.
		__md_methods = 
			"n_onAudioTrackChanged:(Lcom/branovex/android/player/models/AudioTrack;)V:GetOnAudioTrackChanged_Lcom_branovex_android_player_models_AudioTrack_Handler:Com.Branovex.Android.Player.ITrackSelectionListenerInvoker, BranoVex.Bindings\n" +
			"n_onSubtitleTrackChanged:(Lcom/branovex/android/player/models/SubtitleTrack;)V:GetOnSubtitleTrackChanged_Lcom_branovex_android_player_models_SubtitleTrack_Handler:Com.Branovex.Android.Player.ITrackSelectionListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoQualitySelectionChanged:(Lcom/branovex/android/player/models/VideoTrackQuality;ILjava/lang/String;JJ)V:GetOnVideoQualitySelectionChanged_Lcom_branovex_android_player_models_VideoTrackQuality_ILjava_lang_String_JJHandler:Com.Branovex.Android.Player.ITrackSelectionListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoTrackChanged:(Lcom/branovex/android/player/models/VideoTrack;)V:GetOnVideoTrackChanged_Lcom_branovex_android_player_models_VideoTrack_Handler:Com.Branovex.Android.Player.ITrackSelectionListenerInvoker, BranoVex.Bindings\n" +
			"";
		// This runs in the static initializer, so the bindings exist before any constructor or
		// native method can run.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ITrackSelectionListenerImplementor, BranoVex.Bindings", TrackSelectionListenerImplementor.class, __md_methods);
	}
	
	public TrackSelectionListenerImplementor ()
	{
		super ();
		// Activation happens only for this exact class. A subclass is expected to activate its own
		// managed type, and skipping the call here stops one Java object from getting two managed
		// peers.
		if (getClass () == TrackSelectionListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ITrackSelectionListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onAudioTrackChanged (com.branovex.android.player.models.AudioTrack p0)
	{
		n_onAudioTrackChanged (p0);
	}
	
	private native void n_onAudioTrackChanged (com.branovex.android.player.models.AudioTrack p0);
	
	public void onSubtitleTrackChanged (com.branovex.android.player.models.SubtitleTrack p0)
	{
		n_onSubtitleTrackChanged (p0);
	}
	
	private native void n_onSubtitleTrackChanged (com.branovex.android.player.models.SubtitleTrack p0);
	
	/**
	 * All five values, including both longs, go to the managed handler as they are, with no checks
	 * and no conversion.
	 */
	public void onVideoQualitySelectionChanged (com.branovex.android.player.models.VideoTrackQuality p0, int p1, java.lang.String p2, long p3, long p4)
	{
		n_onVideoQualitySelectionChanged (p0, p1, p2, p3, p4);
	}
	
	private native void n_onVideoQualitySelectionChanged (com.branovex.android.player.models.VideoTrackQuality p0, int p1, java.lang.String p2, long p3, long p4);
	
	public void onVideoTrackChanged (com.branovex.android.player.models.VideoTrack p0)
	{
		n_onVideoTrackChanged (p0);
	}
	
	private native void n_onVideoTrackChanged (com.branovex.android.player.models.VideoTrack p0);
	
	/**
	 * Created on first use, so an instance that never receives a reference never allocates a list.
	 * A duplicate object is added again rather than skipped.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Drops every held reference but keeps the list for reuse. Calling this before any reference
	 * was added does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
