/*
 * Relays player progress updates from Java to a managed listener: onProgress passes each Progress
 * object unchanged to a native method. The static block must run before any call, since it
 * registers that native method with the Mono runtime when the class loads. The constructor then
 * binds the managed peer, and refList holds the references the runtime asks this peer to keep.
 */
package mono.com.origins.onrewind.ui;

public class OnRewindPlayerView_OnProgressUpdateListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.OnRewindPlayerView.OnProgressUpdateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry names the native method, its JNI signature, the managed handler
		// getter and the invoker type that implements it.
		__md_methods = 
			"n_onProgress:(Lcom/dornemex/onrewind/domain/models/player/Progress;)V:GetOnProgress_Lcom_dornemex_onrewind_domain_models_player_Progress_Handler:Com.Origins.Onrewind.UI.OnRewindPlayerView/IOnProgressUpdateListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.OnRewindPlayerView+IOnProgressUpdateListenerImplementor, Player.Brinetix.Core.Bindings", OnRewindPlayerView_OnProgressUpdateListenerImplementor.class, __md_methods);
	}


	public OnRewindPlayerView_OnProgressUpdateListenerImplementor ()
	{
		super ();
		if (getClass () == OnRewindPlayerView_OnProgressUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.OnRewindPlayerView+IOnProgressUpdateListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onProgress (com.dornemex.onrewind.domain.models.player.Progress progress)
	{
		n_onProgress (progress);
	}

	private native void n_onProgress (com.dornemex.onrewind.domain.models.player.Progress progress);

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
