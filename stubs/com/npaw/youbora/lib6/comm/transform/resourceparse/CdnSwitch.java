// Stand-in for the Youbora library's CdnSwitch (analytics library, not served): only its listener type, which a managed peer implements; the stand-in detects no CDN switches.
package com.npaw.youbora.lib6.comm.transform.resourceparse;

public class CdnSwitch {

    public interface CdnTransformListener {
        void onCdnTransformDone(CdnSwitch cdnSwitch, String cdn);

        void onCdnTransformError(CdnSwitch cdnSwitch);
    }
}
