/*
 * Base for nodes kept in a job's holder list. dispose removes the node from its job, so job must
 * be set before dispose or toString runs, otherwise the lateinit access throws.
 */
package unnamed

public abstract class JobHolder : ListNode(), Disposable, ScopeProvider {

    /**
     * The job this holder is attached to.
     */
    lateinit var job: ParentJob

    final override val scope: HolderScope?
        get() = null

    open val parent: Job
        get() = job

    override val isActive: Boolean get() = true

    abstract fun isActiveInternal(): Boolean

    abstract fun onCancelled(cause: Throwable?)

    /**
     * Detaches this holder from its job.
     */
    final override fun dispose() {
        job.removeHolder(this)
    }

    final override fun toString(): String =
        "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
