/*
 * Carries play and pause click events, and clicks on the disabled forms of those buttons, from
 * Java to a managed listener. Four public methods each call their own native method. The static
 * block binds these methods to managed handlers through runtime registration. The constructor
 * activates the managed peer for direct instances, and the reference list holds objects the
 * managed side asks Java to keep alive.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

public class LottiePlayPauseToggleButton_OnClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.player.LottiePlayPauseToggleButton.OnClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Four argument-less void entries, listed as disabled pause, disabled play, pause and
		// play. Each ends in a newline and names the same invoker type.
		__md_methods = 
			"n_onDisabledPauseButtonClicked:()V:GetOnDisabledPauseButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton/IOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDisabledPlayButtonClicked:()V:GetOnDisabledPlayButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton/IOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPauseClicked:()V:GetOnPauseClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton/IOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onPlayClicked:()V:GetOnPlayClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton/IOnClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton+IOnClickListenerImplementor, PxTV.UI.Bindings", LottiePlayPauseToggleButton_OnClickListenerImplementor.class, __md_methods);
	}


	public LottiePlayPauseToggleButton_OnClickListenerImplementor ()
	{
		super ();
		// A subclass instance skips this activation.
		if (getClass () == LottiePlayPauseToggleButton_OnClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.LottiePlayPauseToggleButton+IOnClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The disabled-button callbacks are separate from onPauseClicked and onPlayClicked, so each of
	 * the four cases reaches its own managed handler.
	 */
	public void onDisabledPauseButtonClicked ()
	{
		n_onDisabledPauseButtonClicked ();
	}

	private native void n_onDisabledPauseButtonClicked ();


	public void onDisabledPlayButtonClicked ()
	{
		n_onDisabledPlayButtonClicked ();
	}

	private native void n_onDisabledPlayButtonClicked ();


	public void onPauseClicked ()
	{
		n_onPauseClicked ();
	}

	private native void n_onPauseClicked ();


	public void onPlayClicked ()
	{
		n_onPlayClicked ();
	}

	private native void n_onPlayClicked ();

	private java.util.ArrayList refList;
	/**
	 * Adds the object to a list that is created on first use.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing leaves the list allocated, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
