/*
 * Bridges the dialog's start-download callback from Java to managed code. onStartDownloadSelected
 * only calls a native method, which the static block binds through the Mono runtime before any
 * instance exists. The constructor activates the managed peer, and refList keeps added Java
 * objects reachable.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.common.dialogs;

public class D2GConnectionWarningDialog_StartDownloadOnMobileConnectionCallbackListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.common.dialogs.D2GConnectionWarningDialog.StartDownloadOnMobileConnectionCallbackListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has colon-separated fields: the native method name, its JNI signature, the
		// handler getter and the managed invoker type. Here ()V means no arguments and a void
		// return, and each entry ends with a newline.
		__md_methods = 
			"n_onStartDownloadSelected:()V:GetOnStartDownloadSelectedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Dialogs.D2GConnectionWarningDialog/IStartDownloadOnMobileConnectionCallbackListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Dialogs.D2GConnectionWarningDialog+IStartDownloadOnMobileConnectionCallbackListenerImplementor, PxTV.UI.Bindings", D2GConnectionWarningDialog_StartDownloadOnMobileConnectionCallbackListenerImplementor.class, __md_methods);
	}
	
	public D2GConnectionWarningDialog_StartDownloadOnMobileConnectionCallbackListenerImplementor ()
	{
		super ();
		// Activate runs only for an exact instance of this class, so a subclass instance skips it.
		// The call passes an empty constructor signature and an empty argument array.
		if (getClass () == D2GConnectionWarningDialog_StartDownloadOnMobileConnectionCallbackListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Dialogs.D2GConnectionWarningDialog+IStartDownloadOnMobileConnectionCallbackListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	

	public void onStartDownloadSelected ()
	{
		 n_onStartDownloadSelected ();
	}
	
	private native void n_onStartDownloadSelected ();
	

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
