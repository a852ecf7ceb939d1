/*
 * Connects the terms and conditions view model to a managed implementation. Agreeing and
 * disagreeing are each forwarded through a private native method registered when the class loads,
 * and the constructor creates the managed peer.
 */
package oblatec;

public class TermsAndConditionsViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.terms.TermsAndConditionsViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onUserAgreesToTermsAndConditions:()V:GetOnUserAgreesToTermsAndConditionsHandler\n" +
			"n_onUserDisagreesToTermsAndConditions:()V:GetOnUserDisagreesToTermsAndConditionsHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.TermsAndConditionsViewModelImpl, PxTV.Droid", TermsAndConditionsViewModelImpl.class, __md_methods);
	}


	/**
	 * Peer activation is skipped for subclass instances because the check compares the exact
	 * runtime class.
	 */
	public TermsAndConditionsViewModelImpl ()
	{
		super ();
		if (getClass () == TermsAndConditionsViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.TermsAndConditionsViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onUserAgreesToTermsAndConditions ()
	{
		n_onUserAgreesToTermsAndConditions ();
	}

	private native void n_onUserAgreesToTermsAndConditions ();


	public void onUserDisagreesToTermsAndConditions ()
	{
		n_onUserDisagreesToTermsAndConditions ();
	}

	private native void n_onUserDisagreesToTermsAndConditions ();

	/**
	 * Grows by one entry per add, repeats included. The clear method empties it but does not
	 * release it.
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
