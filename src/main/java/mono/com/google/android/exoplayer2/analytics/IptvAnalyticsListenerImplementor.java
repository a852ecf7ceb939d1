/*
 * Forwards nine IPTV analytics callbacks into managed code: CAS errors and events, missing or
 * corrupted RTP packets, licence updates, player error codes, network timeouts, first-frame
 * rendering and channel selection. Class loading registers the native-method table below with the
 * Mono runtime, and each constructed instance is then bound to a managed peer. Every public
 * callback passes its arguments unchanged and in order to a private native method of the same name
 * with an n_ prefix. The managed handler for that method is named in the table.
 */
package mono.com.google.android.exoplayer2.analytics;

public class IptvAnalyticsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.android.exoplayer2.analytics.IptvAnalyticsListener
{
/** @hide */
	public static final String __md_methods = 
		"n_onCasError:(Ljava/lang/String;)V:GetOnCasError_Ljava_lang_String_Handler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onCasEvent:(ILjava/lang/String;)V:GetOnCasEvent_ILjava_lang_String_Handler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onCorruptedRtpPacket:(Ljava/lang/String;Landroid/net/Uri;)V:GetOnCorruptedRtpPacket_Ljava_lang_String_Landroid_net_Uri_Handler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onLicenceInfoUpdate:(Ljava/lang/String;JLjava/lang/String;)V:GetOnLicenceInfoUpdate_Ljava_lang_String_JLjava_lang_String_Handler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onMissingRtpPacket:(I)V:GetOnMissingRtpPacket_IHandler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onNativePlayerErrorCode:(I)V:GetOnNativePlayerErrorCode_IHandler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onNetworkTimeout:()V:GetOnNetworkTimeoutHandler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onRenderedFirstFrame:(J)V:GetOnRenderedFirstFrame_JHandler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"n_onUserSelectedChannel:(J)V:GetOnUserSelectedChannel_JHandler:Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerInvoker, BranoVex.Exo.Core.Bindings\n" +
		"";
	
	static {
		// Each table line gives the native name, the JNI signature, the handler getter, and the
		// invoker type with its assembly. The signature must match the native declaration; for
		// example, (Ljava/lang/String;JLjava/lang/String;)V describes onLicenceInfoUpdate's
		// string, long and string parameters with no result.
		mono.android.Runtime.register ("Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerImplementor, BranoVex.Exo.Core.Bindings", IptvAnalyticsListenerImplementor.class, __md_methods);
	}
	
	
	public IptvAnalyticsListenerImplementor ()
	{
		super ();
		// Activation is skipped when getClass() returns a subclass, so the managed peer is created
		// here only for direct instances.
		if (getClass () == IptvAnalyticsListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Android.Exoplayer2.Analytics.IIptvAnalyticsListenerImplementor, BranoVex.Exo.Core.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onCasError (java.lang.String p0)
	{
		n_onCasError (p0);
	}
	
	private native void n_onCasError (java.lang.String p0);
	
	
	public void onCasEvent (int p0, java.lang.String p1)
	{
		n_onCasEvent (p0, p1);
	}
	
	private native void n_onCasEvent (int p0, java.lang.String p1);
	
	
	public void onCorruptedRtpPacket (java.lang.String p0, android.net.Uri p1)
	{
		n_onCorruptedRtpPacket (p0, p1);
	}
	
	private native void n_onCorruptedRtpPacket (java.lang.String p0, android.net.Uri p1);
	
	
	/**
	 * The long comes between the two strings, matching the J in the middle of the registered
	 * signature.
	 */
	public void onLicenceInfoUpdate (java.lang.String p0, long p1, java.lang.String p2)
	{
		n_onLicenceInfoUpdate (p0, p1, p2);
	}
	
	private native void n_onLicenceInfoUpdate (java.lang.String p0, long p1, java.lang.String p2);
	
	
	public void onMissingRtpPacket (int p0)
	{
		n_onMissingRtpPacket (p0);
	}
	
	private native void n_onMissingRtpPacket (int p0);
	
	
	public void onNativePlayerErrorCode (int p0)
	{
		n_onNativePlayerErrorCode (p0);
	}
	
	private native void n_onNativePlayerErrorCode (int p0);
	
	
	public void onNetworkTimeout ()
	{
		n_onNetworkTimeout ();
	}
	
	private native void n_onNetworkTimeout ();
	
	
	public void onRenderedFirstFrame (long p0)
	{
		n_onRenderedFirstFrame (p0);
	}
	
	private native void n_onRenderedFirstFrame (long p0);
	
	
	public void onUserSelectedChannel (long p0)
	{
		n_onUserSelectedChannel (p0);
	}
	
	private native void n_onUserSelectedChannel (long p0);
	
	
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Clearing empties the list but keeps it allocated, which releases the Java-side hold on every
	 * object added through monodroidAddReference.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
	
	/**
	 * Stays null until the first monodroidAddReference call.
	 */
	private java.util.ArrayList refList;
}
