/*
 * A mutable text style whose attributes start unset so that styles can be layered. inherit fills
 * in only the attributes that are still unset from a parent style and leaves set ones alone. Unset
 * is marked by -1 for int attributes, null for references, a has-flag for colors, and
 * Float.MAX_VALUE for fontSize.
 */
package unnamed;

import kotlin.Unit;
import android.text.Layout;

public final class TextStyle
{
    public Layout.Alignment alignment;
    public int backgroundColor;
    /**
     * Colors use separate has-flags because any int value can be a valid color.
     */
    public boolean hasBackgroundColor;
    public boolean hasFontColor;
    public String fontFamily;
    public String fontFilePath;
    public float fontSize;
    /**
     * A value of -1 means unset, and inherit copies the parent's value only while this stays -1.
     */
    public int bold = -1;
    public int combineUpright = -1;
    public int fontColor;
    public float fontSizeFraction;
    /**
     * fontSizeUnit also governs fontSizeFraction, and the two are inherited together.
     */
    public int fontSizeUnit = -1;
    public int italic = -1;
    public Layout.Alignment lineAlignment;
    public int lineThrough = -1;
    public TextRuby ruby;
    public int textCombine = -1;
    public int underline = -1;
    public int verticalType = -1;

    public TextStyle()
    {
        // inherit treats Float.MAX_VALUE as a font size that has not been set.
        fontSize = Float.MAX_VALUE;
    }

    // Copies every attribute not yet set here from the given style
    public final void inherit(TextStyle font)
    {
        // A null parent leaves this style unchanged.
        if (font == null)
        {
            return;
        }

        // For example, if this color is unset and the parent has fontColor set, both the color and
        // its flag are copied.
        if (!hasFontColor && font.hasFontColor)
        {
            fontColor = font.fontColor;
            hasFontColor = true;
        }

        // The parent's value is copied even when it is also -1, which simply leaves this attribute
        // unset.
        if (underline == -1)
        {
            underline = font.underline;
        }

        if (lineThrough == -1)
        {
            lineThrough = font.lineThrough;
        }

        if (fontFamily == null)
        {
            String family = font.fontFamily;
            if (family != null)
            {
                fontFamily = family;
            }
        }

        if (bold == -1)
        {
            bold = font.bold;
        }

        if (italic == -1)
        {
            italic = font.italic;
        }

        if (combineUpright == -1)
        {
            combineUpright = font.combineUpright;
        }

        if (alignment == null)
        {
            Layout.Alignment align = font.alignment;
            if (align != null)
            {
                alignment = align;
            }
        }

        if (lineAlignment == null)
        {
            Layout.Alignment line = font.lineAlignment;
            if (line != null)
            {
                lineAlignment = line;
            }
        }

        if (textCombine == -1)
        {
            textCombine = font.textCombine;
        }

        // If this style already has a unit, its own fraction is kept, whatever the parent's
        // fraction is.
        if (fontSizeUnit == -1)
        {
            fontSizeUnit = font.fontSizeUnit;
            fontSizeFraction = font.fontSizeFraction;
        }

        if (ruby == null)
        {
            ruby = font.ruby;
        }

        if (fontFilePath == null)
        {
            fontFilePath = font.fontFilePath;
        }

        // A parent whose fontSize is still Float.MAX_VALUE leaves this one unset too.
        if (fontSize == Float.MAX_VALUE)
        {
            fontSize = font.fontSize;
        }

        if (!hasBackgroundColor && font.hasBackgroundColor)
        {
            backgroundColor = font.backgroundColor;
            hasBackgroundColor = true;
        }

        if (verticalType == -1)
        {
            int vertical = font.verticalType;
            if (vertical != -1)
            {
                verticalType = vertical;
            }
        }
    }
}
