/*
 * Bridges the recording-option click callback from Java into a managed listener. Class loading
 * registers n_onRecordingOptionClick with the Mono runtime, and the constructor creates the
 * managed counterpart. onRecordingOptionClick passes the chosen RecordingOptions value straight
 * through, and the reference methods keep Java objects reachable for the managed side.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import java.util.ArrayList;

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RecordingOptionClickListener;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class RecordingOptionClickListenerImplementor
	implements
		IGCUserPeer,
		RecordingOptionClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRecordingOptionClick:(Lmobi/zennotix/brinetix/pxtvui/enums/RecordingOptions;)V:GetOnRecordingOptionClick_Lmobi_zennotix_brinetix_pxtvui_enums_RecordingOptions_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingOptionClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingOptionClickListenerImplementor, PxTV.Droid.Bindings", RecordingOptionClickListenerImplementor.class, __md_methods);
	}


	public RecordingOptionClickListenerImplementor ()
	{
		super ();
		// Activation creates the managed instance named by the assembly-qualified type string,
		// using an empty constructor signature and no arguments.
		if (RecordingOptionClickListenerImplementor.class == RecordingOptionClickListenerImplementor.class)
			TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Recordings.IRecordingOptionClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onRecordingOptionClick (RecordingOptions options)
	{
		n_onRecordingOptionClick (options);
	}

	private native void n_onRecordingOptionClick (RecordingOptions options);

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops this object's hold on the stored Java objects, leaving their lifetime to
		// any other references.
		if (refList != null)
			refList.clear ();
	}
}
