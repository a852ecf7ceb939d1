/*
 * Bridges the style applier's debug callback from Java into a managed .NET implementation under
 * the Mono for Android runtime. Loading the class registers the one native method with its managed
 * type, and construction activates the managed peer. Each processAttributes call is then handed
 * unchanged to that peer, and the reference list keeps Java objects reachable for as long as this
 * peer lives.
 */
package mono.com.airbnb.paris;


public class StyleApplier_DebugListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.airbnb.paris.StyleApplier.DebugListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds colon-separated fields: the native method name, its JNI
		// signature, the managed handler getter and the invoker type.
		__md_methods = 
			"n_processAttributes:(Landroid/view/View;Lcom/airbnb/paris/styles/Style;[I[ILcom/airbnb/paris/typed_array_wrappers/TypedArrayWrapper;)V:GetProcessAttributes_Landroid_view_View_Lcom_airbnb_paris_styles_Style_arrayIarrayILcom_airbnb_paris_typed_array_wrappers_TypedArrayWrapper_Handler:Com.Airbnb.Paris.StyleApplier/IDebugListenerInvoker, Airbnb.Paris\n" +
			"";
		// Registration must come after the assignment above, because it reads __md_methods to bind
		// n_processAttributes to its managed handler.
		mono.android.Runtime.register ("Com.Airbnb.Paris.StyleApplier+IDebugListenerImplementor, Airbnb.Paris", StyleApplier_DebugListenerImplementor.class, __md_methods);
	}


	public StyleApplier_DebugListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates the managed type, with an empty signature
		// and no arguments; a subclass instance skips this step.
		if (getClass () == StyleApplier_DebugListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Airbnb.Paris.StyleApplier+IDebugListenerImplementor, Airbnb.Paris", "", this, new java.lang.Object[] {  });
	}


	public void processAttributes (android.view.View p0, com.airbnb.paris.styles.Style p1, int[] p2, int[] p3, com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper p4)
	{
		n_processAttributes (p0, p1, p2, p3, p4);
	}

	private native void n_processAttributes (android.view.View p0, com.airbnb.paris.styles.Style p1, int[] p2, int[] p3, com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper p4);

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first add and keeps duplicates; every added object stays
	 * reachable until monodroidClearReferences empties the list.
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
