/*
 * Serves ExoPlayer reads from a single entry inside a zip archive, with the archive and entry
 * names taken from the request uri by ContainerUtils.splitEntryPath. ZipFile handles are shared
 * across instances through a static map keyed by archive path and counted, so open takes a
 * reference, close gives it back, and the archive is closed when its count reaches zero. Calls
 * follow the DataSource order of open, any number of reads, then close. read bounds every read by
 * the byte count worked out in open, and listeners get start, per-read and end events, each marked
 * as non-network.
 */
package com.branovex.android.downloader;

import android.net.Uri;
import android.util.Pair;

import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDataSource implements DataSource {

    /**
     * One shared ZipFile and how many opens currently hold it; changed only while holding the lock
     * on ZIP_ENTRY_CACHE.
     */
    private static class OpenZipFile {
        ZipFile file;
        int openCount;

        public OpenZipFile(ZipFile file) {
            this.file = file;
            this.openCount = 1;
        }
    }

    private static final Map<String, OpenZipFile> ZIP_ENTRY_CACHE = new HashMap<>();
    private String zipFilePath;

    private final List<TransferListener> listeners = new ArrayList<>();
    /**
     * Always false, so listeners are told every transfer is local.
     */
    private final boolean isNetwork;

    private DataSpec dataSpec;
    private InputStream fileInputStream;
    /**
     * Bytes still allowed to be read for the current request.
     */
    private long bytesRemaining;
    private boolean opened;
    private Uri uri;

    public ZipDataSource(TransferListener listener) {
        isNetwork = false;
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public ZipDataSource() {
        this(null);
    }

    public int getResponseCode() {
        return -1;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        if (transferListener != null) {
            this.listeners.add(transferListener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws ZipDataSourceException {
        try {
            this.dataSpec = dataSpec;
            this.uri = dataSpec.uri;
            final Pair<String, String> zipPaths = ContainerUtils.splitEntryPath(uri);
            if (zipPaths == null) {
                throw new FileNotFoundException("Zip file " + uri + " not found!");
            }

            zipFilePath = zipPaths.first;
            // Takes a reference on the shared archive; the catch below gives it back through
            // closeZipFile if a later step fails.
            final ZipFile zipFile = openZipFile(zipFilePath);
            final ZipEntry zipEntry = zipFile.getEntry(zipPaths.second);
            if (zipEntry == null) {
                throw new FileNotFoundException("Entry " + zipPaths.second + " not found in " + uri.getPath());
            }
            fileInputStream = zipFile.getInputStream(zipEntry);
            // Skips to the requested position before the length is worked out.
            seekTo(dataSpec);
            // With no length given, the rest of the entry is served: an entry of 1000 bytes opened
            // at position 200 gives 800. A position past the end gives a negative count and ends
            // in EOFException.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? zipEntry.getSize() - dataSpec.position
                : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            // Releases the entry stream and then the archive reference taken above, and clears
            // both fields before wrapping the error.
            IOUtils.closeQuietly(fileInputStream);
            fileInputStream = null;
            closeZipFile(zipFilePath);
            zipFilePath = null;
            throw new ZipDataSourceException(e);
        }

        // Set only after a successful open, so close fires onTransferEnd only for transfers that
        // fired onTransferStart.
        opened = true;
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, isNetwork);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws ZipDataSourceException {
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        } else {
            int bytesRead;
            try {
                // Clamps the request to what is left, so with 500 bytes remaining a request for
                // 4096 reads at most 500; the result always fits an int because it is no larger
                // than readLength.
                readLength = (int) Math.min(bytesRemaining, readLength);
                bytesRead = fileInputStream.read(buffer, offset, readLength);
            } catch (IOException e) {
                throw new ZipDataSourceException(e);
            }

            // A stream end or zero-byte read is passed back unchanged, without touching the count
            // or notifying listeners.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead;
                for (TransferListener listener : listeners) {
                    listener.onBytesTransferred(this, dataSpec, isNetwork, bytesRead);
                }
            }

            return bytesRead;
        }
    }

    @Override
    public void close() throws ZipDataSourceException {
        uri = null;
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            // The entry stream is closed before the archive reference is given back, since the
            // archive itself may be closed here when its count reaches zero.
            closeZipFile(zipFilePath);
        } catch (IOException e) {
            throw new ZipDataSourceException(e);
        } finally {
            zipFilePath = null;
            fileInputStream = null;
            // Fields are cleared and onTransferEnd fires even when closing throws.
            if (opened) {
                opened = false;
                for (TransferListener listener : listeners) {
                    listener.onTransferEnd(this, dataSpec, isNetwork);
                }
            }
        }
        dataSpec = null;
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, so it loops; a skip of zero with bytes
     * still left means the position cannot be reached.
     */
    private void seekTo(DataSpec dataSpec) throws IOException {
        long bytesToSkip = dataSpec.position;
        while (bytesToSkip > 0) {
            long skipped = fileInputStream.skip(bytesToSkip);
            bytesToSkip -= skipped;
            if (skipped == 0 && bytesToSkip > 0) {
                throw new IOException("Unable to seek to position in " + uri);
            }
        }
    }

    /**
     * Opens the given zip file and returns its ZipFile instance
     */
    private static ZipFile openZipFile(String zipFilePath) throws IOException {
        // The lock covers lookup, creation and count changes, so concurrent opens of one archive
        // share a single ZipFile.
        synchronized (ZIP_ENTRY_CACHE) {
            // Keep the file open and increase openCount
            OpenZipFile zipFile = ZIP_ENTRY_CACHE.get(zipFilePath);
            if (zipFile == null) {
                zipFile = new OpenZipFile(new ZipFile(zipFilePath));
                ZIP_ENTRY_CACHE.put(zipFilePath, zipFile);
                return zipFile.file;
            }

            zipFile.openCount++;
            return zipFile.file;
        }
    }

    private static void closeZipFile(String zipFilePath) {
        synchronized (ZIP_ENTRY_CACHE) {
            OpenZipFile openZipFile = ZIP_ENTRY_CACHE.get(zipFilePath);
            if (openZipFile != null) {
                openZipFile.openCount--;
                // Closes the archive and drops it from the map when the last holder releases it; a
                // path missing from the map is ignored.
                if (openZipFile.openCount <= 0) {
                    try {
                        openZipFile.file.close();
                    } catch (IOException e) {
                        // ignore
                    }
                    ZIP_ENTRY_CACHE.remove(zipFilePath);
                }
            }
        }
    }

    public static class ZipDataSourceException extends IOException {

        public ZipDataSourceException(IOException cause) {
            super(cause);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

}
