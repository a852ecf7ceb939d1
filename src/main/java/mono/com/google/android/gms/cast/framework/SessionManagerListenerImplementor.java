/*
 * Java peer through which the Mono runtime implements the Cast SessionManagerListener. Each of the
 * nine session callbacks (starting, started, start failed, ending, ended, resuming, resumed,
 * resume failed, suspended) passes its arguments unchanged to a private native method. The static
 * block registers the class with the runtime along with a table describing those native methods.
 * The constructor activates the managed counterpart, and the reference list holds Java objects
 * that the runtime hands to it.
 */
package mono.com.google.android.gms.cast.framework;

public class SessionManagerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.cast.framework.SessionManagerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each table line holds four colon-separated fields: the native method name, its JNI
		// signature, the name of the handler lookup, and the managed invoker type with its
		// assembly. The list ends with an empty string. For example, onSessionEnded's signature
		// (Lcom/google/android/gms/cast/framework/Session;I)V means it takes a Session and an int
		// and returns void.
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
		// This runs in the static initializer, so registration happens once, when the class is
		// first initialized, before any instance can call a native method.
		mono.android.Runtime.register ("Android.Gms.Cast.Framework.ISessionManagerListenerImplementor, Xamarin.GooglePlayServices.Cast.Framework", SessionManagerListenerImplementor.class, __md_methods);
	}
	
	
	public SessionManagerListenerImplementor ()
	{
		super ();
		// Only direct instances activate the managed type, with no constructor arguments; a
		// subclass skips this call.
		if (getClass () == SessionManagerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Android.Gms.Cast.Framework.ISessionManagerListenerImplementor, Xamarin.GooglePlayServices.Cast.Framework", "", this, new java.lang.Object[] {  });
	}
	
	/**
	 * Every callback below has the same shape: a public method passes its arguments unchanged to
	 * the private native method of the same name prefixed with n_. There are no checks, so a null
	 * session or string reaches the runtime as it is.
	 */
	public void onSessionEnded (com.google.android.gms.cast.framework.Session p0, int p1)
	{
		n_onSessionEnded (p0, p1);
	}
	
	private native void n_onSessionEnded (com.google.android.gms.cast.framework.Session p0, int p1);
	
	public void onSessionEnding (com.google.android.gms.cast.framework.Session p0)
	{
		n_onSessionEnding (p0);
	}
	
	private native void n_onSessionEnding (com.google.android.gms.cast.framework.Session p0);
	
	public void onSessionResumeFailed (com.google.android.gms.cast.framework.Session p0, int p1)
	{
		n_onSessionResumeFailed (p0, p1);
	}
	
	private native void n_onSessionResumeFailed (com.google.android.gms.cast.framework.Session p0, int p1);
	
	public void onSessionResumed (com.google.android.gms.cast.framework.Session p0, boolean p1)
	{
		n_onSessionResumed (p0, p1);
	}
	
	private native void n_onSessionResumed (com.google.android.gms.cast.framework.Session p0, boolean p1);
	
	public void onSessionResuming (com.google.android.gms.cast.framework.Session p0, java.lang.String p1)
	{
		n_onSessionResuming (p0, p1);
	}
	
	private native void n_onSessionResuming (com.google.android.gms.cast.framework.Session p0, java.lang.String p1);
	
	public void onSessionStartFailed (com.google.android.gms.cast.framework.Session p0, int p1)
	{
		n_onSessionStartFailed (p0, p1);
	}
	
	private native void n_onSessionStartFailed (com.google.android.gms.cast.framework.Session p0, int p1);
	
	public void onSessionStarted (com.google.android.gms.cast.framework.Session p0, java.lang.String p1)
	{
		n_onSessionStarted (p0, p1);
	}
	
	private native void n_onSessionStarted (com.google.android.gms.cast.framework.Session p0, java.lang.String p1);
	
	public void onSessionStarting (com.google.android.gms.cast.framework.Session p0)
	{
		n_onSessionStarting (p0);
	}
	
	private native void n_onSessionStarting (com.google.android.gms.cast.framework.Session p0);
	
	public void onSessionSuspended (com.google.android.gms.cast.framework.Session p0, int p1)
	{
		n_onSessionSuspended (p0, p1);
	}
	
	private native void n_onSessionSuspended (com.google.android.gms.cast.framework.Session p0, int p1);
	
	/**
	 * Created on the first monodroidAddReference call, so an instance that is never given a
	 * reference never holds a list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, and the list keeps growing until monodroidClearReferences empties
		// it.
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object itself. Calling this before any add does nothing, because
		// the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
