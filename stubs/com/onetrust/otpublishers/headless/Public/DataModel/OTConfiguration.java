// Stand-in for OneTrust's OTConfiguration (the SDK is not served): the fonts of the consent views.
package com.onetrust.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {

    private final Map<String, Typeface> typefaces;

    private OTConfiguration(Map<String, Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public static class OTConfigurationBuilder {
        private final Map<String, Typeface> typefaces = new HashMap<>();

        public static OTConfigurationBuilder newInstance() {
            return new OTConfigurationBuilder();
        }

        public OTConfigurationBuilder addOTTypeFace(String name, Typeface typeface) {
            typefaces.put(name, typeface);
            return this;
        }

        public OTConfiguration build() {
            return new OTConfiguration(typefaces);
        }
    }
}
