// Stand-in for the Youbora v5 library's Utils (analytics library, not served): text helpers of the analytics beacons.
package com.npaw.youbora.youboralib.utils;

import java.util.Locale;

/**
 * Text helpers of the analytics library.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * @return The rendition as "WIDTHxHEIGHT@BITRATE" with the bit rate in Kbps or Mbps; parts
     * that are not positive are left out.
     */
    public static String buildRenditionString(int width, int height, double bitrate) {
        StringBuilder sb = new StringBuilder();
        if (width > 0 && height > 0) {
            sb.append(width).append('x').append(height);
            if (bitrate > 0) {
                sb.append('@');
            }
        }
        if (bitrate > 0) {
            sb.append(bitrate < 1e6 ? String.format(Locale.US, "%.0fKbps", bitrate / 1e3)
                    : String.format(Locale.US, "%.2fMbps", bitrate / 1e6));
        }
        return sb.toString();
    }
}
