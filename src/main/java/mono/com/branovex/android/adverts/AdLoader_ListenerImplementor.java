/*
 * Forwards an ad loader's two outcomes from Java to a managed listener: either an exception or a
 * ready ExoPlayer MediaSource. The static block registers both native methods before any instance
 * can exist, and the constructor creates the managed peer. Each of the two callbacks passes its
 * single argument straight through.
 */
package mono.com.branovex.android.adverts;


public class AdLoader_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.adverts.AdLoader.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Ljava/lang/Exception;)V:GetOnError_Ljava_lang_Exception_Handler:Com.Branovex.Android.Adverts.IAdLoader/IListenerInvoker, BranoVex.Bindings\n" +
			"n_onMediaSource:(Lcom/google/android/exoplayer2/source/MediaSource;)V:GetOnMediaSource_Lcom_google_android_exoplayer2_source_MediaSource_Handler:Com.Branovex.Android.Adverts.IAdLoader/IListenerInvoker, BranoVex.Bindings\n" +
			"";
		// This runs once when the class loads, after __md_methods is set, so both n_ methods are
		// bound before any instance can receive a callback.
		mono.android.Runtime.register ("Com.Branovex.Android.Adverts.IAdLoader+IListenerImplementor, BranoVex.Bindings", AdLoader_ListenerImplementor.class, __md_methods);
	}


	public AdLoader_ListenerImplementor ()
	{
		super ();
		if (getClass () == AdLoader_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Adverts.IAdLoader+IListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onError (java.lang.Exception p0)
	{
		n_onError (p0);
	}

	private native void n_onError (java.lang.Exception p0);


	public void onMediaSource (com.google.android.exoplayer2.source.MediaSource p0)
	{
		n_onMediaSource (p0);
	}

	private native void n_onMediaSource (com.google.android.exoplayer2.source.MediaSource p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created only on the first add, so clearing before any add does nothing; clearing
	 * keeps the list object for later adds.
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
}
