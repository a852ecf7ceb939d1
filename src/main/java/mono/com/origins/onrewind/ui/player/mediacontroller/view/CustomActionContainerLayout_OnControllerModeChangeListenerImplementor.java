/*
 * Forwards media controller mode changes to managed code: each onModeChanged call passes the
 * MediaControllerMode value straight to a native method. The static block registers that native
 * method and the class with the Mono runtime at class load, so the binding exists before any
 * instance does. Construction then activates the managed peer, and the reference list holds
 * objects the runtime keeps reachable through this peer.
 */
package mono.com.origins.onrewind.ui.player.mediacontroller.view;

public class CustomActionContainerLayout_OnControllerModeChangeListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.mediacontroller.view.CustomActionContainerLayout.OnControllerModeChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature in this entry has to match the declaration of n_onModeChanged below
		// for the runtime to bind it.
		__md_methods = 
			"n_onModeChanged:(Lcom/dornemex/onrewind/domain/models/player/MediaControllerMode;)V:GetOnModeChanged_Lcom_dornemex_onrewind_domain_models_player_MediaControllerMode_Handler:Com.Origins.Onrewind.UI.Player.Mediacontroller.View.CustomActionContainerLayout/IOnControllerModeChangeListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.CustomActionContainerLayout+IOnControllerModeChangeListenerImplementor, Player.Brinetix.Core.Bindings", CustomActionContainerLayout_OnControllerModeChangeListenerImplementor.class, __md_methods);
	}


	public CustomActionContainerLayout_OnControllerModeChangeListenerImplementor ()
	{
		super ();
		if (getClass () == CustomActionContainerLayout_OnControllerModeChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Mediacontroller.View.CustomActionContainerLayout+IOnControllerModeChangeListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onModeChanged (com.dornemex.onrewind.domain.models.player.MediaControllerMode mode)
	{
		// A null mode is passed on unchanged.
		n_onModeChanged (mode);
	}

	private native void n_onModeChanged (com.dornemex.onrewind.domain.models.player.MediaControllerMode mode);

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
