/*
 * Connects a lifecycle view model to logic held in the .NET for Android (Mono) runtime. Each
 * view-model method just calls a private native twin, and the static block binds those natives to
 * the managed handlers named in __md_methods. The constructor attaches a managed peer to each new
 * instance, and refList keeps alive Java objects the managed side refers to. Callers read LiveData
 * from getPage, isLoading and getParentalBlockSuccessfullyUnlocked, and send reload, paging,
 * tile-click and unlock actions.
 */
package oblatec;


public class DynamicContentPageViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentPageViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each entry is name:JNI signature:handler, ending in a newline. A signature must match its
	 * native declaration below, or that method cannot be bound.
	 */
	public static final String __md_methods =
			"n_getPage:()Landroidx/lifecycle/LiveData;:GetGetPageHandler\n" +
			"n_isLoading:()Landroidx/lifecycle/LiveData;:GetIsLoadingHandler\n" +
			"n_reload:()V:GetReloadHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_loadMoreTiles:(Lmobi/zennotix/brinetix/pxtvui/models/dynamiccontent/DynamicContentTileGroup;)V:GetLoadMoreTiles_Lmobi_zennotix_brinetix_pxtvui_models_dynamiccontent_DynamicContentTileGroup_Handler\n" +
			"n_tileClicked:(Lmobi/zennotix/brinetix/pxtvui/models/dynamiccontent/tiles/DynamicContentTile;)V:GetTileClicked_Lmobi_zennotix_brinetix_pxtvui_models_dynamiccontent_tiles_DynamicContentTile_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"";
	static {
		// Runs when the class loads, so the natives are bound before any instance can call them.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.DynamicContentPageViewModelAdapter, PxTV.Droid", DynamicContentPageViewModelAdapter.class, __md_methods);
	}


	public DynamicContentPageViewModelAdapter ()
	{
		super ();
		// Activates only for this exact class, so an instance of a subclass is not given a peer
		// under this class's managed name.
		if (getClass () == DynamicContentPageViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.DynamicContentPageViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public androidx.lifecycle.LiveData getPage ()
	{
		return n_getPage ();
	}

	private native androidx.lifecycle.LiveData n_getPage ();


	public androidx.lifecycle.LiveData isLoading ()
	{
		return n_isLoading ();
	}

	private native androidx.lifecycle.LiveData n_isLoading ();


	public void reload ()
	{
		n_reload ();
	}

	private native void n_reload ();


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	public void loadMoreTiles (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup p0)
	{
		n_loadMoreTiles (p0);
	}

	private native void n_loadMoreTiles (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup p0);


	public void tileClicked (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile p0)
	{
		n_tileClicked (p0);
	}

	private native void n_tileClicked (mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile p0);


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();

	/**
	 * Created on the first added reference and grows with each add until it is cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for later adds; does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
