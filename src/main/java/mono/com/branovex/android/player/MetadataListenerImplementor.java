/*
 * Relays metadata callbacks from the MetadataListener interface to a native method with a managed
 * implementation, passing the raw List through unchanged. Registration happens once in the static
 * initializer, and each constructed instance is tied to its managed peer.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class MetadataListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.MetadataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMetadata:(Ljava/util/List;)V:GetOnMetadata_Ljava_util_List_Handler:Com.Branovex.Android.Player.IMetadataListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IMetadataListenerImplementor, BranoVex.Bindings", MetadataListenerImplementor.class, __md_methods);
	}


	public MetadataListenerImplementor ()
	{
		super ();
		if (getClass () == MetadataListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IMetadataListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onMetadata (java.util.List p0)
	{
		n_onMetadata (p0);
	}

	private native void n_onMetadata (java.util.List p0);

	private ArrayList refList;
	/**
	 * Keeps strong Java references to objects handed over by the runtime. The list is created on
	 * first use, accepts duplicates and null, and stays allocated after monodroidClearReferences
	 * empties it.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
