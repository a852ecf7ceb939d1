/*
 * Java peer that listens for two kinds of event and passes both to managed code. It acts as a
 * LiveData Observer and as a SingleLiveEvent active-state listener. It extends no project class,
 * so its super call reaches Object.
 */
package oblatec;

public class BaseViewModelNavigationHandler
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent.ActiveStateChangedListener,
		androidx.lifecycle.Observer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the view-model tables, each line carries a fourth field naming the managed
		// invoker type and its assembly, matching the two implemented interfaces.
		__md_methods = 
			"n_activeStateChanged:(Z)V:GetActiveStateChanged_ZHandler:Mobi.Zennotix.Brinetix.Pxtvui.Utils.Livedata.SingleLiveEvent/IActiveStateChangedListenerInvoker, PxTV.UI.Bindings\n" +
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:AndroidX.Lifecycle.IObserverInvoker, Xamarin.AndroidX.Lifecycle.LiveData.Core\n";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.BaseViewModelNavigationHandler, PxTV.Droid", BaseViewModelNavigationHandler.class, __md_methods);
	}

	public BaseViewModelNavigationHandler ()
	{
		super ();

		if (getClass () == BaseViewModelNavigationHandler.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.BaseViewModelNavigationHandler, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The boolean arrives from the listener and is passed on unchanged.
	 */
	public void activeStateChanged (boolean p0)
	{
		n_activeStateChanged (p0);
	}

	private native void n_activeStateChanged (boolean p0);


	/**
	 * Receives each value the observed LiveData delivers as an untyped Object and forwards it as
	 * is, null included.
	 */
	public void onChanged (java.lang.Object p0)
	{
		n_onChanged (p0);
	}

	private native void n_onChanged (java.lang.Object p0);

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
