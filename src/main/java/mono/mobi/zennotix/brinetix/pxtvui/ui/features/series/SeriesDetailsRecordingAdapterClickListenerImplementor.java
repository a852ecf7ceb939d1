/*
 * Implements the recording click listener in Java by forwarding each callback to a managed handler
 * through the Mono runtime. The static block registers the native method table before any instance
 * exists. The constructor then binds a new object to its managed peer, and each click method
 * passes its recording argument straight to the matching native method. The reference list methods
 * let the runtime keep Java objects reachable from this peer and release them later.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.series;

public class SeriesDetailsRecordingAdapterClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsRecordingAdapterClickListener
{
	public static final String __md_methods;
	static {
		// One newline-ended entry per native method gives its name, JNI signature, handler and the
		// managed type that holds it; the trailing empty string ends the table.
		__md_methods = 
			"n_onRecordingClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetOnRecordingClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Series.ISeriesDetailsRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onRecordingMoreOptionsClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetOnRecordingMoreOptionsClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Series.ISeriesDetailsRecordingAdapterClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Series.ISeriesDetailsRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", SeriesDetailsRecordingAdapterClickListenerImplementor.class, __md_methods);
	}


	public SeriesDetailsRecordingAdapterClickListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, not a subclass, with an
		// empty signature and no arguments.
		if (getClass () == SeriesDetailsRecordingAdapterClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Series.ISeriesDetailsRecordingAdapterClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_onRecordingClick (recording);
	}

	private native void n_onRecordingClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording);


	@Override
	public void onRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_onRecordingMoreOptionsClick (recording);
	}

	private native void n_onRecordingMoreOptionsClick (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
