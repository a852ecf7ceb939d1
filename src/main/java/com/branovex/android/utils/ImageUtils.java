/*
 * Decodes image bytes into Bitmaps, optionally subsampling by a power of two so that the larger
 * side shrinks toward a size limit.
 */
package com.branovex.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    private ImageUtils() {

    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap downsizeBitmap(byte[] data, int maxSize) {
        // A maxSize of zero or less means decode at full size.
        if (maxSize > 0) {
            BitmapFactory.Options outOpts = new BitmapFactory.Options();
            outOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, outOpts);

            final int height = outOpts.outHeight;
            final int width = outOpts.outWidth;

            int scale = 1;
            if (height > maxSize || width > maxSize) {
                int sizeToReach = maxSize;
                int sizeToDownsample = Math.max(height, width);
                double ratio = ((double) sizeToReach) / sizeToDownsample;
                // Picks the power of two nearest to larger side / maxSize on a log scale. For 2000
                // px against 500, the ratio is 0.25, log(0.25)/log(0.5) = 2, so the scale is 4 and
                // the result is 500 px. For 1200 against 500, the quotient is 1.26, which rounds
                // to 1, so the scale is 2 and the result is 600 px, still above the limit.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(ratio) / Math.log(0.5)));
            }

            outOpts.inJustDecodeBounds = false;
            outOpts.inSampleSize = scale;

            return BitmapFactory.decodeByteArray(data, 0, data.length, outOpts);
        } else {
            return decodeBitmap(data);
        }
    }
}
