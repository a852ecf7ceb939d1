/*
 * Relays a subtitles-button click from Java into a managed Mono implementation. Loading the class
 * registers its native method with the Mono runtime, and the constructor links a managed peer to
 * each instance. onSubtitlesButtonClicked then forwards every click across that link, and the
 * reference methods let the runtime keep Java objects reachable beside the peer.
 */
package mono.mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles;

public class SubtitlesActionProvider_SubtitlesButtonClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles.SubtitlesActionProvider.SubtitlesButtonClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has colon-separated fields: the native method name, its JNI signature ("()V"
		// takes nothing and returns nothing), the managed handler getter, and the invoker type
		// with its assembly. The trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onSubtitlesButtonClicked:()V:GetOnSubtitlesButtonClickedHandler:Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.SubtitlesActionProvider/ISubtitlesButtonClickListenerInvoker, PxTV.UI.Bindings\n" +
			"";
		// Registration sits in the static initializer, so it is done once, when the class loads,
		// before any instance can call the native method.
		mono.android.Runtime.register ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.SubtitlesActionProvider+ISubtitlesButtonClickListenerImplementor, PxTV.UI.Bindings", SubtitlesActionProvider_SubtitlesButtonClickListenerImplementor.class, __md_methods);
	}
	
	
	public SubtitlesActionProvider_SubtitlesButtonClickListenerImplementor ()
	{
		super ();
		if (getClass () == SubtitlesActionProvider_SubtitlesButtonClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Mobi.Zennotix.Brinetix.Pxtvui.UI.Features.Player.Audioandsubtitles.SubtitlesActionProvider+ISubtitlesButtonClickListenerImplementor, PxTV.UI.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	public void onSubtitlesButtonClicked ()
	{
		n_onSubtitlesButtonClicked ();
	}
	
	private native void n_onSubtitlesButtonClicked ();
	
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
