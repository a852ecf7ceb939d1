/*
 * Carries marker clicks from the view's Java listener to a managed handler. onMarkerClicked passes
 * the TimeWheelMarker unchanged to a native method, which registration binds to the handler named
 * in the method table.
 */
package mono.com.galvimex.onrewind.mediacontroller.view;

public class TimeWheelView_OnMarkerClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.galvimex.onrewind.mediacontroller.view.TimeWheelView.OnMarkerClickListener
{
	public static final String __md_methods;
	static {
		// The signature (Lcom/galvimex/onrewind/mediacontroller/view/TimeWheelMarker;)V means one
		// TimeWheelMarker argument and a void return, matching the native declaration that this
		// entry binds.
		__md_methods = 
			"n_onMarkerClicked:(Lcom/galvimex/onrewind/mediacontroller/view/TimeWheelMarker;)V:GetOnMarkerClicked_Lcom_galvimex_onrewind_mediacontroller_view_TimeWheelMarker_Handler:Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView/IOnMarkerClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnMarkerClickListenerImplementor, OnRewind.Bindings", TimeWheelView_OnMarkerClickListenerImplementor.class, __md_methods);
	}


	public TimeWheelView_OnMarkerClickListenerImplementor ()
	{
		super ();
		if (TimeWheelView_OnMarkerClickListenerImplementor.class == TimeWheelView_OnMarkerClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnMarkerClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onMarkerClicked (com.galvimex.onrewind.mediacontroller.view.TimeWheelMarker p0)
	{
		n_onMarkerClicked (p0);
	}

	private native void n_onMarkerClicked (com.galvimex.onrewind.mediacontroller.view.TimeWheelMarker p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * If nothing was ever added the list was never created, so calling this first does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
