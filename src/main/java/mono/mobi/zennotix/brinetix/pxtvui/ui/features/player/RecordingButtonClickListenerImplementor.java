/*
 * Bridges the single record-button callback of the Java listener to managed .NET code through the
 * Mono.Android runtime. The native method is registered when the class loads, and the managed peer
 * is activated on construction.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player;

public class RecordingButtonClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.RecordingButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRecordButtonClicked:()V:GetOnRecordButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IRecordingButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IRecordingButtonClickListenerImplementor, PxTV.UI.Bindings", RecordingButtonClickListenerImplementor.class, __md_methods);
	}

	public RecordingButtonClickListenerImplementor ()
	{
		super ();
		if (getClass () == RecordingButtonClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IRecordingButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * This method adds nothing itself; the managed handler bound to n_onRecordButtonClicked does
	 * the work.
	 */
	public void onRecordButtonClicked ()
	{
		n_onRecordButtonClicked ();
	}

	private native void n_onRecordButtonClicked ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing if called before any reference was added, since the list only exists after the
	 * first add.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
