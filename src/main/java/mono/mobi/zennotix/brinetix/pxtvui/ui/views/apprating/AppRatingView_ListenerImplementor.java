/*
 * Relays the app rating view's two events to managed code: a rating result carrying an
 * AppRatingResult, and a request to open the store with no argument. Registration in the static
 * block precedes any use of the native methods. Each Java callback simply calls its native twin,
 * so the managed handler decides what happens.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.apprating;

public class AppRatingView_ListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView.Listener
{
	public static final String __md_methods;
	static {
		// Both entries name the same invoker type, so the two callbacks are served by one managed
		// listener binding.
		__md_methods = 
			"n_onAppRatingResult:(Lmobi/zennotix/brinetix/pxtvui/enums/AppRatingResult;)V:GetOnAppRatingResult_Lmobi_zennotix_brinetix_pxtvui_enums_AppRatingResult_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Apprating.AppRatingView/IListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onOpenStoreRequested:()V:GetOnOpenStoreRequestedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Apprating.AppRatingView/IListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Apprating.AppRatingView+IListenerImplementor, PxTV.UI.Bindings", AppRatingView_ListenerImplementor.class, __md_methods);
	}


	public AppRatingView_ListenerImplementor ()
	{
		super ();
		if (getClass () == AppRatingView_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Apprating.AppRatingView+IListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult result)
	{
		n_onAppRatingResult (result);
	}

	private native void n_onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult result);


	@Override
	public void onOpenStoreRequested ()
	{
		n_onOpenStoreRequested ();
	}

	private native void n_onOpenStoreRequested ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// With no prior add, refList is still null and the call returns without effect.
		if (refList != null)
			refList.clear ();
	}
}
