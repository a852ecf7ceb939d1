/*
 * Receives ConnectivityManager network callbacks and hands each to managed code. The static block
 * registers a method table that binds three native methods to managed handler getters. The three
 * public overrides do nothing but call those native methods with their arguments unchanged. Events
 * only arrive after other code registers an instance with a ConnectivityManager.
 */
package dorroria;

public class ObservableNetworkConnectivity_NetworkCallBack
	extends android.net.ConnectivityManager.NetworkCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry reads native name, JNI signature, then handler getter,
		// separated by colons. There is one entry per native method below, and the names and
		// signatures must match those declarations.
		__md_methods = 
			"n_onAvailable:(Landroid/net/Network;)V:GetOnAvailable_Landroid_net_Network_Handler\n" +
			"n_onLost:(Landroid/net/Network;)V:GetOnLost_Landroid_net_Network_Handler\n" +
			"n_onCapabilitiesChanged:(Landroid/net/Network;Landroid/net/NetworkCapabilities;)V:GetOnCapabilitiesChanged_Landroid_net_Network_Landroid_net_NetworkCapabilities_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.Providers.Networking.ObservableNetworkConnectivity+NetworkCallBack, PxTV.Droid", ObservableNetworkConnectivity_NetworkCallBack.class, __md_methods);
	}


	public ObservableNetworkConnectivity_NetworkCallBack ()
	{
		super ();
		if (getClass () == ObservableNetworkConnectivity_NetworkCallBack.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.Providers.Networking.ObservableNetworkConnectivity+NetworkCallBack, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Forwards without calling the superclass method, so all handling happens in the managed
	 * handler.
	 */
	public void onAvailable (android.net.Network network)
	{
		n_onAvailable (network);
	}

	private native void n_onAvailable (android.net.Network network);


	public void onLost (android.net.Network network)
	{
		n_onLost (network);
	}

	private native void n_onLost (android.net.Network network);


	/**
	 * Both the network and its new capabilities are passed through unchanged, in the order the JNI
	 * signature lists them.
	 */
	public void onCapabilitiesChanged (android.net.Network network, android.net.NetworkCapabilities capabilities)
	{
		n_onCapabilitiesChanged (network, capabilities);
	}

	private native void n_onCapabilitiesChanged (android.net.Network network, android.net.NetworkCapabilities capabilities);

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
