/*
 * Forwards the four button callbacks of the full-screen information view listener to managed code.
 * The native method table is registered once in the static block, and the constructor then creates
 * the managed peer for a plain instance. Each callback takes no argument and calls its native
 * counterpart. A lazily created list holds references the runtime hands to this object until it
 * clears them.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views;

public class FullScreenInformationView_InformationViewListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView.InformationViewListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onHelpActionButtonClicked:()V:GetOnHelpActionButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView/IInformationViewListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onLinkActionButtonClicked:()V:GetOnLinkActionButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView/IInformationViewListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPrimaryActionButtonClicked:()V:GetOnPrimaryActionButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView/IInformationViewListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onSecondaryActionButtonClicked:()V:GetOnSecondaryActionButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView/IInformationViewListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView+IInformationViewListenerImplementor, PxTV.UI.Bindings", FullScreenInformationView_InformationViewListenerImplementor.class, __md_methods);
	}


	public FullScreenInformationView_InformationViewListenerImplementor ()
	{
		super ();
		if (getClass () == FullScreenInformationView_InformationViewListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.FullScreenInformationView+IInformationViewListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onHelpActionButtonClicked ()
	{
		n_onHelpActionButtonClicked ();
	}

	private native void n_onHelpActionButtonClicked ();


	@Override
	public void onLinkActionButtonClicked ()
	{
		n_onLinkActionButtonClicked ();
	}

	private native void n_onLinkActionButtonClicked ();


	@Override
	public void onPrimaryActionButtonClicked ()
	{
		n_onPrimaryActionButtonClicked ();
	}

	private native void n_onPrimaryActionButtonClicked ();


	@Override
	public void onSecondaryActionButtonClicked ()
	{
		n_onSecondaryActionButtonClicked ();
	}

	private native void n_onSecondaryActionButtonClicked ();

	/**
	 * Stays null until the first reference is added, so an object that never receives one
	 * allocates no list.
	 */
	private java.util.ArrayList refList;
	/**
	 * Each added object stays strongly reachable from this Java object until the list is cleared;
	 * duplicates are kept as separate entries.
	 */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list itself for reuse; before any add this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
