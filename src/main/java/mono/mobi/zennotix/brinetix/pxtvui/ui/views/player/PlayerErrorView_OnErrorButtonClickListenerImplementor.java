/*
 * Forwards the error button's click from Java to a managed handler through one native method. The
 * static block registers that method, and the constructor activates the managed peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

public class PlayerErrorView_OnErrorButtonClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView.OnErrorButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry: onErrorButtonClick, with a ()V signature and its managed handler.
		__md_methods = 
			"n_onErrorButtonClick:()V:GetOnErrorButtonClickHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlayerErrorView/IOnErrorButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlayerErrorView+IOnErrorButtonClickListenerImplementor, PxTV.UI.Bindings", PlayerErrorView_OnErrorButtonClickListenerImplementor.class, __md_methods);
	}


	public PlayerErrorView_OnErrorButtonClickListenerImplementor ()
	{
		super ();
		// Only a direct instance, not a subclass, activates this managed type.
		if (getClass () == PlayerErrorView_OnErrorButtonClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlayerErrorView+IOnErrorButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onErrorButtonClick ()
	{
		n_onErrorButtonClick ();
	}

	private native void n_onErrorButtonClick ();

	private java.util.ArrayList refList;
	/**
	 * Keeps each given object reachable from Java; the list is created on the first add and
	 * emptied by monodroidClearReferences.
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
