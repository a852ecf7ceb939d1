/*
 * Routes download item clicks from Java to a managed listener. The class and its native method are
 * registered with the Mono runtime on load, and construction binds the managed peer.
 * onDownloadItemClick hands the DownloadInfo to that method without checks, so a null argument
 * arrives as null.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads;

public class DownloadItemClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads.DownloadItemClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDownloadItemClick:(Lmobi/zennotix/brinetix/pxtvui/models/dtg/DownloadInfo;)V:GetOnDownloadItemClick_Lmobi_zennotix_brinetix_pxtvui_models_dtg_DownloadInfo_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Downloads.IDownloadItemClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Downloads.IDownloadItemClickListenerImplementor, PxTV.UI.Bindings", DownloadItemClickListenerImplementor.class, __md_methods);
	}


	public DownloadItemClickListenerImplementor ()
	{
		super ();
		if (getClass () == DownloadItemClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Downloads.IDownloadItemClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDownloadItemClick (mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo info)
	{
		// All of the behaviour lives in the managed handler registered for this native method;
		// nothing else runs on the Java side.
		n_onDownloadItemClick (info);
	}

	private native void n_onDownloadItemClick (mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list for reuse. A null list means nothing was ever added, so there is
		// nothing to release.
		if (refList != null)
			refList.clear ();
	}
}
