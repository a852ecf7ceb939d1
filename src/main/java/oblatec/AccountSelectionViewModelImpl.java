/*
 * Java peer of a managed account selection view model: each public method forwards to a native n_
 * method whose body lives in the managed type named at registration. The static block registers
 * the method table with the runtime before any instance exists, and the constructor then activates
 * the managed object. refList keeps objects handed in by the managed side reachable for as long as
 * this peer lives.
 */
package oblatec;


public class AccountSelectionViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.accountselection.AccountSelectionViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is a native method name, its JNI signature and the managed handler that
		// implements it, one per line.
		__md_methods = 
			"n_accounts:()Landroidx/lifecycle/LiveData;:GetAccountsHandler\n" +
			"n_activeAccount:()Landroidx/lifecycle/LiveData;:GetActiveAccountHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_newEncryptedLineNumber:()Landroidx/lifecycle/LiveData;:GetNewEncryptedLineNumberHandler\n" +
			"n_loadAccounts:()V:GetLoadAccountsHandler\n" +
			"n_selectAccount:(Ljava/lang/String;)V:GetSelectAccount_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.AccountSelectionViewModelImpl, PxTV.Droid", AccountSelectionViewModelImpl.class, __md_methods);
	}


	public AccountSelectionViewModelImpl ()
	{
		super ();
		// The exact class check makes only direct instances activate here, so a subclass can
		// activate its own managed type instead.
		if (getClass () == AccountSelectionViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.AccountSelectionViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public androidx.lifecycle.LiveData accounts ()
	{
		return n_accounts ();
	}

	private native androidx.lifecycle.LiveData n_accounts ();


	public androidx.lifecycle.LiveData activeAccount ()
	{
		return n_activeAccount ();
	}

	private native androidx.lifecycle.LiveData n_activeAccount ();


	public androidx.lifecycle.LiveData loadingState ()
	{
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public androidx.lifecycle.LiveData newEncryptedLineNumber ()
	{
		return n_newEncryptedLineNumber ();
	}

	private native androidx.lifecycle.LiveData n_newEncryptedLineNumber ();


	public void loadAccounts ()
	{
		n_loadAccounts ();
	}

	private native void n_loadAccounts ();


	public void selectAccount (java.lang.String p0)
	{
		n_selectAccount (p0);
	}

	private native void n_selectAccount (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps it allocated, so later additions reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
