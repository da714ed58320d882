/*
 * Declares drawing operations whose area comes from drawSizeProvider. center and size read that
 * provider on every access rather than caching it. drawRoundRect, drawCircle and drawArc default
 * their size to what remains after topLeft, via subtractOffset. The drawImage overload with
 * blockCache forwards to the nine-argument drawImage. DrawScopeDefaults builds one call from a
 * wrapper's scope.
 */
package unnamed

interface DrawCommands : b92 {
    val drawSizeProvider: dt0.b

    val layoutDirection: wq4
    val center: Long
        get() {
            // Halves each component read by fv7.d and fv7.b, so a size whose components are 200
            // and 100 gives a center of 100 and 50.
            val size = drawSizeProvider.b()
            val width = fv7.d(size) / 2.0f
            val height = fv7.b(size) / 2.0f
            return nz5.a(width, height)
        }

    /**
     * Has no backing field, so a change in the provider's size shows on the next read.
     */
    val size: Long
        get() = drawSizeProvider.b()

    fun drawRoundRect(
        brush: tl0,
        topLeft: Long = lz5.b,
        size: Long = subtractOffset(this.size, topLeft),
        cornerRadius: Long,
        alpha: Float = 1.0f,
        colorFilter: bba = c63.r
    )

    fun drawRectBlock(left: Long, top: Long, right: Long, bottom: Long, alpha: bba)

    fun drawCircle(
        brush: tl0,
        topLeft: Long = lz5.b,
        size: Long = subtractOffset(this.size, topLeft),
        alpha: Float = 1.0f,
        colorFilter: bba = c63.r
    )

    fun drawPainterWithAlpha(
        path: la6,
        brush: tl0,
        alpha: Float = 1.0f,
        colorFilter: bba = c63.r
    )

    fun drawImageAt(image: r44, offset: Long, alpha: bba)

    fun drawOvalStroke(
        color: Long,
        x: Float,
        y: Float,
        topLeft: Long = lz5.b,
        size: Long,
        brush: o68
    )

    fun drawArc(
        startAngle: Long,
        topLeft: Long = lz5.b,
        size: Long = subtractOffset(this.size, topLeft),
        sweepAngle: Float = 1.0f,
        brush: bba = c63.r,
        shape: t31? = null,
        colorFilter: Int = 3
    )

    fun drawImage(image: r44, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, colorFilter: bba, blendMode: t31?, style: Int)

    fun drawImage(
        image: r44,
        srcOffset: Long = zb4.b,
        srcSize: Long,
        dstOffset: Long = zb4.b,
        dstSize: Long = srcSize,
        alpha: Float = 1.0f,
        colorFilter: bba = c63.r,
        blendMode: t31?,
        style: Int = 3,
        blockCache: Int = 1
    ) {
        // Hands on to the overload without blockCache.
        drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, colorFilter, blendMode, style)
    }

    /**
     * subtractOffset works per component: size components 300 and 200 with topLeft 50 and 20 give
     * 250 and 180. Nothing clamps, so a topLeft beyond the size yields negative components.
     */
    companion object {
        // Size that remains when the area starts at topLeft.
        @JvmStatic
        fun subtractOffset(size: Long, topLeft: Long): Long =
            p21.a(
                fv7.d(size) - lz5.b(topLeft),
                fv7.b(size) - lz5.c(topLeft)
            )
    }

    object DrawScopeDefaults {
        @JvmStatic
        fun drawWithDefaults(
            wrapper: lr,
            color: Long,
            radius: Float,
            center: Long = wrapper.c.center
        ) {
            // Only color, radius and center vary per call; the style and the trailing 1.0f, null
            // and 3 passed to dt0.a are fixed.
            val style = c63.r
            val scope = wrapper.c
            scope.c.c.a(radius, center, dt0.a(scope, color, style, 1.0f, null, 3))
        }
    }
}
