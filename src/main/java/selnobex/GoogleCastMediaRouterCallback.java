/*
 * MediaRouter callback that reports routes being added, removed or changed to managed code. The
 * static block registers the managed type and a table with one entry per native method. The
 * matching public override of each entry simply forwards its router and route. Construction calls
 * the base Callback constructor, then activates the managed counterpart only for this exact class.
 * Route selection events are not overridden here.
 */
package selnobex;

public class GoogleCastMediaRouterCallback
	extends androidx.mediarouter.media.MediaRouter.Callback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are three newline-terminated entries, one for each native method declared below.
		// The trailing empty string only closes the concatenation after the last newline.
		__md_methods = 
			"n_onRouteAdded:(Landroidx/mediarouter/media/MediaRouter;Landroidx/mediarouter/media/MediaRouter$RouteInfo;)V:GetOnRouteAdded_Landroidx_mediarouter_media_MediaRouter_Landroidx_mediarouter_media_MediaRouter_RouteInfo_Handler\n" +
			"n_onRouteRemoved:(Landroidx/mediarouter/media/MediaRouter;Landroidx/mediarouter/media/MediaRouter$RouteInfo;)V:GetOnRouteRemoved_Landroidx_mediarouter_media_MediaRouter_Landroidx_mediarouter_media_MediaRouter_RouteInfo_Handler\n" +
			"n_onRouteChanged:(Landroidx/mediarouter/media/MediaRouter;Landroidx/mediarouter/media/MediaRouter$RouteInfo;)V:GetOnRouteChanged_Landroidx_mediarouter_media_MediaRouter_Landroidx_mediarouter_media_MediaRouter_RouteInfo_Handler\n" +
			"";
		mono.android.Runtime.register ("Brinetix.GoogleCast.Android.GoogleCastMediaRouterCallback, Brinetix.TV.GoogleCast.Android", GoogleCastMediaRouterCallback.class, __md_methods);
	}


	public GoogleCastMediaRouterCallback ()
	{
		super ();
		// A subclass fails this check and is expected to activate its own managed type, so this
		// object is never activated twice.
		if (getClass () == GoogleCastMediaRouterCallback.class)
			mono.android.TypeManager.Activate ("Brinetix.GoogleCast.Android.GoogleCastMediaRouterCallback, Brinetix.TV.GoogleCast.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Forwards to the native method, which the registered table binds to the managed added-route
	 * handler. The superclass method is not called.
	 */
	public void onRouteAdded (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info)
	{
		n_onRouteAdded (router, info);
	}

	private native void n_onRouteAdded (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info);


	public void onRouteRemoved (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info)
	{
		n_onRouteRemoved (router, info);
	}

	private native void n_onRouteRemoved (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info);


	/**
	 * Change notifications use the same forwarding as add and remove, with the router and route
	 * passed through unchanged.
	 */
	public void onRouteChanged (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info)
	{
		n_onRouteChanged (router, info);
	}

	private native void n_onRouteChanged (androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo info);

	/**
	 * This list is allocated on the first add and then reused after clears. Adding the same object
	 * twice stores it twice.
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
