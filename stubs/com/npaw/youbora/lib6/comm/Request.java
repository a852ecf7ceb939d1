// Stand-in for the Youbora library's Request (analytics library, not served): only its listener types, which managed peers implement; the stand-in's Plugin sends its requests itself.
package com.npaw.youbora.lib6.comm;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class Request {

    public interface RequestSuccessListener {
        void onRequestSuccess(HttpURLConnection connection, String response, Map<String, Object> listenerParams, Map<String, List<String>> headers);
    }

    public interface RequestErrorListener {
        void onRequestError(HttpURLConnection connection);

        void onRequestRemovedFromQueue();
    }
}
