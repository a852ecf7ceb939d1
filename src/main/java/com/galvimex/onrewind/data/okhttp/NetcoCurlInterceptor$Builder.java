package com.galvimex.onrewind.data.okhttp;

/**
 * Every flag defaults to false, so build() with no setters gives an interceptor that logs nothing.
 * Setters return this for chaining.
 */
public class NetcoCurlInterceptor$Builder {
        String mCurlOptions;
        boolean enableLogging;
        boolean enableResponseBody;
        boolean enableResponseHeader;

        public NetcoCurlInterceptor$Builder enableBaseLogging(boolean enableLogging) {
            this.enableLogging = enableLogging;
            return this;
        }

        public NetcoCurlInterceptor$Builder enableResponseHeader(boolean enableHeader) {
            this.enableResponseHeader = enableHeader;
            return this;
        }

        public NetcoCurlInterceptor build() {
            return new NetcoCurlInterceptor(this);
        }
    }
