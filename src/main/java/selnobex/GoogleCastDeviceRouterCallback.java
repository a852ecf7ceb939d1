/*
 * MediaRouter callback that passes route selection and unselection to managed code. Loading the
 * class registers the managed type together with a table that binds the two native methods to
 * their managed handlers. Each public override forwards its router and route to the matching
 * native method. Any other Callback event is not overridden here and keeps the base class
 * behavior.
 */
package selnobex;

public class GoogleCastDeviceRouterCallback
	extends androidx.mediarouter.media.MediaRouter.Callback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The two entries pair each native method's name and JNI signature with a managed handler
		// getter. The inner class RouteInfo appears as MediaRouter$RouteInfo in JNI form.
		__md_methods = 
			"n_onRouteSelected:(Landroidx/mediarouter/media/MediaRouter;Landroidx/mediarouter/media/MediaRouter$RouteInfo;)V:GetOnRouteSelected_Landroidx_mediarouter_media_MediaRouter_Landroidx_mediarouter_media_MediaRouter_RouteInfo_Handler\n" +
			"n_onRouteUnselected:(Landroidx/mediarouter/media/MediaRouter;Landroidx/mediarouter/media/MediaRouter$RouteInfo;)V:GetOnRouteUnselected_Landroidx_mediarouter_media_MediaRouter_Landroidx_mediarouter_media_MediaRouter_RouteInfo_Handler\n" +
			"";
		mono.android.Runtime.register ("Brinetix.GoogleCast.Android.GoogleCastDeviceRouterCallback, Brinetix.TV.GoogleCast.Android", GoogleCastDeviceRouterCallback.class, __md_methods);
	}


	public GoogleCastDeviceRouterCallback ()
	{
		super ();
		// Activation runs only when the object is exactly this class, which calls the managed
		// parameterless constructor.
		if (getClass () == GoogleCastDeviceRouterCallback.class)
			mono.android.TypeManager.Activate ("Brinetix.GoogleCast.Android.GoogleCastDeviceRouterCallback, Brinetix.TV.GoogleCast.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Does not call the superclass method; the managed handler receives the router and route as
	 * given.
	 */
	public void onRouteSelected (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info)
	{
		n_onRouteSelected (router, info);
	}

	private native void n_onRouteSelected (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info);


	public void onRouteUnselected (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info)
	{
		n_onRouteUnselected (router, info);
	}

	private native void n_onRouteUnselected (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info);

	/**
	 * Keeps objects reachable for as long as this callback is. Entries are dropped only by
	 * monodroidClearReferences.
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
