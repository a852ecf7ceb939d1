/*
 * Bridges MulticamFieldView's camera-click callback, which carries an AdditionalCameraViewState,
 * from Java into a managed .NET listener. Loading the class registers n_onClick with the Mono
 * runtime. The constructor creates the managed counterpart, onClick hands the state across, and
 * refList holds Java objects the managed side still needs.
 */
package mono.com.galvimex.onrewind.ui.muticam;

import com.galvimex.onrewind.ui.muticam.AdditionalCameraViewState;
import com.galvimex.onrewind.ui.muticam.MulticamFieldView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MulticamFieldView_OnCameraClickListenerImplementor
	implements
		IGCUserPeer,
		MulticamFieldView.OnCameraClickListener
{
	public static final String __md_methods;
	static {
		// The JNI signature (Lcom/galvimex/onrewind/ui/muticam/AdditionalCameraViewState;)V means
		// one AdditionalCameraViewState argument and a void return, and it must match the native
		// n_onClick declaration below.
		__md_methods = 
			"n_onClick:(Lcom/galvimex/onrewind/ui/muticam/AdditionalCameraViewState;)V:GetOnClick_Lcom_galvimex_onrewind_ui_muticam_AdditionalCameraViewState_Handler:Com.Galvimex.Onrewind.UI.Muticam.MulticamFieldView/IOnCameraClickListenerInvoker, OnRewind.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Galvimex.Onrewind.UI.Muticam.MulticamFieldView+IOnCameraClickListenerImplementor, OnRewind.Bindings", MulticamFieldView_OnCameraClickListenerImplementor.class, __md_methods);
	}


	public MulticamFieldView_OnCameraClickListenerImplementor ()
	{
		super ();
		if (MulticamFieldView_OnCameraClickListenerImplementor.class == MulticamFieldView_OnCameraClickListenerImplementor.class)
			TypeManager.Activate ("Com.Galvimex.Onrewind.UI.Muticam.MulticamFieldView+IOnCameraClickListenerImplementor, OnRewind.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Does no checking of its own, so whatever state the view supplies goes straight to the
	 * managed handler.
	 */
	public void onClick (AdditionalCameraViewState state)
	{
		n_onClick (state);
	}

	private native void n_onClick (AdditionalCameraViewState state);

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
