/*
 * Passes bottom-menu item clicks to managed code. onClick forwards the BottomMenuItemViewState to
 * a native method that the static registration binds to the handler listed in the method table,
 * after construction has activated the managed peer.
 */
package mono.com.galvimex.onrewind.ui.bottommenu;

public class BottomMenuView_OnBottomItemClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.galvimex.onrewind.ui.bottommenu.BottomMenuView.OnBottomItemClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:(Lcom/galvimex/onrewind/ui/bottommenu/BottomMenuItemViewState;)V:GetOnClick_Lcom_galvimex_onrewind_ui_bottommenu_BottomMenuItemViewState_Handler:Com.Galvimex.Onrewind.UI.Bottommenu.BottomMenuView/IOnBottomItemClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		// Registration runs once when the class is initialized, before any instance exists, so the
		// native onClick target is already bound when the constructor activates the peer.
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.UI.Bottommenu.BottomMenuView+IOnBottomItemClickListenerImplementor, OnRewind.Bindings", BottomMenuView_OnBottomItemClickListenerImplementor.class, __md_methods);
	}


	public BottomMenuView_OnBottomItemClickListenerImplementor ()
	{
		super ();
		if (BottomMenuView_OnBottomItemClickListenerImplementor.class == BottomMenuView_OnBottomItemClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Galvimex.Onrewind.UI.Bottommenu.BottomMenuView+IOnBottomItemClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onClick (com.galvimex.onrewind.ui.bottommenu.BottomMenuItemViewState p0)
	{
		n_onClick (p0);
	}

	private native void n_onClick (com.galvimex.onrewind.ui.bottommenu.BottomMenuItemViewState p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing keeps the list object for later adds, and a list that was never created stays null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
