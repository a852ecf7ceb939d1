/*
 * Routes each animator update callback to a managed peer through one native method, which is
 * registered in the static initializer. The reference list keeps Java objects reachable for the
 * runtime.
 */
package mono.androidx.core.animation;

public class Animator_AnimatorUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		androidx.core.animation.Animator.AnimatorUpdateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnimationUpdate:(Landroidx/core/animation/Animator;)V:GetOnAnimationUpdate_Landroidx_core_animation_Animator_Handler:AndroidX.Core.Animation.Animator/IAnimatorUpdateListenerInvoker, Xamarin.AndroidX.Core.Animation\n" +
			"";
		mono.android.Runtime.register ("AndroidX.Core.Animation.Animator+IAnimatorUpdateListenerImplementor, Xamarin.AndroidX.Core.Animation", Animator_AnimatorUpdateListenerImplementor.class, __md_methods);
	}
	public Animator_AnimatorUpdateListenerImplementor ()
	{
		super ();
		if (getClass () == Animator_AnimatorUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("AndroidX.Core.Animation.Animator+IAnimatorUpdateListenerImplementor, Xamarin.AndroidX.Core.Animation", "", this, new java.lang.Object[] {  });
	}
	/**
	 * The Animator is passed to the native handler unchanged, with no Java-side work.
	 */
	public void onAnimationUpdate (androidx.core.animation.Animator animation)
	{
		n_onAnimationUpdate (animation);
	}
	private native void n_onAnimationUpdate (androidx.core.animation.Animator animation);
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	/**
	 * Empties the list but keeps it allocated. Calling this before any reference was added does
	 * nothing, because the list is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
