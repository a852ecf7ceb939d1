/*
 * Wraps the platform MediaCas for one CA system id behind the ExoMediaCas interface and logs each
 * call into the framework. Instances come only from newInstance, which turns platform-version and
 * construction failures into UnsupportedCasException. The provisioning status is shared between
 * provision and sendEvent: provision starts an attempt once, and a later sendEvent of event 1001
 * marks it done or, if the framework throws, failed. isProvisioned reads that result, and the
 * session manager is held only through a weak reference.
 */
package com.google.android.exoplayer2.cas;

import android.media.MediaCas;
import android.media.MediaCasException;
import android.media.MediaDescrambler;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;

/**
 * Wrapper around {@link MediaCas} that implements the {@link ExoMediaCas} interface.
 */
public class FrameworkMediaCas implements ExoMediaCas<FrameworkMediaDescrambler> {

  private final MediaCas mediaCas;
  private WeakReference manager;

  // 0: not provisioned, 1: provisioning, 2: provisioned, 3: provisioning failed.
  private int provisionStatus;

  /**
   * Instantiates a new framework media cas for the given CA system id.
   */

  public static FrameworkMediaCas newInstance(int caId) throws UnsupportedCasException {
    // MediaCas exists only from API 26, so older platforms fail before any framework class is
    // touched, with reason 1, the same reason given for an unsupported CA id.
    if (Util.SDK_INT < 26) {
      throw new UnsupportedCasException(1);
    }
    try {
      return new FrameworkMediaCas(caId);
    } catch (MediaCasException.UnsupportedCasException e) {
      throw new UnsupportedCasException(1,
          e);
    } catch (Exception e) {
      // Any other construction failure, such as a runtime exception from the framework, is
      // reported with reason 2 and keeps its cause.
      throw new UnsupportedCasException(2, e);
    }
  }

  private FrameworkMediaCas(int caId)
      throws MediaCasException.UnsupportedCasException {
    // Starts with an empty reference, so getManager returns null until setManager is called.
    manager = new WeakReference<>(null);
    provisionStatus = 0;
    // A zero id fails with IllegalStateException before the framework object is built.
    Assertions.checkState(caId != 0, "CA ID cannot be 0");
    Log.d("FrameworkMediaCas", "CAS interaction: new MediaCas(caId)," + " thread: " + Thread.currentThread());

    mediaCas = new MediaCas(caId);
  }

  @Override
  public void setEventListener(final EventListener<? super FrameworkMediaDescrambler> listener) {
    Log.d("mediaCas", "setEventListener");
    Log.d("FrameworkMediaCas", "CAS interaction: mediaCas.setEventListener," + " thread: " + Thread.currentThread());
    // A null listener clears the framework listener; otherwise events are forwarded with this
    // wrapper, not the framework MediaCas, as the source.
    mediaCas.setEventListener(
        listener == null
            ? null
            : new MediaCas.EventListener() {

          @Override
          public void onEvent(MediaCas mediaCas, int event, int arg, byte[] data) {
            listener.onEvent(FrameworkMediaCas.this, event, arg, data);
          }
        }, null);
  }

  @Override
  public MediaCas.Session openSession() throws MediaCasException {
    Log.d("mediaCas", "openSession");
    Log.d("FrameworkMediaCas", "CAS interaction: mediaCas.openSession()," + " thread: " + Thread.currentThread());
    return mediaCas.openSession();
  }

  @Override
  public void close() {
    Log.d("mediaCas", "close");
    Log.d("FrameworkMediaCas", "CAS interaction: mediaCas.close()," + " thread: " + Thread.currentThread());
    mediaCas.close();
  }

  @Override
  public void provision(String provisionString) throws MediaCasException {
    Log.d("FrameworkMediaCas", "provision, status=" + provisionStatus);

    // Only a call made at status 0 reaches the framework, and the status is set to 1 first and
    // never goes back to 0, so every later call does nothing, even after a failure.
    if(provisionStatus == 0) {
      Log.d("FrameworkMediaCas", "mediaCas:provision: " + provisionString + ", status: " + provisionStatus);
      provisionStatus = 1;
      Log.d("FrameworkMediaCas", "CAS interaction: mediaCas.provision"
          + ", thread: " + Thread.currentThread());

      mediaCas.provision(provisionString);
    }
  }

  @Override
  public void sendEvent(int event, int arg, byte[] data) throws MediaCasException {
    Log.d("mediaCas", "sendEvent: " + event);
    try {
      Log.d("FrameworkMediaCas", "CAS interaction: mediaCas.sendEvent(" + event + ", arg, data)"
          + ", thread: " + Thread.currentThread());
      mediaCas.sendEvent(event, arg, data);
      // Success counts only for event 1001 while status is 1; the same event with no provisioning
      // in progress leaves the status as it was.
      if(provisionStatus == 1 && event == 1001) {
        Log.d("FrameworkMediaCas", "FrameworkMediaCas Provisioned");
        provisionStatus = 2;
      }
    } catch (MediaCasException e) {
      // A failed 1001 sets status 3 whatever the prior status, and the exception still reaches the
      // caller.
      if(event == 1001) {
        Log.e("FrameworkMediaCas", "FrameworkMediaCas Provision Failed");
        provisionStatus = 3;
      }
      throw e;
    }
  }

  @Override
  public void setManager(CasSessionManager manager) {
    this.manager = new WeakReference<>(manager);
  }

  @Override
  public CasSessionManager getManager() {
    // Returns null if no manager was set or the manager has been garbage collected.
    return (CasSessionManager) manager.get();
  }

  @Override
  public FrameworkMediaDescrambler createMediaDescrambler(int caId) throws MediaCasException.UnsupportedCasException {
    Log.d("FrameworkMediaCas", ("new MediaDescrambler"));
    // Builds a new framework descrambler for the given id on every call, independent of this
    // instance's MediaCas.
    return new FrameworkMediaDescrambler(new MediaDescrambler(caId));
  }

  @Override
  public MediaCas getInternalMediaCas() {
    return mediaCas;
  }

  @Override
  public boolean isProvisioned(){
    return (provisionStatus == 2);
  }

}
