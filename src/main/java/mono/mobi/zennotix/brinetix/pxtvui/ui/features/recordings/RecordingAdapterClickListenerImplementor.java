/*
 * Forwards clicks on recording list items to managed code: a plain click, and a more-options click
 * that also carries an int. Class loading registers both native methods, and the constructor
 * attaches the managed peer. Each public callback then calls its native twin with the same
 * arguments.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

public class RecordingAdapterClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingAdapterClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one entry per callback, newline-separated. The second signature ends in "I)V"
		// because onRecordingMoreOptionsClick adds an int after the recording object.
		__md_methods = 
			"n_onRecordingClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseOverviewRecording;)V:GetOnRecordingClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseOverviewRecording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onRecordingMoreOptionsClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseOverviewRecording;I)V:GetOnRecordingMoreOptionsClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseOverviewRecording_IHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", RecordingAdapterClickListenerImplementor.class, __md_methods);
	}
	
	
	public RecordingAdapterClickListenerImplementor ()
	{
		super ();
		if (getClass () == RecordingAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void onRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording p0)
	{
		n_onRecordingClick (p0);
	}
	
	private native void n_onRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording p0);
	
	
	/**
	 * Neither the recording nor p1 is checked here, so any value, null included, reaches the
	 * managed handler exactly as given.
	 */
	public void onRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording p0, int p1)
	{
		n_onRecordingMoreOptionsClick (p0, p1);
	}
	
	private native void n_onRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording p0, int p1);
	
	/**
	 * Objects added here stay strongly reachable from Java for as long as this listener is. The
	 * list is created only on the first call to monodroidAddReference.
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
