/*
 * Forwards a float volume-multiplier callback into managed code. Loading the class registers it
 * and its native-method table with the Mono runtime. The constructor binds each instance to a
 * managed peer, and onVolumeMultiplier passes its value unchanged to the native method.
 */
package mono.com.google.android.exoplayer2;

public class AudioFocusManagerProxy_VolumeMultiplayerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.AudioFocusManagerProxy.VolumeMultiplayerListener
{
/** @hide */
	public static final String __md_methods = 
		"n_onVolumeMultiplier:(F)V:GetOnVolumeMultiplier_FHandler:Com.Google.Android.Exoplayer2.AudioFocusManagerProxy/IVolumeMultiplayerListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"";
	
	static {
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.AudioFocusManagerProxy+IVolumeMultiplayerListenerImplementor, BranoVex.Exo.Core.Bindings", AudioFocusManagerProxy_VolumeMultiplayerListenerImplementor.class, __md_methods);
	}
	
	
	public AudioFocusManagerProxy_VolumeMultiplayerListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation for subclasses, so only a direct instance creates
		// its managed peer here, with no constructor arguments.
		if (getClass () == AudioFocusManagerProxy_VolumeMultiplayerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.AudioFocusManagerProxy+IVolumeMultiplayerListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onVolumeMultiplier (float p0)
	{
		n_onVolumeMultiplier (p0);
	}
	
	private native void n_onVolumeMultiplier (float p0);
	
	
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
