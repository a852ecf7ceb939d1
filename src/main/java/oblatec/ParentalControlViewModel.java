/*
 * Exposes parental control settings through a Java subclass whose behaviour lives in managed code,
 * with each public method forwarding to a native method registered in the static block. Two
 * LiveData getters return what the native side supplies. The load methods take no arguments, and
 * the two setters pass a boxed Boolean.
 */
package oblatec;

public class ParentalControlViewModel
	extends mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.ParentalControlViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The setter signature (Ljava/lang/Boolean;)V names a boxed Boolean rather than the
		// primitive Z, so null is a possible argument. Entries must match the native declarations
		// below.
		__md_methods = 
			"n_parentalControlItem:()Landroidx/lifecycle/LiveData;:GetParentalControlItemHandler\n" +
			"n_censorTitlesEnabled:()Landroidx/lifecycle/LiveData;:GetCensorTitlesEnabledHandler\n" +
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_loadData:()V:GetLoadDataHandler\n" +
			"n_setParentalControlEnabled:(Ljava/lang/Boolean;)V:GetSetParentalControlEnabled_Ljava_lang_Boolean_Handler\n" +
			"n_loadParentalControlEnabled:()V:GetLoadParentalControlEnabledHandler\n" +
			"n_loadCensorTitlesEnabled:()V:GetLoadCensorTitlesEnabledHandler\n" +
			"n_setCensorTitlesEnabled:(Ljava/lang/Boolean;)V:GetSetCensorTitlesEnabled_Ljava_lang_Boolean_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.ParentalControlViewModel, PxTV.Droid", ParentalControlViewModel.class, __md_methods);
	}

	public ParentalControlViewModel ()
	{
		super ();
		// Activation with this class's managed type name runs only when exactly this class is
		// constructed, not a subclass.
		if (getClass () == ParentalControlViewModel.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.ParentalControlViewModel, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public androidx.lifecycle.LiveData parentalControlItem ()
	{
		return n_parentalControlItem ();
	}

	private native androidx.lifecycle.LiveData n_parentalControlItem ();


	public androidx.lifecycle.LiveData censorTitlesEnabled ()
	{
		return n_censorTitlesEnabled ();
	}

	private native androidx.lifecycle.LiveData n_censorTitlesEnabled ();


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public void loadData ()
	{
		n_loadData ();
	}

	private native void n_loadData ();


	/**
	 * p0 is passed as is, and a null Boolean is not turned into false here.
	 */
	public void setParentalControlEnabled (java.lang.Boolean p0)
	{
		n_setParentalControlEnabled (p0);
	}

	private native void n_setParentalControlEnabled (java.lang.Boolean p0);


	public void loadParentalControlEnabled ()
	{
		n_loadParentalControlEnabled ();
	}

	private native void n_loadParentalControlEnabled ();


	public void loadCensorTitlesEnabled ()
	{
		n_loadCensorTitlesEnabled ();
	}

	private native void n_loadCensorTitlesEnabled ();


	/**
	 * Like setParentalControlEnabled, this forwards the boxed value without any check, and nothing
	 * is stored on the Java side.
	 */
	public void setCensorTitlesEnabled (java.lang.Boolean p0)
	{
		n_setCensorTitlesEnabled (p0);
	}

	private native void n_setCensorTitlesEnabled (java.lang.Boolean p0);

	/**
	 * Holds the same lazily created reference list as the other classes, and clearing it leaves
	 * the list allocated.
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
