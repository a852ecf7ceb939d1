/*
 * Routes five ad playback events from Java into one managed listener: start, position change,
 * skip, completion and error. Loading the class registers all five native methods in a single
 * call, and the constructor activates the managed peer for exact instances. Each public callback
 * passes its arguments unchanged to the matching native method. Objects added through
 * monodroidAddReference stay reachable until monodroidClearReferences runs.
 */
package mono.com.branovex.android.adverts;


public class AdInterface_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.adverts.AdInterface.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are five entries, one per line, and each pairs a native method with its JNI
		// signature and managed handler. In these signatures ()V marks a callback that takes no
		// arguments and returns nothing, and (J)V marks one that takes a long.
		__md_methods = 
			"n_onAdCompleted:()V:GetOnAdCompletedHandler:Com.Branovex.Android.Adverts.IAdInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"n_onAdError:(Lcom/branovex/android/player/exceptions/BranovexPlayerException;)V:GetOnAdError_Lcom_branovex_android_player_exceptions_BranovexPlayerException_Handler:Com.Branovex.Android.Adverts.IAdInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"n_onAdPlaybackPositionChanged:(J)V:GetOnAdPlaybackPositionChanged_JHandler:Com.Branovex.Android.Adverts.IAdInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"n_onAdSkipped:()V:GetOnAdSkippedHandler:Com.Branovex.Android.Adverts.IAdInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"n_onAdStarted:(Lcom/branovex/android/adverts/Ad;)V:GetOnAdStarted_Lcom_branovex_android_adverts_Ad_Handler:Com.Branovex.Android.Adverts.IAdInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Adverts.IAdInterface+IListenerImplementor, BranoVex.Bindings", AdInterface_ListenerImplementor.class, __md_methods);
	}


	public AdInterface_ListenerImplementor ()
	{
		super ();
		// Only an exact instance activates the managed peer; subclass instances skip this step.
		if (getClass () == AdInterface_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Adverts.IAdInterface+IListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onAdCompleted ()
	{
		n_onAdCompleted ();
	}

	private native void n_onAdCompleted ();


	public void onAdError (com.branovex.android.player.exceptions.BranovexPlayerException p0)
	{
		n_onAdError (p0);
	}

	private native void n_onAdError (com.branovex.android.player.exceptions.BranovexPlayerException p0);


	public void onAdPlaybackPositionChanged (long p0)
	{
		// The long position reaches the managed side unchanged, because no range check or unit
		// conversion is applied here.
		n_onAdPlaybackPositionChanged (p0);
	}

	private native void n_onAdPlaybackPositionChanged (long p0);


	public void onAdSkipped ()
	{
		n_onAdSkipped ();
	}

	private native void n_onAdSkipped ();


	public void onAdStarted (com.branovex.android.adverts.Ad p0)
	{
		n_onAdStarted (p0);
	}

	private native void n_onAdStarted (com.branovex.android.adverts.Ad p0);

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
