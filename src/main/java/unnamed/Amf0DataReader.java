/*
 * Parses AMF0-encoded script data into Java values. readAmf0Value switches on the AMF0 type marker
 * and calls itself recursively for nested objects, ECMA arrays and strict arrays. Each read
 * advances the shared ParsableByteArray's position, so the calls must happen in stream order. Null
 * entries are dropped from maps and lists.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0DataReader extends TagPayloadReader {
    public long durationUs;
    public long[] timestamps;
    public long[] values;

    public static Serializable readAmf0Value(int type, ParsableByteArray parser) {
        // Marker 0 is a number: 8 bytes read as a long and reinterpreted as IEEE double bits.
        if (type == 0) {
            return Double.longBitsToDouble(parser.readLong());
        }
        boolean flag = false;
        if (type == 1) {
            // Marker 1 is a boolean: only the byte value 1 gives true, and every other value gives
            // false.
            if (parser.readUnsignedByte() == 1) {
                flag = true;
            }
            return Boolean.valueOf(flag);
        }
        if (type == 2) {
            return readAmf0String(parser);
        }
        // Marker 3 (object) falls through to the key/value loop at the end. Markers 8, 10 and 11
        // are handled inside this block.
        if (type != 3) {
            if (type == 8) {
                return readEcmaArray(parser);
            }
            if (type != 10) {
                if (type != 11) {
                    // Any unhandled marker returns null without consuming bytes.
                    return null;
                }
                // Marker 11 is a date: a double of milliseconds truncated to long, followed by 2
                // bytes that are skipped.
                Date date = new Date((long) Double.longBitsToDouble(parser.readLong()));
                parser.skipBytes(2);
                return date;
            }
            // Marker 10 is a strict array: a count followed by that many typed values.
            int count = parser.readInt();
            ArrayList arrayList = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                Object obj = readAmf0Value(parser.readUnsignedByte(), parser);
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        HashMap map = new HashMap();
        while (true) {
            // Object properties are read as a key string followed by a type byte until the type
            // byte is 9, the object-end marker. The key read just before that marker is discarded.
            String amf0String = readAmf0String(parser);
            int valueType = parser.readUnsignedByte();
            if (valueType == 9) {
                return map;
            }
            Object obj2 = readAmf0Value(valueType, parser);
            if (obj2 != null) {
                map.put(amf0String, obj2);
            }
        }
    }

    public Amf0DataReader(TrackOutput output) {
        super(output);
    }

    /**
     * An ECMA array is a count followed by exactly that many key/value pairs. No end marker is
     * read here.
     */
    public static HashMap<String, Object> readEcmaArray(ParsableByteArray parser) {
        int count = parser.readInt();
        HashMap<String, Object> map = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            String amf0String = readAmf0String(parser);
            Object value = readAmf0Value(parser.readUnsignedByte(), parser);
            if (value != null) {
                map.put(amf0String, value);
            }
        }
        return map;
    }

    public static String readAmf0String(ParsableByteArray parser) {
        // The string bytes are taken straight from the parser's data array at the current
        // position, then skipped. new String with no charset decodes them using the platform
        // default.
        int length = parser.readUnsignedShort();
        int start = parser.getPosition();
        parser.skipBytes(length);
        return new String(parser.getData(), start, length);
    }
}
