/*
 * Wires the Java SportsViewModel to a managed implementation. The load calls and the video, match,
 * loading-state and content-card LiveData getters are forwarded to private native methods, with no
 * logic on the Java side. The static block binds them at class initialization, and the constructor
 * activates the managed peer only for exact instances.
 */
package oblatec;


public class SportsViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.SportsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// No entry here takes arguments, so each descriptor is either ()V or a no-argument
		// LiveData getter.
		__md_methods = 
			"n_loadData:()V:GetLoadDataHandler\n" +
			"n_loadMatches:()V:GetLoadMatchesHandler\n" +
			"n_loadVideos:()V:GetLoadVideosHandler\n" +
			"n_videos:()Landroidx/lifecycle/LiveData;:GetVideosHandler\n" +
			"n_matches:()Landroidx/lifecycle/LiveData;:GetMatchesHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_contentCard:()Landroidx/lifecycle/LiveData;:GetContentCardHandler\n" +
			"n_loadStreamData:()V:GetLoadStreamDataHandler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SportsViewModelImpl, PxTV.Droid", SportsViewModelImpl.class, __md_methods);
	}


	public SportsViewModelImpl ()
	{
		super ();
		if (getClass () == SportsViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SportsViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Public here, whereas the player view model's loadData is protected.
	 */
	public void loadData ()
	{
		n_loadData ();
	}

	private native void n_loadData ();


	public void loadMatches ()
	{
		n_loadMatches ();
	}

	private native void n_loadMatches ();


	public void loadVideos ()
	{
		n_loadVideos ();
	}

	private native void n_loadVideos ();


	public androidx.lifecycle.LiveData videos ()
	{
		// The result is not cached, so each call asks managed code for the LiveData again.
		return n_videos ();
	}

	private native androidx.lifecycle.LiveData n_videos ();


	public androidx.lifecycle.LiveData matches ()
	{
		return n_matches ();
	}

	private native androidx.lifecycle.LiveData n_matches ();


	public androidx.lifecycle.LiveData loadingState ()
	{
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public androidx.lifecycle.LiveData contentCard ()
	{
		return n_contentCard ();
	}

	private native androidx.lifecycle.LiveData n_contentCard ();


	public void loadStreamData ()
	{
		n_loadStreamData ();
	}

	private native void n_loadStreamData ();

	private java.util.ArrayList refList;
	/**
	 * Pins obj for the managed peer; the list is created lazily and duplicates are allowed.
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
