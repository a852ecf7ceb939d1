/*
 * Lets a Mono-side object act as this Java listener. Loading the class registers it and its method
 * table with the Mono runtime. The constructor activates the managed peer, and the callback is
 * handed straight to a native method bound by that registration.
 */
package mono.com.npaw.youbora.lib6.comm.transform.resourceparse;

public class CdnParser_CdnTransformListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.transform.resourceparse.CdnParser.CdnTransformListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one newline-ended entry per callback, with colon-separated fields: native name,
		// JNI signature, handler getter, then invoker type and assembly.
		__md_methods = 
			"n_onCdnTransformDone:(Lcom/npaw/youbora/lib6/comm/transform/resourceparse/CdnParser;)V:GetOnCdnTransformDone_Lcom_npaw_youbora_lib6_comm_transform_resourceparse_CdnParser_Handler:Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnParser/ICdnTransformListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnParser+ICdnTransformListenerImplementor, YouBora.Bindings", CdnParser_CdnTransformListenerImplementor.class, __md_methods);
	}


	public CdnParser_CdnTransformListenerImplementor ()
	{
		super ();
		// Activation runs only for an exact instance; a subclass skips this call.
		if (getClass () == CdnParser_CdnTransformListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnParser+ICdnTransformListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onCdnTransformDone (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnParser p0)
	{
		n_onCdnTransformDone (p0);
	}

	private native void n_onCdnTransformDone (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnParser p0);

	/**
	 * Created on the first added reference; held objects stay strongly reachable from Java until
	 * cleared.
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
