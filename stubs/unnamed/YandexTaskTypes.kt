// Stands in for a renamed class of the Yandex Mobile Ads SDK (not on Maven Central) that
// FragmentActionInvoker's last case hands to yads.ur2.a; only the member that call uses.
package unnamed

/** A job of the ads SDK; ur2.a counts its steps. */
class TaskJob {
    @JvmField
    var steps = 0
}
