/*
 * Tagged factory that maps each T to an index and creates a T by index.
 */
package unnamed;

public interface TaggedArrayFactory<T> {

  /** Returns the factory's tag */
  String getTag();

  int getCount();

  int getTypeIndex(T type);

  T newArray(int typeIndex);
}
