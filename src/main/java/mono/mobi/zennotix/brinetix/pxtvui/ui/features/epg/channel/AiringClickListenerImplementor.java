/*
 * Forwards airing clicks from Java to a managed .NET listener under the Mono runtime. The static
 * block registers n_onAiringClick, and the constructor binds the instance to its managed peer.
 * onAiringClick passes its int and its EpgAiring through unchanged.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;


public class AiringClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.AiringClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature lists an int followed by an EpgAiring, the same order in which
		// onAiringClick passes them.
		__md_methods = 
			"n_onAiringClick:(ILmobi/zennotix/brinetix/pxtvui/models/airing/EpgAiring;)V:GetOnAiringClick_ILmobi_zennotix_brinetix_pxtvui_models_airing_EpgAiring_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IAiringClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IAiringClickListenerImplementor, PxTV.UI.Bindings", AiringClickListenerImplementor.class, __md_methods);
	}

	public AiringClickListenerImplementor ()
	{
		super ();
		if (getClass () == AiringClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.Channel.IAiringClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onAiringClick (int p0, mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring p1)
	{
		n_onAiringClick (p0, p1);
	}

	private native void n_onAiringClick (int p0, mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring p1);

	/**
	 * Holds strong references added through monodroidAddReference, which keeps those objects
	 * reachable for as long as this instance is.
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
