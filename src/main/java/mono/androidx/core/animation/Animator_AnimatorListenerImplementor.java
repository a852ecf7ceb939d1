/*
 * Bridges the AndroidX animator listener callbacks into a managed peer object. Each of the four
 * interface methods passes its Animator argument to a private native method, which the runtime
 * binds when the class loads. The static initializer registers the type and its method table, and
 * the constructor creates the managed counterpart. The reference list lets the runtime tie Java
 * objects to this instance.
 */
package mono.androidx.core.animation;

public class Animator_AnimatorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		androidx.core.animation.Animator.AnimatorListener
{
	/**
	 * Method table with one newline-terminated entry per native method. The colon-separated fields
	 * give the native name, its JNI signature, the handler getter name, and the managed invoker
	 * type with its assembly.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnimationCancel:(Landroidx/core/animation/Animator;)V:GetOnAnimationCancel_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"n_onAnimationEnd:(Landroidx/core/animation/Animator;)V:GetOnAnimationEnd_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"n_onAnimationRepeat:(Landroidx/core/animation/Animator;)V:GetOnAnimationRepeat_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"n_onAnimationStart:(Landroidx/core/animation/Animator;)V:GetOnAnimationStart_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"";
		// Registration runs once when the class initializes, before any instance exists, so the
		// native methods are bound before any callback can reach them.
		mono.android.Runtime.register ("AndroidX.Core.Animation.Animator+IAnimatorListenerImplementor, Xamarin.AndroidX.Core.Animation", Animator_AnimatorListenerImplementor.class, __md_methods);
	}
	public Animator_AnimatorListenerImplementor ()
	{
		super ();
		if (getClass () == Animator_AnimatorListenerImplementor.class)
			mono.android.TypeManager.Activate ("AndroidX.Core.Animation.Animator+IAnimatorListenerImplementor, Xamarin.AndroidX.Core.Animation", "", this, new java.lang.Object[] {  });
	}
	public void onAnimationCancel (androidx.core.animation.Animator animation)
	{
		n_onAnimationCancel (animation);
	}
	private native void n_onAnimationCancel (androidx.core.animation.Animator animation);
	public void onAnimationEnd (androidx.core.animation.Animator animation)
	{
		n_onAnimationEnd (animation);
	}
	private native void n_onAnimationEnd (androidx.core.animation.Animator animation);
	public void onAnimationRepeat (androidx.core.animation.Animator animation)
	{
		n_onAnimationRepeat (animation);
	}
	private native void n_onAnimationRepeat (androidx.core.animation.Animator animation);
	public void onAnimationStart (androidx.core.animation.Animator animation)
	{
		n_onAnimationStart (animation);
	}
	private native void n_onAnimationStart (androidx.core.animation.Animator animation);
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
