/*
 * Scans CSS text in a CssReader's byte buffer, moving the reader forward as it goes. A token is
 * either a run of identifier characters or, failing that, one character. Whitespace and block
 * comments are skipped before each token. Every reader call needs a builder, which is cleared and
 * reused for each identifier.
 */
package unnamed;

import java.util.regex.Pattern;

/** Reads CSS tokens, identifiers, whitespace and comments from a {@link CssReader}. */
public final class CssTokenizer {

  /**
   * Matches a voice tag such as [voice="name"], capturing the text between the quotes, which may
   * be empty.
   */
  public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
  /**
   * Matches a whole length value: "1.5em" gives groups "1.5" and "em", and ".5px" also matches
   * because the digits before the point are optional.
   */
  public static final Pattern LENGTH_PATTERN =
      Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
  public final CssReader reader;
  public final StringBuilder builder;

  public CssTokenizer() {
    reader = new CssReader();
    builder = new StringBuilder();
  }

  /**
   * Takes a string {@code reader} and modifies the position based on how many characters were used
   * for a potential CSS identifier.
   *
   * @return A CSS identifier read from {@code reader}. It can be an empty string (if the reader has
   *     no sequence of characters which meet the criteria of a CSS identifier).
   */
  public static String readIdent(CssReader reader, StringBuilder builder) {
    int numLettersInIdentifier = 0;
    builder.setLength(0);
    int position = reader.position;
    int limit = reader.limit;
    // The loop ends at the first non-identifier character or at the limit; numLettersInIdentifier
    // works only as that stop flag.
    while (position < limit && numLettersInIdentifier == 0) {
      // Each byte is cast straight to char, so only single-byte characters can count as identifier
      // characters.
      char nextChar = (char) reader.data[position];
      // Append valid identifiers.
      if ((nextChar >= 'A' && nextChar <= 'Z') // uppercase letters A-Z
          || (nextChar >= 'a' && nextChar <= 'z') // lowercase letters a-z
          || (nextChar >= '0' && nextChar <= '9') // numbers
          || (nextChar == '#') // number sign
          || (nextChar == '-') // hyphen
          || (nextChar == '.') // full stop
          || (nextChar == '_')) { // underscore
        position++;
        builder.append(nextChar);
      } else {
        numLettersInIdentifier = 1;
      }
    }
    // The reader moves only after the scan, by the number of characters taken; for "color:red"
    // that is 5, leaving it on ':'.
    reader.skip(position - reader.position);
    return builder.toString();
  }

  /**
   * Takes a string {@code reader} and modifies the position according to the the last read token.
   * The position is modified based on how many characters were used for a potential CSS token.
   *
   * @return A CSS token that includes a {@code String} identifier or the next single character in
   *     the sequence read from {@code reader}.
   */
  public static String readToken(CssReader reader, StringBuilder builder) {
    skipWhitespaceAndComments(reader);
    // Null marks the end of input, which differs from the empty string readIdent can return.
    if (reader.remaining() == 0) {
      return null;
    }
    String identifierResult = readIdent(reader, builder);
    // When no identifier starts here, exactly one character is consumed and returned, so for
    // ":red" the token is ":" and the next call gives "red".
    return !"".equals(identifierResult) ? identifierResult : "" + (char) reader.readChar();
  }

  public static void skipWhitespaceAndComments(CssReader reader) {

    boolean isLastCharWhitespace = true;
    while (reader.remaining() > 0 && isLastCharWhitespace) {
      int position = reader.position;
      byte[] data = reader.data;
      char nextByte = (char) data[position];
      if (nextByte == '\t'
          || nextByte == '\n'
          || nextByte == '\f'
          || nextByte == '\r'
          || nextByte == ' ') {
        reader.skip(1);
        isLastCharWhitespace = true;
        continue;
      }
      // A comment opener needs two bytes, so this checks that both fit before the limit.
      int nextNextPosition = position + 2;
      int limit = reader.limit;
      if (nextNextPosition <= limit
          && nextByte == '/'
          && ((char) data[position + 1]) == '*') {
        int currentPosition = nextNextPosition;
        // Search for comment termination tag (asterisk followed by slash).
        while (currentPosition + 1 < limit) {
          if (((char) data[currentPosition]) == '*'
              && ((char) data[currentPosition + 1]) == '/') {
            currentPosition += 2;
            limit = currentPosition;
          } else {
            currentPosition++;
          }
        }
        reader.skip(limit - reader.position);
        // There is a comment present to skip.
        isLastCharWhitespace = true;
        continue;
      }
      // There isn't any whitespace or comment at the current position.
      isLastCharWhitespace = false;
    }
  }

}
