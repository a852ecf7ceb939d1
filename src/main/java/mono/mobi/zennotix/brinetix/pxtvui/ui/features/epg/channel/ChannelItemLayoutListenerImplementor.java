/*
 * Relays two layout notifications from Java to a managed .NET listener under the Mono runtime: one
 * for airings and one for live airings. Each method forwards its int to its own native method
 * registered in the static block. The constructor binds each instance to its managed peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;


public class ChannelItemLayoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.ChannelItemLayoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are two entries, one per callback, and both resolve through the same managed
		// invoker type.
		__md_methods = 
			"n_onAiringLayout:(I)V:GetOnAiringLayout_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IChannelItemLayoutListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onLiveAiringLayout:(I)V:GetOnLiveAiringLayout_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IChannelItemLayoutListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IChannelItemLayoutListenerImplementor, PxTV.UI.Bindings", ChannelItemLayoutListenerImplementor.class, __md_methods);
	}

	public ChannelItemLayoutListenerImplementor ()
	{
		super ();
		// Because of this exact-class check, subclasses skip this activation.
		if (getClass () == ChannelItemLayoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IChannelItemLayoutListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onAiringLayout (int p0)
	{
		n_onAiringLayout (p0);
	}

	private native void n_onAiringLayout (int p0);


	/**
	 * This follows the same pattern as onAiringLayout but is routed to its own native handler.
	 */
	public void onLiveAiringLayout (int p0)
	{
		n_onLiveAiringLayout (p0);
	}

	private native void n_onLiveAiringLayout (int p0);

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
