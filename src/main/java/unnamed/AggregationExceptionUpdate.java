/*
 * Maps a contact key to a contacts-provider update operation that records an aggregation
 * exception, pairing a fixed raw contact with the raw contact looked up for that key.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class AggregationExceptionUpdate implements Function1 {
   public final long rawContactId;
   public final LinkedHashMap rawContactIds;

   public AggregationExceptionUpdate(long rawContactId, LinkedHashMap rawContactIds) {
      this.rawContactId = rawContactId;
      this.rawContactIds = rawContactIds;
   }

   @Override
   public final Object invoke(Object key) {
      Long contactKey = (Long)key;
      ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
            .withValue("type", 1).withValue("raw_contact_id1", this.rawContactId);
      // Type 1 is ContactsContract's keep-together type, and raw_contact_id1 is the fixed id; a
      // key that is missing from the map, or maps to null, reaches the failure call instead of
      // building an operation.
      Object otherRawContactId = this.rawContactIds.get(contactKey);
      if (otherRawContactId != null) {
         return builder.withValue("raw_contact_id2", otherRawContactId).build();
      }

      ResourceErrors.fail("Required value was null.");
      return null;
   }
}
