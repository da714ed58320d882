/*
 * Evaluates a parsed expression stored in postfix order: literals and variable values are pushed
 * onto an operand stack, and each Operator pops as many operands as its arity and pushes its
 * result. A well-formed expression leaves exactly one value, which is returned; too few operands
 * or leftover values are reported and yield null. Operators with flag bit 4 get, as their first
 * argument, the VariableRef that pushed it instead of its value. The slot-to-reference table is
 * built on the first evaluation that reaches the end without error, kept in refCache, and reused
 * from then on.
 */
package com.kwai.network.common

import org.json.JSONException

import unnamed.Assertions
import unnamed.ParseErrors
import unnamed.ReferenceErrors

class PostfixExpression(list: ArrayList<Any?>, @JvmField val source: String) : Evalable {
    @JvmField
    val items = list.toTypedArray()

    // Variable references by stack slot, kept after the first evaluation
    @JvmField
    var refCache: Array<VariableRef?>? = null

    @Throws(JSONException::class)
    override fun evaluate(w: ScriptContext, kind: Any?): Any? {
        val items = items
        // Each item pushes at most one value, so the stack can never need more slots than there
        // are items.
        val stack = arrayOfNulls<Any>(items.size)
        var sp = 0
        val storeRefs = refCache == null
        val refs = refCache ?: arrayOfNulls(items.size)
        for (item in items) {
            if (item is Operator) {
                val argc = item.arity
                // Too few operands means the expression is malformed; this is reported and
                // evaluation stops with null.
                if (sp < argc) {

                    ParseErrors.report(StringBuilder("arg error ").append(item), ": ", source)
                    return null
                }
                var arg0: Any?
                val arg1: Any?
                if (argc == 0) {
                    arg0 = null
                    arg1 = null
                } else if (argc == 1) {
                    arg0 = stack[--sp]
                    arg1 = null
                } else if (argc == 2) {
                    // The top of the stack is the right operand, so for a - b the values are
                    // popped as arg1 = b, then arg0 = a.
                    arg1 = stack[sp - 1]
                    sp -= 2
                    arg0 = stack[sp]
                } else {
                    // The ternary overwrites the condition slot with the chosen branch value, a
                    // net pop of two, so [c, t, f] becomes [t] when c is truthy.
                    if (item === Operator.ternary) {
                        val falseV = stack[sp - 1]
                        val trueV = stack[sp - 2]
                        val condIndex = sp - 3
                        val condV = stack[condIndex]
                        sp -= 2
                        stack[condIndex] = if (ValueCoercion.isTruthy(condV)) trueV else falseV
                        continue
                    }
                    if (item !is BuiltinFunction) {
                        throw IllegalArgumentException("argc>2 not supported $item, $source")
                    }
                    val adds = arrayOfNulls<Any>(argc)
                    var i = argc
                    while (i > 0) {
                        adds[--i] = stack[--sp]
                    }
                    // After the pops, sp is the slot where the first argument sat, which is how
                    // refs is indexed.
                    if ((item.flags and 4) != 0) {
                        // the first argument is passed as the variable reference itself
                        val referencesPtr = refs[sp]
                        if (referencesPtr == null) {
                            throw IllegalStateException("can't find reference for $item, $source")
                        }

                        adds[0] = referencesPtr
                    }
                    stack[sp] = item.invokeVariadic(w, *adds)
                    sp++
                    continue
                }
                if ((item.flags and 4) != 0) {
                    arg0 = refs[sp]
                    if (arg0 == null) {

                        ReferenceErrors.report(StringBuilder("can't find reference for ").append(item), ", ", source)

                        return null
                    }
                }
                stack[sp++] = item.invoke(w, arg0, arg1)
            } else if (item is VariableRef) {
                val `var` = item.evaluate(w, item.name)
                if (storeRefs) {
                    // Keyed by stack slot, so a later flag-4 operator whose first operand sits in
                    // this slot finds the reference; on later runs refs comes from refCache and is
                    // not rewritten.
                    refs[sp] = item
                }
                stack[sp++] = `var`
            } else {
                stack[sp++] = item
            }
        }
        // Any count other than one leftover value means operands were left unconsumed (or nothing
        // was pushed), so no result is returned and refCache stays unset.
        if (sp != 1) {
            Assertions.report(TextBuilder.of("syntax error "), source)
            return null
        }
        if (storeRefs) {
            refCache = refs
        }
        return stack[0]
    }

    override fun toString(): String {
        return items.contentToString()
    }
}
