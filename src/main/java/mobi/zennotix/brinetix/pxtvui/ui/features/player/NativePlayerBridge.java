/*
 * Declares callbacks that report stream state, position, DRM and native player error codes, and
 * full-screen state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface NativePlayerBridge {

    void setStreamState(StreamState streamState);

    void setPosition(int position);

    void logDrmError(int errorCode);

    void logNativePlayerError(int errorCode, String errorCodeName, String message);

    void setIsFullScreen(boolean isFullScreen);
}
