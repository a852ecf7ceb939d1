/*
 * Forwards each onQueryResolved callback from Java to a managed .NET peer through the Mono Android
 * runtime. The static block registers the native method table once, when the class loads. The
 * constructor then binds each new instance to its managed counterpart, and after that every
 * callback goes straight to native code.
 */
package mono.com.npaw.youbora.lib6.persistence.datasource;


public class QuerySuccessListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.persistence.datasource.QuerySuccessListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method name, its JNI signature, the managed
		// handler getter and the invoker type with its assembly, separated by colons.
		__md_methods = 
			"n_onQueryResolved:(Ljava/lang/Object;)V:GetOnQueryResolved_Ljava_lang_Object_Handler:Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQuerySuccessListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQuerySuccessListenerImplementor, YouBora.Bindings", QuerySuccessListenerImplementor.class, __md_methods);
	}


	public QuerySuccessListenerImplementor ()
	{
		super ();
		if (getClass () == QuerySuccessListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQuerySuccessListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onQueryResolved (java.lang.Object p0)
	{
		n_onQueryResolved (p0);
	}

	private native void n_onQueryResolved (java.lang.Object p0);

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
