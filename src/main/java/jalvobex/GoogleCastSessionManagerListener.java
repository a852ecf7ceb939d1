/*
 * Relays every Cast session lifecycle event from the Java SessionManagerListener interface to a
 * managed .NET peer. Loading the class registers nine native methods with the Mono runtime, and
 * constructing an instance activates the managed peer. After that, each of the nine on* callbacks
 * passes its session and extra argument straight to the matching private native method, adding no
 * logic, state or checks of its own. The refList pair lets the runtime keep Java objects reachable
 * through this instance.
 */
package jalvobex;

public class GoogleCastSessionManagerListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.cast.framework.SessionManagerListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSessionEnded:(Lcom/google/android/gms/cast/framework/Session;I)V:GetOnSessionEnded_Lcom_google_android_gms_cast_framework_Session_IHandler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionEnding:(Lcom/google/android/gms/cast/framework/Session;)V:GetOnSessionEnding_Lcom_google_android_gms_cast_framework_Session_Handler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionResumeFailed:(Lcom/google/android/gms/cast/framework/Session;I)V:GetOnSessionResumeFailed_Lcom_google_android_gms_cast_framework_Session_IHandler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionResumed:(Lcom/google/android/gms/cast/framework/Session;Z)V:GetOnSessionResumed_Lcom_google_android_gms_cast_framework_Session_ZHandler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionResuming:(Lcom/google/android/gms/cast/framework/Session;Ljava/lang/String;)V:GetOnSessionResuming_Lcom_google_android_gms_cast_framework_Session_Ljava_lang_String_Handler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionStartFailed:(Lcom/google/android/gms/cast/framework/Session;I)V:GetOnSessionStartFailed_Lcom_google_android_gms_cast_framework_Session_IHandler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionStarted:(Lcom/google/android/gms/cast/framework/Session;Ljava/lang/String;)V:GetOnSessionStarted_Lcom_google_android_gms_cast_framework_Session_Ljava_lang_String_Handler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionStarting:(Lcom/google/android/gms/cast/framework/Session;)V:GetOnSessionStarting_Lcom_google_android_gms_cast_framework_Session_Handler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"n_onSessionSuspended:(Lcom/google/android/gms/cast/framework/Session;I)V:GetOnSessionSuspended_Lcom_google_android_gms_cast_framework_Session_IHandler:Android.Gms.Cast.Framework.ISessionManagerListenerInvoker, Xamarin.GooglePlayServices.Cast.Framework\n" +
			"";
		// Registration must happen before any native method is called. The static initializer
		// ensures this because it runs when the class is first loaded, before any constructor or
		// callback.
		mono.android.Runtime.register ("Brinetix.GoogleCast.Player.Android.GoogleCastSessionManagerListener, Brinetix.TV.GoogleCast.Android", GoogleCastSessionManagerListener.class, __md_methods);
	}


	public GoogleCastSessionManagerListener ()
	{
		super ();
		// The exact-class check means a subclass instance does not trigger this activation call.
		if (getClass () == GoogleCastSessionManagerListener.class)
			mono.android.TypeManager.Activate ("Brinetix.GoogleCast.Player.Android.GoogleCastSessionManagerListener, Brinetix.TV.GoogleCast.Android", "", this, new java.lang.Object[]  {  });
	}


	/**
	 * The end, resume-failure, start-failure and suspend callbacks each carry an int code that is
	 * forwarded without interpretation, so zero or any other value reaches the managed handler
	 * unchanged.
	 */
	public void onSessionEnded (com.google.android.gms.cast.framework.Session session, int error)
	{
		n_onSessionEnded (session, error);
	}

	private native void n_onSessionEnded (com.google.android.gms.cast.framework.Session session, int error);


	public void onSessionEnding (com.google.android.gms.cast.framework.Session session)
	{
		n_onSessionEnding (session);
	}

	private native void n_onSessionEnding (com.google.android.gms.cast.framework.Session session);


	public void onSessionResumeFailed (com.google.android.gms.cast.framework.Session session, int error)
	{
		n_onSessionResumeFailed (session, error);
	}

	private native void n_onSessionResumeFailed (com.google.android.gms.cast.framework.Session session, int error);


	/**
	 * wasSuspended travels as a JNI boolean, which is the Z in its registered signature.
	 */
	public void onSessionResumed (com.google.android.gms.cast.framework.Session session, boolean wasSuspended)
	{
		n_onSessionResumed (session, wasSuspended);
	}

	private native void n_onSessionResumed (com.google.android.gms.cast.framework.Session session, boolean wasSuspended);


	/**
	 * The resuming and started callbacks carry a session id string, and nothing here checks it for
	 * null or empty before forwarding.
	 */
	public void onSessionResuming (com.google.android.gms.cast.framework.Session session, java.lang.String sessionId)
	{
		n_onSessionResuming (session, sessionId);
	}

	private native void n_onSessionResuming (com.google.android.gms.cast.framework.Session session, java.lang.String sessionId);


	public void onSessionStartFailed (com.google.android.gms.cast.framework.Session session, int error)
	{
		n_onSessionStartFailed (session, error);
	}

	private native void n_onSessionStartFailed (com.google.android.gms.cast.framework.Session session, int error);


	public void onSessionStarted (com.google.android.gms.cast.framework.Session session, java.lang.String sessionId)
	{
		n_onSessionStarted (session, sessionId);
	}

	private native void n_onSessionStarted (com.google.android.gms.cast.framework.Session session, java.lang.String sessionId);


	public void onSessionStarting (com.google.android.gms.cast.framework.Session session)
	{
		n_onSessionStarting (session);
	}

	private native void n_onSessionStarting (com.google.android.gms.cast.framework.Session session);


	public void onSessionSuspended (com.google.android.gms.cast.framework.Session session, int reason)
	{
		n_onSessionSuspended (session, reason);
	}

	private native void n_onSessionSuspended (com.google.android.gms.cast.framework.Session session, int reason);

	/**
	 * The list is created lazily on the first added reference, so an instance that never receives
	 * one allocates no list.
	 */
	private java.util.ArrayList refList;
	/**
	 * An object added here is strongly held for as long as this instance lives or until
	 * monodroidClearReferences runs. Adding the same object twice stores it twice, since ArrayList
	 * allows duplicates.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps the list object for reuse. Calling this before any
	 * reference was added does nothing, because refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
