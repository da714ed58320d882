package unnamed

/**
 * A complex number containing double precision real and imaginary parts.
 */
data class ComplexDouble(var _real: Double, var _imaginary: Double)
