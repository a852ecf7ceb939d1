/*
 * Java peer of a managed view model for one episode's details, subclassing
 * VodEpisodeDetailsViewModel so Java code can call it as the base type. The pause and resume
 * calls, loading by a string, the parental unlock and the two LiveData getters all pass straight
 * through private natives. The static block registers those natives with the Mono Android runtime.
 */
package ralnelia;

public class VodEpisodeDetailsViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodEpisodeDetailsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per native method, written as name:JNI signature:handler getter. There are six
		// entries for six natives, and the empty string only closes the last line.
		__md_methods = 
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_episodeDetails:()Landroidx/lifecycle/LiveData;:GetEpisodeDetailsHandler\n" +
			"n_loadEpisode:(Ljava/lang/String;)V:GetLoadEpisode_Ljava_lang_String_Handler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Vod.VodEpisodeDetailsViewModelAdapter, PxTV.Droid", VodEpisodeDetailsViewModelAdapter.class, __md_methods);
	}


	public VodEpisodeDetailsViewModelAdapter ()
	{
		super ();
		// A subclass skips activation here, so only a direct instance gets its managed peer
		// created, with no arguments.
		if (getClass () == VodEpisodeDetailsViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Vod.VodEpisodeDetailsViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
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


	public androidx.lifecycle.LiveData episodeDetails ()
	{
		return n_episodeDetails ();
	}

	private native androidx.lifecycle.LiveData n_episodeDetails ();


	public void loadEpisode (java.lang.String p0)
	{
		n_loadEpisode (p0);
	}

	private native void n_loadEpisode (java.lang.String p0);


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);

	private java.util.ArrayList refList;
	/**
	 * Created on first use. Entries, duplicates included, stay reachable from this object until
	 * monodroidClearReferences empties the list.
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
