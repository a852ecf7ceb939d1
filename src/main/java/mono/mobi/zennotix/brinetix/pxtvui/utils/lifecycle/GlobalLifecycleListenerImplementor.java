/*
 * Relays application-wide background and foreground notifications to managed code. Registration in
 * the static block ties both native methods to the managed listener's handlers, and the
 * constructor activates the managed object. Each callback simply calls its native counterpart with
 * no arguments and keeps no Java-side state.
 */
package mono.mobi.zennotix.brinetix.pxtvui.utils.lifecycle;

/**
 * Allows listening for resume and minimization events of the whole application
 */
public class GlobalLifecycleListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
mobi.zennotix.brinetix.pxtvui.utils.lifecycle.GlobalLifecycleListener
{
	public static final String __md_methods =
		"n_onAppMovedToBackground:()V:GetOnAppMovedToBackgroundHandler:Mobi.Zennotix.Brinetix.Pxtvui.Utils.Lifecycle.IGlobalLifecycleListenerInvoker, PxTV.UI.Bindings\n" +
		"n_onAppMovedToForeground:()V:GetOnAppMovedToForegroundHandler:Mobi.Zennotix.Brinetix.Pxtvui.Utils.Lifecycle.IGlobalLifecycleListenerInvoker, PxTV.UI.Bindings\n";
	static {
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.Utils.Lifecycle.IGlobalLifecycleListenerImplementor, PxTV.UI.Bindings", GlobalLifecycleListenerImplementor.class, __md_methods);
	}


public GlobalLifecycleListenerImplementor ()
{
	super ();
	if (getClass () == GlobalLifecycleListenerImplementor.class)
		mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.Utils.Lifecycle.IGlobalLifecycleListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
}


public void onAppMovedToBackground ()
{
	n_onAppMovedToBackground ();
}

/**
 * Declared without a body; the static registration binds it, so it is usable once the class has
 * initialized, which happens before the first constructor runs.
 */
private native void n_onAppMovedToBackground ();


public void onAppMovedToForeground ()
{
	n_onAppMovedToForeground ();
}

private native void n_onAppMovedToForeground ();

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
