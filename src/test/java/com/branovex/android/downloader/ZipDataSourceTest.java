package com.branovex.android.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Offline content packed in a zip archive is read entry by entry through zip:// URIs.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipDataSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File archive;

    @Before
    public void writeArchive() throws Exception {
        // A fresh archive per test inside the temporary folder, which JUnit deletes afterwards.
        archive = new File(folder.getRoot(), "movie.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("video/seg-1.m4s"));
            // Ten ASCII bytes, so byte offsets and character positions coincide in the assertions.
            zip.write("0123456789".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
    }

    @Test
    public void readsAnEntryFromAPosition() throws Exception {
        ZipDataSource source = new ZipDataSource();
        // The entry name follows the archive's own path in the URI, so a single string names both
        // the file and the entry inside it.
        DataSpec spec = new DataSpec.Builder().setUri(Uri.parse("zip://" + archive.getPath() + "/video/seg-1.m4s"))
                .setPosition(4).build();

        // open returns the bytes left from the position: 10 - 4 = 6.
        assertEquals(6, source.open(spec));
        assertEquals("456789", readAll(source));
        source.close();
    }

    @Test
    public void missingEntryFailsToOpen() throws Exception {
        ZipDataSource source = new ZipDataSource();
        try {
            source.open(new DataSpec(Uri.parse("zip://" + archive.getPath() + "/video/seg-2.m4s")));
            fail("A missing entry must not open");
        } catch (ZipDataSource.ZipDataSourceException expected) {
            assertTrue(expected.getCause() instanceof FileNotFoundException);
        }
    }

    private static String readAll(ZipDataSource source) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A four-byte buffer makes the six bytes arrive over more than one read, 4 then 2, before
        // end of input.
        byte[] buffer = new byte[4];
        int read;
        // Loops until RESULT_END_OF_INPUT, writing only the count each read returned.
        while ((read = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
            out.write(buffer, 0, read);
        }
        return out.toString("US-ASCII");
    }
}
