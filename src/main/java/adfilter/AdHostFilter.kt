/*
 * Matches a host against a fixed set of ad domains, dropping one leading label at a time.
 */
package adfilter

object AdHostFilter {
    private val AD_HOSTS = setOf(
        "doubleclick.net", "googlesyndication.com", "googleadservices.com", "google-analytics.com",
        "adnxs.com", "amazon-adsystem.com", "taboola.com", "outbrain.com"
    )

    /** True when the host, or any domain it lies under, is an ad host. */
    fun isAdHost(host: String): Boolean {
        var domain = host.lowercase()
        // "Ads.G.DoubleClick.net" lowercases and then goes g.doubleclick.net, doubleclick.net,
        // which matches; "notdoubleclick.net" goes to "net", has no dot and gives false.
        while (domain !in AD_HOSTS) {
            if ('.' !in domain) return false
            domain = domain.substringAfter('.')
        }
        return true
    }
}
