/*
 * Delivers live-badge clicks from the time wheel view to a managed listener. The callback carries
 * no data, so onLiveBadgeClicked just invokes the native method registered in the static block.
 * Constructing the object activates its managed peer, and the reference list backs the runtime's
 * reference tracking.
 */
package mono.com.origins.onrewind.ui.player.mediacontroller.view;

public class TimeWheelView_OnLiveBadgeClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView.OnLiveBadgeClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLiveBadgeClicked:()V:GetOnLiveBadgeClickedHandler:Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView/IOnLiveBadgeClickListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView+IOnLiveBadgeClickListenerImplementor, Player.Brinetix.Core.Bindings", TimeWheelView_OnLiveBadgeClickListenerImplementor.class, __md_methods);
	}


	public TimeWheelView_OnLiveBadgeClickListenerImplementor ()
	{
		super ();
		// Activation is triggered only by an instance of exactly this class; subclasses activate
		// their own managed types.
		if (getClass () == TimeWheelView_OnLiveBadgeClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView+IOnLiveBadgeClickListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onLiveBadgeClicked ()
	{
		n_onLiveBadgeClicked ();
	}

	private native void n_onLiveBadgeClicked ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first added reference, so a peer that never receives one
		// holds no list.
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
