/*
 * Forwards the interactive-player button callback from Java to managed .NET code through the
 * Mono.Android runtime. Class loading registers the single native method, the constructor
 * activates the managed peer, and the callback passes its three arguments straight on.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player;

public class InteractivePlayerButtonClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.InteractivePlayerButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature reads as two Strings and a ScreenMessageInfo with a void return, and
		// it matches the parameter list of n_onInteractivePlayerButtonClicked below.
		__md_methods = 
			"n_onInteractivePlayerButtonClicked:(Ljava/lang/String;Ljava/lang/String;Lmobi/zennotix/brinetix/pxtvui/utils/tracking/enums/ScreenMessageInfo;)V:GetOnInteractivePlayerButtonClicked_Ljava_lang_String_Ljava_lang_String_Lmobi_zennotix_brinetix_pxtvui_utils_tracking_enums_ScreenMessageInfo_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IInteractivePlayerButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IInteractivePlayerButtonClickListenerImplementor, PxTV.UI.Bindings", InteractivePlayerButtonClickListenerImplementor.class, __md_methods);
	}

	public InteractivePlayerButtonClickListenerImplementor ()
	{
		super ();
		if (getClass () == InteractivePlayerButtonClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IInteractivePlayerButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The arguments, nulls included, are handed over unchanged and in order; nothing is checked on
	 * the Java side.
	 */
	public void onInteractivePlayerButtonClicked (java.lang.String p0, java.lang.String p1, mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo p2)
	{
		n_onInteractivePlayerButtonClicked (p0, p1, p2);
	}

	private native void n_onInteractivePlayerButtonClicked (java.lang.String p0, java.lang.String p1, mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenMessageInfo p2);

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first added reference and accepts duplicates. It only holds the
	 * objects so the Java collector keeps them alive.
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
