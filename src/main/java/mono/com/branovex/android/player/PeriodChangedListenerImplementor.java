/*
 * Carries period-change notifications from the PeriodChangedListener interface into a native
 * method implemented by a managed type. The static initializer registers that method by name and
 * descriptor before first use, and the constructor activates the managed peer for direct
 * instances.
 */
package mono.com.branovex.android.player;

import java.util.ArrayList;

import mono.android.IGCUserPeer;

public class PeriodChangedListenerImplementor
	extends Object
	implements
		IGCUserPeer,
		com.branovex.android.player.PeriodChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The descriptor names the nested class as Timeline$Period, the JVM form of
		// Timeline.Period, so it must keep matching the parameter type of n_onPeriodChanged.
		__md_methods = 
			"n_onPeriodChanged:(Lcom/branovex/android/player/models/Timeline$Period;)V:GetOnPeriodChanged_Lcom_branovex_android_player_models_Timeline_Period_Handler:Com.Branovex.Android.Player.IPeriodChangedListenerInvoker, BranoVex.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Branovex.Android.Player.IPeriodChangedListenerImplementor, BranoVex.Bindings", PeriodChangedListenerImplementor.class, __md_methods);
	}


	public PeriodChangedListenerImplementor ()
	{
		super ();
		if (getClass () == PeriodChangedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Branovex.Android.Player.IPeriodChangedListenerImplementor, BranoVex.Bindings", "", this, new java.lang.Object[] {  });
		}
	}


	public void onPeriodChanged (com.branovex.android.player.models.Timeline.Period p0)
	{
		n_onPeriodChanged (p0);
	}

	private native void n_onPeriodChanged (com.branovex.android.player.models.Timeline.Period p0);

	private ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list object in place, so a later monodroidAddReference reuses it
		// instead of allocating a new one.
		if (refList != null)
			refList.clear ();
	}
}
