/*
 * Bridges the rewind helper's listener callbacks from Java to managed handlers. The static block
 * registers the class and its native method table with the mono.android runtime, and the
 * constructor activates a matching managed object. Each of the three callbacks then passes its
 * arguments unchanged to a native method that the runtime routes to that object. The reference
 * list keeps extra Java objects reachable for as long as this instance holds them.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.player;

/**
 * Allows listening for rewind events on the rewind helper
 */
public class RewindHelper_OnRewindListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
mobi.zennotix.brinetix.pxtvui.ui.views.player.RewindHelper.OnRewindListener
{
	/**
	 * Each newline-ended entry gives the native name, JNI signature, handler getter, then the
	 * managed invoker type and assembly; for example "(I)V" on n_onRewind means one int argument
	 * and no return value.
	 */
	public static final String __md_methods =
		"n_onDisabledRewindButtonClicked:()V:GetOnDisabledRewindButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.RewindHelper/IOnRewindListenerInvoker, PxTV.UI.Bindings\n" +
		"n_onRewind:(I)V:GetOnRewind_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.RewindHelper/IOnRewindListenerInvoker, PxTV.UI.Bindings\n" +
		"n_onRewindButtonClicked:()V:GetOnRewindButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.RewindHelper/IOnRewindListenerInvoker, PxTV.UI.Bindings\n";
	static {
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.RewindHelper+IOnRewindListenerImplementor, PxTV.UI.Bindings", RewindHelper_OnRewindListenerImplementor.class, __md_methods);
	}


public RewindHelper_OnRewindListenerImplementor ()
{
	super ();
	if (getClass () == RewindHelper_OnRewindListenerImplementor.class)
		mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Player.RewindHelper+IOnRewindListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
}


public void onDisabledRewindButtonClicked ()
{
	n_onDisabledRewindButtonClicked ();
}

private native void n_onDisabledRewindButtonClicked ();


public void onRewind (int p0)
{
	n_onRewind (p0);
}

private native void n_onRewind (int p0);


public void onRewindButtonClicked ()
{
	n_onRewindButtonClicked ();
}

private native void n_onRewindButtonClicked ();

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
