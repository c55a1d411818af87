/*
 * Sorts URLs by host and path so callers can route them. All three checks parse the string with
 * Uri and compare the host exactly. One shared instance from getInstance serves every caller, and
 * the class keeps no state.
 */
package app.urls

import android.net.Uri
import app.strings.ConfigStrings

/**
 * Tells which links stay in the app's own web views: pages of the app's sites open inside the
 * app, every other address is handed to another app.
 */
class ExternalUrlChecker private constructor() {

    /**
     * True for pages of the app's site (ConfigStrings.websiteHost) and of the public site that
     * DeepLinkResolver maps to screens. A URL without a host is never internal.
     */
    fun isInternalUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // Example: a URL whose host is DEEP_LINK_HOST is internal, but the same site without the
        // leading www label is not, because the comparison is exact.
        return host == ConfigStrings.websiteHost || host == DEEP_LINK_HOST
    }

    /** True for the app site's contact/feedback page, which the app's own form replaces. */
    fun isFeedbackUrl(url: String): Boolean = isInternalUrl(url) && Uri.parse(url).path.orEmpty().contains("feedback")

    /** True for addresses of the public site, which DeepLinkResolver turns into app screens. */
    fun isDeepLink(url: String): Boolean = Uri.parse(url).host == DEEP_LINK_HOST

    companion object {
        private const val DEEP_LINK_HOST = "www.forecast.example"
        private val instance = ExternalUrlChecker()

        @JvmStatic
        fun getInstance(): ExternalUrlChecker = instance
    }
}
