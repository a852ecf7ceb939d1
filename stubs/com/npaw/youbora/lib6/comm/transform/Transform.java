// Stand-in for the Youbora library's Transform (analytics library, not served): only its listener type, which a managed peer implements; the stand-in transforms no requests.
package com.npaw.youbora.lib6.comm.transform;

public class Transform {

    public interface TransformDoneListener {
        void onTransformDone(Transform transform);
    }
}
