/*
 * Exposes a login view model with two actions, resetNavigationHandler and
 * onAuthorizationCodeReceived, each forwarded to managed code through a native bound when the
 * class loads.
 */
package oblatec;


public class LoginViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.login.LoginViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The second entry passes the received authorization code to its handler as a single String.
	 */
	public static final String __md_methods =
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_onAuthorizationCodeReceived:(Ljava/lang/String;)V:GetOnAuthorizationCodeReceived_Ljava_lang_String_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.LoginViewModelImpl, PxTV.Droid", LoginViewModelImpl.class, __md_methods);
	}


	public LoginViewModelImpl ()
	{
		super ();
		// Ties each new instance of this exact class to a managed peer.
		if (getClass () == LoginViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.LoginViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	public void onAuthorizationCodeReceived (java.lang.String p0)
	{
		n_onAuthorizationCodeReceived (p0);
	}

	private native void n_onAuthorizationCodeReceived (java.lang.String p0);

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
