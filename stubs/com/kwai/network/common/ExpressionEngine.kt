// Stands in for the Kwai ad SDK's expression engine (not on Maven Central), with only the members its
// built-in functions (BuiltinFunction) and PostfixExpression call: operators, blocks, the script context and value truthiness.
package com.kwai.network.common

import org.json.JSONException

/** Something that evaluates to a value in a script context. */
interface Evalable {
    @Throws(JSONException::class)
    fun evaluate(w: ScriptContext, kind: Any?): Any?
}

/** An unevaluated part of an expression, run each time it is evaluated. */
class Block(private val body: Evalable) : Evalable {
    override fun evaluate(w: ScriptContext, kind: Any?): Any? = body.evaluate(w, kind)
}

/** What a script runs with: its current value and its variables. */
class ScriptContext {
    var value: Any? = null
    var variables: MutableMap<String, Any?>? = null
}

/** An operator of arity operands; flags bit 4 asks for the first operand's variable reference. */
abstract class Operator(
    val name: String,
    val leftAssociative: Boolean,
    val unary: Boolean,
    val arity: Int,
    val flags: Int,
) {
    @Throws(JSONException::class)
    abstract fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any?

    override fun toString(): String = name

    companion object {
        /** cond ? a : b; PostfixExpression picks the value from its three operands itself. */
        @JvmField
        val ternary: Operator = object : Operator("?:", false, false, 3, 0) {
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? =
                throw IllegalArgumentException("?: takes three operands")
        }
    }
}

/** A variable of the script: evaluates to its value in the context's variables. */
class VariableRef(val name: String) : Evalable {
    override fun evaluate(w: ScriptContext, kind: Any?): Any? = w.variables?.get(name)

    override fun toString(): String = name
}

/** A value is true unless it is null, false, zero or an empty string. */
object ValueCoercion {
    @JvmStatic
    fun isTruthy(value: Any?): Boolean =
        when (value) {
            null -> false
            is Boolean -> value
            is Number -> value.toDouble() != 0.0
            is String -> value.isNotEmpty()
            else -> true
        }
}

/** Builds a message piece by piece. */
class TextBuilder private constructor(private val text: StringBuilder) {
    fun append(value: Any?): TextBuilder {
        text.append(value)
        return this
    }

    override fun toString(): String = text.toString()

    companion object {
        @JvmStatic
        fun of(start: String): TextBuilder = TextBuilder(StringBuilder(start))
    }
}
