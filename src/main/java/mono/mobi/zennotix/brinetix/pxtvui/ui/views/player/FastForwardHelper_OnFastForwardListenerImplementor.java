/*
 * Relays fast-forward events from Java to a managed listener. The three interface methods each
 * call a private native counterpart that the static block registers with the Mono runtime. The
 * constructor activates a managed peer for direct instances. The reference list keeps Java objects
 * reachable on behalf of the managed side.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

public class FastForwardHelper_OnFastForwardListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.player.FastForwardHelper.OnFastForwardListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Three entries, one per line: the disabled-button click and the button click take no
		// arguments, and onFastForward takes one int, as its (I)V signature shows.
		__md_methods = 
			"n_onDisabledFastForwardButtonClicked:()V:GetOnDisabledFastForwardButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.FastForwardHelper/IOnFastForwardListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onFastForward:(I)V:GetOnFastForward_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.FastForwardHelper/IOnFastForwardListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onFastForwardButtonClicked:()V:GetOnFastForwardButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.FastForwardHelper/IOnFastForwardListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.FastForwardHelper+IOnFastForwardListenerImplementor, PxTV.UI.Bindings", FastForwardHelper_OnFastForwardListenerImplementor.class, __md_methods);
	}


	public FastForwardHelper_OnFastForwardListenerImplementor ()
	{
		super ();
		// Subclasses skip this activation, so only exact instances get a peer of this managed
		// type.
		if (getClass () == FastForwardHelper_OnFastForwardListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.FastForwardHelper+IOnFastForwardListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDisabledFastForwardButtonClicked ()
	{
		n_onDisabledFastForwardButtonClicked ();
	}

	private native void n_onDisabledFastForwardButtonClicked ();


	public void onFastForward (int p0)
	{
		// The int is passed as is; this method applies no range check.
		n_onFastForward (p0);
	}

	private native void n_onFastForward (int p0);


	public void onFastForwardButtonClicked ()
	{
		n_onFastForwardButtonClicked ();
	}

	private native void n_onFastForwardButtonClicked ();

	private java.util.ArrayList refList;
	/**
	 * The list is allocated only on the first call.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for reuse; the call does nothing if nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
