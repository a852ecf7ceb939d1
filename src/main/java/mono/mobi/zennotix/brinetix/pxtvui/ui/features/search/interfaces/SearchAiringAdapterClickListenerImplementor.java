/*
 * Hands taps on airing search results from Java to a managed Mono listener. n_onSearchAiringClick
 * is registered once, when the class loads. Every instance built through the constructor gets a
 * managed peer, and that peer receives each forwarded click.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces;

public class SearchAiringAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchAiringAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSearchAiringClick:(Lmobi/zennotix/brinetix/pxtvui/models/airing/AiringSearchResult;)V:GetOnSearchAiringClick_Lmobi_zennotix_brinetix_pxtvui_models_airing_AiringSearchResult_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchAiringAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchAiringAdapterClickListenerImplementor, PxTV.UI.Bindings", SearchAiringAdapterClickListenerImplementor.class, __md_methods);
	}
	
	
	public SearchAiringAdapterClickListenerImplementor ()
	{
		super ();
		if (getClass () == SearchAiringAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchAiringAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	/**
	 * The result object crosses to managed code as is; a null p0 is not caught here and is passed
	 * on to the native handler.
	 */
	public void onSearchAiringClick (mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult p0)
	{
		n_onSearchAiringClick (p0);
	}
	
	private native void n_onSearchAiringClick (mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Clearing empties the list but keeps it allocated. If no reference was ever added, the list
	 * is still null and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
