// Stands in for the renamed ruby-text style of media3's subtitle styles: only the type that TextStyle holds.
package unnamed;

public class TextRuby {
}
