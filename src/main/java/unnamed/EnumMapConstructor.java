/*
 * Gson object factory that builds an empty EnumMap from a parameterized type, taking the map's key
 * class from the first type argument.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapConstructor implements ObjectConstructor {
  public final Type type;

  public EnumMapConstructor (Type type) {
    this.type = type;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object construct () {
    Type type = this.type;
    // A raw EnumMap type has no key class to give to the EnumMap constructor, so it is rejected.
    if (!(type instanceof ParameterizedType)) {
      throw new JsonIOException("Invalid EnumMap type: " + type);
    }
    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
    // For example, EnumMap<K, V> with a type variable K yields a non-Class argument and fails
    // here.
    if (!(elementType instanceof Class)) {
      throw new JsonIOException("Invalid EnumMap type: " + type);
    }
    return new EnumMap<>((Class) elementType);
  }
}
