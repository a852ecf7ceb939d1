// Stand-in for the NPAW analytics plugin's options: the fields its callers set.
package com.npaw.core.options

class AnalyticsOptions {
    var contentCustomDimension1: String? = null
}
