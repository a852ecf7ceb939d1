/*
 * Two-call contract: show puts a placeholder in place, hide takes it away.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

public interface SkeletonScreen {
    void hide();
    void show();
}
