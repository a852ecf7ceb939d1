/*
 * Java-side listener whose onEvent call is passed, with its four arguments unchanged, to a native
 * method whose managed handler is named in the __md_methods table. The static block registers that
 * table when the class loads, and the constructor ties each new instance to its managed peer.
 */
package mono.com.google.android.exoplayer2.cas;

public class ExoMediaCas_EventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.cas.ExoMediaCas.EventListener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onEvent:(Lcom/google/android/exoplayer2/cas/ExoMediaCas;II[B)V:GetOnEvent_Lcom_google_android_exoplayer2_cas_ExoMediaCas_IIarrayBHandler:Com.Google.Android.Exoplayer2.Cas.IExoMediaCas/IEventListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Cas.IExoMediaCas+IEventListenerImplementor, BranoVex.Exo.Core.Bindings", ExoMediaCas_EventListenerImplementor.class, __md_methods);
	}


	public ExoMediaCas_EventListenerImplementor ()
	{
		super ();
		// Activation, with an empty signature and no arguments, runs only when the object is
		// exactly this class, so a subclass instance skips it here.
		if (getClass () == ExoMediaCas_EventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Cas.IExoMediaCas+IEventListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onEvent (com.google.android.exoplayer2.cas.ExoMediaCas p0, int p1, int p2, byte[] p3)
	{
		n_onEvent (p0, p1, p2, p3);
	}

	private native void n_onEvent (com.google.android.exoplayer2.cas.ExoMediaCas p0, int p1, int p2, byte[] p3);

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
