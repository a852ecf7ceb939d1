/*
 * Bridges ErrorScreenView's close-click callback from Java into a managed .NET listener. The
 * static block registers the class with the Mono runtime. The constructor creates the paired
 * managed object, onClose crosses into native code, and the two reference methods keep Java
 * objects reachable for the managed side.
 */
package mono.com.galvimex.onrewind.ui.errorscreen;

import com.galvimex.onrewind.ui.errorscreen.ErrorScreenView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ErrorScreenView_OnCloseClickListenerImplementor
	implements
		IGCUserPeer,
		ErrorScreenView.OnCloseClickListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the Java native method name, its JNI signature, the
		// managed handler getter, and the invoker type with its assembly.
		__md_methods = 
			"n_onClose:()V:GetOnCloseHandler:Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView/IOnCloseClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView+IOnCloseClickListenerImplementor, OnRewind.Bindings", ErrorScreenView_OnCloseClickListenerImplementor.class, __md_methods);
	}


	public ErrorScreenView_OnCloseClickListenerImplementor ()
	{
		super ();
		if (ErrorScreenView_OnCloseClickListenerImplementor.class == ErrorScreenView_OnCloseClickListenerImplementor.class)
			TypeManager.Activate ("Com.Galvimex.Onrewind.UI.Errorscreen.ErrorScreenView+IOnCloseClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onClose ()
	{
		n_onClose ();
	}

	private native void n_onClose ();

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
