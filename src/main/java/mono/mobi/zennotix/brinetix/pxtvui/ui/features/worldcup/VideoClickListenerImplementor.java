/*
 * Relays video clicks from Java to managed code. Registration in the static block ties
 * n_onVideoClicked to its handler before any instance exists, and the constructor activates the
 * managed peer. onVideoClicked then hands each Video straight to the native method.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.VideoClickListener;

import mono.android.IGCUserPeer;

public class VideoClickListenerImplementor
	implements
		IGCUserPeer,
		VideoClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (Lmobi/zennotix/brinetix/pxtvui/models/Video;)V must match
		// n_onVideoClicked below.
		__md_methods = 
			"n_onVideoClicked:(Lmobi/zennotix/brinetix/pxtvui/models/Video;)V:GetOnVideoClicked_Lmobi_zennotix_brinetix_pxtvui_models_Video_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IVideoClickListenerInvoker, PxTV.Droid.Bindings\n" +
			"";
		// This runs once at class load, so the binding is in place before the constructor or
		// onVideoClicked can run.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IVideoClickListenerImplementor, PxTV.Droid.Bindings", VideoClickListenerImplementor.class, __md_methods);
	}


	public VideoClickListenerImplementor ()
	{
		super ();
		// Activation happens only when the runtime class is exactly this one, not a subclass.
		if (getClass () == VideoClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Worldcup.IVideoClickListenerImplementor, PxTV.Droid.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onVideoClicked (mobi.zennotix.brinetix.pxtvui.models.Video video)
	{
		n_onVideoClicked (video);
	}

	private native void n_onVideoClicked (mobi.zennotix.brinetix.pxtvui.models.Video video);

	/**
	 * Holds strong Java references to objects added via monodroidAddReference until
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
