/*
 * Bridges ErrorScreenView's retry-click callback from Java into a managed .NET listener. The
 * static block registers the class with the Mono runtime. The constructor creates the paired
 * managed object, onClick crosses into native code, and the two reference methods keep Java
 * objects reachable for the managed side.
 */
package mono.com.galvimex.onrewind.ui.errorscreen;

import com.galvimex.onrewind.ui.errorscreen.ErrorScreenView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ErrorScreenView_OnRetryClickListenerImplementor
	implements
		IGCUserPeer,
		ErrorScreenView.OnRetryClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:()V:GetOnClickHandler:Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView/IOnRetryClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView+IOnRetryClickListenerImplementor, OnRewind.Bindings", ErrorScreenView_OnRetryClickListenerImplementor.class, __md_methods);
	}


	public ErrorScreenView_OnRetryClickListenerImplementor ()
	{
		super ();
		// Activation pairs this Java object with a new managed instance of the type named in the
		// string. The empty signature and empty array mean the managed constructor gets no
		// arguments.
		if (ErrorScreenView_OnRetryClickListenerImplementor.class == ErrorScreenView_OnRetryClickListenerImplementor.class)
			TypeManager.Activate ("Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView+IOnRetryClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onClick ()
	{
		n_onClick ();
	}

	private native void n_onClick ();

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
