/*
 * Exposes a feedback view model whose methods forward to managed handlers through natives
 * registered when the class loads. A screen can call loadAccountNumber and observe accountNumber,
 * then pass three strings to sendFeedback and watch loadingState and submittedSuccessfully for the
 * outcome. resetNavigationHandler is forwarded the same way, and refList keeps referenced Java
 * objects reachable for the managed peer.
 */
package oblatec;


public class FeedbackViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The sendFeedback entry declares three String arguments, so its handler receives p0, p1 and
	 * p2 in that order.
	 */
	public static final String __md_methods =
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_accountNumber:()Landroidx/lifecycle/LiveData;:GetAccountNumberHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_submittedSuccessfully:()Landroidx/lifecycle/LiveData;:GetSubmittedSuccessfullyHandler\n" +
			"n_loadAccountNumber:()V:GetLoadAccountNumberHandler\n" +
			"n_sendFeedback:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetSendFeedback_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.FeedbackViewModelImpl, PxTV.Droid", FeedbackViewModelImpl.class, __md_methods);
	}


	public FeedbackViewModelImpl ()
	{
		super ();
		// New instances of this exact class are tied to a fresh managed peer with no constructor
		// arguments; subclass instances skip this step here.
		if (getClass () == FeedbackViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.FeedbackViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public androidx.lifecycle.LiveData accountNumber ()
	{
		return n_accountNumber ();
	}

	private native androidx.lifecycle.LiveData n_accountNumber ();


	public androidx.lifecycle.LiveData loadingState ()
	{
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public androidx.lifecycle.LiveData submittedSuccessfully ()
	{
		return n_submittedSuccessfully ();
	}

	private native androidx.lifecycle.LiveData n_submittedSuccessfully ();


	public void loadAccountNumber ()
	{
		n_loadAccountNumber ();
	}

	private native void n_loadAccountNumber ();


	public void sendFeedback (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_sendFeedback (p0, p1, p2);
	}

	private native void n_sendFeedback (java.lang.String p0, java.lang.String p1, java.lang.String p2);

	/**
	 * Lazily created on the first reference added, and emptied but not discarded by
	 * monodroidClearReferences.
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
