/*
 * Receives channel clicks on the Java side and hands each one, with its int and BaseChannel
 * arguments, to a native method bound to a managed handler. Registration happens once at class
 * initialization and activation happens in the constructor. monodroidAddReference and
 * monodroidClearReferences manage the list of objects this peer keeps alive.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

public class ChannelAdapterClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ChannelAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChannelClicked:(ILmobi/zennotix/brinetix/pxtvui/models/channel/BaseChannel;)V:GetOnChannelClicked_ILmobi_zennotix_brinetix_pxtvui_models_channel_BaseChannel_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IChannelAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IChannelAdapterClickListenerImplementor, PxTV.UI.Bindings", ChannelAdapterClickListenerImplementor.class, __md_methods);
	}
	
	public ChannelAdapterClickListenerImplementor ()
	{
		super ();
		if (getClass () == ChannelAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Common.Listeners.IChannelAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	

	public void onChannelClicked (int p0, mobi.zennotix.brinetix.pxtvui.models.channel.BaseChannel p1)
	{
		 n_onChannelClicked (p0, p1);
	}
	
	private native void n_onChannelClicked (int p0, mobi.zennotix.brinetix.pxtvui.models.channel.BaseChannel p1);
	

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, so an instance that never receives a reference allocates
	 * none. The same object may be added more than once.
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
