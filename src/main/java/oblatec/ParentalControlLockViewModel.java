/*
 * Connects a subclass of ParentalControlLockViewModel to a managed implementation. After
 * registration in the static block and peer activation in the constructor, submitPin passes the
 * entered String to native code. error and enterPinSuccess return whatever SingleLiveEvent objects
 * the native side supplies.
 */
package oblatec;

public class ParentalControlLockViewModel
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock.ParentalControlLockViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the LiveData entries elsewhere, the first two signatures return the
		// SingleLiveEvent type from the pxtvui utils package, so the table and the declarations
		// must name that same class.
		__md_methods = 
			"n_error:()Lmobi/zennotix/brinetix/pxtvui/utils/livedata/SingleLiveEvent;:GetErrorHandler\n" +
			"n_enterPinSuccess:()Lmobi/zennotix/brinetix/pxtvui/utils/livedata/SingleLiveEvent;:GetEnterPinSuccessHandler\n" +
			"n_submitPin:(Ljava/lang/String;)V:GetSubmitPin_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.ParentalControlLockViewModel, PxTV.Droid", ParentalControlLockViewModel.class, __md_methods);
	}

	public ParentalControlLockViewModel ()
	{
		super ();
		if (getClass () == ParentalControlLockViewModel.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.ParentalControlLockViewModel, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Nothing is cached on the Java side, so every call crosses into native code.
	 */
	public mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent error ()
	{
		return n_error ();
	}

	private native mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent n_error ();


	public mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent enterPinSuccess ()
	{
		return n_enterPinSuccess ();
	}

	private native mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent n_enterPinSuccess ();


	/**
	 * p0 is sent to native code with no length, digit or null check here.
	 */
	public void submitPin (java.lang.String p0)
	{
		n_submitPin (p0);
	}

	private native void n_submitPin (java.lang.String p0);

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
