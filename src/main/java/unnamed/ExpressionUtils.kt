package unnamed

object ExpressionUtils {
  @JvmStatic
  fun matchesBracketed(value: String, expected: String?): Boolean {
    if (value == expected) {
      return true
    }
    if (value.isEmpty()) {
      return false
    }

    var nestingLevel = 0
    for (i in value.indices) {
      val c = value.get(i)
      // The first character in value must be an opening parenthesis.
      if (i == 0 && c != '(') {
        return false
      }

      if (c == '(') {
        nestingLevel++
      } else if (c == ')') {
        nestingLevel--
        // The closing parenthesis of the opening parenthesis in the first character must be at the
        // end of the string.
        if (nestingLevel == 0 && i != value.length - 1) {
          return false
        }
      }
    }

    // Only one outer pair is removed and the inside is trimmed: "( x )" matches "x", "((x))" does
    // not, and "((a)" is unbalanced and fails.
    if (nestingLevel == 0) {
      val nestedExpression = value.substring(startIndex = 1, endIndex = value.length - 1).trim()
      return nestedExpression == expected
    }
    return false
  }

  @JvmStatic
  fun formatCollection(collection: Collection<*>): String {
    if (collection.isEmpty()) {
      // For ["a", "b"] the result is "a,\nb},": trimIndent drops the blank first and last lines.
      return " }"
    }
    return collection.joinToString(separator = ",\n", prefix = "\n", postfix = "\n").trimIndent() + "},"
  }
}
