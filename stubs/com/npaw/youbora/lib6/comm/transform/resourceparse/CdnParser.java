// Stand-in for the Youbora library's CdnParser (analytics library, not served): only its listener type, which a managed peer implements; the stand-in parses no CDN headers.
package com.npaw.youbora.lib6.comm.transform.resourceparse;

public class CdnParser {

    public interface CdnTransformListener {
        void onCdnTransformDone(CdnParser cdnParser);
    }
}
