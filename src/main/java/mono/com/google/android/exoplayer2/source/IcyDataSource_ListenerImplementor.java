/*
 * Passes each ICY metadata buffer from the Java listener interface to a native handler.
 * Registration happens once in the static initializer, before any instance is built, and every
 * constructor call links the instance to its managed counterpart.
 */
package mono.com.google.android.exoplayer2.source;

public class IcyDataSource_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.source.IcyDataSource.Listener
{
	/** @hide */
	public static final String __md_methods = 
			"n_onIcyMetadata:(Lcom/google/android/exoplayer2/util/ParsableByteArray;)V:GetOnIcyMetadata_Lcom_google_android_exoplayer2_util_ParsableByteArray_Handler:Com.Google.Android.Exoplayer2.Source.IcyDataSource/IListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
			"";
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Source.IcyDataSource+IListenerImplementor, BranoVex.Exo.Core.Bindings", IcyDataSource_ListenerImplementor.class, __md_methods);
	}


	public IcyDataSource_ListenerImplementor ()
	{
		super ();
		if (getClass () == IcyDataSource_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Source.IcyDataSource+IListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onIcyMetadata (com.google.android.exoplayer2.util.ParsableByteArray p0)
	{
		// The buffer reference goes straight through, and no copy is made on this side.
		n_onIcyMetadata (p0);
	}

	private native void n_onIcyMetadata (com.google.android.exoplayer2.util.ParsableByteArray p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, so instances that never receive a reference carry no list.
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
