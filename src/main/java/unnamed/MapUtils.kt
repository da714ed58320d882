/*
 * Map helpers that honour a default-value provider, a lazy-value factory, and a %s formatter that
 * does not fail on bad arguments.
 */
package unnamed

import java.util.logging.Level
import java.util.logging.Logger

/**
 * A DefaultValueMap answers every key itself. For other maps, a null value means missing only if
 * the key is absent; that case is reported and returns null.
 */
fun getRequiredValue(key: Any?, map: Map<Any?, Any?>): Any? {
	if (map is DefaultValueMap) {
		return map.getOrDefaultValue(key)
	}
	val value = map[key]
	if (value == null && !map.containsKey(key)) {
		reportMissingKey("Key $key is missing in the map.")
		return null
	}
	return value
}

// Replaces each %s with the next argument; arguments left over are appended in brackets.
fun lenientFormat(template: String, vararg args: Any?): String {
	@Suppress("UNCHECKED_CAST")
	val values = args as Array<Any?>
	var i = 0
	for (index in values.indices) {
		val arg = values[index]
		// A toString that throws is logged and replaced by a marker naming the class and the
		// exception.
		values[index] = if (arg == null) {
			"null"
		} else {
			try {
				arg.toString()
			} catch (e: Exception) {
				val description = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
				Logger.getLogger("com.google.common.base.Strings")
					.log(Level.WARNING, "Exception during lenientFormat for $description", e)
				"<$description threw ${e.javaClass.name}>"
			}
		}
	}
	val builder = StringBuilder(values.size * 16 + template.length)
	var start = 0
	while (i < values.size) {
		val index = template.indexOf("%s", start)
		if (index == -1) {
			break
		}
		builder.append(template, start, index)
		builder.append(values[i])
		start = index + 2
		i++
	}
	builder.append(template, start, template.length)
	// Example: template "a %s b" with args 1, 2, 3 yields "a 1 b [2, 3]".
	if (i < values.size) {
		builder.append(" [")
		builder.append(values[i])
		for (j in i + 1 until values.size) {
			builder.append(", ")
			builder.append(values[j])
		}
		builder.append(']')
	}
	return builder.toString()
}

fun <T> createLazy(initializer: () -> T): LazyValue<T> = LazyValue(initializer)

/**
 * An already wrapped map is first unwrapped to its base map, so providers never stack.
 */
fun withDefaultValue(map: Map<Any?, Any?>, provider: DefaultValueProvider): Map<Any?, Any?> {
	if (map is DefaultValueMap) {
		return withDefaultValue(map.baseMap, provider)
	}
	return DefaultValueMapImpl(map, provider)
}
