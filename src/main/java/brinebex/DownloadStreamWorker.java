/*
 * WorkManager Worker whose behaviour lives entirely on the managed side. The static block
 * registers the class with the Mono runtime when it loads. doWork and onStopped, plus the three
 * downloader status callbacks, each forward unchanged to a native method. WorkManager calls doWork
 * on a background thread and calls onStopped when the work is stopped.
 */
package brinebex;

public class DownloadStreamWorker
	extends androidx.work.Worker
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.dtg.write.StreamDownloaderStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per native method, each giving its JNI signature and managed handler; the
		// three listener entries also name the interface invoker type that resolves them.
		__md_methods = 
			"n_doWork:()Landroidx/work/ListenableWorker$Result;:GetDoWorkHandler\n" +
			"n_onStopped:()V:GetOnStoppedHandler\n" +
			"n_onDownloaderError:(Lmobi/zennotix/brinetix/pxtvui/enums/ErrorType;)V:GetOnDownloaderError_Lmobi_zennotix_brinetix_pxtvui_enums_ErrorType_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDownloaderProgress:(I)V:GetOnDownloaderProgress_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onDownloaderStatus:(Lmobi/zennotix/brinetix/pxtvui/ui/features/dtg/write/DownloaderStatus;)V:GetOnDownloaderStatus_Lmobi_zennotix_brinetix_pxtvui_ui_features_dtg_write_DownloaderStatus_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Dtg.Write.IStreamDownloaderStatusListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Services.DTG.DownloadStreamWorker, PxTV.Droid", DownloadStreamWorker.class, __md_methods);
	}


	public DownloadStreamWorker (android.content.Context p0, androidx.work.WorkerParameters p1)
	{
		super (p0, p1);
		// Activation runs only for this exact class, so a subclass does not also bind a managed
		// peer of this type.
		if (getClass () == DownloadStreamWorker.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.Services.DTG.DownloadStreamWorker, PxTV.Droid", "Android.Content.Context, Mono.Android:AndroidX.Work.WorkerParameters, Xamarin.AndroidX.Work.Runtime", this, new java.lang.Object[] { p0, p1 });
		}
	}


	/**
	 * The Result (success, failure or retry) comes wholly from the managed implementation, and
	 * this worker thread blocks until n_doWork returns.
	 */
	public androidx.work.ListenableWorker.Result doWork ()
	{
		return n_doWork ();
	}

	private native androidx.work.ListenableWorker.Result n_doWork ();


	/**
	 * WorkManager may call this while doWork is still running on another thread, so the managed
	 * side can receive both calls at once.
	 */
	public void onStopped ()
	{
		n_onStopped ();
	}

	private native void n_onStopped ();


	public void onDownloaderError (mobi.zennotix.brinetix.pxtvui.enums.ErrorType p0)
	{
		n_onDownloaderError (p0);
	}

	private native void n_onDownloaderError (mobi.zennotix.brinetix.pxtvui.enums.ErrorType p0);


	/**
	 * The progress value is passed on as a raw int; no range check is made here.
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

	/**
	 * Holds strong references added by the managed side so those Java objects are not collected
	 * while this peer lives. It is created on the first add, and monodroidClearReferences empties
	 * it but keeps the list.
	 */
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
