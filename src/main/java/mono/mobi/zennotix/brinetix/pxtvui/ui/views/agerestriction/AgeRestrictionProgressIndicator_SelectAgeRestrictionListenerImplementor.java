/*
 * Passes the age chosen in the age restriction progress indicator to a managed listener. The
 * static block registers the single native method, and the constructor binds the instance to its
 * managed peer. selectAgeRestriction then hands its AdvisedMinimumAge value straight to
 * n_selectAgeRestriction.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.agerestriction;

public class AgeRestrictionProgressIndicator_SelectAgeRestrictionListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.views.agerestriction.AgeRestrictionProgressIndicator.SelectAgeRestrictionListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_selectAgeRestriction:(Lmobi/zennotix/brinetix/pxtvui/enums/AdvisedMinimumAge;)V:GetSelectAgeRestriction_Lmobi_zennotix_brinetix_pxtvui_enums_AdvisedMinimumAge_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Agerestriction.AgeRestrictionProgressIndicator/ISelectAgeRestrictionListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Agerestriction.AgeRestrictionProgressIndicator+ISelectAgeRestrictionListenerImplementor, PxTV.UI.Bindings", AgeRestrictionProgressIndicator_SelectAgeRestrictionListenerImplementor.class, __md_methods);
	}


	public AgeRestrictionProgressIndicator_SelectAgeRestrictionListenerImplementor ()
	{
		super ();
		// Because the exact classes are compared, an instance of a subclass skips this activation
		// call.
		if (getClass () == AgeRestrictionProgressIndicator_SelectAgeRestrictionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Agerestriction.AgeRestrictionProgressIndicator+ISelectAgeRestrictionListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void selectAgeRestriction (mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge age)
	{
		// There is no value check: every age, including null, reaches managed code unchanged.
		n_selectAgeRestriction (age);
	}

	private native void n_selectAgeRestriction (mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge age);

	/**
	 * Holds runtime-supplied references; it grows with each add and is emptied, not dropped, by a
	 * clear.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
