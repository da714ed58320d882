/*
 * Holds three unrelated helpers. One installs a handler in a BeforeReceive phase of a client's
 * receive pipeline. One creates a ViewModel through a public no-argument constructor. One lends an
 * IO buffer's head segment to a ByteBuffer callback and consumes what it read.
 */
package unnamed

import androidx.lifecycle.ViewModel as ViewModelBase
import io.ktor.util.pipeline.InvalidPhaseException
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.nio.ByteBuffer

object ReceiveBodyHook : PipelineHook<suspend (Any?, Any?) -> Unit> {
    val bufferHelper = BufferHelper()

    override fun install(client: PipelineClient, handler: suspend (Any?, Any?) -> Unit) {
        val phase = Phase("BeforeReceive")
        val pipeline = client.receivePipeline
        val reference = ReceivePhases.receive
        // Registers the new phase right before the reference phase unless it is already there
        if (!pipeline.hasPhase(phase)) {
            val index = pipeline.findPhaseIndex(reference)
            if (index == -1) {
                throw InvalidPhaseException("Phase $reference was not registered for this pipeline")
            }
            // Inserting at the reference's index shifts the reference one place later, so the new
            // phase runs directly before it.
            pipeline.phases.add(index, PhaseEntry(phase, PhaseRelation.Before()))
        }
        pipeline.intercept(phase, BeforeReceiveInterceptor(handler, null))
    }

    @JvmStatic
    fun createInstance(cls: Class<*>): ViewModelBase? {
        val declaredConstructor: Constructor<*>
        try {
            declaredConstructor = cls.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            ErrorHelper.throwRuntime(ClassMessages.describe(cls, "Cannot create an instance of "), e)
            return null
        }
        // A private or otherwise non-public no-argument constructor falls through to
        // ErrorUtils.fail.
        if (Modifier.isPublic(declaredConstructor.modifiers)) {
            try {
                return declaredConstructor.newInstance() as ViewModelBase
            } catch (e: InstantiationException) {
                ErrorHelper.throwRuntime(ClassMessages.describe(cls, "Cannot create an instance of "), e)
                return null
            } catch (e: IllegalAccessException) {
                ErrorHelper.throwRuntime(ClassMessages.describe(cls, "Cannot create an instance of "), e)
                return null
            }
        }
        ErrorUtils.fail(ClassMessages.describe(cls, "Cannot create an instance of "))
        return null
    }

    @JvmStatic
    fun readHeadSegment(source: IoSource, readAction: (ByteBuffer) -> Unit) {
        val buffer = source.buffer
        // An empty buffer is logged and readAction is never called.
        if (buffer.exhausted()) {
            Logger3.error("Buffer is empty")
            return
        }
        val head = buffer.head!!
        val data = head.data
        val pos = head.pos
        // The view starts at pos and ends at head.limit, so bytesRead is how far the callback
        // moved. With pos 10 and limit 50, reading 15 bytes leaves position 25, which gives
        // bytesRead 15.
        val byteBuffer = ByteBuffer.wrap(data, pos, head.limit - pos)
        readAction(byteBuffer)
        val bytesRead = byteBuffer.position() - pos
        // Reading nothing leaves the buffer untouched.
        if (bytesRead == 0) {
            return
        }
        if (bytesRead < 0) {
            Preconditions.fail("Returned negative read bytes count")
        } else if (bytesRead > head.size()) {
            Preconditions.fail("Returned too many bytes")
        } else {
            buffer.skip(bytesRead.toLong())
        }
    }
}
