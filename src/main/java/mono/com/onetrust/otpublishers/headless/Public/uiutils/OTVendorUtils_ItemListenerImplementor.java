/*
 * Relays each onItemClick call, made with a string and a boolean flag, from Java to a managed .NET
 * peer through the Mono Android runtime. The static block registers the native method and the
 * constructor binds each instance to its managed type. The callback forwards both arguments
 * unchanged.
 */
package mono.com.onetrust.otpublishers.headless.Public.uiutils;


public class OTVendorUtils_ItemListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils.ItemListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onItemClick:(Ljava/lang/String;Z)V:GetOnItemClick_Ljava_lang_String_ZHandler:Com.Onetrust.Otpublishers.Headless.Public.Uiutils.OTVendorUtils/IItemListenerInvoker, OneTrust.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Onetrust.Otpublishers.Headless.Public.Uiutils.OTVendorUtils+IItemListenerImplementor, OneTrust.Bindings", OTVendorUtils_ItemListenerImplementor.class, __md_methods);
	}


	public OTVendorUtils_ItemListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class is activated here.
		if (getClass () == OTVendorUtils_ItemListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Onetrust.Otpublishers.Headless.Public.Uiutils.OTVendorUtils+IItemListenerImplementor, OneTrust.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onItemClick (java.lang.String p0, boolean p1)
	{
		n_onItemClick (p0, p1);
	}

	private native void n_onItemClick (java.lang.String p0, boolean p1);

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
