// Stand-in for the ExoPlayer fork's MediaCasCallback (not in ExoPlayer 2.14.2): sends CAS provisioning and licence requests.
package com.google.android.exoplayer2.cas;

/**
 * Sends the provisioning and licence requests of a conditional access system to their servers.
 */
public interface MediaCasCallback {

    byte[] executeProvisionRequest(ExoMediaCas.ProvisionRequest request) throws Exception;

    byte[] executeKeyRequest(ExoMediaCas.KeyRequest request) throws Exception;
}
