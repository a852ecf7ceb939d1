// Stand-in for the Youbora library's Parser (analytics library, not served): only its listener type, which a managed peer implements; the stand-in parses no manifests.
package com.npaw.youbora.lib6.comm.transform.resourceparse;

public class Parser {

    public interface ParserTransformListener {
        void onParserTransformDone(String resource);
    }
}
