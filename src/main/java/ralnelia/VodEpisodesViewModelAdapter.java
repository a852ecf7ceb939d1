/*
 * Java peer of a managed view model listing the episodes of a category, subclassing
 * VodEpisodesViewModel. Each public view-model method forwards its argument, null included, to a
 * private native method bound through the Mono Android runtime registration in the static block;
 * nothing is computed on the Java side. The category getter returns a MutableLiveData, so callers
 * can also set its value, while the episode list and the unlock result come back as LiveData.
 */
package ralnelia;

public class VodEpisodesViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodEpisodesViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_category:()Landroidx/lifecycle/MutableLiveData;:GetCategoryHandler\n" +
			"n_episodes:()Landroidx/lifecycle/LiveData;:GetEpisodesHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_loadEpisodes:(Ljava/lang/String;)V:GetLoadEpisodes_Ljava_lang_String_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_vodEpisodeClicked:(Ljava/lang/String;)V:GetVodEpisodeClicked_Ljava_lang_String_Handler\n" +
			"";
		// The first argument is the assembly-qualified managed type this class stands for; the
		// class literal and the method table complete the binding.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Vod.VodEpisodesViewModelAdapter, PxTV.Droid", VodEpisodesViewModelAdapter.class, __md_methods);
	}


	public VodEpisodesViewModelAdapter ()
	{
		super ();
		// Only a direct instance activates its managed peer here, passing no constructor
		// arguments.
		if (getClass () == VodEpisodesViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Vod.VodEpisodesViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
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


	public androidx.lifecycle.MutableLiveData category ()
	{
		return n_category ();
	}

	private native androidx.lifecycle.MutableLiveData n_category ();


	public androidx.lifecycle.LiveData episodes ()
	{
		return n_episodes ();
	}

	private native androidx.lifecycle.LiveData n_episodes ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void loadEpisodes (java.lang.String p0)
	{
		n_loadEpisodes (p0);
	}

	private native void n_loadEpisodes (java.lang.String p0);


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public void vodEpisodeClicked (java.lang.String p0)
	{
		n_vodEpisodeClicked (p0);
	}

	private native void n_vodEpisodeClicked (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Lazily allocated, so clearing before any add does nothing.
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
