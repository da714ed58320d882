/*
 * A Number backed by its original text, which it parses again on every conversion instead of
 * storing a numeric value. Equality and hash code use the text, so "1" and "1.0" are unequal even
 * though their doubleValue matches. toString returns the text unchanged.
 */
package unnamed;

public final class StringNumber extends Number {

  public final String text;

  public StringNumber(final String _text) {
    text = _text;
  }

  @Override
  public final double doubleValue() {
    return Double.parseDouble(this.text);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof StringNumber) {
      StringNumber number = (StringNumber) other;
      return text.equals(number.text);
    }
    return false;
  }

  @Override
  public final float floatValue() {
    return Float.parseFloat(this.text);
  }

  @Override
  public final int hashCode() {
    return this.text.hashCode();
  }

  @Override
  public final int intValue() {
    // Tries int, then long, then BigDecimal. "3000000000" fails parseInt, parses as a long and
    // narrows to -1294967296. Text such as "1.5" goes to NumberParsing.parseBigDecimal and is then
    // narrowed by intValue.
    final String text = this.text;
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      long parsed;
      try {
        parsed = Long.parseLong(text);
      } catch (NumberFormatException nfe) {
        return NumberParsing.parseBigDecimal(text).intValue();
      }
      return (int) parsed;
    }
  }

  @Override
  public final long longValue() {
    final String text = this.text;
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      // Text that is not a long, such as "2.7", takes the BigDecimal path, whose longValue drops
      // the fraction and gives 2.
      return NumberParsing.parseBigDecimal(text).longValue();
    }
  }

  @Override
  public final String toString() {
    return this.text;
  }
}
