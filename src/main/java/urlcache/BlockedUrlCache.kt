/*
 * Shared record of which request URLs were blocked; null URLs are valid keys.
 */
package urlcache

import java.util.Collections

/** Whether each request URL was blocked; the WebView asks from several threads. */
object BlockedUrlCache {
    val results: MutableMap<String?, Boolean> = Collections.synchronizedMap(HashMap())
}
