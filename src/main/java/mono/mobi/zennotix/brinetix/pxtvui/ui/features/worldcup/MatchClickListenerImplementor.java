/*
 * Forwards a live-match click from Java to managed code through one native method registered with
 * the Mono runtime. The constructor binds the managed counterpart, and refList holds objects added
 * through monodroidAddReference until they are cleared.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.MatchClickListener;

import mono.android.IGCUserPeer;

public class MatchClickListenerImplementor
	implements
		IGCUserPeer,
		MatchClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature (Lmobi/zennotix/brinetix/pxtvui/models/Match;)V must agree with the
		// single Match parameter and void return of n_onLiveMatchClicked.
		__md_methods = 
			"n_onLiveMatchClicked:(Lmobi/zennotix/brinetix/pxtvui/models/Match;)V:GetOnLiveMatchClicked_Lmobi_zennotix_brinetix_pxtvui_models_Match_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IMatchClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IMatchClickListenerImplementor, PxTV.Droid.Bindings", MatchClickListenerImplementor.class, __md_methods);
	}


	public MatchClickListenerImplementor ()
	{
		super ();
		// Only an exact MatchClickListenerImplementor triggers activation here; subclass instances
		// skip it.
		if (getClass () == MatchClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IMatchClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onLiveMatchClicked (mobi.zennotix.brinetix.pxtvui.models.Match match)
	{
		// The match argument is passed through unchanged, null included.
		n_onLiveMatchClicked (match);
	}

	private native void n_onLiveMatchClicked (mobi.zennotix.brinetix.pxtvui.models.Match match);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for reuse; if nothing was ever added, the field stays
		// null.
		if (refList != null)
			refList.clear ();
	}
}
