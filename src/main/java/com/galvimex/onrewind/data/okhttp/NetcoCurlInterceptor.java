/*
 * Logs each OkHttp request as a curl command line and, once the call returns, logs a one-line
 * summary of the response, both to the Android debug log under one tag. intercept calls
 * requestToCurl first, then reads System.nanoTime, proceeds down the chain, and hands that reading
 * to respToLog to work out the elapsed time. The Builder gathers four settings that the
 * constructor copies once. isBaseLogging gates both logs, while the header and body flags only
 * change the response line. To show a response body, the code buffers the whole body in the
 * response source and decodes a clone of that buffer.
 */
package com.galvimex.onrewind.data.okhttp;

import android.text.TextUtils;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class NetcoCurlInterceptor implements Interceptor {

    /**
     * Fallback charset for when the response content type names none, or when there is no content
     * type.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Extra curl flags, inserted verbatim after "curl -v "; null adds nothing.
     */
    private String mCurlOptions;
    private boolean isBaseLogging;
    private boolean isShowRespBody;
    private boolean isShowRespHeader;

    NetcoCurlInterceptor(Builder builder) {
        mCurlOptions = builder.mCurlOptions;
        isBaseLogging = builder.enableLogging;
        isShowRespBody = builder.enableResponseBody;
        isShowRespHeader = builder.enableResponseHeader;
    }

    /**
     * True when Content-Encoding is present and is not "identity", so "gzip" gives true and
     * respToLog skips the body. No header gives false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns the request body as text only for POST, PUT or PATCH requests that are not
     * multipart/form-data. Any other method, a multipart body, or an IOException while writing the
     * body gives null.
     */
    private String extractPostBody(Request request) {
        final String method = request.method();
        if (TextUtils.equals(method, "POST") || TextUtils.equals(method, "PUT") || TextUtils.equals(method, "PATCH")) {
            if (!isMultipartFormData(request)) {
                final Buffer buffer = new Buffer();
                try {
                    request.body().writeTo(buffer);
                    // Decodes as UTF-8 whatever charset the body declares.
                    return buffer.buffer().readUtf8();
                } catch (final IOException ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Uses a substring match, so "application/json; charset=utf-8" also counts. A null body or a
     * missing content type gives false.
     */
    private boolean isApplicationJson(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody == null || requestBody.contentType() == null) return false;

        final String contentType = requestBody.contentType().toString();
        return contentType.contains("application/json");
    }

    /**
     * Multipart bodies are detected here so that extractPostBody leaves them out of the -d
     * argument.
     */
    private boolean isMultipartFormData(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody == null || requestBody.contentType() == null) return false;

        final String contentType = requestBody.contentType().toString();
        return contentType.contains("multipart/form-data");
    }

    /**
     * Treats the buffer as text by looking at only the first 16 code points within its first 64
     * bytes. Any ISO control character that is not whitespace, such as NUL, marks it binary, while
     * tab and newline pass. An empty buffer counts as text.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Takes the smaller of the size and 64: a 10-byte body copies 10 bytes, and a
            // 1000-byte body copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Builds a line such as: curl -v -X GET  "<url>"  -H "Accept: a b" . The values of a header
     * that appears more than once are joined with spaces inside a single -H.
     */
    private void requestToCurl(Request request) {
        if (isBaseLogging) {
            StringBuilder builder = new StringBuilder();

            builder.append("curl -v ");
            if (mCurlOptions != null) {
                builder.append(mCurlOptions).append(" ");
            }
            builder.append("-X ").append(request.method()).append("  ");
            builder.append("\"").append(request.url()).append("\"").append("  ");
            final Headers headers = request.headers();
            for (final Map.Entry<String, List<String>> header : headers.toMultimap().entrySet()) {
                builder.append("-H ").append("\"").append(header.getKey()).append(":");
                for (final String value : header.getValue()) {
                    builder.append(" ").append(value);
                }
                builder.append("\" ");
            }
            final RequestBody body = request.body();
            // The body's content type is held by the RequestBody rather than the request headers,
            // so it is added as its own -H.
            if (body != null && body.contentType() != null) {
                builder.append(" -H ").append("\"").append("Content-Type: ").append(body.contentType().toString()).append("\" ");
            }
            final String postBody = extractPostBody(request);
            if (!TextUtils.isEmpty(postBody)) {
                final String data;
                // Only JSON bodies have their double quotes escaped to fit inside the
                // double-quoted -d argument; other bodies are appended as they are.
                if (isApplicationJson(request)) {
                    data = postBody.replace("\"", "\\\"");
                } else {
                    data = postBody;
                }
                builder.append("-d ").append("\"").append(data).append("\"");
            }

            Log.d("NetcoCurlInterceptor", builder.toString());
        }
    }

    private void respToLog(Response response, long start) throws IOException {
        if (isBaseLogging) {
            // start is a System.nanoTime reading, so an elapsed 250,000,000 ns is logged as 250ms.
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            final ResponseBody responseBody = response.body();
            final long contentLength = responseBody.contentLength();
            // A content length of -1 means unknown and is logged as "unknown-length".
            final String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

            final StringBuilder builder = new StringBuilder();
            // The line reads: code | message | url, then headers if enabled, then the elapsed ms,
            // then the body part.
            builder.append(response.code()).append("  |  ").append(response.message())
                    .append("  |  ").append(response.request().url());
            if (isShowRespHeader) {
                final Headers headers = response.headers();
                if (headers != null && headers.size() > 0) {
                    builder.append("  |  ").append(headers.toMultimap().toString());
                }
            }
            builder.append("  |  ").append(tookMs).append("ms");

            String respDesc;
            if (!isShowRespBody) {
                respDesc = builder.append("  |  ").append(bodySize).append(" body.").toString();
            } else {
                if (!bodyEncoded(response.headers())) {
                    final BufferedSource source = responseBody.source();
                    // Pulls the whole body into the source's buffer. The later clone is read
                    // instead of the buffer, so the bytes are still there for whoever consumes the
                    // response.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            // Uses the charset named by the content type, or UTF-8 if it names
                            // none. An unsupported charset logs a note and returns early without
                            // throwing, so intercept still returns the response.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            respDesc = builder.append("  |  ")
                                    .append("couldn't decode the response body; charset is likely malformed.").toString();
                            Log.d("NetcoCurlInterceptor", respDesc);
                            return;
                        }
                    }

                    if (!isPlaintext(buffer)) {
                        respDesc = builder.append("  |  ")
                                .append("binary ")
                                .append(buffer.size())
                                .append("-byte body omitted.").toString();
                    } else {
                        builder.append("  |  ").append(buffer.size()).append("-byte body");
                        // A declared length of 0 skips the text. An unknown length (-1) still
                        // prints it.
                        if (contentLength != 0) {
                            builder.append("  |  ").append(buffer.clone().readString(charset));
                        }
                        respDesc = builder.append(".").toString();
                    }
                } else {
                    respDesc = builder.append("  |  ").append("encoded body omitted.").toString();
                }
            }
            Log.d("NetcoCurlInterceptor", respDesc);
        }
    }

    /**
     * Logs the request before the timer starts, so building the curl line is not counted in the
     * elapsed time. IOExceptions from proceed or from buffering the body reach the caller.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        requestToCurl(request);
        final long startMs = System.nanoTime();
        final Response response = chain.proceed(request);
        respToLog(response, startMs);

        return response;
    }

    /**
     * Every flag defaults to false and the options to null, so an interceptor built without
     * setting anything logs nothing.
     */
    public static class Builder {
        String mCurlOptions;
        boolean enableLogging;
        boolean enableResponseBody;
        boolean enableResponseHeader;

        public Builder enableBaseLogging(boolean enableLogging) {
            this.enableLogging = enableLogging;
            return this;
        }

        public Builder enableResponseHeader(boolean enableHeader) {
            this.enableResponseHeader = enableHeader;
            return this;
        }

        public Builder enableResponseBody(boolean enableBody) {
            this.enableResponseBody = enableBody;
            return this;
        }

        public Builder curlOptions(String curlOptions) {
            this.mCurlOptions = curlOptions;
            return this;
        }

        public NetcoCurlInterceptor build() {
            return new NetcoCurlInterceptor(this);
        }
    }
}
