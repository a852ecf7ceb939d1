/*
 * Routes two search-suggestion events to managed code: a click on a suggestion, which carries the
 * SearchSuggestion, and a click on the footer, which carries nothing. The static initializer
 * registers both native methods under one managed type. The constructor creates the peer, and each
 * public method forwards to its native counterpart.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces;

public class SearchSuggestionAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchSuggestionAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSearchSuggestionClick:(Lmobi/zennotix/brinetix/pxtvui/models/search/SearchSuggestion;)V:GetOnSearchSuggestionClick_Lmobi_zennotix_brinetix_pxtvui_models_search_SearchSuggestion_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchSuggestionAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onSearchSuggestionFooterClick:()V:GetOnSearchSuggestionFooterClickHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchSuggestionAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// The same managed type name appears in the Activate call below, so registration and
		// instance creation both refer to one managed implementation.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchSuggestionAdapterClickListenerImplementor, PxTV.UI.Bindings", SearchSuggestionAdapterClickListenerImplementor.class, __md_methods);
	}
	
	
	public SearchSuggestionAdapterClickListenerImplementor ()
	{
		super ();
		if (getClass () == SearchSuggestionAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchSuggestionAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void onSearchSuggestionClick (mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion p0)
	{
		n_onSearchSuggestionClick (p0);
	}
	
	private native void n_onSearchSuggestionClick (mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion p0);
	
	
	/**
	 * No argument is passed, which matches the "()V" entry registered for
	 * n_onSearchSuggestionFooterClick.
	 */
	public void onSearchSuggestionFooterClick ()
	{
		n_onSearchSuggestionFooterClick ();
	}
	
	private native void n_onSearchSuggestionFooterClick ();
	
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
