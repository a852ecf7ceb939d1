/*
 * Java-side peer that implements the player-controls listener interface and hands every callback
 * to managed code in the Mono for Android runtime. A static initializer registers this class and
 * its method table with mono.android.Runtime. The constructor then activates the managed
 * counterpart. Each public listener method forwards its arguments unchanged to a private native n_
 * method, and returns that method's result where there is one. The refList field, filled through
 * the IGCUserPeer methods, holds Java objects that the managed side wants kept reachable for as
 * long as this peer lives.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

public class PlaybackControlsHelper_OnPlayerControlsInteractionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.player.PlaybackControlsHelper.OnPlayerControlsInteractionListener
{
/** @internal */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry joins four colon-separated parts: the native method name,
		// its JNI signature, a handler getter name, and the managed invoker type with its
		// assembly. For example, (Landroid/widget/SeekBar;IZ)Z means a SeekBar, an int and a
		// boolean, returning a boolean. The trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onFullScreenClicked:()V:GetOnFullScreenClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onGotoLiveClicked:()V:GetOnGotoLiveClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onMuteClicked:()V:GetOnMuteClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onPauseClicked:()V:GetOnPauseClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onPlayClicked:()V:GetOnPlayClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onProgressChanged:(Landroid/widget/SeekBar;IZ)Z:GetOnProgressChanged_Landroid_widget_SeekBar_IZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onStartTrackingTouch:(Landroid/widget/SeekBar;)Z:GetOnStartTrackingTouch_Landroid_widget_SeekBar_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onStopTrackingTouch:(Landroid/widget/SeekBar;)Z:GetOnStopTrackingTouch_Landroid_widget_SeekBar_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUnmuteClicked:()V:GetOnUnmuteClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUserPressedDisabledFastForwardButton:()V:GetOnUserPressedDisabledFastForwardButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUserPressedDisabledPauseButton:()V:GetOnUserPressedDisabledPauseButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUserPressedDisabledPlayButton:()V:GetOnUserPressedDisabledPlayButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUserPressedDisabledRewindButton:()V:GetOnUserPressedDisabledRewindButtonHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onUserScrubbed:(ILmobi/zennotix/brinetix/pxtvui/utils/tracking/enums/TrackAction;)V:GetOnUserScrubbed_ILmobi_zennotix_brinetix_pxtvui_utils_tracking_enums_TrackAction_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper/IOnPlayerControlsInteractionListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		// This registration must finish before any n_ method can run, because it binds each native
		// declaration listed above to its managed handler. It runs once, when the class is
		// initialized.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper+IOnPlayerControlsInteractionListenerImplementor, PxTV.Droid.Bindings", PlaybackControlsHelper_OnPlayerControlsInteractionListenerImplementor.class, __md_methods);
	}

	/**
	 * Takes no arguments, so it matches the empty signature and empty argument array passed to
	 * Activate below.
	 */
	public PlaybackControlsHelper_OnPlayerControlsInteractionListenerImplementor ()
	{
		super ();
		if (PlaybackControlsHelper_OnPlayerControlsInteractionListenerImplementor.class == PlaybackControlsHelper_OnPlayerControlsInteractionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.PlaybackControlsHelper+IOnPlayerControlsInteractionListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onFullScreenClicked ()
	{
		n_onFullScreenClicked ();
	}

	private native void n_onFullScreenClicked ();


	public void onGotoLiveClicked ()
	{
		n_onGotoLiveClicked ();
	}

	private native void n_onGotoLiveClicked ();


	public void onMuteClicked ()
	{
		n_onMuteClicked ();
	}

	private native void n_onMuteClicked ();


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


	/**
	 * The SeekBar, int and boolean are passed through as is, and the boolean result is whatever
	 * the managed handler returns.
	 */
	public boolean onProgressChanged (android.widget.SeekBar p0, int p1, boolean p2)
	{
		return n_onProgressChanged (p0, p1, p2);
	}

	private native boolean n_onProgressChanged (android.widget.SeekBar p0, int p1, boolean p2);


	/**
	 * Same pass-through as onProgressChanged, with the result also coming from managed code.
	 */
	public boolean onStartTrackingTouch (android.widget.SeekBar p0)
	{
		return n_onStartTrackingTouch (p0);
	}

	private native boolean n_onStartTrackingTouch (android.widget.SeekBar p0);


	public boolean onStopTrackingTouch (android.widget.SeekBar p0)
	{
		return n_onStopTrackingTouch (p0);
	}

	private native boolean n_onStopTrackingTouch (android.widget.SeekBar p0);


	public void onUnmuteClicked ()
	{
		n_onUnmuteClicked ();
	}

	private native void n_onUnmuteClicked ();


	public void onUserPressedDisabledFastForwardButton ()
	{
		n_onUserPressedDisabledFastForwardButton ();
	}

	private native void n_onUserPressedDisabledFastForwardButton ();


	public void onUserPressedDisabledPauseButton ()
	{
		n_onUserPressedDisabledPauseButton ();
	}

	private native void n_onUserPressedDisabledPauseButton ();


	public void onUserPressedDisabledPlayButton ()
	{
		n_onUserPressedDisabledPlayButton ();
	}

	private native void n_onUserPressedDisabledPlayButton ();


	public void onUserPressedDisabledRewindButton ()
	{
		n_onUserPressedDisabledRewindButton ();
	}

	private native void n_onUserPressedDisabledRewindButton ();


	/**
	 * Forwards the int and the TrackAction value unchanged, with no checks on range or null.
	 */
	public void onUserScrubbed (int p0, mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction p1)
	{
		n_onUserScrubbed (p0, p1);
	}

	private native void n_onUserScrubbed (int p0, mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction p1);

	/**
	 * Created lazily on the first added reference, so it stays null for a peer that never receives
	 * one.
	 */
	private java.util.ArrayList refList;
	/**
	 * Part of IGCUserPeer; adding an object here keeps it reachable while this peer is reachable.
	 * Because the list is an ArrayList, adding the same object twice stores it twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated. If nothing was ever added, refList is still null
	 * and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
