/*
 * Wraps an org.json array behind a reader interface, wrapping nested objects and arrays on read
 * and turning wrappers back into raw JSON on write. Most accessors lock the wrapper, and the typed
 * getters convert the unwrapped element through shared value helpers. Equality compares element by
 * element after unwrapping, and the hash code comes from the compact text form.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayWrapper implements JsonArrayReader {
   /**
    * toJsonArray returns this same array, so changes made through either side are shared.
    */
   public final JSONArray array;

   public JsonArrayWrapper(JSONArray array) {
      this.array = array;
   }

   public static JsonArrayWrapper createEmpty() {
      return new JsonArrayWrapper(new JSONArray());
   }

   public final Object unwrapAt(int index) {
      // opt returns null for an out-of-range index, so a bad index gives null instead of throwing;
      // each nested container gets a new wrapper on every call.
      Object value = this.array.opt(index);
      if (value == null) {
         return null;
      } else if (value instanceof JSONObject) {
         value = new JsonObjectWrapper((JSONObject)value);
         return (JsonObjectWrapper)value;
      } else if (value instanceof JSONArray) {
         value = new JsonArrayWrapper((JSONArray)value);
         return (JsonArrayWrapper)value;
      } else {
         return value;
      }
   }

   public final boolean addValue(Object value) {
      // Wrappers are converted to their raw JSON before put, so nested wrappers are stored as
      // org.json values; the result is always true.
      if (value instanceof JsonPreferences) {
         value = ((JsonPreferences)value).toJson();
      } else if (value instanceof JsonArrayReader) {
         value = ((JsonArrayReader)value).toJsonArray();
      }

      this.array.put(value);
      return true;
   }

   @Override
   public final boolean equals(Object that) {
      if (this == that) {
         return true;
      }

      if (that != null && JsonArrayWrapper.class == that.getClass()) {
         JsonArrayWrapper other = (JsonArrayWrapper)that;
         // Lengths must match first, and two empty arrays are equal.
         if (this.length() != other.length()) {
            return false;
         }

         if (this.length() == 0) {
            return true;
         }

         for (int index = 0; index < this.length(); index++) {
            Object value;
            synchronized (this) {
               value = this.unwrapAt(index);
            }
            // A null element on this side makes the arrays unequal, even if the other side is also
            // null at that index.
            if (value == null) {
               return false;
            }

            boolean same;
            synchronized (other) {
               Object otherValue = other.unwrapAt(index);
               // When this side holds a scalar wrapper, the other side's element is coerced before
               // the two are compared.
               if (value instanceof JsonScalar) {
                  otherValue = JsonScalar.coerce(otherValue);
               }
               same = JsonValues.areEqual(value, otherValue);
            }

            if (!same) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   @Override
   public final synchronized String getName() {
      String pretty;
      try {
         // Pretty-prints with two-space indentation and unescapes forward slashes; if
         // serialization throws, the empty-array text is returned.
         pretty = this.array.toString(2).replace("\\/", "/");
      } catch (Exception e) {
         pretty = "[]";
         return pretty;
      }

      return pretty;
   }

   @Override
   public final synchronized int hashCode() {
      // Hashes the compact text, so arrays with equal text get equal hashes.
      return this.toString().hashCode();
   }

   @Override
   public final synchronized JsonPreferences getItem(int index) {
      return JsonValues.toPreferences(this.unwrapAt(index));
   }

   public final boolean addString(String value) {
      synchronized (this) {
         this.addValue(value);
      }
      return true;
   }

   @Override
   public final synchronized Double getDouble(int index) {
      return JsonValues.toDouble(this.unwrapAt(index), null);
   }

   @Override
   public final synchronized int length() {
      return this.array.length();
   }

   @Override
   public final synchronized Integer getInt(int index) {
      return JsonValues.toInteger(this.unwrapAt(index));
   }

   @Override
   public final synchronized String getString(int index) {
      return JsonValues.toStringValue(this.unwrapAt(index));
   }

   @Override
   public final synchronized JSONArray toJsonArray() {
      return this.array;
   }

   @Override
   public final synchronized String toString() {
      String text = this.array.toString();
      String result = "[]";
      if (text != null) {
         result = text;
      }

      return result;
   }
}
