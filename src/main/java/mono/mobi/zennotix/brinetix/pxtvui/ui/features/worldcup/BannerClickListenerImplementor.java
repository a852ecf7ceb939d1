/*
 * Bridges two click callbacks from Java to managed code. The static block registers each native
 * method named in __md_methods with the Mono runtime, and the constructor binds a managed
 * instance. Each public callback then forwards straight to its registered native method.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.BannerClickListener;

import mono.android.IGCUserPeer;

public class BannerClickListenerImplementor
	implements
		IGCUserPeer,
		BannerClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives the native name, JNI signature, handler getter and
		// invoker type; both callbacks take no arguments and return nothing, hence ()V.
		__md_methods = 
			"n_onBannerClicked:()V:GetOnBannerClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IBannerClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onInfoClicked:()V:GetOnInfoClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IBannerClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IBannerClickListenerImplementor, PxTV.Droid.Bindings", BannerClickListenerImplementor.class, __md_methods);
	}


	public BannerClickListenerImplementor ()
	{
		super ();
		// The check limits activation to direct instances, so a subclass instance skips this call.
		if (getClass () == BannerClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IBannerClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onBannerClicked ()
	{
		n_onBannerClicked ();
	}

	private native void n_onBannerClicked ();


	public void onInfoClicked ()
	{
		n_onInfoClicked ();
	}

	private native void n_onInfoClicked ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so clearing it before any add does nothing.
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
