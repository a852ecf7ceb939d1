/*
 * Bridges the time wheel's seek events to a managed listener: onStart, onProgressChange and onStop
 * each hand the wheel view and a fromUser flag to their own native method. The static block
 * registers all three native methods in one __md_methods string before any instance is made. The
 * constructor then activates the managed peer. The order in which the three callbacks arrive is
 * set by whoever calls this listener, not here. refList holds objects the runtime keeps reachable
 * through this peer.
 */
package mono.com.origins.onrewind.ui.player.mediacontroller.view;

public class TimeWheelView_OnSeekChangeListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView.OnSeekChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are three entries, one per callback, and all share the (TimeWheelView, boolean)
		// signature and the same invoker type. Each entry ends in a newline that separates it from
		// the next.
		__md_methods = 
			"n_onProgressChange:(Lcom/dornemex/onrewind/ui/player/mediacontroller/view/TimeWheelView;Z)V:GetOnProgressChange_Lcom_dornemex_onrewind_ui_player_mediacontroller_view_TimeWheelView_ZHandler:Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onStart:(Lcom/dornemex/onrewind/ui/player/mediacontroller/view/TimeWheelView;Z)V:GetOnStart_Lcom_dornemex_onrewind_ui_player_mediacontroller_view_TimeWheelView_ZHandler:Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"n_onStop:(Lcom/dornemex/onrewind/ui/player/mediacontroller/view/TimeWheelView;Z)V:GetOnStop_Lcom_dornemex_onrewind_ui_player_mediacontroller_view_TimeWheelView_ZHandler:Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView/IOnSeekChangeListenerInvoker, Player.Brinetix.Core.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView+IOnSeekChangeListenerImplementor, Player.Brinetix.Core.Bindings", TimeWheelView_OnSeekChangeListenerImplementor.class, __md_methods);
	}


	public TimeWheelView_OnSeekChangeListenerImplementor ()
	{
		super ();
		// The exact-class check keeps activation to plain instances, so a subclass constructor
		// chaining here does not bind this managed type.
		if (getClass () == TimeWheelView_OnSeekChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.TimeWheelView+IOnSeekChangeListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onProgressChange (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser)
	{
		n_onProgressChange (view, fromUser);
	}

	private native void n_onProgressChange (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser);


	public void onStart (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser)
	{
		n_onStart (view, fromUser);
	}

	private native void n_onStart (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser);


	public void onStop (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser)
	{
		n_onStop (view, fromUser);
	}

	private native void n_onStop (com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView view, boolean fromUser);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops the held references but keeps the list for reuse.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
