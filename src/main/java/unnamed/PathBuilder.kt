/*
 * Contract for building a vector path. It offers move, line, quadratic and cubic segments, each in
 * a plain form and an r-prefixed form, plus appending a w57 path, an emptiness check, reset and
 * close.
 */
package unnamed

interface PathBuilder {
    fun addPath(path: w57)
    fun moveTo(x: Float, y: Float)
    fun rMoveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun rLineTo(x: Float, y: Float)
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float)
    fun rQuadTo(x1: Float, y1: Float, x2: Float, y2: Float)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)
    fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)
    fun isEmpty(): Boolean
    fun reset()
    fun close()
}
