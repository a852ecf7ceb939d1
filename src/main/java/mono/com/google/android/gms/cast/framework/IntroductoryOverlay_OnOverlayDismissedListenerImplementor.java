/*
 * Java peer that lets the Mono runtime receive the Cast introductory overlay's dismissed callback.
 * The static block registers this class and its native method list with the runtime. The
 * constructor activates the matching managed object, and onOverlayDismissed forwards straight to a
 * native method. The reference list keeps objects reachable from the Java side until the runtime
 * clears it.
 */
package mono.com.google.android.gms.cast.framework;

public class IntroductoryOverlay_OnOverlayDismissedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.cast.framework.IntroductoryOverlay.OnOverlayDismissedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onOverlayDismissed:()V:GetOnOverlayDismissedHandler:Android.Gms.Cast.Framework.IIntroductoryOverlayOnOverlayDismissedListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"";
		mono.android.Runtime.register ("Android.Gms.Cast.Framework.IIntroductoryOverlayOnOverlayDismissedListenerImplementor, Xamarin.GooglePlayServices.Cast.Framework", IntroductoryOverlay_OnOverlayDismissedListenerImplementor.class, __md_methods);
	}
	
	
	public IntroductoryOverlay_OnOverlayDismissedListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates the managed type here; subclasses skip
		// this call.
		if (getClass () == IntroductoryOverlay_OnOverlayDismissedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Android.Gms.Cast.Framework.IIntroductoryOverlayOnOverlayDismissedListenerImplementor, Xamarin.GooglePlayServices.Cast.Framework", "", this, new java.lang.Object[] {  });
	}
	
	public void onOverlayDismissed ()
	{
		n_onOverlayDismissed ();
	}
	
	private native void n_onOverlayDismissed ();
	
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
