package mobi.zennotix.brinetix.pxtvui.player

import com.branovex.LicenseLoader

/**
 * Supplies a BranoVex license, passed in as a string, as UTF-8 bytes.
 */
class BranoVexLicenseLoader(license: String = ""): LicenseLoader {
    private var licenseData: ByteArray

    init {
        // Blank input, including the empty default, throws, so a loader only exists with a
        // non-blank license.
        if(license.isBlank()) { throw IllegalArgumentException("No BranoVex license passed to the loader; unable to load license.") }

        licenseData = license.toByteArray(Charsets.UTF_8)
    }

    override fun getLicenseData(): ByteArray {
        return licenseData
    }
}
