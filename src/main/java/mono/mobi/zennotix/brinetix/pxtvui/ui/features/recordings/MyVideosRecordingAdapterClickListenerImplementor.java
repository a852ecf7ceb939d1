/*
 * Bridges the My Videos recording list's three item gestures (tap, long press and more-options
 * tap) from Java into one managed listener. Loading the class registers the three native methods
 * with the Mono runtime, and the constructor pairs the instance with a managed object. Each public
 * method hands its BaseOverviewRecording straight to its native counterpart, and refList keeps
 * Java objects alive while the managed side holds them.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import java.util.ArrayList;

import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording;
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosRecordingAdapterClickListener;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MyVideosRecordingAdapterClickListenerImplementor
	implements
		IGCUserPeer,
		MyVideosRecordingAdapterClickListener
{
	public static final String __md_methods;
	static {
		// Three newline-ended entries map each n_ method to its managed handler getter on the
		// invoker type. Each is matched by name and by a JNI signature that takes one
		// BaseOverviewRecording and returns void.
		__md_methods = 
			"n_onMyVideosRecordingClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseOverviewRecording;)V:GetOnMyVideosRecordingClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseOverviewRecording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onMyVideosRecordingLongPress:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseOverviewRecording;)V:GetOnMyVideosRecordingLongPress_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseOverviewRecording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onMyVideosRecordingMoreOptionsClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseOverviewRecording;)V:GetOnMyVideosRecordingMoreOptionsClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseOverviewRecording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IMyVideosRecordingAdapterClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IMyVideosRecordingAdapterClickListenerImplementor, PxTV.Droid.Bindings", MyVideosRecordingAdapterClickListenerImplementor.class, __md_methods);
	}


	public MyVideosRecordingAdapterClickListenerImplementor ()
	{
		super ();
		if (MyVideosRecordingAdapterClickListenerImplementor.class == MyVideosRecordingAdapterClickListenerImplementor.class)
			TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IMyVideosRecordingAdapterClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onMyVideosRecordingClick (BaseOverviewRecording recording)
	{
		n_onMyVideosRecordingClick (recording);
	}

	private native void n_onMyVideosRecordingClick (BaseOverviewRecording recording);


	/**
	 * Forwards the same way as the tap callback but goes to the long-press handler, so the two
	 * must stay separate entries in __md_methods.
	 */
	public void onMyVideosRecordingLongPress (BaseOverviewRecording recording)
	{
		n_onMyVideosRecordingLongPress (recording);
	}

	private native void n_onMyVideosRecordingLongPress (BaseOverviewRecording recording);


	public void onMyVideosRecordingMoreOptionsClick (BaseOverviewRecording recording)
	{
		n_onMyVideosRecordingMoreOptionsClick (recording);
	}

	private native void n_onMyVideosRecordingMoreOptionsClick (BaseOverviewRecording recording);

	private ArrayList refList;
	/**
	 * The list is created on first use, so an instance that never receives a reference allocates
	 * none. Duplicates and null are simply appended.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, and calling it before any reference was added does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
