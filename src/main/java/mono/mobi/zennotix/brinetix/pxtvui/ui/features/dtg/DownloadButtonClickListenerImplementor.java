/*
 * Implements the four download-button callbacks (cancel, delete, navigate to the download player,
 * request) by passing each straight to its own native method with no arguments. One static
 * registration string binds all four native methods to managed handlers at once. The constructor
 * activates the managed peer, and refList holds Java objects that must stay reachable while the
 * peer exists.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.dtg;

public class DownloadButtonClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are four newline-terminated entries, one per native method below, each with the
		// ()V signature for no parameters and a void return. The final empty string only closes
		// the concatenation.
		__md_methods = 
			"n_onCancelDownloadClicked:()V:GetOnCancelDownloadClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDeleteDownloadClicked:()V:GetOnDeleteDownloadClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onNavigateToDownloadPlayerClicked:()V:GetOnNavigateToDownloadPlayerClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onRequestDownloadClicked:()V:GetOnRequestDownloadClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerImplementor, PxTV.UI.Bindings", DownloadButtonClickListenerImplementor.class, __md_methods);
	}
	
	public DownloadButtonClickListenerImplementor ()
	{
		super ();
		// The exact-class test keeps a subclass instance from activating this managed implementor
		// type. Only a direct instance triggers Activate, with no constructor arguments.
		if (getClass () == DownloadButtonClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.IDownloadButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	

	/**
	 * Each of the four public callbacks returns only after its native counterpart returns, since
	 * it does nothing else.
	 */
	public void onCancelDownloadClicked ()
	{
		 n_onCancelDownloadClicked ();
	}
	
	private native void n_onCancelDownloadClicked ();
	

	public void onDeleteDownloadClicked ()
	{
		 n_onDeleteDownloadClicked ();
	}
	
	private native void n_onDeleteDownloadClicked ();
	

	public void onNavigateToDownloadPlayerClicked ()
	{
		 n_onNavigateToDownloadPlayerClicked ();
	}
	
	private native void n_onNavigateToDownloadPlayerClicked ();
	

	public void onRequestDownloadClicked ()
	{
		 n_onRequestDownloadClicked ();
	}
	
	private native void n_onRequestDownloadClicked ();
	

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
