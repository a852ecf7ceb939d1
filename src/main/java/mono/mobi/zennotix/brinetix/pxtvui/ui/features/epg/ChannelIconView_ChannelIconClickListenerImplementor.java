/*
 * Bridges a Java click listener to managed .NET code under the Mono runtime. The static block
 * registers the native method, the constructor links each instance to its managed peer, and each
 * click's int is forwarded unchanged to that peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.epg;


public class ChannelIconView_ChannelIconClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelIconView.ChannelIconClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChannelIconClick:(I)V:GetOnChannelIconClick_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelIconView/IChannelIconClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelIconView+IChannelIconClickListenerImplementor, PxTV.UI.Bindings", ChannelIconView_ChannelIconClickListenerImplementor.class, __md_methods);
	}

	public ChannelIconView_ChannelIconClickListenerImplementor ()
	{
		super ();
		// Activation runs only for exact instances of this class, not for subclasses.
		if (getClass () == ChannelIconView_ChannelIconClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.ChannelIconView+IChannelIconClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onChannelIconClick (int p0)
	{
		n_onChannelIconClick (p0);
	}

	private native void n_onChannelIconClick (int p0);

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily on first use, so an instance that never receives a reference
	 * allocates nothing.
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
