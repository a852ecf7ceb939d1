/*
 * Bridges the five bottom-sheet callbacks of the Java listener interface to managed .NET code
 * through the Mono.Android runtime. When the class loads, it is registered against a managed
 * implementor type. The constructor then activates the managed peer. Each public callback takes no
 * arguments and hands straight off to a private native method that the registration binds. refList
 * keeps Java objects reachable for as long as the managed side has added them.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player;

public class BottomSheetClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.BottomSheetClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry holds, separated by colons, the native method name, its
		// JNI signature, the handler getter, and the managed invoker type with its assembly. Here
		// "()V" means no arguments and a void return.
		__md_methods = 
			"n_onBottomSheetClosed:()V:GetOnBottomSheetClosedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onRecordClicked:()V:GetOnRecordClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onRecordSerieClicked:()V:GetOnRecordSerieClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onStopRecordingClicked:()V:GetOnStopRecordingClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onStopSerieRecordingClicked:()V:GetOnStopSerieRecordingClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerImplementor, PxTV.UI.Bindings", BottomSheetClickListenerImplementor.class, __md_methods);
	}

	public BottomSheetClickListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation when a subclass is being constructed, so a
		// subclass instance is not bound to this managed type.
		if (getClass () == BottomSheetClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.IBottomSheetClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onBottomSheetClosed ()
	{
		n_onBottomSheetClosed ();
	}

	/**
	 * The native method has no Java body; its implementation comes from the registration in the
	 * static block, which runs before any instance exists.
	 */
	private native void n_onBottomSheetClosed ();


	public void onRecordClicked ()
	{
		n_onRecordClicked ();
	}

	private native void n_onRecordClicked ();


	public void onRecordSerieClicked ()
	{
		n_onRecordSerieClicked ();
	}

	private native void n_onRecordSerieClicked ();


	public void onStopRecordingClicked ()
	{
		n_onStopRecordingClicked ();
	}

	private native void n_onStopRecordingClicked ();


	public void onStopSerieRecordingClicked ()
	{
		n_onStopSerieRecordingClicked ();
	}

	private native void n_onStopSerieRecordingClicked ();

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
