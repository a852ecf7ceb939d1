/*
 * Lets a Mono-side object act as this Java listener, which has two callbacks: a done case carrying
 * a string and an error case. Loading the class registers it and both method entries with the Mono
 * runtime. The constructor activates the managed peer, and each callback passes its arguments
 * unchanged to its bound native method.
 */
package mono.com.npaw.youbora.lib6.comm.transform.resourceparse;

public class CdnSwitch_CdnTransformListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.transform.resourceparse.CdnSwitch.CdnTransformListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are newline-ended and colon-separated (native name, JNI signature, handler
		// getter, invoker type and assembly), and each names a native method declared below.
		__md_methods = 
			"n_onCdnTransformDone:(Lcom/npaw/youbora/lib6/comm/transform/resourceparse/CdnSwitch;Ljava/lang/String;)V:GetOnCdnTransformDone_Lcom_npaw_youbora_lib6_comm_transform_resourceparse_CdnSwitch_Ljava_lang_String_Handler:Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnSwitch/ICdnTransformListenerInvoker, YouBora.Bindings\n" +
			"n_onCdnTransformError:(Lcom/npaw/youbora/lib6/comm/transform/resourceparse/CdnSwitch;)V:GetOnCdnTransformError_Lcom_npaw_youbora_lib6_comm_transform_resourceparse_CdnSwitch_Handler:Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnSwitch/ICdnTransformListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnSwitch+ICdnTransformListenerImplementor, YouBora.Bindings", CdnSwitch_CdnTransformListenerImplementor.class, __md_methods);
	}


	public CdnSwitch_CdnTransformListenerImplementor ()
	{
		super ();
		// Subclasses skip activation here; only an exact instance gets this type's managed peer
		// created.
		if (getClass () == CdnSwitch_CdnTransformListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.CdnSwitch+ICdnTransformListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onCdnTransformDone (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnSwitch p0, java.lang.String p1)
	{
		n_onCdnTransformDone (p0, p1);
	}

	private native void n_onCdnTransformDone (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnSwitch p0, java.lang.String p1);


	public void onCdnTransformError (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnSwitch p0)
	{
		n_onCdnTransformError (p0);
	}

	private native void n_onCdnTransformError (com.npaw.youbora.lib6.comm.transform.resourceparse.CdnSwitch p0);

	/**
	 * Created on the first added reference; held objects stay strongly reachable from Java until
	 * cleared, and clearing keeps the empty list for reuse.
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
