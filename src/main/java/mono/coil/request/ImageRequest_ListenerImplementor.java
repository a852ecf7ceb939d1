/*
 * Bridges the Coil image request listener into a managed peer. The start, cancel, error and
 * success callbacks each pass their request, plus the result object for error and success, to a
 * matching private native method. The static initializer registers the method table, and the
 * constructor activates the managed counterpart only for this exact class. The reference list
 * holds Java objects that the runtime keeps alive alongside this instance.
 */
package mono.coil.request;

public class ImageRequest_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		coil.request.ImageRequest.Listener
{
	public static final String __md_methods;
	static {
		// Entries for the two-argument callbacks carry both parameter types in the JNI signature,
		// so each native method binds to a handler that takes the request and its result.
		__md_methods = 
			"n_onCancel:(Lcoil/request/ImageRequest;)V:GetOnCancel_Lcoil_request_ImageRequest_Handler:Coil.Request.ImageRequest/IListenerInvoker, OnRewind.Shared.Bindings\n" +
			"n_onError:(Lcoil/request/ImageRequest;Lcoil/request/ErrorResult;)V:GetOnError_Lcoil_request_ImageRequest_Lcoil_request_ErrorResult_Handler:Coil.Request.ImageRequest/IListenerInvoker, OnRewind.Shared.Bindings\n" +
			"n_onStart:(Lcoil/request/ImageRequest;)V:GetOnStart_Lcoil_request_ImageRequest_Handler:Coil.Request.ImageRequest/IListenerInvoker, OnRewind.Shared.Bindings\n" +
			"n_onSuccess:(Lcoil/request/ImageRequest;Lcoil/request/SuccessResult;)V:GetOnSuccess_Lcoil_request_ImageRequest_Lcoil_request_SuccessResult_Handler:Coil.Request.ImageRequest/IListenerInvoker, OnRewind.Shared.Bindings\n" +
			"";
		mono.android.Runtime.register ("Coil.Request.ImageRequest+IListenerImplementor, OnRewind.Shared.Bindings", ImageRequest_ListenerImplementor.class, __md_methods);
	}
	public ImageRequest_ListenerImplementor ()
	{
		super ();
		if (getClass () == ImageRequest_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Coil.Request.ImageRequest+IListenerImplementor, OnRewind.Shared.Bindings", "", this, new java.lang.Object[] {  });
	}
	public void onCancel (coil.request.ImageRequest request)
	{
		n_onCancel (request);
	}
	private native void n_onCancel (coil.request.ImageRequest request);
	public void onError (coil.request.ImageRequest request, coil.request.ErrorResult result)
	{
		n_onError (request, result);
	}
	private native void n_onError (coil.request.ImageRequest request, coil.request.ErrorResult result);
	public void onStart (coil.request.ImageRequest request)
	{
		n_onStart (request);
	}
	private native void n_onStart (coil.request.ImageRequest request);
	public void onSuccess (coil.request.ImageRequest request, coil.request.SuccessResult result)
	{
		n_onSuccess (request, result);
	}
	private native void n_onSuccess (coil.request.ImageRequest request, coil.request.SuccessResult result);
	/**
	 * Null until monodroidAddReference first runs; only that method allocates it.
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
