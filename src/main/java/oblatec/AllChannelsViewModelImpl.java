/*
 * Exposes a managed view model to Java as a subclass of the Java AllChannelsViewModel: each public
 * method hands its arguments, unchanged, to a private native method whose body runs on the managed
 * side. The static block binds those native methods when the class initializes, and the
 * constructor creates the managed peer. refList lets the managed side keep Java objects alive.
 * Channel and filter state reaches Java only through the LiveData objects that managed code
 * returns.
 */
package oblatec;


public class AllChannelsViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.overview.AllChannelsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per line: the native method name, its JNI descriptor and the managed handler
		// that supplies the body. If a name or descriptor stops matching its native declaration
		// below, that method is left unbound.
		__md_methods = 
			"n_channels:()Landroidx/lifecycle/LiveData;:GetChannelsHandler\n" +
			"n_filters:()Landroidx/lifecycle/LiveData;:GetFiltersHandler\n" +
			"n_channelClicked:(Ljava/lang/String;)V:GetChannelClicked_Ljava_lang_String_Handler\n" +
			"n_onHiddenChanged:(Ljava/lang/Boolean;)V:GetOnHiddenChanged_Ljava_lang_Boolean_Handler\n" +
			"n_loadChannels:()V:GetLoadChannelsHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onFilterSelected:(Lmobi/zennotix/brinetix/pxtvui/models/filter/CategoryFilter;)V:GetOnFilterSelected_Lmobi_zennotix_brinetix_pxtvui_models_filter_CategoryFilter_Handler\n" +
			"";
		// Runs once at class initialization, which the JVM completes before any constructor or
		// native call, so every n_ method is bound before it can be invoked.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.AllChannelsViewModelImpl, PxTV.Droid", AllChannelsViewModelImpl.class, __md_methods);
	}


	public AllChannelsViewModelImpl ()
	{
		super ();
		// Only an exact AllChannelsViewModelImpl activates this managed type with its
		// parameterless constructor; a Java subclass skips this call.
		if (getClass () == AllChannelsViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.AllChannelsViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	public androidx.lifecycle.LiveData channels ()
	{
		return n_channels ();
	}

	private native androidx.lifecycle.LiveData n_channels ();


	public androidx.lifecycle.LiveData filters ()
	{
		return n_filters ();
	}

	private native androidx.lifecycle.LiveData n_filters ();


	public void channelClicked (java.lang.String p0)
	{
		n_channelClicked (p0);
	}

	private native void n_channelClicked (java.lang.String p0);


	public void onHiddenChanged (java.lang.Boolean p0)
	{
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (java.lang.Boolean p0);


	public void loadChannels ()
	{
		n_loadChannels ();
	}

	private native void n_loadChannels ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public void onFilterSelected (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter p0)
	{
		n_onFilterSelected (p0);
	}

	private native void n_onFilterSelected (mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter p0);

	/**
	 * Holds strong Java references on behalf of the managed peer so the Java collector keeps those
	 * objects alive; it stays null until the first add.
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
