package unnamed;

import java.io.IOException;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public final class OffsetTimeAdapter extends ValueAdapter {
    public final ValueAdapter timeAdapter;
    public final ValueAdapter offsetAdapter;

    public OffsetTimeAdapter(ValueAdapter timeAdapter, ValueAdapter offsetAdapter) {
        this.timeAdapter = timeAdapter;
        this.offsetAdapter = offsetAdapter;
    }

    @Override
    public final void write(JsonOutput output, Object obj) throws IOException {
        OffsetTime offsetTime = (OffsetTime) obj;
        output.beginObject();
        output.name("time");
        this.timeAdapter.write(output, offsetTime.toLocalTime());
        output.name("offset");
        this.offsetAdapter.write(output, offsetTime.getOffset());
        output.endObject();
    }

    @Override
    public final Object read(JsonInput input) throws IOException {
        input.beginObject();
        ZoneOffset zoneOffset = null;
        LocalTime localTime = null;
        while (input.peek() != TokenType.END_OBJECT) {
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
        RequiredFields.check(localTime, "time", input);
        RequiredFields.check(zoneOffset, "offset", input);
        return OffsetTime.of(localTime, zoneOffset);
    }
}
