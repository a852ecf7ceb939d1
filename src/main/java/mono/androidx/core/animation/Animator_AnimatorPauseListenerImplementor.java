/*
 * Forwards animator pause and resume callbacks to a managed peer through two private native
 * methods that are bound when the class initializes. It follows the same register, activate and
 * reference-list pattern as the other listener bridges here.
 */
package mono.androidx.core.animation;

public class Animator_AnimatorPauseListenerImplementor
	implements
		mono.android.IGCUserPeer,
		androidx.core.animation.Animator.AnimatorPauseListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnimationPause:(Landroidx/core/animation/Animator;)V:GetOnAnimationPause_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorPauseListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"n_onAnimationResume:(Landroidx/core/animation/Animator;)V:GetOnAnimationResume_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorPauseListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"";
		mono.android.Runtime.register ("AndroidX.Core.Animation.Animator+IAnimatorPauseListenerImplementor, Xamarin.AndroidX.Core.Animation", Animator_AnimatorPauseListenerImplementor.class, __md_methods);
	}
	public Animator_AnimatorPauseListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation while a subclass instance is being built, so this
		// activation runs only for direct instances. Activate receives an empty constructor
		// signature and no arguments.
		if (getClass () == Animator_AnimatorPauseListenerImplementor.class)
			mono.android.TypeManager.Activate ("AndroidX.Core.Animation.Animator+IAnimatorPauseListenerImplementor, Xamarin.AndroidX.Core.Animation", "", this, new java.lang.Object[] {  });
	}
	public void onAnimationPause (androidx.core.animation.Animator animation)
	{
		n_onAnimationPause (animation);
	}
	private native void n_onAnimationPause (androidx.core.animation.Animator animation);
	public void onAnimationResume (androidx.core.animation.Animator animation)
	{
		n_onAnimationResume (animation);
	}
	private native void n_onAnimationResume (androidx.core.animation.Animator animation);
	private java.util.ArrayList refList;
	/**
	 * Adds a strong Java reference, so the object stays reachable for as long as this instance is.
	 * The list is created on first use.
	 */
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
