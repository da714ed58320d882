/*
 * All the creation methods in this base type throw. Three use throw null, which raises
 * NullPointerException, and the fallback method throws IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCreator {
    public TypefaceCreator() {
        new ConcurrentHashMap();
    }

    public Typeface createFromResources(Context context, Resources resources, int id, String path) {
        throw null;
    }

    public Typeface createFromFontFiles(Context context, FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFontInfoWithFallback(Context context, int style, List fonts) {
        // Always throws with a message stating the call needs API 29 or later, so callers must
        // route around this method below that level.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        throw null;
    }
}
