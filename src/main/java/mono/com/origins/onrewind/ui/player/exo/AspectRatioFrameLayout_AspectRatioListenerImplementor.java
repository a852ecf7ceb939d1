/*
 * Passes aspect-ratio updates from the player's frame layout to a managed listener. The two float
 * ratios and the mismatch flag go straight to the native method, matching the (FFZ)V signature
 * registered in the static block.
 */
package mono.com.origins.onrewind.ui.player.exo;

public class AspectRatioFrameLayout_AspectRatioListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.player.exo.AspectRatioFrameLayout.AspectRatioListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAspectRatioUpdated:(FFZ)V:GetOnAspectRatioUpdated_FFZHandler:Com.Origins.Onrewind.UI.Player.Exo.AspectRatioFrameLayout/IAspectRatioListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Player.Exo.AspectRatioFrameLayout+IAspectRatioListenerImplementor, Player.Brinetix.Core.Bindings", AspectRatioFrameLayout_AspectRatioListenerImplementor.class, __md_methods);
	}


	public AspectRatioFrameLayout_AspectRatioListenerImplementor ()
	{
		super ();
		if (getClass () == AspectRatioFrameLayout_AspectRatioListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Player.Exo.AspectRatioFrameLayout+IAspectRatioListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * No argument checks happen here, so the target and natural ratios reach managed code exactly
	 * as given, zero or NaN included.
	 */
	public void onAspectRatioUpdated (float targetRatio, float naturalRatio, boolean mismatch)
	{
		n_onAspectRatioUpdated (targetRatio, naturalRatio, mismatch);
	}

	private native void n_onAspectRatioUpdated (float targetRatio, float naturalRatio, boolean mismatch);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated for later adds; before any add the list is
	 * null and clearing does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
