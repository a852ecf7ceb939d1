/*
 * Connects the Cast framework's OptionsProvider interface to a managed peer in the Mono runtime:
 * both interface methods hand their Context to native methods that the runtime binds. The static
 * block registers the class and its method table before any instance exists. The constructor then
 * activates the managed peer.
 */
package Brinetix.GoogleCast.Android;

public class GoogleCastOptionsProvider
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.cast.framework.OptionsProvider
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, the managed handler that
		// supplies it and the type declaring that handler, separated by colons and ended by a
		// newline.
		__md_methods = 
			"n_getAdditionalSessionProviders:(Landroid/content/Context;)Ljava/util/List;:GetGetAdditionalSessionProviders_Landroid_content_Context_Handler:Android.Gms.Cast.Framework.IOptionsProviderInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_getCastOptions:(Landroid/content/Context;)Lcom/google/android/gms/cast/framework/CastOptions;:GetGetCastOptions_Landroid_content_Context_Handler:Android.Gms.Cast.Framework.IOptionsProviderInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"";
		mono.android.Runtime.register ("Brinetix.GoogleCast.Android.GoogleCastOptionsProvider, Brinetix.TV.GoogleCast.Android", GoogleCastOptionsProvider.class, __md_methods);
	}

	public GoogleCastOptionsProvider ()
	{
		super ();
		// A subclass fails this check, so only the subclass's own constructor activates a managed
		// type.
		if (getClass () == GoogleCastOptionsProvider.class) {
			mono.android.TypeManager.Activate ("Brinetix.GoogleCast.Android.GoogleCastOptionsProvider, Brinetix.TV.GoogleCast.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public java.util.List getAdditionalSessionProviders (android.content.Context p0)
	{
		// The result comes wholly from the managed handler.
		return n_getAdditionalSessionProviders (p0);
	}

	private native java.util.List n_getAdditionalSessionProviders (android.content.Context p0);


	public com.google.android.gms.cast.framework.CastOptions getCastOptions (android.content.Context p0)
	{
		return n_getCastOptions (p0);
	}

	private native com.google.android.gms.cast.framework.CastOptions n_getCastOptions (android.content.Context p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first add.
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
