/*
 * Bridges the recordings bottom sheet's two callbacks, sheet closed and option chosen, from Java
 * into one managed listener. Class loading registers both native methods with the Mono runtime,
 * and the constructor creates the managed counterpart. Each public callback forwards its arguments
 * unchanged to its native twin, and refList holds Java objects the managed side still needs.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import java.util.ArrayList;

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording;
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericBottomSheetClickListener;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GenericBottomSheetClickListenerImplementor
	implements
		IGCUserPeer,
		GenericBottomSheetClickListener
{
	public static final String __md_methods;
	static {
		// There are two entries, one per native method, each giving the Java name, JNI signature,
		// managed handler getter, and invoker type with its assembly. The runtime relies on them
		// matching the native declarations below.
		__md_methods = 
			"n_onBottomSheetClosed:()V:GetOnBottomSheetClosedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IGenericBottomSheetClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"n_onOptionClick:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;Lmobi/zennotix/brinetix/pxtvui/enums/RecordingOptions;)V:GetOnOptionClick_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Lmobi_zennotix_brinetix_pxtvui_enums_RecordingOptions_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IGenericBottomSheetClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IGenericBottomSheetClickListenerImplementor, PxTV.Droid.Bindings", GenericBottomSheetClickListenerImplementor.class, __md_methods);
	}


	public GenericBottomSheetClickListenerImplementor ()
	{
		super ();
		if (GenericBottomSheetClickListenerImplementor.class == GenericBottomSheetClickListenerImplementor.class)
			TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IGenericBottomSheetClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onBottomSheetClosed ()
	{
		n_onBottomSheetClosed ();
	}

	private native void n_onBottomSheetClosed ();


	/**
	 * Both the recording and the chosen option cross to managed code in the order the signature
	 * string declares them.
	 */
	public void onOptionClick (BaseRecording recording, RecordingOptions options)
	{
		n_onOptionClick (recording, options);
	}

	private native void n_onOptionClick (BaseRecording recording, RecordingOptions options);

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
