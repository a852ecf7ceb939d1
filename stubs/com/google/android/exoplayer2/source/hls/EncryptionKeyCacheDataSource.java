// Stand-in for the ExoPlayer fork's HlsMediaSource.setKeyCache (not in ExoPlayer 2.14.2): HLS key loads read through an EncryptionKeyCache.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves a key from the cache when it holds the key's URI; otherwise loads it from the upstream
 * source and keeps it in the cache.
 */
public final class EncryptionKeyCacheDataSource implements DataSource {

    private final DataSource upstream;
    private final EncryptionKeyCache keyCache;
    @Nullable private Uri uri;
    @Nullable private byte[] key;
    private int readPosition;
    private boolean fromUpstream;

    public EncryptionKeyCacheDataSource(DataSource upstream, EncryptionKeyCache keyCache) {
        this.upstream = upstream;
        this.keyCache = keyCache;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        readPosition = 0;
        key = keyCache.get(dataSpec.uri);
        fromUpstream = key == null;
        if (key == null) {
            upstream.open(dataSpec);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int read;
            while ((read = upstream.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, read);
            }
            key = out.toByteArray();
            keyCache.put(dataSpec.uri, key);
        }
        // This stub ignores the DataSpec's position and length and always serves the whole key
        // from its start, where ExoPlayer's DataSource.open gives the bytes left from
        // dataSpec.position.
        return key.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        byte[] data = Util.castNonNull(key);
        if (readLength == 0) {
            return 0;
        }
        if (readPosition >= data.length) {
            return C.RESULT_END_OF_INPUT;
        }
        int length = Math.min(readLength, data.length - readPosition);
        System.arraycopy(data, readPosition, buffer, offset, length);
        readPosition += length;
        return length;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // A key served from the cache comes with no response headers.
        return fromUpstream ? upstream.getResponseHeaders() : Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        key = null;
        uri = null;
        if (fromUpstream) {
            fromUpstream = false;
            upstream.close();
        }
    }
}
