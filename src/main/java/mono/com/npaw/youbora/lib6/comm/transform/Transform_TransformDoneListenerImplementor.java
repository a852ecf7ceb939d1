/*
 * Java-side peer that notifies managed .NET code when a transform finishes, passing the finished
 * Transform to a native method bound through the descriptor registered in the static block. The
 * constructor activates the managed object only when this exact class is instantiated, and the
 * reference list holds objects added by the runtime until cleared.
 */
package mono.com.npaw.youbora.lib6.comm.transform;


public class Transform_TransformDoneListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.transform.Transform.TransformDoneListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTransformDone:(Lcom/npaw/youbora/lib6/comm/transform/Transform;)V:GetOnTransformDone_Lcom_npaw_youbora_lib6_comm_transform_Transform_Handler:Com.Npaw.Youbora.Lib6.Comm.Transform.ManagedTransform/ITransformDoneListenerInvoker, YouBora.Bindings\n" +
			"";
		// The registered and activated managed type name need not match the Java outer class name,
		// so both strings here must name the managed type.
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Transform.ManagedTransform+ITransformDoneListenerImplementor, YouBora.Bindings", Transform_TransformDoneListenerImplementor.class, __md_methods);
	}


	public Transform_TransformDoneListenerImplementor ()
	{
		super ();
		if (getClass () == Transform_TransformDoneListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Transform.ManagedTransform+ITransformDoneListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onTransformDone (com.npaw.youbora.lib6.comm.transform.Transform p0)
	{
		n_onTransformDone (p0);
	}

	private native void n_onTransformDone (com.npaw.youbora.lib6.comm.transform.Transform p0);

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
