/*
 * Exposes the tailor-made consent screen's state and actions to Android. Each getter returns a
 * LiveData obtained from the managed peer, and the two consent actions are forwarded the same way.
 * The method table registered at class load pairs each private native method with a handler. The
 * constructor activates the peer, and the reference list pins Java objects for it.
 */
package oblatec;

public class TailorMadeConsentViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent.TailorMadeConsentViewModel
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// All five getters share the raw signature ()Landroidx/lifecycle/LiveData;, so the Java
		// side does not fix the element type of any stream.
		__md_methods = 
			"n_getConsentDescription:()Landroidx/lifecycle/LiveData;:GetGetConsentDescriptionHandler\n" +
			"n_getConsentHeader:()Landroidx/lifecycle/LiveData;:GetGetConsentHeaderHandler\n" +
			"n_getMoreInformation:()Landroidx/lifecycle/LiveData;:GetGetMoreInformationHandler\n" +
			"n_getFinishActivity:()Landroidx/lifecycle/LiveData;:GetGetFinishActivityHandler\n" +
			"n_getShowLoading:()Landroidx/lifecycle/LiveData;:GetGetShowLoadingHandler\n" +
			"n_consentAccepted:()V:GetConsentAcceptedHandler\n" +
			"n_consentRejected:()V:GetConsentRejectedHandler\n" +
			"";
		// Binds the native methods below to their managed handlers.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.TailorMadeConsentViewModelImpl, PxTV.Droid", TailorMadeConsentViewModelImpl.class, __md_methods);
	}


	public TailorMadeConsentViewModelImpl ()
	{
		super ();
		if (getClass () == TailorMadeConsentViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.TailorMadeConsentViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Returns whatever LiveData the managed handler supplies, untyped. Observed values arrive as
	 * Object and need a cast.
	 */
	public androidx.lifecycle.LiveData getConsentDescription ()
	{
		return n_getConsentDescription ();
	}

	private native androidx.lifecycle.LiveData n_getConsentDescription ();


	public androidx.lifecycle.LiveData getConsentHeader ()
	{
		return n_getConsentHeader ();
	}

	private native androidx.lifecycle.LiveData n_getConsentHeader ();


	public androidx.lifecycle.LiveData getMoreInformation ()
	{
		return n_getMoreInformation ();
	}

	private native androidx.lifecycle.LiveData n_getMoreInformation ();


	public androidx.lifecycle.LiveData getFinishActivity ()
	{
		return n_getFinishActivity ();
	}

	private native androidx.lifecycle.LiveData n_getFinishActivity ();


	public androidx.lifecycle.LiveData getShowLoading ()
	{
		return n_getShowLoading ();
	}

	private native androidx.lifecycle.LiveData n_getShowLoading ();


	/**
	 * Accepting and rejecting take no arguments and return nothing. All of their effects happen
	 * behind the native call.
	 */
	public void consentAccepted ()
	{
		n_consentAccepted ();
	}

	private native void n_consentAccepted ();


	public void consentRejected ()
	{
		n_consentRejected ();
	}

	private native void n_consentRejected ();

	/**
	 * Stays null until monodroidAddReference first runs. Entries remain until
	 * monodroidClearReferences empties the list.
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
