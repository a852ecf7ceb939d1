/*
 * Bridges the picture-in-picture availability listener to a managed .NET implementation. The
 * static block registers the class and its native method with the Mono runtime. The constructor
 * binds a managed peer, and each onChange call hands its flag to that peer. The reference list
 * keeps Java objects reachable on the peer's behalf.
 */
package mono.com.origins.onrewind.ui;

public class OnRewindPlayerView_OnPlayerCanGoPictureInPictureListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.OnRewindPlayerView.OnPlayerCanGoPictureInPictureListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChange:(Z)V:GetOnChange_ZHandler:Com.Origins.Onrewind.UI.OnRewindPlayerView/IOnPlayerCanGoPictureInPictureListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.OnRewindPlayerView+IOnPlayerCanGoPictureInPictureListenerImplementor, Player.Brinetix.Core.Bindings", OnRewindPlayerView_OnPlayerCanGoPictureInPictureListenerImplementor.class, __md_methods);
	}


	public OnRewindPlayerView_OnPlayerCanGoPictureInPictureListenerImplementor ()
	{
		super ();
		// The exact-class check stops a subclass constructor that chains here from activating this
		// managed type in place of its own.
		if (getClass () == OnRewindPlayerView_OnPlayerCanGoPictureInPictureListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.OnRewindPlayerView+IOnPlayerCanGoPictureInPictureListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onChange (boolean canGo)
	{
		n_onChange (canGo);
	}

	private native void n_onChange (boolean canGo);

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
