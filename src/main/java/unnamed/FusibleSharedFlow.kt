/*
 * Exposes a MutableStateFlow as a read-only StateFlow by delegation, and forwards collect and
 * value to it. Fusing with a small or default buffer that drops the oldest value returns this flow
 * itself. Every other fuse request goes to vr7.d.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext as bi
import kotlinx.coroutines.Job as cg4
import kotlinx.coroutines.Job as q18
import kotlinx.coroutines.channels.BufferOverflow as am0
import kotlinx.coroutines.flow.CancellableFlow as ws0
import kotlinx.coroutines.flow.Flow as v93
import kotlinx.coroutines.flow.FlowCollector as w93
import kotlinx.coroutines.flow.MutableStateFlow as w28
import kotlinx.coroutines.flow.StateFlow as v28
import kotlinx.coroutines.flow.internal.FusibleFlow as om3

class FusibleSharedFlow<T>(
    upstream: w28<T>,
    job: q18,
) : v28<T> by upstream, ws0<T>, om3<T> {

    val upstream: v28<T> = upstream
    private val job: cg4 = job

    /**
     * A state flow already keeps only its latest value, so capacity 0, 1 or -2 with DROP_OLDEST
     * changes nothing; any other capacity or overflow mode builds a new flow.
     */
    override fun fuse(
        context: bi,
        capacity: Int,
        onBufferOverflow: am0,
    ): v93<T> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == am0.DROP_OLDEST)
            this else
            vr7.d(this, context, capacity, onBufferOverflow)

    override suspend fun collect(collector: w93<in T>) = upstream.collect(collector)

    override val value: T
        get() = upstream.value
}
