/*
 * Implements the script language's built-in functions as singleton objects in the companion, each
 * a BuiltinFunction that the postfix evaluator calls with operands it has popped from its stack.
 * Functions taking up to two operands override invoke; those taking three override invokeVariadic,
 * because the default invoke forwards to invokeVariadic and the default invokeVariadic throws, so
 * each function must override one of the two. Tests such as contains or isNan return Int 1 or 0
 * rather than Boolean. randomState is mutable companion state shared by every random call.
 */
package com.kwai.network.common

import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.random.Random

import org.json.JSONException

import unnamed.ErrorSink

/**
 * The flags given by the caller are kept and bit 1 is always ORed in before reaching Operator;
 * arity is what the postfix evaluator reads to decide how many stack values to pop for this
 * function.
 */
abstract class BuiltinFunction(name: String, arity: Int, flags: Int = 0) :
    Operator(name, leftAssociative = false, unary = false, arity, (flags or 1)) {


    @Throws(JSONException::class)
    override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
        // Forwarding lets a subclass that only overrides invokeVariadic still answer a two-operand
        // call.
        return invokeVariadic(w, a1, a2)
    }

    @Throws(JSONException::class)
    open fun invokeVariadic(w: ScriptContext, vararg args: Any?): Any? {
        // Thrown when a subclass overrides neither entry point, or when the evaluator takes the
        // variadic path for a function that only overrides invoke.
        throw IllegalStateException("argc>2 not implemented")
    }

    companion object {
        /**
         * Created on the first random call and reused by every later call.
         */
        @JvmField
        var randomState: Random? = null

        // max,min
        @JvmField
        val maxFunction = object : BuiltinFunction("max", 2) {

            // Two Ints stay Int, e.g. max(2, 3) gives 3; otherwise, if either side is a Number,
            // both are widened to Double, so max(2, 3.5) gives 3.5 and max(2L, 3L) gives 3.0; a
            // non-null non-Number partner fails the cast with ClassCastException.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                return when {
                    a1 is Int && a2 is Int -> max(a1, a2)

                    a1 is Number || a2 is Number -> {
                        when {
                            // A null partner is treated as absent, and the other value is returned
                            // unwidened, e.g. max(null, 7L) gives 7L.
                            a1 == null -> a2
                            a2 == null -> a1

                            else -> max((a1 as Number).toDouble(), (a2 as Number).toDouble())
                        }
                    }

                    else -> throw  IllegalArgumentException("max $a1,$a2")
                }
            }
        }

        @JvmField
        val minFunction = object : BuiltinFunction("min", 2) {

            // Follows the same typing rules as max, e.g. min(2, 3.5) gives 2.0 and min(null, 4)
            // gives 4.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                return when {
                    a1 is Int && a2 is Int -> min(a1, a2)

                    a1 is Number || a2 is Number -> {
                        when {
                            a1 == null -> a2
                            a2 == null -> a1

                            else -> min((a1 as Number).toDouble(), (a2 as Number).toDouble())
                        }
                    }

                    else -> throw  IllegalArgumentException("min $a1,$a2")
                }
            }
        }

        @JvmField
        val roundFunction = object : BuiltinFunction("round", 1) {


            // Ints pass through unchanged; other Numbers are rounded by kotlin.math.round, which
            // sends ties to the even neighbour, so 2.5 gives 2 and 3.5 gives 4.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // 如果a1 是数字
                return if (a1 is Int) {
                    a1
                } else if (a1 is Number) {
                    val res = round(a1.toDouble())
                    // Results inside the Int range are narrowed to Int; 1e10 stays Double, and NaN
                    // fails both comparisons and is returned as a Double NaN.
                    if (res <= Int.MAX_VALUE && res >= Int.MIN_VALUE) {
                        res.toInt()
                    } else {
                        res
                    }
                } else {
                    throw IllegalArgumentException("round $a1")
                }
            }
        }


        @JvmField
        val ceilFunction = object : BuiltinFunction("ceil", 1) {

            // Ints pass through unchanged; other Numbers are ceiled as Double, then narrowed to
            // Int when they fit.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // 如果a1 是数字
                return if (a1 is Int) {
                    a1
                } else if (a1 is Number) {
                    // ceil(-1.2) gives -1.0, narrowed below to Int -1; 3e9 exceeds Int.MAX_VALUE
                    // and stays the Double 3.0E9.
                    val res = ceil(a1.toDouble())
                    if (res <= Int.MAX_VALUE && res >= Int.MIN_VALUE) {
                        res.toInt()
                    } else {
                        res
                    }
                } else {
                    throw IllegalArgumentException("ceil $a1")
                }
            }
        }

        @JvmField
        val floorFunction = object : BuiltinFunction("floor", 1) {

            // Ints pass through unchanged; other Numbers are floored as Double, then narrowed to
            // Int when they fit.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // 如果a1 是数字
                return if (a1 is Int) {
                    a1
                } else if (a1 is Number) {
                    // floor(-1.2) gives -2.0, narrowed below to Int -2, while floor(1.9) gives 1.
                    val res = floor(a1.toDouble())
                    if (res <= Int.MAX_VALUE && res >= Int.MIN_VALUE) {
                        res.toInt()
                    } else {
                        res
                    }
                } else {
                    throw IllegalArgumentException("floor $a1")
                }
            }
        }

        @JvmField
        val absFunction = object : BuiltinFunction("abs", 1) {

            // Ints keep Int type, so abs(Int.MIN_VALUE) stays Int.MIN_VALUE because the Int result
            // has no room for its positive value.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // 如果a1 是数字
                return if (a1 is Int) {
                    abs(a1)
                } else if (a1 is Number) {
                    // Any other Number, Long included, comes back as Double, e.g. abs(-5L) gives
                    // 5.0.
                    abs(a1.toDouble())
                } else {
                    throw IllegalArgumentException("abs $a1")
                }
            }
        }


        @JvmField
        val isNanFunction = object : BuiltinFunction("isNan", 1) {

            // Only non-Int Numbers can be NaN; Ints, null and non-numbers all give 0, so this
            // function never throws.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // 如果a1 是数字
                return if (a1 is Int) {
                    0
                } else if (a1 is Number) {
                    return if (a1.toDouble().isNaN()) 1 else 0
                } else {
                    0
                }
            }
        }

        @JvmField
        val containsFunction: BuiltinFunction = object : BuiltinFunction("contains", 2) {

            // The second operand is checked first: if it is null the result is 0 whatever the
            // first is, if it is a String a null first operand gives 0, and any other non-String
            // operand throws; an empty needle always matches, so contains("abc", "") gives 1.
            override fun invoke(w: ScriptContext, a0: Any?, a1: Any?): Any? {
                return if (a1 is String) {
                    if (a0 is String) {
                        if (a0.contains(a1)) 1 else 0
                    } else if (a0 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("contains() must be string: $a0")
                    }
                } else {
                    if (a1 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("contains() must be string: $a1")
                    }
                }
            }
        }

        @JvmField
        val startsWithFunction = object : BuiltinFunction("startsWith", 2) {

            // Uses the same null and type checks, in the same order, as contains, e.g.
            // startsWith(null, "a") gives 0.
            override fun invoke(w: ScriptContext, a0: Any?, a1: Any?): Any? {
                return if (a1 is String) {
                    if (a0 is String) {
                        if (a0.startsWith(a1)) 1 else 0
                    } else if (a0 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("startsWith() must be string: $a0")
                    }
                } else {
                    if (a1 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("startsWith() must be string: $a1")
                    }
                }
            }
        }

        @JvmField
        val endsWithFunction = object : BuiltinFunction("endsWith", 2) {

            // Uses the same null and type checks, in the same order, as contains, e.g.
            // endsWith("abc", "bc") gives 1.
            override fun invoke(w: ScriptContext, a0: Any?, a1: Any?): Any? {
                return if (a1 is String) {
                    if (a0 is String) {
                        if (a0.endsWith(a1)) 1 else 0
                    } else if (a0 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("endsWith() must be string: $a0")
                    }
                } else {
                    if (a1 == null) {
                        0
                    } else {
                        throw IllegalArgumentException("endsWith() must be string: $a1")
                    }
                }
            }
        }

        @JvmField
        val toUpperCaseFunction = object : BuiltinFunction("toUpperCase", 1) {

            // Null passes through as null, and other non-String values throw.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                return if (a1 is String) {
                    // Case mapping follows the device default locale, so results for letters such
                    // as i can vary between locales.
                    a1.uppercase(Locale.getDefault())
                } else if (a1 == null) {
                    null
                } else {
                    throw IllegalArgumentException("toUpperCase() must be string: $a1")
                }
            }
        }

        @JvmField
        val toLowerCaseFunction = object : BuiltinFunction("toLowerCase", 1) {

            // Null passes through as null, and lowercasing follows the device default locale, as
            // toUpperCase does.
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                return if (a1 is String) {
                    a1.lowercase(Locale.getDefault())
                } else if (a1 == null) {
                    null
                } else {
                    throw IllegalArgumentException("toLowerCase() must be string: $a1")
                }
            }
        }

        @JvmField
        val splitFunction = object : BuiltinFunction("split", 2) {

            // A null string yields null, while a null or non-String separator throws.
            override fun invoke(w: ScriptContext, a0: Any?, separator: Any?): Any? {
                return if (separator is String) {
                    if (a0 is String) {
                        // The separator is a regular expression, so "." matches every character;
                        // trailing empty pieces are dropped, so "a,b,," split on "," gives [a, b]
                        // and "a.b" split on "." gives an empty array.
                        a0.split(Regex(separator)).dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else if (a0 == null) {
                        null
                    } else {
                        throw IllegalArgumentException("split() must be string: $a0")
                    }
                } else {
                    throw IllegalArgumentException("split() must be string: $separator")
                }
            }
        }


        @JvmField
        val replaceFunction = object : BuiltinFunction("replace", 3) {


            // Takes three operands, so it arrives through the variadic path; a null source returns
            // null without a report, and three Strings give a literal (non-regex) replacement of
            // every occurrence, e.g. replace("a.a", ".", "-") gives "a-a".
            override fun invokeVariadic(w: ScriptContext, vararg adds: Any?): Any? {

                val a0 = adds[0]
                if (a0 == null) {
                    return null
                } else if (a0 is String) {
                    val a1 = adds[1]
                    if (a1 is String) {
                        val a2 = adds[2]
                        return if (a2 is String) {
                            a0.replace(a1, a2)
                        } else {
                            // A non-String replacement is reported through ErrorSink rather than
                            // thrown, and the call yields null.
                            ErrorSink.report(
                                TextBuilder.of("replace() must be string: ").append(
                                    adds[0]
                                ).append(", ").append(adds[1]).append(", "), adds[2]
                            )
                            null
                        }
                    }
                }
                // Reached when the source is not null but the source or target is not a String; as
                // above it reports and returns null, so evaluation continues.
                ErrorSink.report(
                    TextBuilder.of("replace() must be string: ").append(
                        adds[0]
                    ).append(", ").append(adds[1]).append(", "), adds[2]
                )
                return null
            }
        }

        @JvmField
        val whileFunction: BuiltinFunction = object : BuiltinFunction("while", 2) {

            @Throws(JSONException::class)
            override fun invoke(w: ScriptContext, a0: Any?, a1: Any?): Any? {
                // Both operands must be Block objects, passed unevaluated so the condition can run
                // again on each pass; the result is the body's last value, or null if the
                // condition is false on the first check.
                return if (a0 is Block && a1 is Block) {
                    var res: Any? = null
                    // Condition and body share the caller's ScriptContext, so the body must change
                    // state the condition reads for the loop to end.
                    while (ValueCoercion.isTruthy(a0.evaluate(w, "while()"))) {
                        res = a1.evaluate(w, "while{}")
                    }
                    res
                } else {
                    throw IllegalArgumentException("while() arg must be a block")
                }
            }
        }


        @JvmField
        val toStringFunction = object : BuiltinFunction("toString", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                // Null becomes the empty string rather than "null".
                return a1?.toString() ?: ""
            }
        }

        @JvmField
        val toIntFunction = object : BuiltinFunction("toInt", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                // Numbers are truncated toward zero (3.9 gives 3) and booleans map to 1 or 0;
                // anything else goes through its string form, so "12" gives 12 while "1.5" or
                // "abc" throw NumberFormatException.
                return when (a1) {
                    null -> 0
                    is Number -> a1.toInt()
                    is Boolean -> if (a1) 1 else 0
                    else -> a1.toString().toInt()
                }
            }
        }

        @JvmField
        val toDoubleFunction = object : BuiltinFunction("toDouble", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                // Strings are parsed, so "1.5" gives 1.5 while "abc" throws NumberFormatException;
                // booleans map to 1.0 or 0.0.
                return when (a1) {
                    null -> 0
                    is Number -> a1.toDouble()
                    is Boolean -> if (a1) 1.0 else 0.0
                    else -> a1.toString().toDouble()
                }
            }
        }

        @JvmField
        val toBoolFunction = object : BuiltinFunction("toBool", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                return ValueCoercion.isTruthy(a1)
            }
        }

        @JvmField
        val timeFunction = object : BuiltinFunction("time", 0) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                val time = System.currentTimeMillis()
                // Seconds since the epoch as a Double keeping the milliseconds as a fraction, e.g.
                // 1500 ms gives 1.5.
                return time / 1000.0
            }
        }

        @JvmField
        val printFunction = object : BuiltinFunction("print", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any {
                return 1
            }
        }

        @JvmField
        val evalFunction = object : BuiltinFunction("eval", 1) {

            @Throws(JSONException::class)
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // The block runs in the caller's own context, so its changes to w stay visible
                // after the call.
                if (a1 is Evalable) {
                    return a1.evaluate(w, "eval")
                } else {
                    throw IllegalArgumentException("eval() must be block: $a1")
                }
            }
        }


        @JvmField
        val eval2Function = object : BuiltinFunction("eval2", 2) {

            @Throws(JSONException::class)
            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                if (a1 is Evalable) {
                    // A fresh context receives the caller's variables when they are non-null and
                    // a2 as its value, so the block sees the second argument as its current value
                    // while w.value is left unchanged.
                    val ws = ScriptContext()
                    ws.value = w.value
                    w.variables?.let { ws.variables = it }
                    ws.value = a2
                    return a1.evaluate(ws, "eval2")
                } else {
                    throw IllegalArgumentException("eval2() must be block: $a1")
                }
            }
        }

        @JvmField
        val ifFunction = object : BuiltinFunction("if", 3) {

            @Throws(JSONException::class)
            override fun invokeVariadic(w: ScriptContext, vararg adds: Any?): Any? {
                // Both branches arrive as operands, and only the chosen one is evaluated, and only
                // when it is an Evalable; a plain branch value is returned as it is.
                return if (ValueCoercion.isTruthy(adds[0])) {
                    val r = adds[1]
                    if (r is Evalable) {
                        r.evaluate(w, "if")
                    } else {
                        r
                    }
                } else {
                    val r = adds[2]
                    if (r is Evalable) {
                        r.evaluate(w, "if.else")
                    } else {
                        r
                    }
                }
            }
        }

        @JvmField
        val coalesceFunction = object : BuiltinFunction("coalesce", 2) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // Only null is replaced, so 0, false and empty strings are kept as the result.
                return if (a1 == null) a2 else a1
            }
        }

        @JvmField
        val compareVersionFunction: BuiltinFunction =
            object : BuiltinFunction("compareVersion", 2) {

                override fun invoke(w: ScriptContext, a0: Any?, a1: Any?): Any {
                    // Nulls sort before any value, and two nulls compare equal.
                    return if (a0 == null) {
                        //  null, !null -> -1
                        // null, null -> 0
                        if (a1 != null) -1 else 0
                    } else {
                        if (a1 == null) {
                            // !null, null -> 1
                            1
                        } else {
                            // !null, !null
                            if (a0 is String && a1 is String) {
                                // Splitting is on literal dots with trailing empty pieces dropped,
                                // so "1.2." compares like "1.2".
                                val a01 = a0.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

                                val a11 = a1.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                                var i = 0
                                // The common prefix is skipped by string equality, so "01" and "1"
                                // stop the scan even though they are numerically equal.
                                while (i < a01.size && i < a11.size && a01[i] == a11[i]) {
                                    i++
                                }

                                // The first differing segment is compared as integers, so "1.10"
                                // vs "1.9" gives 1 and "1.01" vs "1.1" gives 0; if either segment
                                // does not parse, string order is used, e.g. "1.a" vs "1.b" gives
                                // -1; when one list is a prefix of the other, the longer wins, so
                                // "1.2" vs "1.2.0" gives -1.
                                return if (i < a01.size && i < a11.size) {
                                    try {
                                        val result =
                                            Integer.parseInt(a01[i]).compareTo(
                                                Integer.parseInt(
                                                    a11[i]
                                                )
                                            )
                                        Integer.signum(result)

                                    } catch (e: NumberFormatException) {
                                        // 解析失败时按字符串来比较
                                        Integer.signum(a01[i].compareTo(a11[i]))
                                    }

                                } else Integer.signum(a01.size - a11.size)

                            } else {
                                // Non-null operands that are not Strings, such as the Double 1.2,
                                // throw rather than being converted.
                                throw  IllegalArgumentException("compareVersion $a0,$a1 is not supported")
                            }
                        }
                    }
                }
            }

        @JvmField
        val randomFunction = object : BuiltinFunction("random", 1) {

            override fun invoke(w: ScriptContext, a1: Any?, a2: Any?): Any? {
                // The operand must be an Int, otherwise the cast throws ClassCastException;
                // nextInt then needs a positive bound and returns a value from 0 up to bound minus
                // one.
                val bound = a1 as Int
                // Seeded lazily from the current time on first use
                if (randomState == null) {
                    randomState = Random(System.currentTimeMillis())
                }
                return randomState!!.nextInt(bound)
            }
        }
    }
}
