/*
 * Relays layout callbacks from Java to a managed .NET listener via the Mono runtime. The static
 * block registers the native method, the constructor links the instance to its managed peer, and
 * onLayout passes the RecyclerView state and flag straight through.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.epg;


public class ChannelLayoutManager_OnLayoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelLayoutManager.OnLayoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// This JNI signature takes a RecyclerView$State and a boolean and returns void, matching
		// n_onLayout below.
		__md_methods = 
			"n_onLayout:(Landroidx/recyclerview/widget/RecyclerView$State;Z)V:GetOnLayout_Landroidx_recyclerview_widget_RecyclerView_State_ZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelLayoutManager/IOnLayoutListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelLayoutManager+IOnLayoutListenerImplementor, PxTV.UI.Bindings", ChannelLayoutManager_OnLayoutListenerImplementor.class, __md_methods);
	}

	public ChannelLayoutManager_OnLayoutListenerImplementor ()
	{
		super ();
		if (getClass () == ChannelLayoutManager_OnLayoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelLayoutManager+IOnLayoutListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onLayout (androidx.recyclerview.widget.RecyclerView.State p0, boolean p1)
	{
		n_onLayout (p0, p1);
	}

	private native void n_onLayout (androidx.recyclerview.widget.RecyclerView.State p0, boolean p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clears the held references but keeps the list for reuse; a call made before any add does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
