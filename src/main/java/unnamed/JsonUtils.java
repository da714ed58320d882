/*
 * Provides Gson helpers. parse reads one JSON element from a reader, turns empty input into
 * JsonNull, and maps low-level failures to Gson's exception types. createWriter exposes a
 * StringBuilder as a Writer that appends straight into the builder. Incoming char arrays are
 * wrapped in a reusable CharSequence view, so they are appended without first being copied into a
 * String.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.Closeable;
import java.io.EOFException;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class JsonUtils {
    public static JsonElement parse(JsonReader reader) throws JsonParseException {
        // isEmpty stays true only if peek itself reaches end of input; this is how an empty
        // document is told apart from one that ends partway through a value.
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // An empty document yields the null element.
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            // Input ended after parsing had begun, so the document is truncated and is reported as
            // a syntax error.
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e2) {
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonIOException(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxException(e4);
        }
    }

    public static Writer createWriter(StringBuilder builder) {
        return new StringBuilderWriter(builder);
    }

    public static final class StringBuilderWriter extends Writer {
        public final StringBuilder builder;
        /**
         * One view object is reused for every char-array write, and its array and cache are
         * overwritten each time, so it must not be kept after a write returns.
         */
        public final CharArrayCharSequence charBuffer = new CharArrayCharSequence();

        public static final class CharArrayCharSequence implements CharSequence {
            public char[] chars;
            public String cachedString;

            @Override
            public char charAt(int index) {
                return chars[index];
            }

            @Override
            public int length() {
                // Length is that of the whole wrapped array, not just the written range; readers
                // are limited to the range through start and end.
                return chars.length;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new String(chars, start, end - start);
            }

            @Override
            public String toString() {
                // The string is built lazily and is reset by write whenever a new array is
                // wrapped.
                if (cachedString == null) {
                    cachedString = new String(chars);
                }
                return cachedString;
            }
        }

        public StringBuilderWriter(StringBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void write(char[] buffer, int offset, int count) {
            charBuffer.chars = buffer;
            charBuffer.cachedString = null;
            // StringBuilder.append takes an end index, so offset 2 with count 3 appends array
            // positions 2 through 4.
            builder.append(charBuffer, offset, count + offset);
        }

        @Override
        public Writer append(CharSequence csq) throws IOException {
            builder.append(csq);
            return this;
        }

        @Override
        public Writer append(CharSequence csq, int start, int end) throws IOException {
            builder.append(csq, start, end);
            return this;
        }

        @Override
        public void write(String buffer, int offset, int count) {
            Objects.requireNonNull(buffer);
            builder.append(buffer, offset, count + offset);
        }

        @Override
        public void write(int c) {
            builder.append((char) c);
        }

        @Override
        public void flush() throws IOException {
            StringBuilder stringBuilder = builder;
            if ((Object) stringBuilder instanceof Flushable) {
                ((Flushable) (Object) stringBuilder).flush();
            }
        }

        @Override
        public void close() throws IOException {
            StringBuilder stringBuilder = builder;
            if ((Object) stringBuilder instanceof Closeable) {
                ((Closeable) (Object) stringBuilder).close();
            }
        }
    }
}
