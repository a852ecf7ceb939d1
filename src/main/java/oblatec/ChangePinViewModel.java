/*
 * Java peer of a change-PIN view model. submitPin sends the entered String to managed code, and
 * pinResult returns the result holder that managed code supplies. resetNavigationHandler is
 * forwarded like the others.
 */
package oblatec;

public class ChangePinViewModel
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin.ChangePinViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_submitPin:(Ljava/lang/String;)V:GetSubmitPin_Ljava_lang_String_Handler\n" +
			"n_pinResult:()Lmobi/zennotix/brinetix/pxtvui/utils/livedata/SingleLiveEvent;:GetPinResultHandler\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.ChangePinViewModel, PxTV.Droid", ChangePinViewModel.class, __md_methods);
	}

	public ChangePinViewModel ()
	{
		super ();

		// For a subclass this activation is skipped; for this class it runs with an empty
		// signature.
		if (getClass () == ChangePinViewModel.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.ChangePinViewModel, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	/**
	 * The PIN string is passed as is, so empty or null input is decided on the managed side.
	 */
	public void submitPin (java.lang.String p0)
	{
		n_submitPin (p0);
	}

	private native void n_submitPin (java.lang.String p0);


	/**
	 * Returns the project's SingleLiveEvent type, as the table entry's return signature states,
	 * not a plain LiveData.
	 */
	public mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent pinResult ()
	{
		return n_pinResult ();
	}

	private native mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent n_pinResult ();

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
