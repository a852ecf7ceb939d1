/*
 * Java-side peer that relays request failures to managed .NET code. Both listener callbacks
 * forward to native methods that the descriptor string, registered at class initialization, binds
 * to handlers on the managed invoker type. The constructor activates the managed peer only for
 * this exact class, and refList pins objects handed over by the runtime until cleared.
 */
package mono.com.npaw.youbora.lib6.comm;


public class Request_RequestErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.Request.RequestErrorListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The second descriptor's ()V signature marks a callback with no arguments, so its handler
		// getter name carries no parameter suffix.
		__md_methods = 
			"n_onRequestError:(Ljava/net/HttpURLConnection;)V:GetOnRequestError_Ljava_net_HttpURLConnection_Handler:Com.Npaw.Youbora.Lib6.Comm.Request/IRequestErrorListenerInvoker, YouBora.Bindings\n" +
			"n_onRequestRemovedFromQueue:()V:GetOnRequestRemovedFromQueueHandler:Com.Npaw.Youbora.Lib6.Comm.Request/IRequestErrorListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Request+IRequestErrorListenerImplementor, YouBora.Bindings", Request_RequestErrorListenerImplementor.class, __md_methods);
	}


	public Request_RequestErrorListenerImplementor ()
	{
		super ();
		if (getClass () == Request_RequestErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Request+IRequestErrorListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onRequestError (java.net.HttpURLConnection p0)
	{
		n_onRequestError (p0);
	}

	private native void n_onRequestError (java.net.HttpURLConnection p0);


	public void onRequestRemovedFromQueue ()
	{
		n_onRequestRemovedFromQueue ();
	}

	private native void n_onRequestRemovedFromQueue ();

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
