/*
 * Passes subtitle render requests from Java to a managed Mono handler. Class loading registers
 * n_renderSubtitles with the runtime, and construction creates the matching managed peer.
 * renderSubtitles then hands its single Object argument across unchanged.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles;

public class SubtitlesListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.SubtitlesListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_renderSubtitles:(Ljava/lang/Object;)V:GetRenderSubtitles_Ljava_lang_Object_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.ISubtitlesListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.ISubtitlesListenerImplementor, PxTV.UI.Bindings", SubtitlesListenerImplementor.class, __md_methods);
	}
	
	
	public SubtitlesListenerImplementor ()
	{
		super ();
		// The exact-class check means Activate runs only for a direct instance, so a Java subclass
		// skips this call. The empty signature string and empty argument array pick the managed
		// constructor that takes no parameters.
		if (getClass () == SubtitlesListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.ISubtitlesListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void renderSubtitles (java.lang.Object p0)
	{
		n_renderSubtitles (p0);
	}
	
	private native void n_renderSubtitles (java.lang.Object p0);
	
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
