/*
 * Java-side peer that lets a managed .NET object act as an AndroidX LiveData Observer. The static
 * block registers the class with the Mono runtime, the constructor binds a managed instance, and
 * each onChanged call passes straight to native code. refList keeps Java objects reachable on
 * behalf of the managed side.
 */
package brinebex;

public class DownloadServiceImpl_TaskObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		androidx.lifecycle.Observer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:AndroidX.Lifecycle.IObserverInvoker, Xamarin.AndroidX.Lifecycle.LiveData.Core\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Services.DTG.DownloadServiceImpl+TaskObserver, PxTV.Droid", DownloadServiceImpl_TaskObserver.class, __md_methods);
	}


	public DownloadServiceImpl_TaskObserver ()
	{
		super ();
		// A managed peer is activated only when this exact class is instantiated, so a subclass
		// does not also bind one of this type.
		if (getClass () == DownloadServiceImpl_TaskObserver.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.Services.DTG.DownloadServiceImpl+TaskObserver, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onChanged (java.lang.Object p0)
	{
		n_onChanged (p0);
	}

	private native void n_onChanged (java.lang.Object p0);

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
