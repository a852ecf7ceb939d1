/*
 * Connects the Java date-button click callback to managed .NET code. The static block registers
 * the class with the Mono runtime, and the constructor activates a matching managed peer. Each
 * onDateButtonClicked call passes the clicked DateButtonView to a native method that runs the
 * managed handler.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.epg;

public class DateButtonView_DateButtonClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView.DateButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Holds one newline-terminated entry per native method: its name, its JNI signature (a
		// DateButtonView argument and a void return), and the managed handler and invoker type it
		// is bound to.
		__md_methods = 
			"n_onDateButtonClicked:(Lmobi/zennotix/brinetix/pxtvui/ui/views/epg/DateButtonView;)V:GetOnDateButtonClicked_Lmobi_zennotix_brinetix_pxtvui_ui_views_epg_DateButtonView_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateButtonView/IDateButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateButtonView+IDateButtonClickListenerImplementor, PxTV.UI.Bindings", DateButtonView_DateButtonClickListenerImplementor.class, __md_methods);
	}


	public DateButtonView_DateButtonClickListenerImplementor ()
	{
		super ();
		// Activation runs only when the exact class is constructed, so a subclass instance is not
		// activated under this type's managed name.
		if (getClass () == DateButtonView_DateButtonClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateButtonView+IDateButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDateButtonClicked (mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView p0)
	{
		n_onDateButtonClicked (p0);
	}

	private native void n_onDateButtonClicked (mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView p0);

	private java.util.ArrayList refList;
	/**
	 * Lazily creates the list and keeps each added object strongly reachable from Java until
	 * monodroidClearReferences is called.
	 */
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
