/*
 * Reports each HTTP redirect, given as an int and two URLs, to a native method that is named in
 * __md_methods and bound by the static registration.
 */
package mono.com.google.android.exoplayer2.upstream;

public class HttpRedirectListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.upstream.HttpRedirectListener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onRedirect:(ILjava/net/URL;Ljava/net/URL;)V:GetOnRedirect_ILjava_net_URL_Ljava_net_URL_Handler:Com.Google.Android.Exoplayer2.Upstream.IHttpRedirectListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Upstream.IHttpRedirectListenerImplementor, BranoVex.Exo.Core.Bindings", HttpRedirectListenerImplementor.class, __md_methods);
	}


	public HttpRedirectListenerImplementor ()
	{
		super ();
		if (getClass () == HttpRedirectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Upstream.IHttpRedirectListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onRedirect (int p0, java.net.URL p1, java.net.URL p2)
	{
		// The arguments pass through in the same order, and the descriptor
		// (ILjava/net/URL;Ljava/net/URL;)V in the table must match this method's parameters.
		n_onRedirect (p0, p1, p2);
	}

	private native void n_onRedirect (int p0, java.net.URL p1, java.net.URL p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created with the first added reference, and later adds, including
		// duplicates, are simply appended.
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
