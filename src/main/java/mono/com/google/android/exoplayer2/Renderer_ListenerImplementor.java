/*
 * Forwards the renderer-stuck callback into managed code in the same way. Class loading registers
 * the native-method table, construction binds a managed peer, and onRendererStuck hands its
 * Renderer argument to its native counterpart.
 */
package mono.com.google.android.exoplayer2;

public class Renderer_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.Renderer.Listener
{
/** @hide */
	public static final String __md_methods = 
		"n_onRendererStuck:(Lcom/google/android/exoplayer2/Renderer;)V:GetOnRendererStuck_Lcom_google_android_exoplayer2_Renderer_Handler:Com.Google.Android.Exoplayer2.IRenderer/IListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"";
	
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.IRenderer+IListenerImplementor, BranoVex.Exo.Core.Bindings", Renderer_ListenerImplementor.class, __md_methods);
	}
	
	
	public Renderer_ListenerImplementor ()
	{
		super ();
		if (getClass () == Renderer_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.IRenderer+IListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onRendererStuck (com.google.android.exoplayer2.Renderer p0)
	{
		n_onRendererStuck (p0);
	}
	
	private native void n_onRendererStuck (com.google.android.exoplayer2.Renderer p0);
	
	
	/**
	 * Holds obj in this instance's list, which is created on first use, so the Java collector
	 * keeps obj reachable for as long as this object is; duplicates are kept.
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
	
	private java.util.ArrayList refList;
}
