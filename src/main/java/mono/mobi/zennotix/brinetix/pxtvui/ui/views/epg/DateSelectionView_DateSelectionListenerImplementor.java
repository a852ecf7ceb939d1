/*
 * Forwards date-selection events from Java to a managed listener. Registration in the static block
 * binds both native methods before any instance exists. The constructor then ties each new object
 * to a managed peer. onDateSelected passes the view and the chosen Calendar through unchanged, and
 * onDismissed carries no data.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.epg;

public class DateSelectionView_DateSelectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateSelectionView.DateSelectionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Two entries, each ending in a newline: onDateSelected with a (DateSelectionView,
		// Calendar) void signature and onDismissed with a ()V signature, each naming its managed
		// handler.
		__md_methods = 
			"n_onDateSelected:(Lmobi/zennotix/brinetix/pxtvui/ui/views/epg/DateSelectionView;Ljava/util/Calendar;)V:GetOnDateSelected_Lmobi_zennotix_brinetix_pxtvui_ui_views_epg_DateSelectionView_Ljava_util_Calendar_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateSelectionView/IDateSelectionListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDismissed:()V:GetOnDismissedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateSelectionView/IDateSelectionListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// The managed type name given here must match the bindings assembly, or the native methods
		// cannot be bound.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateSelectionView+IDateSelectionListenerImplementor, PxTV.UI.Bindings", DateSelectionView_DateSelectionListenerImplementor.class, __md_methods);
	}


	public DateSelectionView_DateSelectionListenerImplementor ()
	{
		super ();
		// The getClass check keeps subclasses from activating a peer of this exact managed type.
		if (getClass () == DateSelectionView_DateSelectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Epg.DateSelectionView+IDateSelectionListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDateSelected (mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateSelectionView p0, java.util.Calendar p1)
	{
		// The Calendar is passed as the same object reference, so managed code sees any later
		// change made to it on the Java side.
		n_onDateSelected (p0, p1);
	}

	private native void n_onDateSelected (mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateSelectionView p0, java.util.Calendar p1);


	public void onDismissed ()
	{
		n_onDismissed ();
	}

	private native void n_onDismissed ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add; duplicates are kept, since it is an ArrayList.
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
