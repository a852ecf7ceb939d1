package com.dornemex.onrewind.domain

/**
 * The backend the SDK talks to: the main API and the video stats service.
 */
sealed class Environment {
    abstract val mainApiUrl: String
    abstract val videoStatsUrl: String

    /**
     * The production backend. Its host is a setting (system property `onrewind.production.url`),
     * empty unless the host program sets it.
     */
    data object Production : Environment() {
        override val mainApiUrl: String get() = System.getProperty(PRODUCTION_URL_PROPERTY, "")
        override val videoStatsUrl: String get() = mainApiUrl
    }

    data class Custom(
        override val mainApiUrl: String,
        override val videoStatsUrl: String,
    ) : Environment()

    companion object {
        const val PRODUCTION_URL_PROPERTY = "onrewind.production.url"
    }
}
