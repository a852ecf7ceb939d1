/*
 * Relays mute and unmute clicks from Java to a managed listener through two native methods. The
 * static block registers them, and the constructor activates the managed peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

public class MuteToggleButton_OnClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.player.MuteToggleButton.OnClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries take no arguments and return void. Their invoker type is named
		// MuteOnClickListenerInvoker, not OnClickListener.
		__md_methods = 
			"n_onMuteClicked:()V:GetOnMuteClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.MuteToggleButton/MuteOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onUnmuteClicked:()V:GetOnUnmuteClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.MuteToggleButton/MuteOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// The managed type registered here is MuteOnClickListenerImplementor, which is not the
		// Java class name, so renaming either side needs both strings kept in step.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.MuteToggleButton+MuteOnClickListenerImplementor, PxTV.UI.Bindings", MuteToggleButton_OnClickListenerImplementor.class, __md_methods);
	}


	public MuteToggleButton_OnClickListenerImplementor ()
	{
		super ();
		// Activation is limited to exact instances of this class.
		if (getClass () == MuteToggleButton_OnClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.MuteToggleButton+MuteOnClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onMuteClicked ()
	{
		n_onMuteClicked ();
	}

	private native void n_onMuteClicked ();


	public void onUnmuteClicked ()
	{
		n_onUnmuteClicked ();
	}

	private native void n_onUnmuteClicked ();

	private java.util.ArrayList refList;
	/**
	 * Holds strong references until monodroidClearReferences empties the list.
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
