/*
 * Exposes a managed view model to Java as a subclass of VodCategoriesViewModel. Each public
 * view-model method forwards its call unchanged to a private native method. The static block binds
 * those natives to managed handlers by registering this class with the Mono Android runtime, and
 * it runs at class load, before any constructor or native call. refList holds Java objects that
 * the managed side asks to keep reachable.
 */
package ralnelia;

public class VodCategoriesViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodCategoriesViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_categories:()Landroidx/lifecycle/LiveData;:GetCategoriesHandler\n" +
			"n_category:()Landroidx/lifecycle/LiveData;:GetCategoryHandler\n" +
			"n_loadCategory:(Ljava/lang/String;)V:GetLoadCategory_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.Vod.VodCategoriesViewModelAdapter, PxTV.Droid", VodCategoriesViewModelAdapter.class, __md_methods);
	}


	public VodCategoriesViewModelAdapter ()
	{
		super ();
		// Activation, with an empty argument list, happens only for this exact class; a subclass
		// skips it here.
		if (getClass () == VodCategoriesViewModelAdapter.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.Vod.VodCategoriesViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	public androidx.lifecycle.LiveData categories ()
	{
		return n_categories ();
	}

	private native androidx.lifecycle.LiveData n_categories ();


	public androidx.lifecycle.LiveData category ()
	{
		return n_category ();
	}

	private native androidx.lifecycle.LiveData n_category ();


	public void loadCategory (java.lang.String p0)
	{
		n_loadCategory (p0);
	}

	private native void n_loadCategory (java.lang.String p0);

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
