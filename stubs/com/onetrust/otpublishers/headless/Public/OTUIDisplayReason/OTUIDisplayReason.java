// Stand-in for OneTrust's OTUIDisplayReason (the SDK is not served): why a consent view was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
}
