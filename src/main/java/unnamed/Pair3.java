/*
 * Holds two mutable strings with null-safe value equality: two pairs are equal when both fields
 * match, with null equal only to null. The hash XORs the field hashes, so ("a","b") and ("b","a")
 * share a hash but are not equal.
 */
package unnamed;

public final class Pair3<T> {

    public String first;
    public String second;

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Pair3)) {
            return false;
        }
        Pair3<?> pair = (Pair3<?>) o;
        Object otherFirst = pair.first;
        String first = this.first;
        if (otherFirst != first && (otherFirst == null || !otherFirst.equals(first))) {
            return false;
        }
        Object otherSecond = pair.second;
        String second = this.second;
        return otherSecond == second || otherSecond != null && otherSecond.equals(second);
    }

    @Override
    public final int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
