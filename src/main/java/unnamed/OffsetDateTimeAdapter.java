/*
 * Converts an OffsetDateTime to and from a JSON object with dateTime and offset fields, delegating
 * each part to its own adapter. Writing always emits dateTime and then offset; reading accepts the
 * two in any order and skips unknown fields.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class OffsetDateTimeAdapter extends TypeAdapter {
   public final TypeAdapter dateTimeAdapter;
   public final TypeAdapter offsetAdapter;

   public OffsetDateTimeAdapter(TypeAdapter dateTimeAdapter, TypeAdapter offsetAdapter) {
      this.dateTimeAdapter = dateTimeAdapter;
      this.offsetAdapter = offsetAdapter;
   }

   @Override
   public final Object read(JsonReader jsonReader) throws IOException {
      LocalDateTime dateTime = null;
      ZoneOffset offset = null;
      jsonReader.beginObject();

      // If a field appears twice, the later value wins, because each match simply reassigns.
      while(jsonReader.peek() != JsonToken.END_OBJECT) {
         String name = jsonReader.nextName();
         if (name.equals("offset")) {
            offset = (ZoneOffset) this.offsetAdapter.read(jsonReader);
         } else if (name.equals("dateTime")) {
            dateTime = (LocalDateTime) this.dateTimeAdapter.read(jsonReader);
         } else {
            jsonReader.skipValue();
         }
      }

      jsonReader.endObject();
      // Both parts are checked only after the object is closed; an input object with dateTime but
      // no offset reaches the offset check with null.
      NullChecks.checkNotNull(dateTime, "dateTime", jsonReader);
      NullChecks.checkNotNull(offset, "offset", jsonReader);
      return OffsetDateTime.of(dateTime, offset);
   }

   @Override
   public final void write(JsonWriter jsonWriter, Object value) throws IOException {
      OffsetDateTime offsetDateTime = (OffsetDateTime) value;
      jsonWriter.beginObject();
      jsonWriter.name("dateTime");
      // Splits the value into its local date-time and its offset, which OffsetDateTime.of
      // recombines on read.
      this.dateTimeAdapter.write(jsonWriter, offsetDateTime.toLocalDateTime());
      jsonWriter.name("offset");
      this.offsetAdapter.write(jsonWriter, offsetDateTime.getOffset());
      jsonWriter.endObject();
   }
}
