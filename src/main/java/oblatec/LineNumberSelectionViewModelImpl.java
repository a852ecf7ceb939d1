/*
 * Exposes a line-number selection view model whose state and actions are handled in managed code.
 * The five getters return LiveData for the active line number, the list of line numbers, the
 * loading state, a new encrypted line number and the logout flow state. loadLineNumbers,
 * selectLineNumber, logout, onViewPaused and resetNavigationHandler send actions the same way,
 * each through a private native bound when the class loads.
 */
package oblatec;


public class LineNumberSelectionViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection.LineNumberSelectionViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Ten entries in all; selectLineNumber is the only one that takes an argument, a single
	 * String.
	 */
	public static final String __md_methods =
			"n_getActiveLineNumber:()Landroidx/lifecycle/LiveData;:GetGetActiveLineNumberHandler\n" +
			"n_getLineNumbers:()Landroidx/lifecycle/LiveData;:GetGetLineNumbersHandler\n" +
			"n_getLoadingState:()Landroidx/lifecycle/LiveData;:GetGetLoadingStateHandler\n" +
			"n_getNewEncryptedLineNumber:()Landroidx/lifecycle/LiveData;:GetGetNewEncryptedLineNumberHandler\n" +
			"n_getLogoutFlowState:()Landroidx/lifecycle/LiveData;:GetGetLogoutFlowStateHandler\n" +
			"n_resetNavigationHandler:()V:GetResetNavigationHandlerHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_loadLineNumbers:()V:GetLoadLineNumbersHandler\n" +
			"n_selectLineNumber:(Ljava/lang/String;)V:GetSelectLineNumber_Ljava_lang_String_Handler\n" +
			"n_logout:()V:GetLogoutHandler\n" +
			"";
	static {
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.LineNumberSelectionViewModelImpl, PxTV.Droid", LineNumberSelectionViewModelImpl.class, __md_methods);
	}


	public LineNumberSelectionViewModelImpl ()
	{
		super ();
		// The exact-class check keeps a subclass instance from being activated under this class's
		// managed name.
		if (getClass () == LineNumberSelectionViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.LineNumberSelectionViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public androidx.lifecycle.LiveData getActiveLineNumber ()
	{
		return n_getActiveLineNumber ();
	}

	private native androidx.lifecycle.LiveData n_getActiveLineNumber ();


	public androidx.lifecycle.LiveData getLineNumbers ()
	{
		return n_getLineNumbers ();
	}

	private native androidx.lifecycle.LiveData n_getLineNumbers ();


	public androidx.lifecycle.LiveData getLoadingState ()
	{
		return n_getLoadingState ();
	}

	private native androidx.lifecycle.LiveData n_getLoadingState ();


	public androidx.lifecycle.LiveData getNewEncryptedLineNumber ()
	{
		return n_getNewEncryptedLineNumber ();
	}

	private native androidx.lifecycle.LiveData n_getNewEncryptedLineNumber ();


	public androidx.lifecycle.LiveData getLogoutFlowState ()
	{
		return n_getLogoutFlowState ();
	}

	private native androidx.lifecycle.LiveData n_getLogoutFlowState ();


	public void resetNavigationHandler ()
	{
		n_resetNavigationHandler ();
	}

	private native void n_resetNavigationHandler ();


	/**
	 * Forwards the view's pause to the managed handler; this class neither tracks nor checks pause
	 * state itself.
	 */
	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();


	public void loadLineNumbers ()
	{
		n_loadLineNumbers ();
	}

	private native void n_loadLineNumbers ();


	public void selectLineNumber (java.lang.String p0)
	{
		n_selectLineNumber (p0);
	}

	private native void n_selectLineNumber (java.lang.String p0);


	public void logout ()
	{
		n_logout ();
	}

	private native void n_logout ();

	/**
	 * Holds strong references for the managed peer, so the objects stay reachable from Java until
	 * cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for reuse; does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
