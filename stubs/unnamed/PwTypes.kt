package unnamed

/*
 * Stand-ins for R8-renamed media3 (transformer / effect) internals that WrappedListener calls, with
 * only the members it uses and plain bodies.
 */

/** media3's GlShaderProgram; [a] is its output listener (a frame rendered at a time). */
open class gp3 {
    interface a {
        fun b(shaderProgram: gp3, result: fp3, j: Long)
    }
}

/** media3's GlTextureInfo: [a] the texture id, [c] x [d] its size. */
class fp3(@JvmField val a: Int, @JvmField val c: Int, @JvmField val d: Int)

/** media3's FrameInfo: a frame's width, height, pixel ratio and offset. */
class xj3(@JvmField val width: Int, @JvmField val height: Int, @JvmField val pixelWidthHeightRatio: Float, @JvmField val offsetToAddUs: Long)

/** media3's VideoFrameProcessor; [f] registers an input stream of [type] with its effects. */
open class j72 {
    @JvmField val registered = ArrayList<xj3>()

    open fun f(type: Int, effects: List<Any?>, frameInfo: xj3) {
        registered.add(frameInfo)
    }
}

/** media3's composition graph: its processor [n], rendered frames [l], their programs [m]. */
open class tp5 {
    @JvmField var n: j72? = null
    @JvmField var r = false
    @JvmField var p = false
    @JvmField val h = ArrayList<Any?>()
    @JvmField val l = java.util.ArrayDeque<c>()
    @JvmField val m = HashMap<Int, d>()

    /** Sends the queued frames on; plain here. */
    open fun a() {}

    class c(@JvmField val texture: fp3, @JvmField val presentationTimeUs: Long)

    class d(@JvmField val shaderProgram: gp3, @JvmField val presentationTimeUs: Long)
}

/** media3's Assertions: [g] checkNotNull, [e] checkState. */
object pn8 {
    @JvmStatic
    fun <T> g(value: T?): T = checkNotNull(value)

    @JvmStatic
    fun e(expression: Boolean) = check(expression)
}

/** media3's DebugTraceUtil: [b] logs an event at a time; plain here. */
object rt1 {
    @JvmStatic
    fun b(timeUs: Long, event: String) {}
}

/** OkHttp's Http2Connection as R8 renamed it: its frame writer [y], and [b], closing with error codes. */
open class cy3 {
    @JvmField val y = PingWriter()
    @JvmField var closedWith: dw2? = null

    open fun b(connectionCode: dw2, streamCode: dw2, cause: java.io.IOException?) {
        closedWith = connectionCode
    }

    /** The frame writer: [l] writes a ping; plain here. */
    open class PingWriter {
        @Throws(java.io.IOException::class)
        open fun l(ack: Boolean, payload1: Int, payload2: Int) {}
    }
}

/** OkHttp's ErrorCode as R8 renamed it (the one code used). */
enum class dw2 { PROTOCOL_ERROR }
