package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation;

import androidx.fragment.app.Fragment;

/**
 * Simple interface for objects that do navigation using a (fragment) stack system.
 */
public interface FragmentStack {

    /**
     * Pushes a Fragment onto the stack, together with a tag.
     *
     * @param fragment The fragment to be pushed onto the stack.
     * @param tag      The tag for the fragment.
     */
    void push(Fragment fragment, String tag);

    /**
     * Pops the latest fragment from the stack.
     */
    void pop();
}
