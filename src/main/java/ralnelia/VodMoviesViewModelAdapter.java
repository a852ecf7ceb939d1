/*
 * Java peer of a managed view model listing the movies of a category, subclassing
 * VodMoviesViewModel. Loading, clicks and parental unlock carry their string argument unchanged
 * into private natives, as do the pause and resume calls. The static block must have registered
 * the class with the Mono Android runtime before any of these runs, which class loading ensures.
 */
package ralnelia;

public class VodMoviesViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodMoviesViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each of the eight lines maps a native method to its JNI signature and managed handler
		// getter. The signatures match the natives below; for example, n_category returns
		// MutableLiveData here, not LiveData.
		__md_methods = 
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_category:()Landroidx/lifecycle/MutableLiveData;:GetCategoryHandler\n" +
			"n_movies:()Landroidx/lifecycle/LiveData;:GetMoviesHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_loadMovies:(Ljava/lang/String;)V:GetLoadMovies_Ljava_lang_String_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_vodMovieClicked:(Ljava/lang/String;)V:GetVodMovieClicked_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Vod.VodMoviesViewModelAdapter, PxTV.Droid", VodMoviesViewModelAdapter.class, __md_methods);
	}


	public VodMoviesViewModelAdapter ()
	{
		super ();
		// A subclass of this class skips activation here; a direct instance gets its managed peer,
		// built with no arguments.
		if (getClass () == VodMoviesViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Vod.VodMoviesViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	/**
	 * Returned as MutableLiveData, so callers can set the category as well as observe it.
	 */
	public androidx.lifecycle.MutableLiveData category ()
	{
		return n_category ();
	}

	private native androidx.lifecycle.MutableLiveData n_category ();


	public androidx.lifecycle.LiveData movies ()
	{
		return n_movies ();
	}

	private native androidx.lifecycle.LiveData n_movies ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void loadMovies (java.lang.String p0)
	{
		n_loadMovies (p0);
	}

	private native void n_loadMovies (java.lang.String p0);


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public void vodMovieClicked (java.lang.String p0)
	{
		n_vodMovieClicked (p0);
	}

	private native void n_vodMovieClicked (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Objects added here stay reachable from this peer until monodroidClearReferences runs; the
	 * list is created on the first add.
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
