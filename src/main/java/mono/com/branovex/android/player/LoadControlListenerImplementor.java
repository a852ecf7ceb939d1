package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class LoadControlListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.LoadControlListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The descriptor (ZJJJZF)V reads as boolean, three longs, boolean and float, returning
		// void, which matches the six parameters of onLoadingChanged in order.
		__md_methods = 
			"n_onLoadingChanged:(ZJJJZF)V:GetOnLoadingChanged_ZJJJZFHandler:Com.Branovex.Android.Player.ILoadControlListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.ILoadControlListenerImplementor, BranoVex.Bindings", LoadControlListenerImplementor.class, __md_methods);
	}


	public LoadControlListenerImplementor ()
	{
		super ();
		if (getClass () == LoadControlListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.ILoadControlListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onLoadingChanged (boolean p0, long p1, long p2, long p3, boolean p4, float p5)
	{
		n_onLoadingChanged (p0, p1, p2, p3, p4, p5);
	}

	private native void n_onLoadingChanged (boolean p0, long p1, long p2, long p3, boolean p4, float p5);

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
