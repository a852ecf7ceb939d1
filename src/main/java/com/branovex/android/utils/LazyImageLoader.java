/*
 * Loads images from URLs into ImageViews by trying the memory cache first, then a file in the
 * cache directory, and downloading only when both miss. On a miss, loadImage shows the stub and
 * queues an AsyncTask on the pool, first cancelling any task still pending for the same view. The
 * task's getBitmap reads or downloads and decodes the image off the main thread. onPostExecute
 * then stores the bitmap in memory and sets it on the view.
 */
package com.branovex.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.LruCache;
import android.widget.ImageView;

import com.branovex.logutils.Log;
import com.branovex.utils.HashUtils;
import com.branovex.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from URLs into ImageViews on a thread pool. Raw downloads are kept in cacheDir
 * under the MD5 of the URL. Decoded bitmaps are kept in memory by that same name, up to an
 * eighth of the heap; the least recently used are evicted first.
 */
public class LazyImageLoader {
    /**
     * Capacity and sizeOf are both in kilobytes. With a 256 MB heap, 262144 KB / 8 gives 32768 KB
     * of bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount() / 1024;
        }
    };
    /**
     * Holds the latest task started for each view so that a newer request can cancel it. It is a
     * plain HashMap, so loadImage calls belong on one thread, normally the main one.
     */
    private final Map<ImageView, ImageLoaderTask> tasks = new HashMap<ImageView, ImageLoaderTask>();
    private final int stubId;
    private final File cacheDir;
    private final ExecutorService executor;

    private static final int MIN_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    private static final int MAX_POOL_SIZE = Math.max(5, MIN_POOL_SIZE);


    private final class PhotoToLoad {
        final String url;
        final String name;
        final ImageView imageView;
        final int widthToScale;

        /**
         * name serves as both the memory-cache key and the cache file name, which keeps the two
         * caches keyed alike.
         */
        PhotoToLoad(String url, ImageView i, int widthToScale) {
            this.url = url;
            this.name = HashUtils.md5(url);
            this.imageView = i;
            this.widthToScale = widthToScale;
        }
    }

    private final class ImageLoaderTask extends AsyncTask<Void, Void, Bitmap> {
        final PhotoToLoad source;

        ImageLoaderTask(PhotoToLoad source) {
            this.source = source;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Runs on a pool thread. An IOException from reading or downloading becomes a null
                // result, so the view keeps whatever it showed.
                return getBitmap(source.url, source.name, source.widthToScale);
            } catch (IOException e) {
                Log.e("LazyImageLoader", "Error while loading image from " + source.url + ": " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // AsyncTask calls this on the main thread and skips it for cancelled tasks, so a
            // superseded request never overwrites a newer image. A null result leaves the view
            // unchanged.
            if (bitmap != null) {
                cache.put(source.name, bitmap);
                source.imageView.setImageBitmap(bitmap);
            }
        }
    }

    public LazyImageLoader(Context context) {
        // -1 means no stub image; every stub check compares against it.
        this(context, -1);
    }

    public LazyImageLoader(Context context, int stubId) {
        this(context, null, stubId);
    }

    /**
     * @param mediaTag If not null and the external storage is mounted, the cache directory will be located on
     *                 the external storage inside a folder with this name.
     */
    public LazyImageLoader(Context context, String mediaTag, int stubId) {
        this.stubId = stubId;

        // External storage is used only when a tag is given and the storage is mounted at
        // construction time. Otherwise the app's private cache directory is used.
        if (mediaTag != null && isMediaMounted()) {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), mediaTag);
        } else {
            this.cacheDir = context.getCacheDir();
        }
        int maxPoolSize = MAX_POOL_SIZE;

        this.executor = new ThreadPoolExecutor(MIN_POOL_SIZE, maxPoolSize, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());

        // Make sure the cache dir exists
        if (!cacheDir.exists()) {
            // A failed mkdirs is only logged. Later file creation in the task then throws
            // IOException, which is logged and yields no image.
            if (!cacheDir.mkdirs()) {
                Log.w("LazyImageLoader", "Unable to create cache dir " + cacheDir.getAbsolutePath());
            }
        }
    }

    private boolean isMediaMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void loadImage(String url, ImageView imageView, int widthToScale) {
        // A memory hit is shown at once without involving the thread pool.
        final Bitmap cached = cache.get(HashUtils.md5(url));
        if (cached != null) {
            imageView.setImageBitmap(cached);
        } else {
            if (stubId != -1) {
                imageView.setImageResource(stubId);
            }
            queuePhoto(url, url, imageView, widthToScale);
        }
    }

    public void loadImage(String url, String imageId, ImageView imageView, int widthToScale) {
        final Bitmap cached = cache.get(HashUtils.md5(url));
        if (cached != null) {
            imageView.setImageBitmap(cached);
        } else {
            if (stubId != -1) {
                imageView.setImageResource(stubId);
            }
            queuePhoto(url, imageId, imageView, widthToScale);
        }
    }

    public void setPlaceHolder(ImageView imageView) {
        if (stubId != -1) {
            imageView.setImageResource(stubId);
        }
    }

    @SuppressWarnings("unchecked")
    private void queuePhoto(String url, String imageId, ImageView imageView, int widthToScale) {
        // This is one of the key parts - cancelling an existing download
        ImageLoaderTask oldTask = tasks.get(imageView);
        if (oldTask != null) {
            // cancel(true) also interrupts the pool thread if the task is running. Either way, its
            // onPostExecute will not run.
            oldTask.cancel(true); // Hoping to interrupt it
        }

        PhotoToLoad p = new PhotoToLoad(url, imageView, widthToScale);
        ImageLoaderTask newTask = new ImageLoaderTask(p);
        // The task is registered before it starts, so the next request for this view finds and
        // cancels it.
        tasks.put(imageView, newTask);
        newTask.executeOnExecutor(executor);
    }

    private Bitmap getBitmap(String url, String name, int widthToScale) throws IOException {
        final File cacheFile = new File(cacheDir, name);

        // A readable cache file avoids the network. A missing or undecodable file falls through to
        // a download.
        final Bitmap bitmap = decodeFile(cacheFile, widthToScale);
        if (bitmap != null) {
            return bitmap;
        }

        Log.i("LazyImageLoader", "Downloading image " + url);

        InputStream in = null;
        OutputStream out = null;
        // The temp file is created inside cacheDir so that the rename below stays within one
        // directory and a partial download never sits under the final name.
        final File tmpFile = File.createTempFile(name, ".tmp", cacheDir);
        final Bitmap downloadedBitmap;
        try {
            in = new URL(url).openStream();
            out = new FileOutputStream(tmpFile);
            IOUtils.copy(in, out);
            // Closing here flushes every byte before decoding, which makes the close in the
            // finally block a no-op.
            out.close();
            downloadedBitmap = decodeFile(tmpFile, widthToScale);
            if (!tmpFile.renameTo(cacheFile)) {
                Log.w("LazyImageLoader", "Unable to store cache file " + cacheFile.getAbsolutePath());
            }
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            // After a successful rename the temp file is gone, so this only removes it when the
            // rename failed or an exception was thrown.
            tmpFile.delete();
        }
        return downloadedBitmap;
    }

    private Bitmap decodeFile(File bitmapFile, int widthToScale) throws IOException {
        // Try to load if there is a cache file
        if (bitmapFile == null || !bitmapFile.exists()) {
            return null;
        }

        FileInputStream in = null;
        Bitmap cachedBitmap = null;
        try {
            in = new FileInputStream(bitmapFile);
            final byte[] data = IOUtils.toByteArray(in);
            cachedBitmap = ImageUtils.downsizeBitmap(data, widthToScale);
        } finally {
            IOUtils.closeQuietly(in);
        }
        // A null decode or a non-positive height is reported as no bitmap.
        if (cachedBitmap == null) {
            return null;
        }
        if (cachedBitmap.getHeight() <= 0) {
            return null;
        }
        return cachedBitmap;
    }

    public void shutdown() {
        // Queued tasks are dropped and running ones interrupted. Any later executeOnExecutor call
        // is rejected.
        executor.shutdownNow();
    }

    public void clearCache() {
        cache.evictAll();
        if (cacheDir == null) {
            return;
        }
        final File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Deletes every file directly in cacheDir, whichever code wrote it. A non-empty
        // subdirectory fails to delete and is only logged.
        for (File f : files) {
            if (!f.delete()) {
                Log.w("LazyImageLoader", "Unable to delete cache file " + f.getAbsolutePath());
            }
        }
    }
}
