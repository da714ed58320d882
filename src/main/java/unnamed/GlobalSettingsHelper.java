/*
 * Provides static helpers that create synchronized list and map wrappers and that throw exceptions
 * with concatenated messages. It also implements two interfaces: one reads a named global system
 * setting through a ContentResolver, and the other builds a HashPrimitive from key material.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GlobalSettingsHelper implements PrimitiveFactory.PrimitiveConstructor, com.applovin.impl.sdk.m.d {
    public static List newSyncList() {
        return Collections.synchronizedList(new ArrayList());
    }

    public static Map newSyncMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Appends the parts in the order stepCurrent, files, count, then ')'. For example, ("step ",
     * 2, 5, " of ") throws IllegalArgumentException("step 2 of 5)").
     */
    public static void throwIllegalArgument(String parameterName, int stepCurrent, int count, Object files) {
        StringBuilder sb = new StringBuilder(parameterName);
        sb.append(stepCurrent).append(files).append(count).append(')');
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The four objects are appended with no separators, each through its string form, so null
     * arguments appear as "null".
     */
    public static void throwIllegalState(String errorMessage, Object stack, Object item, Object item2, Object stack2) {
        StringBuilder sb = new StringBuilder(errorMessage);
        sb.append(stack).append(item).append(item2).append(stack2);
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public String a(ContentResolver contentResolver, String name) {
        // Settings.Global.getString returns null when no setting with that name exists.
        return Settings.Global.getString(contentResolver, name);
    }

    @Override
    public Object constructPrimitive(BaseDecoder tViewpoint) throws GeneralSecurityException {
        // Any decoder other than KeyMaterial fails here with ClassCastException before the lookup.
        KeyMaterial lIntent = (KeyMaterial) tViewpoint;

        // The hash type from the key parameters is used twice: once to pick the registry entry and
        // once to resolve the configuration from it.
        HashConfig parameters = HashRegistry.lookup(lIntent.parameters.hashType).resolve(lIntent.parameters.hashType);

        ByteSequence values = lIntent.keyValue;

        return new HashPrimitive(parameters, values.toByteArray());
    }
}
