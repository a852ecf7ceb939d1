/*
 * Relays aspect-ratio updates from a Java layout listener to managed code running on Mono. The
 * static block binds n_onAspectRatioUpdated to its managed handler, and the constructor attaches a
 * managed object to this instance. onAspectRatioUpdated then passes its two floats and its flag
 * straight through.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer;

public class AspectRatioFrameLayout_AspectRatioListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.AspectRatioFrameLayout.AspectRatioListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(FFZ)V" is the JNI signature for two floats and a boolean with no return value. It must
		// agree with the native declaration below, because registration pairs each entry with a
		// method by name and signature.
		__md_methods = 
			"n_onAspectRatioUpdated:(FFZ)V:GetOnAspectRatioUpdated_FFZHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Interactiveplayer.AspectRatioFrameLayout/IAspectRatioListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Interactiveplayer.AspectRatioFrameLayout+IAspectRatioListenerImplementor, PxTV.UI.Bindings", AspectRatioFrameLayout_AspectRatioListenerImplementor.class, __md_methods);
	}
	
	
	public AspectRatioFrameLayout_AspectRatioListenerImplementor ()
	{
		super ();
		if (getClass () == AspectRatioFrameLayout_AspectRatioListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Interactiveplayer.AspectRatioFrameLayout+IAspectRatioListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void onAspectRatioUpdated (float p0, float p1, boolean p2)
	{
		n_onAspectRatioUpdated (p0, p1, p2);
	}
	
	private native void n_onAspectRatioUpdated (float p0, float p1, boolean p2);
	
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
