/*
 * Bridges three recording interactions from Java to a managed listener: a click, a long press and
 * a more-options click. The static block registers all three native methods with the Mono runtime
 * in one call, and the constructor binds the managed peer. Each public callback passes its
 * Recording unchanged to the matching native method. The callbacks share no state on this side, so
 * they may arrive in any order.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings;

public class MyVideosRecordingAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one newline-ended line per native method, three in all, and each names the same
		// invoker type. Every native method called below needs its own line here.
		__md_methods = 
			"n_onMyVideosRecordingClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetOnMyVideosRecordingClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onMyVideosRecordingLongPress:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetOnMyVideosRecordingLongPress_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onMyVideosRecordingMoreOptionsClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetOnMyVideosRecordingMoreOptionsClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Recordings.IMyVideosRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", MyVideosRecordingAdapterClickListenerImplementor.class, __md_methods);
	}


	public MyVideosRecordingAdapterClickListenerImplementor ()
	{
		super ();
		// The class check skips activation for subclasses, so a subclass is not bound to this peer
		// type.
		if (getClass () == MyVideosRecordingAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Myvideos.Recordings.IMyVideosRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onMyVideosRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_onMyVideosRecordingClick (recording);
	}

	private native void n_onMyVideosRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void onMyVideosRecordingLongPress (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		// A long press goes to its own native method, separate from the plain click, so the
		// managed side can tell the two apart.
		n_onMyVideosRecordingLongPress (recording);
	}

	private native void n_onMyVideosRecordingLongPress (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void onMyVideosRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_onMyVideosRecordingMoreOptionsClick (recording);
	}

	private native void n_onMyVideosRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);

	/**
	 * The list grows by one entry per monodroidAddReference call, duplicates included, until
	 * monodroidClearReferences empties it.
	 */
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
