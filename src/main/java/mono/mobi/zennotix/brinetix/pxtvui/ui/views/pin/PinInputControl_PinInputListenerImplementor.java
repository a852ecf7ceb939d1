/*
 * Relays an entered PIN string from the Java listener interface to managed code by way of one
 * native method. The static block registers the binding, and the constructor activates the managed
 * peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.pin;

public class PinInputControl_PinInputListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputControl.PinInputListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry: inputPin, taking a String and returning void, bound to its managed handler.
		__md_methods = 
			"n_inputPin:(Ljava/lang/String;)V:GetInputPin_Ljava_lang_String_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Pin.PinInputControl/IPinInputListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Pin.PinInputControl+IPinInputListenerImplementor, PxTV.UI.Bindings", PinInputControl_PinInputListenerImplementor.class, __md_methods);
	}


	public PinInputControl_PinInputListenerImplementor ()
	{
		super ();
		if (getClass () == PinInputControl_PinInputListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Pin.PinInputControl+IPinInputListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void inputPin (java.lang.String p0)
	{
		// The string, including null if one is given, goes to the managed side without any check.
		n_inputPin (p0);
	}

	private native void n_inputPin (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable from Java until they are cleared.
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
