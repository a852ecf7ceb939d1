/*
 * Forwards every PlayerListener callback, fourteen in all, to its own native method with a managed
 * implementation. The callbacks cover state and speed changes, playback position, duration, seek
 * range and seek events, buffering, display and video size changes, key status lists, model
 * changes and two kinds of player exception. Each public method passes its arguments through
 * unchanged and returns nothing. The static initializer registers all fourteen native methods in
 * one call, and the constructor links each direct instance to its managed peer.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class PlayerListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.PlayerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are listed alphabetically by method name, and each descriptor must track its
		// Java signature. For example, (IIF)V for onVideoSizeChanged means int, int, float
		// returning void, and (JJ)V for onSeekRangeChanged means two longs.
		__md_methods = 
			"n_onDisplayChanged:(Lcom/branovex/android/player/DisplayInfo;Z)V:GetOnDisplayChanged_Lcom_branovex_android_player_DisplayInfo_ZHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onDurationChanged:(J)V:GetOnDurationChanged_JHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onError:(Lcom/branovex/android/player/exceptions/BranovexPlayerException;)V:GetOnError_Lcom_branovex_android_player_exceptions_BranovexPlayerException_Handler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onFatalErrorOccurred:(Lcom/branovex/android/player/exceptions/BranovexPlayerException;)V:GetOnFatalErrorOccurred_Lcom_branovex_android_player_exceptions_BranovexPlayerException_Handler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onFullyBuffered:()V:GetOnFullyBufferedHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onPlaybackPositionChanged:(J)V:GetOnPlaybackPositionChanged_JHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onPlayerModelChanged:()V:GetOnPlayerModelChangedHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onSeekCompleted:()V:GetOnSeekCompletedHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onSeekRangeChanged:(JJ)V:GetOnSeekRangeChanged_JJHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onSeekTo:(J)V:GetOnSeekTo_JHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onSpeedChanged:(F)V:GetOnSpeedChanged_FHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onStateChanged:(Lcom/branovex/android/player/PlayerController$State;)V:GetOnStateChanged_Lcom_branovex_android_player_PlayerController_State_Handler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoKeyStatusChanged:(Ljava/util/List;)V:GetOnVideoKeyStatusChanged_Ljava_util_List_Handler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoSizeChanged:(IIF)V:GetOnVideoSizeChanged_IIFHandler:Com.Branovex.Android.Player.IPlayerListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IPlayerListenerImplementor, BranoVex.Bindings", PlayerListenerImplementor.class, __md_methods);
	}


	public PlayerListenerImplementor ()
	{
		super ();
		if (getClass () == PlayerListenerImplementor.class) {
			// Activation is skipped when getClass returns a subclass, so this constructor
			// activates only direct instances of this class.
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IPlayerListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onDisplayChanged (com.branovex.android.player.DisplayInfo p0, boolean p1)
	{
		n_onDisplayChanged (p0, p1);
	}

	private native void n_onDisplayChanged (com.branovex.android.player.DisplayInfo p0, boolean p1);


	public void onDurationChanged (long p0)
	{
		n_onDurationChanged (p0);
	}

	private native void n_onDurationChanged (long p0);


	/**
	 * onError and onFatalErrorOccurred receive the same exception type, so which method is called
	 * is the only thing that tells the two cases apart on the native side.
	 */
	public void onError (com.branovex.android.player.exceptions.BranovexPlayerException p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.branovex.android.player.exceptions.BranovexPlayerException p0);


	public void onFatalErrorOccurred (com.branovex.android.player.exceptions.BranovexPlayerException p0)
	{
		n_onFatalErrorOccurred (p0);
	}

	private native void n_onFatalErrorOccurred (com.branovex.android.player.exceptions.BranovexPlayerException p0);


	public void onFullyBuffered ()
	{
		n_onFullyBuffered ();
	}

	private native void n_onFullyBuffered ();


	public void onPlaybackPositionChanged (long p0)
	{
		n_onPlaybackPositionChanged (p0);
	}

	private native void n_onPlaybackPositionChanged (long p0);


	public void onPlayerModelChanged ()
	{
		n_onPlayerModelChanged ();
	}

	private native void n_onPlayerModelChanged ();


	public void onSeekCompleted ()
	{
		n_onSeekCompleted ();
	}

	private native void n_onSeekCompleted ();


	/**
	 * The two longs go to the (JJ)V entry in the order received; nothing here checks how p0
	 * relates to p1.
	 */
	public void onSeekRangeChanged (long p0, long p1)
	{
		n_onSeekRangeChanged (p0, p1);
	}

	private native void n_onSeekRangeChanged (long p0, long p1);


	public void onSeekTo (long p0)
	{
		n_onSeekTo (p0);
	}

	private native void n_onSeekTo (long p0);


	public void onSpeedChanged (float p0)
	{
		n_onSpeedChanged (p0);
	}

	private native void n_onSpeedChanged (float p0);


	/**
	 * The state enum appears as PlayerController$State in the descriptor, the JVM name of the
	 * nested PlayerController.State type.
	 */
	public void onStateChanged (com.branovex.android.player.PlayerController.State p0)
	{
		n_onStateChanged (p0);
	}

	private native void n_onStateChanged (com.branovex.android.player.PlayerController.State p0);


	/**
	 * The key status List is passed on without any element type check, so its contents are
	 * whatever the caller supplied.
	 */
	public void onVideoKeyStatusChanged (java.util.List p0)
	{
		n_onVideoKeyStatusChanged (p0);
	}

	private native void n_onVideoKeyStatusChanged (java.util.List p0);


	/**
	 * Width and height arrive as ints and the third value as a float, matching (IIF)V; all three
	 * are forwarded unchanged.
	 */
	public void onVideoSizeChanged (int p0, int p1, float p2)
	{
		n_onVideoSizeChanged (p0, p1, p2);
	}

	private native void n_onVideoSizeChanged (int p0, int p1, float p2);

	private ArrayList refList;
	/**
	 * The list is created on the first add, so a listener that never receives a reference never
	 * allocates one.
	 */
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
