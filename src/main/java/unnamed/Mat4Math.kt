/*
 * Multiplies 4x4 matrices stored as flat 16-float arrays and overwrites the first operand with the
 * product. It also exposes a factory that passes a vh6 to the hh8 constructor.
 */
package unnamed

object Mat4Math {
    val wrapperFactory: (vh6) -> hh8 = { hh8(it) }

    fun multiplyInPlace(
        lhs: FloatArray,
        rhs: FloatArray,
    ) {
        // All sixteen entries are computed before any write because dotProduct still reads lhs;
        // storing a00 first would corrupt every later product that reads lhs[0].
        val a00 = dotProduct(0, 0, rhs, lhs)
        val a01 = dotProduct(0, 1, rhs, lhs)
        val a02 = dotProduct(0, 2, rhs, lhs)
        val a03 = dotProduct(0, 3, rhs, lhs)
        val a10 = dotProduct(1, 0, rhs, lhs)
        val a11 = dotProduct(1, 1, rhs, lhs)
        val a12 = dotProduct(1, 2, rhs, lhs)
        val a13 = dotProduct(1, 3, rhs, lhs)
        val a20 = dotProduct(2, 0, rhs, lhs)
        val a21 = dotProduct(2, 1, rhs, lhs)
        val a22 = dotProduct(2, 2, rhs, lhs)
        val a23 = dotProduct(2, 3, rhs, lhs)
        val a30 = dotProduct(3, 0, rhs, lhs)
        val a31 = dotProduct(3, 1, rhs, lhs)
        val a32 = dotProduct(3, 2, rhs, lhs)
        val a33 = dotProduct(3, 3, rhs, lhs)

        lhs[0] = a00
        lhs[1] = a01
        lhs[2] = a02
        lhs[3] = a03
        lhs[4] = a10
        lhs[5] = a11
        lhs[6] = a12
        lhs[7] = a13
        lhs[8] = a20
        lhs[9] = a21
        lhs[10] = a22
        lhs[11] = a23
        lhs[12] = a30
        lhs[13] = a31
        lhs[14] = a32
        lhs[15] = a33
    }

    /**
     * Pairs row `row` of rhs (rhs[row*4] to rhs[row*4+3]) with column `column` of lhs (offsets 0,
     * 4, 8, 12); e.g. row 1, column 2 uses rhs[4..7] with lhs[2], lhs[6], lhs[10] and lhs[14].
     */
    fun dotProduct(
        row: Int,
        column: Int,
        rhs: FloatArray,
        lhs: FloatArray,
    ): Float {
        val rowIndex = row * 4
        return rhs[rowIndex] * lhs[column] +
            rhs[rowIndex + 1] * lhs[column + 4] +
            rhs[rowIndex + 2] * lhs[column + 8] +
            rhs[rowIndex + 3] * lhs[column + 12]
    }
}
