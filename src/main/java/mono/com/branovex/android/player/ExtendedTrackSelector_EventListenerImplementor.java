/*
 * Bridges the track selector's nested event listener to a managed .NET peer, so that renderer,
 * track-selection, tunneling, content-support and key-status events are handled in .NET. The
 * static block registers six native methods, and the constructor activates the peer. Every public
 * callback forwards its arguments once to its native counterpart without inspecting them. The
 * refList field keeps objects that the runtime adds reachable on the Java side.
 */
package mono.com.branovex.android.player;

public class ExtendedTrackSelector_EventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.branovex.android.player.ExtendedTrackSelector.EventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Nested types appear in three forms. The handler entries use a slash, as in
		// ExtendedTrackSelector/IEventListenerInvoker. The registration name below uses a plus
		// sign. The JNI signatures use $, as in ExtendedTrackSelector$ModelSelection.
		__md_methods = 
			"n_onNoRendererFound:(I)V:GetOnNoRendererFound_IHandler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onTrackSelection:(Lcom/branovex/android/player/ExtendedTrackSelector$ModelSelection;)V:GetOnTrackSelection_Lcom_branovex_android_player_ExtendedTrackSelector_ModelSelection_Handler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onTrackSelectionActivated:(Lcom/branovex/android/player/ExtendedTrackSelector$ModelSelection;)V:GetOnTrackSelectionActivated_Lcom_branovex_android_player_ExtendedTrackSelector_ModelSelection_Handler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onTunnelingError:(Lcom/branovex/android/player/exceptions/TunnelingException;)V:GetOnTunnelingError_Lcom_branovex_android_player_exceptions_TunnelingException_Handler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onUnsupportedContent:(II)V:GetOnUnsupportedContent_IIHandler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"n_onVideoKeyStatusChanged:(Ljava/util/List;)V:GetOnVideoKeyStatusChanged_Ljava_util_List_Handler:Com.Branovex.Android.Player.ExtendedTrackSelector/IEventListenerInvoker, BranoVex.Bindings\n" +
			"";
		// Binds the managed implementor type to this class and its method table. It runs once,
		// when the class is initialized.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ExtendedTrackSelector+IEventListenerImplementor, BranoVex.Bindings", ExtendedTrackSelector_EventListenerImplementor.class, __md_methods);
	}

	public ExtendedTrackSelector_EventListenerImplementor ()
	{
		super ();
		if (getClass () == ExtendedTrackSelector_EventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ExtendedTrackSelector+IEventListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The int is forwarded unchanged, matching the (I)V entry.
	 */
	public void onNoRendererFound (int p0)
	{
		n_onNoRendererFound (p0);
	}

	private native void n_onNoRendererFound (int p0);


	/**
	 * onTrackSelection and onTrackSelectionActivated take the same ModelSelection type but go to
	 * separate native methods and handlers.
	 */
	public void onTrackSelection (com.branovex.android.player.ExtendedTrackSelector.ModelSelection p0)
	{
		n_onTrackSelection (p0);
	}

	private native void n_onTrackSelection (com.branovex.android.player.ExtendedTrackSelector.ModelSelection p0);


	public void onTrackSelectionActivated (com.branovex.android.player.ExtendedTrackSelector.ModelSelection p0)
	{
		n_onTrackSelectionActivated (p0);
	}

	private native void n_onTrackSelectionActivated (com.branovex.android.player.ExtendedTrackSelector.ModelSelection p0);


	/**
	 * The exception is handed to native code as an argument, not thrown, so control returns here
	 * normally unless the native side throws.
	 */
	public void onTunnelingError (com.branovex.android.player.exceptions.TunnelingException p0)
	{
		n_onTunnelingError (p0);
	}

	private native void n_onTunnelingError (com.branovex.android.player.exceptions.TunnelingException p0);


	/**
	 * Both ints are forwarded in order, matching the (II)V signature.
	 */
	public void onUnsupportedContent (int p0, int p1)
	{
		n_onUnsupportedContent (p0, p1);
	}

	private native void n_onUnsupportedContent (int p0, int p1);


	/**
	 * The raw List is passed without a copy or element type checks on the Java side.
	 */
	public void onVideoKeyStatusChanged (java.util.List p0)
	{
		n_onVideoKeyStatusChanged (p0);
	}

	private native void n_onVideoKeyStatusChanged (java.util.List p0);

	/**
	 * A lazily created keep-alive list. Adding a reference allocates it if needed, and clearing
	 * empties it but never sets it back to null.
	 */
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
