/*
 * Wraps one Glide bitmap request for a URL. loadBitmap submits it and returns a Future the caller
 * can block on, and cancel clears that stored request.
 */
package mobi.zennotix.brinetix.pxtvui.utils.images;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.Future;

public class ImageLoader {

    private final Context context;
    private final String url;
    /**
     * Holds only the latest submitted request, so cancel clears just that one.
     */
    private FutureTarget target;

    public ImageLoader(final Context context, final String url) {
        this.context = context;
        this.url = url;
    }

    public Future<Bitmap> loadBitmap() {

        this.target = Glide
                .with(this.context)
                .asBitmap()
                .load(this.url)
                .submit();

        return this.target;
    }

    public void cancel() {
        Glide
                .with(this.context)
                .clear(this.target);
    }
}
