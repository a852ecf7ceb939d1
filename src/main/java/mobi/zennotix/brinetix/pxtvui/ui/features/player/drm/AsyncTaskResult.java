/*
 * Receives a background task's result; InitDrmLiveData implements it for the DRM task.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.drm;

public interface AsyncTaskResult<T> {

    void setResult(T result);

}
