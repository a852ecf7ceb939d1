// Stand-in for Xamarin.Android's runtime interface mono.android.IGCUserPeer (the Mono runtime is not
// here): the peers implement it so the managed side can keep Java objects they refer to alive.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
