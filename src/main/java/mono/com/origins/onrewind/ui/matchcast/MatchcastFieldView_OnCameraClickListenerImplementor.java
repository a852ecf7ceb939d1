/*
 * Routes camera click events from the matchcast field view into managed code, passing each
 * SteamInfoUiState through n_onClick without inspecting it.
 */
package mono.com.origins.onrewind.ui.matchcast;

public class MatchcastFieldView_OnCameraClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dornemex.onrewind.ui.matchcast.MatchcastFieldView.OnCameraClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:(Lcom/dornemex/onrewind/feature/matchcast/SteamInfoUiState;)V:GetOnClick_Lcom_dornemex_onrewind_feature_matchcast_SteamInfoUiState_Handler:Com.Origins.Onrewind.UI.Matchcast.MatchcastFieldView/IOnCameraClickListenerInvoker, Player.Brinetix.Core.Bindings\n" +			"";
		// Registration ties this class to the managed implementor type named first, so the native
		// n_onClick listed above resolves to its handler.
		mono.android.Runtime.register ("Com.Origins.Onrewind.UI.Matchcast.MatchcastFieldView+IOnCameraClickListenerImplementor, Player.Brinetix.Core.Bindings", MatchcastFieldView_OnCameraClickListenerImplementor.class, __md_methods);
	}


	public MatchcastFieldView_OnCameraClickListenerImplementor ()
	{
		super ();
		// Activation creates the managed counterpart and passes no constructor arguments.
		if (getClass () == MatchcastFieldView_OnCameraClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Origins.Onrewind.UI.Matchcast.MatchcastFieldView+IOnCameraClickListenerImplementor, Player.Brinetix.Core.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onClick (com.dornemex.onrewind.feature.matchcast.SteamInfoUiState state)
	{
		n_onClick (state);
	}

	private native void n_onClick (com.dornemex.onrewind.feature.matchcast.SteamInfoUiState state);

	private java.util.ArrayList refList;
	/**
	 * The runtime calls this through IGCUserPeer; the list is created on first use and keeps each
	 * added object strongly reachable until it is cleared.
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
