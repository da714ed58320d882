/*
 * Keeps an ordered list of phases, each a bare Phase or a PhaseInterceptors wrapper holding that
 * phase's interceptors, and runs every registered interceptor in phase order. addInterceptor finds
 * the target phase, wrapping it in place on first use, and appends to its list. execute flattens
 * all phase lists into one list, caches it in interceptors and passes it to a debug or fast
 * executor. When there is exactly one interceptor, the cache is that phase's own list, so the
 * phase is marked copyLocked and later adds copy the list before changing it. Any add that misses
 * the fast path clears the cache so the next execute rebuilds it.
 */
package unnamed

import io.ktor.util.pipeline.InvalidPhaseException
import io.ktor.util.pipeline.PipelineInterceptor
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.currentCoroutineContext

public open class InterceptorPipeline<TSubject : Any, TContext : Any> constructor(vararg phases: Phase) {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Entries start as the Phase objects given to the constructor; findPhaseInfo swaps an entry
     * for a PhaseInterceptors at the same index, so order is kept.
     */
    public val phases: MutableList<Any> =
        phases.asList().toMutableList()

    /**
     * Flattened interceptors from the last build; null means execute must rebuild it. In the
     * single-interceptor case it is the same list object a phase owns.
     */
    @Volatile
    private var interceptors: List<PipelineInterceptor<TSubject, TContext>>? = null

    /**
     * Total number of adds, read by execute to choose between the empty, single-phase and merged
     * builds.
     */
    private var interceptorCount: Int = 0

    /**
     * Set to true at the end of every execute; addInterceptor takes its fast path only while this
     * is false.
     */
    private var cacheValid: Boolean = false

    /**
     * Phase whose own list the cache is, set only by the single-interceptor build and cleared by
     * the others.
     */
    private var lastPhase: Phase? = null

    public open val isDebugMode: Boolean get() = false

    /**
     * Matches by identity, against a bare entry or the phase inside a wrapper.
     */
    public fun hasPhase(phase: Phase): Boolean {
        for (p in phases) {
            if (p === phase) return true
            if (p is PhaseInterceptors<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val pi = p as PhaseInterceptors<TSubject, TContext>
                if (pi.phase === phase) return true
            }
        }

        return false
    }

    /**
     * Returns null for an unknown phase. A bare match is replaced by a new empty wrapper, so
     * asking is enough to create a phase's interceptor list.
     */
    public fun findPhaseInfo(phase: Phase): PhaseInterceptors<TSubject, TContext>? {
        for (i in phases.indices) {
            val p = phases[i]
            if (p === phase) {
                val pi = PhaseInterceptors<TSubject, TContext>(phase, PhaseRelation.DEFAULT.relation)
                phases[i] = pi
                return pi
            }
            if (p is PhaseInterceptors<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val pi = p as PhaseInterceptors<TSubject, TContext>
                if (pi.phase === phase) return pi
            }
        }

        return null
    }

    /**
     * Returns -1 when the phase is absent, otherwise the index of its bare or wrapped entry.
     */
    public fun indexOfPhase(phase: Phase): Int {
        for (i in phases.indices) {
            val p = phases[i]
            if (p === phase) return i
            if (p is PhaseInterceptors<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val pi = p as PhaseInterceptors<TSubject, TContext>
                if (pi.phase === phase) return i
            }
        }

        return -1
    }

    /**
     * Throws InvalidPhaseException for a phase that was never registered; otherwise the lookup
     * also wraps the phase.
     */
    public fun addInterceptor(phase: Phase, interceptor: PipelineInterceptor<TSubject, TContext>) {
        val phaseInfo = findPhaseInfo(phase)
            ?: throw InvalidPhaseException("Phase $phase was not registered for this pipeline")
        val list = interceptors
        // The fast path needs a built, mutable cache that no execute has yet marked valid.
        var fastPathCase = phases.isNotEmpty() && list != null && !cacheValid
        fastPathCase = fastPathCase && list is MutableList<*>
        if (fastPathCase) {
            // The cache is this phase's own list, so appending to it also adds the interceptor to
            // the phase.
            if (lastPhase == phase) {
                @Suppress("UNCHECKED_CAST")
                val mutableList = list as MutableList<PipelineInterceptor<TSubject, TContext>>
                mutableList += interceptor
                interceptorCount++
                return
            }

            // An interceptor on the last phase runs after all others, so appending it to both the
            // phase and the cache keeps the cache in phase order.
            if (phase === phases.last() || indexOfPhase(phase) == phases.lastIndex) {
                val newPhaseInfo = findPhaseInfo(phase)!!
                // The list is shared with the cache; copying first keeps the cache from changing
                // underneath.
                if (newPhaseInfo.copyLocked) {
                    newPhaseInfo.interceptors = newPhaseInfo.interceptors.toMutableList()
                    newPhaseInfo.copyLocked = false
                }

                newPhaseInfo.interceptors.add(interceptor)

                @Suppress("UNCHECKED_CAST")
                val mutableList = list as MutableList<PipelineInterceptor<TSubject, TContext>>
                mutableList += interceptor

                interceptorCount++
                return
            }
        }

        // Slow path: detach a shared list before adding to it, for the same reason as above.
        if (phaseInfo.copyLocked) {
            phaseInfo.interceptors = phaseInfo.interceptors.toMutableList()
            phaseInfo.copyLocked = false
        }

        phaseInfo.interceptors.add(interceptor)

        // The cache cleared below is rebuilt from every phase on the next execute.
        interceptorCount++

        interceptors = null
        cacheValid = false
        lastPhase = null
    }

    /**
     * Reuses the cached list when present, otherwise builds it from interceptorCount and the
     * phases, then runs it.
     */
    internal suspend fun execute(subject: TSubject, context: TContext): TSubject {
        val ctx = currentCoroutineContext()
        val interceptors = this.interceptors.let {
            if (it == null) {
                val count = interceptorCount
                // No interceptors: an empty list is cached and the executor runs with nothing.
                if (count == 0) {
                    emptyList<PipelineInterceptor<TSubject, TContext>>().also {
                        this.interceptors = it
                        this.cacheValid = false
                        this.lastPhase = null
                    }
                } else {
                    val phases = phases
                    // With one interceptor, the single non-empty phase's list is reused as is.
                    // Example: phases A and B with one interceptor in B skips A, caches B's list,
                    // marks it copyLocked and sets lastPhase to B.
                    if (count == 1) {
                        for (i in phases.indices) {
                            val phase = phases[i]
                            @Suppress("UNCHECKED_CAST")
                            val phaseInfo = phase as? PhaseInterceptors<TSubject, TContext>
                            if (phaseInfo == null || phaseInfo.interceptors.isEmpty()) {
                                // If no phase held an interceptor, the loop ends here and the
                                // merged build below runs.
                                if (i == phases.lastIndex) break
                                continue
                            }

                            return@let phaseInfo.interceptors.also {
                                phaseInfo.copyLocked = true
                                this.interceptors = it
                                this.cacheValid = false
                                this.lastPhase = phaseInfo.phase
                            }
                        }
                    }

                    // Merged build: each wrapped phase's interceptors are appended in phase order
                    // into a new list.
                    ArrayList<PipelineInterceptor<TSubject, TContext>>().apply {
                        for (i in phases.indices) {
                            val phase = phases[i]
                            @Suppress("UNCHECKED_CAST")
                            val phaseInfo = phase as? PhaseInterceptors<TSubject, TContext>
                            phaseInfo?.let { addAll(it.interceptors) }

                            if (i == phases.lastIndex) break
                        }
                    }.also {
                        this.interceptors = it
                        this.cacheValid = false
                        this.lastPhase = null
                    }
                }
            } else it
        }
        // Marks the cache in use, which turns off addInterceptor's fast path.
        cacheValid = true

        // The debug executor is used when the global flag is on or a subclass overrides
        // isDebugMode; both receive the same subject, list and context.
        val pipelineExecutor: PipelineExecutor<TSubject, TContext> = if (
            PipelineFlags.INSTRUMENT_INTERCEPTORS ||
            isDebugMode
        ) DebugPipelineExecutor(subject, interceptors, context, ctx)
        else FastPipelineExecutor(context, subject, interceptors)

        return pipelineExecutor.execute(context)
    }
}
