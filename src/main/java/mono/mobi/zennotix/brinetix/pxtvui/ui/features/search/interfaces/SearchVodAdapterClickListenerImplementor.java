/*
 * Sends taps on Vod search results from Java to a managed Mono listener. The static block
 * registers n_onSearchVodClick, and the constructor attaches the managed peer. onSearchVodClick
 * then forwards the VodSearchResult unchanged.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces;

public class SearchVodAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchVodAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSearchVodClick:(Lmobi/zennotix/brinetix/pxtvui/models/vod/VodSearchResult;)V:GetOnSearchVodClick_Lmobi_zennotix_brinetix_pxtvui_models_vod_VodSearchResult_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchVodAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchVodAdapterClickListenerImplementor, PxTV.UI.Bindings", SearchVodAdapterClickListenerImplementor.class, __md_methods);
	}
	
	
	public SearchVodAdapterClickListenerImplementor ()
	{
		super ();
		if (getClass () == SearchVodAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Search.Interfaces.ISearchVodAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void onSearchVodClick (mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult p0)
	{
		// Whatever the managed handler does with the result happens behind this native call; this
		// method returns only after that call returns.
		n_onSearchVodClick (p0);
	}
	
	private native void n_onSearchVodClick (mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult p0);
	
	/**
	 * Starts null and is allocated only by monodroidAddReference, so an instance that never holds
	 * references carries no list.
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
