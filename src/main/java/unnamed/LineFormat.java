/*
 * Immutable pair of newline and indent strings plus a flag. The constructor validates the strings
 * so they contain only line-break or blank characters.
 */
package unnamed;

public final class LineFormat {
  public static final LineFormat EMPTY = new LineFormat("", "", false);

  public static final LineFormat NEWLINE_INDENT = new LineFormat("\n", "  ", true);

  public final String indent;
  public final String newline;
  public final boolean preserveNewlines;

  public LineFormat(String newline, String indent, boolean preserveNewlines) {
    // matches requires the whole string to match. A CRLF pair or an empty string passes, while any
    // string containing a space fails.
    if (!newline.matches("[\r\n]*")) {
      ArgumentErrors.raise("Only combinations of \\n and \\r are allowed in newline.");
      // throw null ends the branch with a NullPointerException if raise ever returns.
      throw null;
    }
    if (!indent.matches("[ \t]*")) {
      ArgumentErrors.raise("Only combinations of spaces and tabs are allowed in indent.");
      throw null;
    }
    this.newline = newline;
    this.indent = indent;
    this.preserveNewlines = preserveNewlines;
  }
}
