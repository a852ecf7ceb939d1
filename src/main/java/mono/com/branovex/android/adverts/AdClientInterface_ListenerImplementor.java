/*
 * Passes the ad client's metadata request from Java to a managed listener and returns whatever
 * Bundle the managed side produces. Loading the class registers n_onGetMetadata, and the
 * constructor activates the managed peer. refList keeps Java objects alive on behalf of that peer.
 */
package mono.com.branovex.android.adverts;


public class AdClientInterface_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.adverts.AdClientInterface.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature in this entry says the native method takes an Ad and returns a Bundle,
		// which matches the declaration of n_onGetMetadata below.
		__md_methods = 
			"n_onGetMetadata:(Lcom/branovex/android/adverts/Ad;)Landroid/os/Bundle;:GetOnGetMetadata_Lcom_branovex_android_adverts_Ad_Handler:Com.Branovex.Android.Adverts.IAdClientInterface/IListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Adverts.IAdClientInterface+IListenerImplementor, BranoVex.Bindings", AdClientInterface_ListenerImplementor.class, __md_methods);
	}


	public AdClientInterface_ListenerImplementor ()
	{
		super ();
		// A subclass instance does not activate this managed type; only an exact instance does.
		if (getClass () == AdClientInterface_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Adverts.IAdClientInterface+IListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	public android.os.Bundle onGetMetadata (com.branovex.android.adverts.Ad p0)
	{
		// The managed handler's result is returned as is, with no check here.
		return n_onGetMetadata (p0);
	}

	private native android.os.Bundle n_onGetMetadata (com.branovex.android.adverts.Ad p0);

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
