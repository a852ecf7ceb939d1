/*
 * Lets Java code read, store and reset per-channel scroll positions held by a managed .NET
 * implementation under the Mono runtime. Each of the three public methods forwards its arguments
 * to a matching native method registered in the static block. The getter returns whatever
 * ChannelScrollParameters object the managed side produces. The constructor links each instance to
 * its managed peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.epg;


public class ChannelScrollListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelScrollListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one line per native method, three in all, and each maps a JNI signature to a
		// handler on the same managed invoker type.
		__md_methods = 
			"n_getScrollPositionForChannel:(Ljava/lang/String;)Lmobi/zennotix/brinetix/pxtvui/ui/features/epg/ChannelScrollParameters;:GetGetScrollPositionForChannel_Ljava_lang_String_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.IChannelScrollListenerInvoker, PxTV.UI.Bindings\n" +
			"n_resetScrollPositions:()V:GetResetScrollPositionsHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.IChannelScrollListenerInvoker, PxTV.UI.Bindings\n" +
			"n_setScrollPositionForChannel:(Ljava/lang/String;II)V:GetSetScrollPositionForChannel_Ljava_lang_String_IIHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.IChannelScrollListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.IChannelScrollListenerImplementor, PxTV.UI.Bindings", ChannelScrollListenerImplementor.class, __md_methods);
	}

	public ChannelScrollListenerImplementor ()
	{
		super ();
		if (getClass () == ChannelScrollListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Epg.IChannelScrollListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The result comes entirely from the managed side; nothing is cached on the Java side.
	 */
	public mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelScrollParameters getScrollPositionForChannel (java.lang.String p0)
	{
		return n_getScrollPositionForChannel (p0);
	}

	private native mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelScrollParameters n_getScrollPositionForChannel (java.lang.String p0);


	public void resetScrollPositions ()
	{
		n_resetScrollPositions ();
	}

	private native void n_resetScrollPositions ();


	/**
	 * The channel string and both ints pass through unchanged, with no range check on the Java
	 * side.
	 */
	public void setScrollPositionForChannel (java.lang.String p0, int p1, int p2)
	{
		n_setScrollPositionForChannel (p0, p1, p2);
	}

	private native void n_setScrollPositionForChannel (java.lang.String p0, int p1, int p2);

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
