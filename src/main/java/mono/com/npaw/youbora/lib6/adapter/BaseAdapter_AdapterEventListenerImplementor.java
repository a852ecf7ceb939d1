/*
 * Java-side peer that lets managed .NET code receive the adapter's playback events. Each public
 * listener callback passes its arguments unchanged to a matching native method. The Mono runtime
 * binds those native methods to managed handlers through the descriptor table registered in the
 * static block. Construction activates the managed counterpart, and the reference list keeps
 * objects added by the runtime reachable until it clears them.
 */
package mono.com.npaw.youbora.lib6.adapter;


public class BaseAdapter_AdapterEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.npaw.youbora.lib6.adapter.BaseAdapter.AdapterEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds four colon-separated fields: native method name, JNI signature, managed
		// handler getter and managed invoker type. For example, (ZLjava/util/Map;)V means a
		// boolean and a Map in and void out, matching onBufferBegin. The trailing empty string
		// only ends the concatenation.
		__md_methods = 
			"n_onBufferBegin:(ZLjava/util/Map;)V:GetOnBufferBegin_ZLjava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onBufferEnd:(Ljava/util/Map;)V:GetOnBufferEnd_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onError:(Ljava/util/Map;)V:GetOnError_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onJoin:(Ljava/util/Map;)V:GetOnJoin_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onPause:(Ljava/util/Map;)V:GetOnPause_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onResume:(Ljava/util/Map;)V:GetOnResume_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onStart:(Ljava/util/Map;)V:GetOnStart_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"n_onStop:(Ljava/util/Map;)V:GetOnStop_Ljava_util_Map_Handler:Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter/IAdapterEventListenerInvoker, YouBora.Bindings\n" +
			"";
		// Registration runs once, when the class is initialized and before any instance exists, so
		// the native methods are bound before any callback can reach them.
		mono.android.Runtime.register ("Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter+IAdapterEventListenerImplementor, YouBora.Bindings", BaseAdapter_AdapterEventListenerImplementor.class, __md_methods);
	}


	public BaseAdapter_AdapterEventListenerImplementor ()
	{
		super ();
		// The exact-class test limits activation here to direct instances of this class, leaving a
		// subclass constructor to activate its own managed type.
		if (getClass () == BaseAdapter_AdapterEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Npaw.Youbora.Lib6.Adapter.BaseAdapter+IAdapterEventListenerImplementor, YouBora.Bindings", "", this, new java.lang.Object[] {  });
	}

	public void onBufferBegin (boolean p0, java.util.Map p1)
	{
		// Like every callback below, this does no checking, so a null map or any boolean value
		// reaches the managed handler exactly as given.
		n_onBufferBegin (p0, p1);
	}

	private native void n_onBufferBegin (boolean p0, java.util.Map p1);


	public void onBufferEnd (java.util.Map p0)
	{
		n_onBufferEnd (p0);
	}

	private native void n_onBufferEnd (java.util.Map p0);


	public void onError (java.util.Map p0)
	{
		n_onError (p0);
	}

	private native void n_onError (java.util.Map p0);


	public void onJoin (java.util.Map p0)
	{
		n_onJoin (p0);
	}

	private native void n_onJoin (java.util.Map p0);


	public void onPause (java.util.Map p0)
	{
		n_onPause (p0);
	}

	private native void n_onPause (java.util.Map p0);


	public void onResume (java.util.Map p0)
	{
		n_onResume (p0);
	}

	private native void n_onResume (java.util.Map p0);


	public void onStart (java.util.Map p0)
	{
		n_onStart (p0);
	}

	private native void n_onStart (java.util.Map p0);


	public void onStop (java.util.Map p0)
	{
		n_onStop (p0);
	}

	private native void n_onStop (java.util.Map p0);

	/**
	 * Created lazily on the first added reference, so a peer that never receives one allocates no
	 * list.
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
		// A null list means nothing was ever added; otherwise the list is emptied but kept for
		// reuse.
		if (refList != null)
			refList.clear ();
	}
}
