/*
 * Forwards both willSendRequest overloads from Java to a managed .NET peer through the Mono
 * Android runtime; one overload takes an ArrayList as its third argument and the other a Map. The
 * static block registers a method table with one entry per overload. The constructor binds the
 * instance to its managed type, and each public overload calls the native method with the matching
 * signature.
 */
package mono.com.npaw.youbora.lib6.plugin;


public class Plugin_WillSendRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.plugin.Plugin.WillSendRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_willSendRequest:(Ljava/lang/String;Lcom/npaw/youbora/lib6/plugin/Plugin;Ljava/util/ArrayList;)V:GetWillSendRequest_Ljava_lang_String_Lcom_npaw_youbora_lib6_plugin_Plugin_Ljava_util_ArrayList_Handler:Com.Npaw.Youbora.Lib6.Plugin.Plugin/IWillSendRequestListenerInvoker, YouBora.Bindings\n" +
			"n_willSendRequest:(Ljava/lang/String;Lcom/npaw/youbora/lib6/plugin/Plugin;Ljava/util/Map;)V:GetWillSendRequest_Ljava_lang_String_Lcom_npaw_youbora_lib6_plugin_Plugin_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Plugin.Plugin/IWillSendRequestListenerInvoker, YouBora.Bindings\n" +
			"";
		// In the registered name, the plus sign separates a nested managed type from its enclosing
		// type, while the invoker entries above use a slash.
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Plugin.Plugin+IWillSendRequestListenerImplementor, YouBora.Bindings", Plugin_WillSendRequestListenerImplementor.class, __md_methods);
	}


	public Plugin_WillSendRequestListenerImplementor ()
	{
		super ();
		if (getClass () == Plugin_WillSendRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Plugin.Plugin+IWillSendRequestListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void willSendRequest (java.lang.String p0, com.npaw.youbora.lib6.plugin.Plugin p1, java.util.ArrayList p2)
	{
		n_willSendRequest (p0, p1, p2);
	}

	private native void n_willSendRequest (java.lang.String p0, com.npaw.youbora.lib6.plugin.Plugin p1, java.util.ArrayList p2);


	public void willSendRequest (java.lang.String p0, com.npaw.youbora.lib6.plugin.Plugin p1, java.util.Map p2)
	{
		n_willSendRequest (p0, p1, p2);
	}

	private native void n_willSendRequest (java.lang.String p0, com.npaw.youbora.lib6.plugin.Plugin p1, java.util.Map p2);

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
