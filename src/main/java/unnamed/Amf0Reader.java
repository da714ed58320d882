/*
 * Decodes AMF0-encoded script values from a ParsableByteArray. readAmfValue dispatches on a type
 * marker and recurses for nested values, and it shares readString and readEcmaArray with the other
 * readers. Every read advances the array's position, so values must be read strictly in stream
 * order. The public duration, timestamps and offsets fields are not touched by these readers.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import androidx.media3.common.util.ParsableByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends TagPayloadReader {
    public long duration;
    public long[] timestamps;
    public long[] offsets;

    public Amf0Reader(TrackOutput2 trackOutput) {
        super(trackOutput);
    }

    /**
     * Type markers handled are 0 number, 1 boolean, 2 string, 3 object, 8 ECMA array, 10 strict
     * array and 11 date; any other type returns null without consuming bytes. A number is an
     * 8-byte big-endian IEEE double.
     */
    public static Serializable readAmfValue(int type, ParsableByteArray data) {
        if (type == 0) {
            return Double.valueOf(Double.longBitsToDouble(data.readLong()));
        }
        boolean bool = false;
        if (type == 1) {
            // Only a byte equal to 1 yields true; any other value, including other nonzero bytes,
            // reads as false.
            if (data.readUnsignedByte() == 1) {
                bool = true;
            }
            return Boolean.valueOf(bool);
        } else if (type == 2) {
            return readString(data);
        } else {
            if (type != 3) {
                if (type == 8) {
                    return readEcmaArray(data);
                }
                if (type == 10) {
                    // A strict array is a 32-bit count followed by that many typed values. Null
                    // results are dropped, so the list can be shorter than the count; a negative
                    // count gives an empty list.
                    int count = data.readInt();
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        Serializable value = readAmfValue(data.readUnsignedByte(), data);
                        if (value != null) {
                            list.add(value);
                        }
                    }
                    return list;
                } else if (type != 11) {
                    return null;
                } else {
                    // A date is milliseconds stored as a double, truncated to long, and followed
                    // by two more bytes. Skipping those bytes leaves the position on the next
                    // value.
                    Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(data.readLong())).doubleValue());
                    data.skipBytes(2);
                    return date;
                }
            } else {
                // An object is a sequence of key and typed value pairs that ends when the value
                // type read is 9; the key read just before that marker is discarded. Pairs whose
                // value decodes to null are left out of the map.
                HashMap hashMap = new HashMap();
                while (true) {
                    String readString = readString(data);
                    int valueType = data.readUnsignedByte();
                    if (valueType == 9) {
                        return hashMap;
                    }
                    Serializable readAmfValue = readAmfValue(valueType, data);
                    if (readAmfValue != null) {
                        hashMap.put(readString, readAmfValue);
                    }
                }
            }
        }
    }

    public static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
        // Reads exactly count key, type and value triples after the 32-bit count. Entries whose
        // value is null are left out, so the map can hold fewer than count keys.
        int count = data.readInt();
        HashMap<String, Object> hashMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String readString = readString(data);
            Serializable readAmfValue = readAmfValue(data.readUnsignedByte(), data);
            if (readAmfValue != null) {
                hashMap.put(readString, readAmfValue);
            }
        }
        return hashMap;
    }

    public static String readString(ParsableByteArray data) {
        // A string is a 16-bit unsigned length (0 to 65535) followed by that many bytes, decoded
        // with the platform default charset. For example, 00 03 followed by three bytes gives a
        // three-character string and moves the position forward by 5.
        int length = data.readUnsignedShort();
        int start = data.getPosition();
        data.skipBytes(length);
        return new String(data.getData(), start, length);
    }
}
