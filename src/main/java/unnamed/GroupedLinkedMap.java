/*
 * Pools values by key, keeping a list of values for each key and ordering the keys in a circular
 * doubly linked list around a sentinel head. get moves a key's entry to the front and pops that
 * key's newest value, while put links a new key in at the back. evict walks from the back, taking
 * a value from the first entry that has one and dropping empty entries on the way. The hash map
 * and the list hold the same entries, and each incoming key that duplicates a stored one, like
 * each key dropped by evict, is passed to release().
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends PoolKey, V>
{
    /**
     * Sentinel with no key; in an empty map head.prev and head.next both point at head.
     */
    public final LinkedEntry<K, V> head;
    /**
     * Maps each key to its entry; lookups rely on PoolKey equals and hashCode, so a fresh key
     * finds the entry stored under an equal one.
     */
    public final HashMap keyToEntry;

    public static final class LinkedEntry<K, V>
    {

        public LinkedEntry<K, V> prev;

        public LinkedEntry<K, V> next;
        public final K key;
        /**
         * Created on the first put; null and empty both mean no values.
         */
        public ArrayList values;


        public LinkedEntry(PoolKey poolKey)
        {
            // A new entry links to itself, so the unlink steps in get leave the list unchanged for
            // an entry not yet in it.
            prev = this;
            next = this;
            key = (K) poolKey;
        }


        public LinkedEntry()
        {
            this(null);
        }

    }


    public GroupedLinkedMap()
    {
        head = new LinkedEntry<>();
        keyToEntry = new HashMap<>();
    }


    public final V get(K key)
    {
        HashMap map = keyToEntry;
        LinkedEntry<K, V> entry;
        LinkedEntry<K, V> existing = (LinkedEntry<K, V>)map.get(key);
        if (existing == null)
        {
            entry = new LinkedEntry<>(key);
            map.put(key, entry);
        } else
        {
            // The incoming key duplicates the stored one, so it is released and the stored key
            // stays.
            key.release();
            entry = existing;
        }
        // unlink the entry and move it right behind the head
        LinkedEntry<K, V> prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        LinkedEntry<K, V> front = head;
        entry.prev = front;
        entry.next = front.next;
        front.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int i;
        if (values != null)
        {
            i = values.size();
        } else
        {
            i = 0;
        }
        // Returns the value added last, so each key's values come out last in, first out:
        // put(k,A), put(k,B), get(k) gives B. A miss still leaves the key registered at the front
        // and returns null.
        if (i > 0)
        {
            values = entry.values;
            return (V) values.remove(values.size() - 1);
        } else
        {
            return null;
        }
    }


    public final void put(K key, V value)
    {
        HashMap map = keyToEntry;
        LinkedEntry<K, V> entry;
        LinkedEntry<K, V> existing = (LinkedEntry<K, V>)map.get(key);
        if (existing == null)
        {
            entry = new LinkedEntry<>(key);
            // Self-links as the constructor does; the four steps below splice the entry between
            // head.prev and head, at the least recently used end.
            entry.next = entry;
            entry.prev = entry;
            // append the new entry right before the head
            LinkedEntry<K, V> front = head;
            entry.prev = front.prev;
            entry.next = front;
            front.prev = entry;
            entry.prev.next = entry;
            map.put(key, entry);
        } else
        {
            // An existing key keeps its position; only get moves entries to the front.
            key.release();
            entry = existing;
        }
        if (entry.values == null)
        {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }


    public final V evict()
    {
        // walk from the least recently used end towards the head
        for (LinkedEntry<K, V> entry = head.prev; !entry.equals(head); entry = entry.prev)
        {
            K key = entry.key;
            Object value = null;
            ArrayList values = entry.values;
            int i;
            if (values != null)
            {
                i = values.size();
            } else
            {
                i = 0;
            }
            // An entry with a value gives up its newest one and stays linked; an empty entry is
            // unlinked, removed from the map and its key released, and the walk goes on from its
            // predecessor.
            if (i > 0)
            {
                values = entry.values;
                value = values.remove(values.size() - 1);
            }
            if (value != null)
            {
                return (V) value;
            }
            LinkedEntry<K, V> prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            keyToEntry.remove(key);
            ((PoolKey) key).release();
        }

        // Reached only when every entry was empty, so the map is now empty too.
        return null;
    }


    @Override
    public final String toString()
    {
        // Lists entries from most to least recently used as {key:count}, e.g. "GroupedLinkedMap(
        // {a:2}, {b:0} )"; the trailing ", " is cut when at least one entry was printed.
        StringBuilder stringbuilder = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry nextEntry;
        boolean flag;
        flag = false;
        for (LinkedEntry linkedentry = head.next; !linkedentry.equals(head); linkedentry = nextEntry)
        {
            flag = true;
            stringbuilder.append('{');
            stringbuilder.append(linkedentry.key);
            stringbuilder.append(':');
            ArrayList arraylist = linkedentry.values;
            int i;
            if (arraylist != null)
            {
                i = arraylist.size();
            } else
            {
                i = 0;
            }
            stringbuilder.append(i);
            stringbuilder.append("}, ");
            nextEntry = linkedentry.next;
        }

        if (flag)
        {
            stringbuilder.delete(stringbuilder.length() - 2, stringbuilder.length());
        }
        stringbuilder.append(" )");
        return stringbuilder.toString();
    }
}
