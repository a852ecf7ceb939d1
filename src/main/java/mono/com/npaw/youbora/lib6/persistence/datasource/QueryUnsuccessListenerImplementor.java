/*
 * Passes each onQueryUnresolved exception from Java to a managed .NET peer through the Mono
 * Android runtime, in the same way as the success listener above. Registration happens in the
 * static block and activation in the constructor. Every callback then goes straight to the native
 * method.
 */
package mono.com.npaw.youbora.lib6.persistence.datasource;


public class QueryUnsuccessListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.persistence.datasource.QueryUnsuccessListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onQueryUnresolved:(Ljava/lang/Exception;)V:GetOnQueryUnresolved_Ljava_lang_Exception_Handler:Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQueryUnsuccessListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQueryUnsuccessListenerImplementor, YouBora.Bindings", QueryUnsuccessListenerImplementor.class, __md_methods);
	}


	public QueryUnsuccessListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so an instance of a subclass
		// is not bound to this managed type here.
		if (getClass () == QueryUnsuccessListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Persistence.Datasource.IQueryUnsuccessListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onQueryUnresolved (java.lang.Exception p0)
	{
		n_onQueryUnresolved (p0);
	}

	private native void n_onQueryUnresolved (java.lang.Exception p0);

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
