/*
 * Checks how DownloadableResource.createTarget maps a resource URI to a file under the download
 * folder. With split on and the resource under the manifest's folder on the same host, only the
 * path below that folder is kept and the query is dropped. Without split, or for a resource on
 * another host, the host and full path are kept.
 */
package com.branovex.android.downloader;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadableResourceTest {

    private static final File TARGET = new File("/data/downloads");
    private static final String MANIFEST = "https://cdn.test/vod/movie/manifest.mpd";

    @Test
    public void splitTargetKeepsOnlyThePathBelowTheManifestFolder() {
        Uri segment = Uri.parse("https://cdn.test/vod/movie/video/720p/seg-1.m4s?token=abc");

        File target = DownloadableResource.createTarget(segment, TARGET, MANIFEST, true);

        // The manifest folder /vod/movie is cut from the segment path, leaving
        // /video/720p/seg-1.m4s, and the token query does not appear in the file name.
        assertEquals(new File(TARGET, "/video/720p/seg-1.m4s"), target);
    }

    @Test
    public void withoutSplitTheHostAndFullPathAreKept() {
        Uri segment = Uri.parse("https://cdn.test/vod/movie/video/seg-1.m4s");

        File target = DownloadableResource.createTarget(segment, TARGET, MANIFEST, false);

        assertEquals(new File(TARGET, "/cdn.test/vod/movie/video/seg-1.m4s"), target);
    }

    @Test
    public void resourceOnAnotherHostKeepsItsHost() {
        Uri subtitle = Uri.parse("https://subs.test/movie/en.vtt");

        File target = DownloadableResource.createTarget(subtitle, TARGET, MANIFEST, true);

        // Split is on but the host differs from the manifest's, so no prefix is cut and the host
        // becomes the first folder.
        assertEquals(new File(TARGET, "/subs.test/movie/en.vtt"), target);
    }
}
