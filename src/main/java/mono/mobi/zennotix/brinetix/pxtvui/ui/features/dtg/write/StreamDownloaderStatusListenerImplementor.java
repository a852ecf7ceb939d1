/*
 * Receives status reports from a stream downloader and forwards each to a matching native method
 * that the Mono runtime binds to a managed handler. Reports are errors as ErrorType, progress as
 * an int, and DownloaderStatus changes. The static block registers all three bindings when the
 * class is first initialized, so they exist before any instance can call them. The constructor
 * then activates the managed peer, and refList keeps added objects reachable.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write;

public class StreamDownloaderStatusListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write.StreamDownloaderStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signatures map the parameters. (I)V for progress takes one int, while the error and
		// status entries each take a single reference to the class named between L and the
		// semicolon. All three return void.
		__md_methods = 
			"n_onDownloaderError:(Lmobi/zennotix/brinetix/pxtvui/enums/ErrorType;)V:GetOnDownloaderError_Lmobi_zennotix_brinetix_pxtvui_enums_ErrorType_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDownloaderProgress:(I)V:GetOnDownloaderProgress_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDownloaderStatus:(Lmobi/zennotix/brinetix/pxtvui/ui/features/dtg/write/DownloaderStatus;)V:GetOnDownloaderStatus_Lmobi_zennotix_brinetix_pxtvui_ui_features_dtg_write_DownloaderStatus_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerImplementor, PxTV.UI.Bindings", StreamDownloaderStatusListenerImplementor.class, __md_methods);
	}
	
	public StreamDownloaderStatusListenerImplementor ()
	{
		super ();
		if (getClass () == StreamDownloaderStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	

	public void onDownloaderError (mobi.zennotix.brinetix.pxtvui.enums.ErrorType p0)
	{
		 n_onDownloaderError (p0);
	}
	
	private native void n_onDownloaderError (mobi.zennotix.brinetix.pxtvui.enums.ErrorType p0);
	

	/**
	 * The progress value p0 passes to native code unchanged, since no range check happens here, so
	 * any int the caller sends arrives as is.
	 */
	public void onDownloaderProgress (int p0)
	{
		 n_onDownloaderProgress (p0);
	}
	
	private native void n_onDownloaderProgress (int p0);
	

	public void onDownloaderStatus (mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write.DownloaderStatus p0)
	{
		 n_onDownloaderStatus (p0);
	}
	
	private native void n_onDownloaderStatus (mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write.DownloaderStatus p0);
	

	private java.util.ArrayList refList;
	/**
	 * refList is allocated on first use. Objects added stay strongly referenced from this peer
	 * until monodroidClearReferences empties the list.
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
