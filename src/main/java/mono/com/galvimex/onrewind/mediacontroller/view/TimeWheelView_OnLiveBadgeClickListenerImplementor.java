/*
 * Relays live-badge clicks from the Java view callback to a managed handler through a native
 * method bound when the class loads.
 */
package mono.com.galvimex.onrewind.mediacontroller.view;

public class TimeWheelView_OnLiveBadgeClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.galvimex.onrewind.mediacontroller.view.TimeWheelView.OnLiveBadgeClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLiveBadgeClicked:()V:GetOnLiveBadgeClickedHandler:Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView/IOnLiveBadgeClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnLiveBadgeClickListenerImplementor, OnRewind.Bindings", TimeWheelView_OnLiveBadgeClickListenerImplementor.class, __md_methods);
	}


	public TimeWheelView_OnLiveBadgeClickListenerImplementor ()
	{
		super ();
		// The condition compares the class literal with itself, so every construction, including
		// one by a subclass, activates the managed peer with an empty constructor signature and no
		// arguments.
		if (TimeWheelView_OnLiveBadgeClickListenerImplementor.class == TimeWheelView_OnLiveBadgeClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Onrewind.Mediacontroller.View.TimeWheelView+IOnLiveBadgeClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onLiveBadgeClicked ()
	{
		n_onLiveBadgeClicked ();
	}

	private native void n_onLiveBadgeClicked ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add and keeps duplicates. Each stored object stays
	 * reachable from this peer until monodroidClearReferences empties the list.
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
