/*
 * Stand in for UI toolkit types (a draw context, a renamed path, a text paragraph) that
 * CallbackAction, PathBuilder and ParagraphInfo only name; no member is called.
 */
package unnamed

interface DrawContext

interface w57

interface Paragraph
