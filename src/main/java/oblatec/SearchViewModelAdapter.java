/*
 * Exposes a view model to Java callers while its logic runs in managed .NET code through the Mono
 * runtime. Each public method forwards its argument unchanged to a private native method and
 * returns that method's result. The static initializer binds every native method to a managed
 * handler when the class loads, which is before any instance can call one. The constructor then
 * links each new Java instance to a managed object. The refList members let the managed side pin
 * Java objects to this peer.
 */
package oblatec;

public class SearchViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.search.SearchViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler, and entries are separated by newlines. For
		// example, n_setFreeTextSearchPhrase:(Ljava/lang/String;)Z takes a String and returns a
		// boolean. Every entry must match a native declaration below in both name and signature.
		__md_methods = 
			"n_getFoundAirings:()Landroidx/lifecycle/LiveData;:GetGetFoundAiringsHandler\n" +
			"n_getFoundVods:()Landroidx/lifecycle/LiveData;:GetGetFoundVodsHandler\n" +
			"n_getSuggestions:()Landroidx/lifecycle/LiveData;:GetGetSuggestionsHandler\n" +
			"n_isSearching:()Landroidx/lifecycle/LiveData;:GetIsSearchingHandler\n" +
			"n_getParentalBlockSuccessfullyUnlockedEvent:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedEventHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_setFreeTextSearchPhrase:(Ljava/lang/String;)Z:GetSetFreeTextSearchPhrase_Ljava_lang_String_Handler\n" +
			"n_setSearchInput:(Ljava/lang/String;)V:GetSetSearchInput_Ljava_lang_String_Handler\n" +
			"n_setSuggestion:(Lmobi/zennotix/brinetix/pxtvui/models/search/SearchSuggestion;)Z:GetSetSuggestion_Lmobi_zennotix_brinetix_pxtvui_models_search_SearchSuggestion_Handler\n" +
			"n_submitPin:(Ljava/lang/String;)V:GetSubmitPin_Ljava_lang_String_Handler\n" +
			"";
		// binds the native methods above to their managed handlers
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SearchViewModelAdapter, PxTV.Droid", SearchViewModelAdapter.class, __md_methods);
	}


	public SearchViewModelAdapter ()
	{
		super ();
		// The managed object is created here only when the instance is exactly this class, so a
		// subclass instance does not get a managed object of this type.
		if (getClass () == SearchViewModelAdapter.class) {
			// The empty string selects the managed constructor with no parameters, which matches
			// the empty argument array.
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SearchViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public androidx.lifecycle.LiveData getFoundAirings ()
	{
		return n_getFoundAirings ();
	}

	private native androidx.lifecycle.LiveData n_getFoundAirings ();


	public androidx.lifecycle.LiveData getFoundVods ()
	{
		return n_getFoundVods ();
	}

	private native androidx.lifecycle.LiveData n_getFoundVods ();


	public androidx.lifecycle.LiveData getSuggestions ()
	{
		return n_getSuggestions ();
	}

	private native androidx.lifecycle.LiveData n_getSuggestions ();


	public androidx.lifecycle.LiveData isSearching ()
	{
		return n_isSearching ();
	}

	private native androidx.lifecycle.LiveData n_isSearching ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlockedEvent ()
	{
		return n_getParentalBlockSuccessfullyUnlockedEvent ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlockedEvent ();


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	/**
	 * The boolean comes straight from the managed handler. Nothing is checked here, so a null
	 * phrase is passed on as null.
	 */
	public boolean setFreeTextSearchPhrase (java.lang.String phrase)
	{
		return n_setFreeTextSearchPhrase (phrase);
	}

	private native boolean n_setFreeTextSearchPhrase (java.lang.String phrase);


	public void setSearchInput (java.lang.String input)
	{
		n_setSearchInput (input);
	}

	private native void n_setSearchInput (java.lang.String input);


	public boolean setSuggestion (mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion suggestion)
	{
		return n_setSuggestion (suggestion);
	}

	private native boolean n_setSuggestion (mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion suggestion);


	public void submitPin (java.lang.String pin)
	{
		n_submitPin (pin);
	}

	private native void n_submitPin (java.lang.String pin);

	// keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so instances that are never given a reference do not
		// allocate one. Adding the same object twice keeps two entries.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops every held reference but keeps the list for later adds. Calling this
		// before any add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
