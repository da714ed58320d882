/*
 * Gson adapter that stores an OffsetTime as a JSON object with a time member and an offset member,
 * each encoded by its own delegate adapter. Writing always emits time before offset. Reading
 * accepts the members in any order and rebuilds the value with OffsetTime.of.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public final class OffsetTimeAdapter extends TypeAdapter {
    public final TypeAdapter timeAdapter;
    public final TypeAdapter offsetAdapter;

    public OffsetTimeAdapter(TypeAdapter timeAdapter, TypeAdapter offsetAdapter) {
        this.timeAdapter = timeAdapter;
        this.offsetAdapter = offsetAdapter;
    }

    @Override
    public final void write(JsonWriter output, Object obj) throws IOException {
        OffsetTime offsetTime = (OffsetTime) obj;
        output.beginObject();
        output.name("time");
        this.timeAdapter.write(output, offsetTime.toLocalTime());
        output.name("offset");
        this.offsetAdapter.write(output, offsetTime.getOffset());
        output.endObject();
    }

    @Override
    public final Object read(JsonReader input) throws IOException {
        input.beginObject();
        ZoneOffset zoneOffset = null;
        LocalTime localTime = null;
        // Unknown members are skipped, and if a name repeats, the last value read wins. For
        // example, the order offset, extra, time yields the time and offset, with extra ignored.
        while (input.peek() != JsonToken.END_OBJECT) {
            String name = input.nextName();
            if (name.equals("offset")) {
                zoneOffset = (ZoneOffset) this.offsetAdapter.read(input);
            } else if (name.equals("time")) {
                localTime = (LocalTime) this.timeAdapter.read(input);
            } else {
                input.skipValue();
            }
        }
        input.endObject();
        // Both parts are checked after the loop, so an object missing either member reaches
        // NullChecks with that member's name before OffsetTime.of is called.
        NullChecks.checkNotNull(localTime, "time", input);
        NullChecks.checkNotNull(zoneOffset, "offset", input);
        return OffsetTime.of(localTime, zoneOffset);
    }
}
