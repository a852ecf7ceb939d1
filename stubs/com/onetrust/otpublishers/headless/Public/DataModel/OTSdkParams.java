// Stand-in for OneTrust's OTSdkParams (the SDK is not served): optional start parameters.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
}
