/*
 * Checks that the licence loader built with no argument throws IllegalArgumentException, and that
 * a licence string passed in comes back from licenseData as its UTF-8 bytes.
 */
package mobi.zennotix.brinetix.pxtvui.player

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class BranoVexLicenseLoaderTest {

    @Test(expected = IllegalArgumentException::class)
    fun theEmptyShippedLicenceIsRefused() {
        BranoVexLicenseLoader()
    }

    @Test
    fun aGivenLicenceIsHandedOnAsUtf8() {
        assertArrayEquals("lïcence".toByteArray(Charsets.UTF_8), BranoVexLicenseLoader("lïcence").licenseData)
    }
}
