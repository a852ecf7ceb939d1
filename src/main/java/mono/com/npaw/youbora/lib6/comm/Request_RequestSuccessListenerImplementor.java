/*
 * Java-side peer that passes a successful request's result to managed .NET code. Its single
 * callback forwards the connection, the string and both maps, in their original order, to a native
 * method. Registration at class initialization binds that method to the managed invoker's handler.
 * The constructor activates the managed object for this exact class, and the reference list pins
 * runtime-supplied objects until cleared.
 */
package mono.com.npaw.youbora.lib6.comm;


public class Request_RequestSuccessListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.Request.RequestSuccessListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature lists HttpURLConnection, String, Map, Map in that order, so the Java
		// method's parameters must stay in step with it.
		__md_methods = 
			"n_onRequestSuccess:(Ljava/net/HttpURLConnection;Ljava/lang/String;Ljava/util/Map;Ljava/util/Map;)V:GetOnRequestSuccess_Ljava_net_HttpURLConnection_Ljava_lang_String_Ljava_util_Map_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Comm.Request/IRequestSuccessListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Request+IRequestSuccessListenerImplementor, YouBora.Bindings", Request_RequestSuccessListenerImplementor.class, __md_methods);
	}


	public Request_RequestSuccessListenerImplementor ()
	{
		super ();
		if (getClass () == Request_RequestSuccessListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Request+IRequestSuccessListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onRequestSuccess (java.net.HttpURLConnection p0, java.lang.String p1, java.util.Map p2, java.util.Map p3)
	{
		n_onRequestSuccess (p0, p1, p2, p3);
	}

	private native void n_onRequestSuccess (java.net.HttpURLConnection p0, java.lang.String p1, java.util.Map p2, java.util.Map p3);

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
