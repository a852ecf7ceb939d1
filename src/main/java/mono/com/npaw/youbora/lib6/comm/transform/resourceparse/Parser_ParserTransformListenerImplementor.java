/*
 * Lets a Mono-side object act as this single-callback Java listener. Loading the class registers
 * it with the Mono runtime, the constructor activates the managed peer, and the string result is
 * passed unchanged to a bound native method.
 */
package mono.com.npaw.youbora.lib6.comm.transform.resourceparse;

public class Parser_ParserTransformListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.comm.transform.resourceparse.Parser.ParserTransformListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The one entry gives native name, JNI signature, handler getter and invoker type,
		// colon-separated and newline-ended.
		__md_methods = 
			"n_onParserTransformDone:(Ljava/lang/String;)V:GetOnParserTransformDone_Ljava_lang_String_Handler:Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.Parser/IParserTransformListenerInvoker, YouBora.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.Parser+IParserTransformListenerImplementor, YouBora.Bindings", Parser_ParserTransformListenerImplementor.class, __md_methods);
	}


	public Parser_ParserTransformListenerImplementor ()
	{
		super ();
		if (getClass () == Parser_ParserTransformListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Comm.Transform.Resourceparse.Parser+IParserTransformListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onParserTransformDone (java.lang.String p0)
	{
		n_onParserTransformDone (p0);
	}

	private native void n_onParserTransformDone (java.lang.String p0);

	/**
	 * Null until the first reference; clearing empties the list but keeps it.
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
