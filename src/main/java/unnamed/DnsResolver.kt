/*
 * Resolves a host name to every address the platform reports, rethrowing a NullPointerException
 * from the lookup as an UnknownHostException with that exception as its cause.
 */
package unnamed

import okhttp3.Dns as DnsLookup
import java.net.InetAddress
import java.net.UnknownHostException

class DnsResolver : DnsLookup {

  override fun lookup(hostname: String): List<InetAddress> {
    try {
      return InetAddress.getAllByName(hostname).toList()
    } catch (e: NullPointerException) {
      throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
    }
  }
}
