/*
 * Adapts the wheel's three seek callbacks (progress change, start and stop) to managed code. Each
 * Java callback hands the view and a flag unchanged to its own native method, and all three
 * natives are bound in one registration from the three-entry method table. What the flag means is
 * decided on the managed side.
 */
package mono.com.galvimex.onrewind.mediacontroller.view;

public class TimeWheelView_OnSeekChangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.galvimex.onrewind.mediacontroller.view.TimeWheelView.OnSeekChangeListener
{
	public static final String __md_methods;
	static {
		// Each entry reads name, signature, handler getter and invoker, separated by colons. The
		// signature (L…/TimeWheelView;Z)V takes a TimeWheelView and a boolean and returns void,
		// which fits all three natives.
		__md_methods = 
			"n_onProgressChange:(Lcom/galvimex/onrewind/mediacontroller/view/TimeWheelView;Z)V:GetOnProgressChange_Lcom_galvimex_onrewind_mediacontroller_view_TimeWheelView_ZHandler:Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, OnRewind.Bindings\n" +
			"n_onStart:(Lcom/galvimex/onrewind/mediacontroller/view/TimeWheelView;Z)V:GetOnStart_Lcom_galvimex_onrewind_mediacontroller_view_TimeWheelView_ZHandler:Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, OnRewind.Bindings\n" +
			"n_onStop:(Lcom/galvimex/onrewind/mediacontroller/view/TimeWheelView;Z)V:GetOnStop_Lcom_galvimex_onrewind_mediacontroller_view_TimeWheelView_ZHandler:Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnSeekChangeListenerImplementor, OnRewind.Bindings", TimeWheelView_OnSeekChangeListenerImplementor.class, __md_methods);
	}


	public TimeWheelView_OnSeekChangeListenerImplementor ()
	{
		super ();
		// Activation runs for every construction because the class is compared with itself. It
		// passes an empty signature and no arguments to the managed constructor.
		if (TimeWheelView_OnSeekChangeListenerImplementor.class == TimeWheelView_OnSeekChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnSeekChangeListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onProgressChange (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1)
	{
		n_onProgressChange (p0, p1);
	}

	private native void n_onProgressChange (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1);


	/**
	 * As with onProgressChange, no work happens on the Java side, and this class does not enforce
	 * the order of start, progress and stop calls.
	 */
	public void onStart (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1)
	{
		n_onStart (p0, p1);
	}

	private native void n_onStart (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1);


	public void onStop (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1)
	{
		n_onStop (p0, p1);
	}

	private native void n_onStop (com.galvimex.onrewind.mediacontroller.view.TimeWheelView p0, boolean p1);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use and holds duplicates. Entries stay reachable until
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
