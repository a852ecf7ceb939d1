package com.google.android.exoplayer2.cas;

import android.media.MediaCas;
import android.media.MediaCasException;

public abstract class FrameworkMediaCas$$ExternalSyntheticApiModelOutline5 {
  /**
   * Builds a framework MediaCas for caId, which needs API level 26 or higher.
   */
  public static /* synthetic */ MediaCas m(int caId) throws MediaCasException.UnsupportedCasException {
    return new MediaCas(caId);
  }
}
