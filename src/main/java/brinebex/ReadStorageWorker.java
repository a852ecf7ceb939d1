/*
 * WorkManager Worker with a single job. doWork is forwarded to its managed implementation through
 * a native method that the static block registers with the Mono runtime at class load. The
 * constructor binds the managed peer, and refList keeps Java objects reachable for the managed
 * side.
 */
package brinebex;

public class ReadStorageWorker
	extends androidx.work.Worker
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_doWork:()Landroidx/work/ListenableWorker$Result;:GetDoWorkHandler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Services.DTG.ReadStorageWorker, PxTV.Droid", ReadStorageWorker.class, __md_methods);
	}


	public ReadStorageWorker (android.content.Context p0, androidx.work.WorkerParameters p1)
	{
		super (p0, p1);
		if (getClass () == ReadStorageWorker.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.Services.DTG.ReadStorageWorker, PxTV.Droid", "Android.Content.Context, Mono.Android:AndroidX.Work.WorkerParameters, Xamarin.AndroidX.Work.Runtime", this, new java.lang.Object[] { p0, p1 });
		}
	}


	/**
	 * Runs on WorkManager's background thread and returns whatever Result the managed doWork
	 * produces.
	 */
	public androidx.work.ListenableWorker.Result doWork ()
	{
		return n_doWork ();
	}

	private native androidx.work.ListenableWorker.Result n_doWork ();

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
