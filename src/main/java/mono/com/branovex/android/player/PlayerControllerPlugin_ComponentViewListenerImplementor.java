/*
 * Bridges the ComponentViewListener interface nested in PlayerControllerPlugin to a managed
 * implementation, forwarding a change notification and a view scan each to a native method. Unlike
 * the other callbacks, scanComponentViews returns a value: it hands the Collection produced by the
 * native side back to the caller unchanged. Registration happens in the static initializer before
 * any instance is built.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class PlayerControllerPlugin_ComponentViewListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.PlayerControllerPlugin.ComponentViewListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The scan entry's descriptor (Landroid/view/ViewGroup;)Ljava/util/Collection; ends in a
		// Collection return type instead of V, so changing what scanComponentViews returns means
		// editing this entry as well.
		__md_methods = 
			"n_onComponentViewsChanged:(Lcom/branovex/android/player/PlayerController;)V:GetOnComponentViewsChanged_Lcom_branovex_android_player_PlayerController_Handler:Com.Branovex.Android.Player.IPlayerControllerPlugin/IComponentViewListenerInvoker, BranoVex.Bindings\n" +
			"n_scanComponentViews:(Landroid/view/ViewGroup;)Ljava/util/Collection;:GetScanComponentViews_Landroid_view_ViewGroup_Handler:Com.Branovex.Android.Player.IPlayerControllerPlugin/IComponentViewListenerInvoker, BranoVex.Bindings\n" +
			"";
		// The managed type name marks the nested interface with a plus sign, while the invoker
		// entries above use a slash; both spellings are passed as they stand.
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IPlayerControllerPlugin+IComponentViewListenerImplementor, BranoVex.Bindings", PlayerControllerPlugin_ComponentViewListenerImplementor.class, __md_methods);
	}


	public PlayerControllerPlugin_ComponentViewListenerImplementor ()
	{
		super ();
		if (getClass () == PlayerControllerPlugin_ComponentViewListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IPlayerControllerPlugin+IComponentViewListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onComponentViewsChanged (com.branovex.android.player.PlayerController p0)
	{
		n_onComponentViewsChanged (p0);
	}

	private native void n_onComponentViewsChanged (com.branovex.android.player.PlayerController p0);


	public java.util.Collection scanComponentViews (android.view.ViewGroup p0)
	{
		return n_scanComponentViews (p0);
	}

	private native java.util.Collection n_scanComponentViews (android.view.ViewGroup p0);

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
