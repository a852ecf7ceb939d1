/*
 * Forwards swimlane banner button clicks from Java into managed code. The registration in the
 * static block binds both native methods before any instance exists. The constructor then creates
 * the managed counterpart, and each click callback passes its String and SwimlaneItem arguments
 * straight through to its native method. refList and its two methods manage references the runtime
 * asks this object to keep alive.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

public class SwimlaneBannerClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneBannerClickListener
{
	public static final String __md_methods =
		"n_onMoreInfoButtonClick:(Ljava/lang/String;Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetOnMoreInfoButtonClick_Ljava_lang_String_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneBannerClickListenerInvoker, PxTV.UI.Bindings\n" +
		"n_onWatchButtonClick:(Ljava/lang/String;Lmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;)V:GetOnWatchButtonClick_Ljava_lang_String_Lmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneBannerClickListenerInvoker, PxTV.UI.Bindings\n";
	static {
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneBannerClickListenerImplementor, PxTV.UI.Bindings", SwimlaneBannerClickListenerImplementor.class, __md_methods);
	}


public SwimlaneBannerClickListenerImplementor ()
{
	super ();
	// Because of the exact-class check, a subclass instance skips this activation, so only a plain
	// instance of this class activates the managed type named here; the empty signature and
	// argument array select its parameterless constructor.
	if (getClass () == SwimlaneBannerClickListenerImplementor.class)
		mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneBannerClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
}


public void onMoreInfoButtonClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p1)
{
	n_onMoreInfoButtonClick (p0, p1);
}

private native void n_onMoreInfoButtonClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p1);


public void onWatchButtonClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p1)
{
	n_onWatchButtonClick (p0, p1);
}

private native void n_onWatchButtonClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p1);

/**
 * The list is created on the first add; until then clearing does nothing, and an object added
 * twice is stored twice.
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
