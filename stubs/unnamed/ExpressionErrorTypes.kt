// Stands in for R8-outlined error reports of the Kwai ad SDK's expression engine (not on Maven Central), with
// only the members PostfixExpression calls: each logs its message and the call goes on.
package unnamed

/** Where PostfixExpression reports an operator short of operands. */
object ParseErrors {
    @JvmStatic
    fun report(message: Any?, separator: Any?, value: Any?) {
        android.util.Log.w("ParseErrors", "$message$separator$value")
    }
}

/** Where PostfixExpression reports an operand with no variable reference. */
object ReferenceErrors {
    @JvmStatic
    fun report(message: Any?, separator: Any?, value: Any?) {
        android.util.Log.w("ReferenceErrors", "$message$separator$value")
    }
}
