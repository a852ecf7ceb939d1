/*
 * Passes Google Cast custom-channel messages from Java to a managed .NET peer. Loading the class
 * registers its one native method with the Mono runtime, and the constructor activates the managed
 * counterpart. Each onMessageReceived call then goes unchanged to that peer through
 * n_onMessageReceived.
 */
package jalvobex;

public class GoogleCastMessageReceivedCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.cast.Cast.MessageReceivedCallback
{
	public static final String __md_methods;
	static {
		// Each line describes one native method as its name, its JNI signature, the managed
		// handler getter, and the invoker type and assembly that hold it.
		__md_methods = 
			"n_onMessageReceived:(Lcom/google/android/gms/cast/CastDevice;Ljava/lang/String;Ljava/lang/String;)V:GetOnMessageReceived_Lcom_google_android_gms_cast_CastDevice_Ljava_lang_String_Ljava_lang_String_Handler:Android.Gms.Cast.CastClass/IMessageReceivedCallbackInvoker, Xamarin.GooglePlayServices.Cast\n" +
			"";
		mono.android.Runtime.register ("Brinetix.GoogleCast.Player.Android.GoogleCastMessageReceivedCallback, Brinetix.TV.GoogleCast.Android", GoogleCastMessageReceivedCallback.class, __md_methods);
	}


	public GoogleCastMessageReceivedCallback ()
	{
		super ();
		// Only an instance of exactly this class activates its managed peer here; a subclass
		// instance skips this call.
		if (getClass () == GoogleCastMessageReceivedCallback.class)
			mono.android.TypeManager.Activate ("Brinetix.GoogleCast.Player.Android.GoogleCastMessageReceivedCallback, Brinetix.TV.GoogleCast.Android", "", this, new java.lang.Object[]  {  });
	}


	public void onMessageReceived (com.google.android.gms.cast.CastDevice castDevice, java.lang.String namespace, java.lang.String message)
	{
		n_onMessageReceived (castDevice, namespace, message);
	}

	private native void n_onMessageReceived (com.google.android.gms.cast.CastDevice castDevice, java.lang.String namespace, java.lang.String message);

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
