/*
 * Forwards swimlane item clicks to a managed handler. The static registration binds the single
 * native method, and the constructor activates the managed peer. onSwimlaneItemClick then hands
 * all five arguments, including the view holder and the int position argument, to that native
 * method in the same order.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

public class SwimlaneItemClickListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemClickListener
{
	/**
	 * Holds a single entry, whose JNI signature lists String, SwimlaneItemViewHolder, int,
	 * SwimlaneItem, String and a void return; it must match the parameter list of
	 * n_onSwimlaneItemClick declared below.
	 */
	public static final String __md_methods =
		"n_onSwimlaneItemClick:(Ljava/lang/String;Lmobi/zennotix/brinetix/pxtvui/ui/views/swimlanes/SwimlaneItemViewHolder;ILmobi/zennotix/brinetix/pxtvui/models/swimlanes/SwimlaneItem;Ljava/lang/String;)V:GetOnSwimlaneItemClick_Ljava_lang_String_Lmobi_zennotix_brinetix_pxtvui_ui_views_swimlanes_SwimlaneItemViewHolder_ILmobi_zennotix_brinetix_pxtvui_models_swimlanes_SwimlaneItem_Ljava_lang_String_Handler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneItemClickListenerInvoker, PxTV.UI.Bindings\n";
	static {
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneItemClickListenerImplementor, PxTV.UI.Bindings", SwimlaneItemClickListenerImplementor.class, __md_methods);
	}


public SwimlaneItemClickListenerImplementor ()
{
	super ();
	if (getClass () == SwimlaneItemClickListenerImplementor.class)
		mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Views.Swimlanes.ISwimlaneItemClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
}


public void onSwimlaneItemClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemViewHolder p1, int p2, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p3, java.lang.String p4)
{
	n_onSwimlaneItemClick (p0, p1, p2, p3, p4);
}

private native void n_onSwimlaneItemClick (java.lang.String p0, mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemViewHolder p1, int p2, mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem p3, java.lang.String p4);

private java.util.ArrayList refList;
/**
 * Each call appends a strong reference, so the object stays reachable from this listener until
 * monodroidClearReferences empties the list; the list itself is kept and reused afterwards.
 */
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
