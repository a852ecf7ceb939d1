// Stand-in for the ExoPlayer fork's RelaxedTtmlDecoder (ExoPlayer 2.14.2's TtmlDecoder is final): hands TTML on to TtmlDecoder.
package com.google.android.exoplayer2.text.ttml;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

public final class RelaxedTtmlDecoder extends SimpleSubtitleDecoder {

    private final TtmlDecoder ttmlDecoder = new TtmlDecoder();

    public RelaxedTtmlDecoder() {
        super("RelaxedTtmlDecoder");
    }

    @Override
    protected Subtitle decode(byte[] bytes, int length, boolean reset) throws SubtitleDecoderException {
        return ttmlDecoder.decode(bytes, length, reset);
    }
}
