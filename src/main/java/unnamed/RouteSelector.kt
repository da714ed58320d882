@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import okhttp3.Address
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

internal class RouteSelector(
  private val address: Address,
  private val routeDatabase: RouteDatabase,
  private val call: RealCall,
  private val fastFallback: Boolean,
) {
  /* State for negotiating the next proxy to use. */
  private var proxies: List<Proxy> = emptyList()
  /**
   * Index into proxies of the next proxy to try.
   */
  private var nextProxyIndex: Int = 0

  /* State for negotiating the next socket address to use. */
  private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

  /* State for negotiating failed routes. */
  private val postponedRoutes = mutableListOf<Route>()

  init {
    val url = address.url
    // These start and end events bracket proxy selection.
    call.eventListener.proxySelectStart(call, url)
    val uri = url.toUri()
    val proxy = address.proxy
    proxies = if (proxy != null) {
      // A configured proxy is the only one tried.
      immutableListOf(proxy)
    } else if (uri.host == null) {
      // Without a host no proxy can be selected, so connect directly.
      immutableListOf(Proxy.NO_PROXY)
    } else {
      // A null or empty selector result falls back to a direct connection, so proxies is never
      // empty and every address has at least one route.
      val proxiesOrNull = address.proxySelector.select(uri)
      if (!proxiesOrNull.isNullOrEmpty()) proxiesOrNull.toImmutableList() else immutableListOf(Proxy.NO_PROXY)
    }
    nextProxyIndex = 0
    call.eventListener.proxySelectEnd(call, url, proxies)
  }

  /** Returns true if there's another route to attempt. Every address has at least one route. */
  operator fun hasNext(): Boolean = nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()

  class Selection(
    val routes: ArrayList<Route>,
  ) {
    private var nextSocketIndex: Int = 0

  }
}
