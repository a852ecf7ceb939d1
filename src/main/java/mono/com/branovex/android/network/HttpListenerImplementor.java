/*
 * Java listener for redirect notifications that hands each call to a managed .NET peer. The static
 * block registers the native method, and the constructor activates the peer. onRedirect then
 * passes its two ints and two URLs to native code unchanged.
 */
package mono.com.branovex.android.network;

public class HttpListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.network.HttpListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds four colon-separated fields: the native name, the JNI signature, the
		// managed handler getter and the invoker type. Each entry ends with a newline, and the
		// trailing empty string closes the list.
		__md_methods = 
			"n_onRedirect:(IILjava/net/URL;Ljava/net/URL;)V:GetOnRedirect_IILjava_net_URL_Ljava_net_URL_Handler:Com.Branovex.Android.Network.IHttpListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Network.IHttpListenerImplementor, BranoVex.Bindings", HttpListenerImplementor.class, __md_methods);
	}

	public HttpListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates here, so a subclass instance skips this
		// call.
		if (getClass () == HttpListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Network.IHttpListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onRedirect (int p0, int p1, java.net.URL p2, java.net.URL p3)
	{
		n_onRedirect (p0, p1, p2, p3);
	}

	private native void n_onRedirect (int p0, int p1, java.net.URL p2, java.net.URL p3);

	/**
	 * Holds objects that the runtime adds, so they stay reachable from Java while this object
	 * lives. The list is created on the first add, and clearing empties it but keeps it allocated.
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
