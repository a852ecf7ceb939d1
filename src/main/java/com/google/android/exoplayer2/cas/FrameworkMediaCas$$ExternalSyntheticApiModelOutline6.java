package com.google.android.exoplayer2.cas;

import android.media.MediaCasException;
import android.media.MediaDescrambler;

public abstract class FrameworkMediaCas$$ExternalSyntheticApiModelOutline6 {
  /**
   * Builds a MediaDescrambler for caId; throws if the framework rejects the id.
   */
  public static /* synthetic */ MediaDescrambler m(int caId) throws MediaCasException.UnsupportedCasException {
    return new MediaDescrambler(caId);
  }
}
